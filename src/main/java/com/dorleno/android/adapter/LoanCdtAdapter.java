/*
 * Shows each loan condition as one row, with its limite text in the light typeface. Every
 * LoanConditionBean reports the same item type, so one layout covers all rows.
 */
package com.dorleno.android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.android.R;
import com.dorleno.android.bean.ProductInfoBean;
import com.dorleno.android.utils.StringUtils;

import java.util.List;

public class LoanCdtAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.LoanConditionBean, BaseViewHolder> {
    public LoanCdtAdapter(List<ProductInfoBean.LoanConditionBean> data) {
        super(data);
        // LoanStepBean.type has the same value, 1000, but each adapter only receives its own bean
        // list.
        addItemType(ProductInfoBean.LoanConditionBean.type, R.layout.layout_item_loan_ondition);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean.LoanConditionBean item) {
        helper.setText(R.id.conditionDes, item.getLimite());
        ((TextView) helper.getView(R.id.conditionDes)).setTypeface(StringUtils.getLightTextType());
    }
}
