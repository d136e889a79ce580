/*
 * Renders loan steps as timeline rows, using the layout the audit list also uses. The step title
 * fills the title view and Glide loads the step image into the icon. Unlike the audit rows, the
 * content view and typeface are left as the layout defines them.
 */
package com.dorleno.android.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.ProductInfoBean;

import java.util.List;

public class LoanStepAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.LoanStepBean, BaseViewHolder> {
    public LoanStepAdapter(List<ProductInfoBean.LoanStepBean> data) {
        super(data);
        addItemType(ProductInfoBean.LoanStepBean.type, R.layout.layout_item_time_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean.LoanStepBean item) {
        helper.setText(R.id.stepTitle, item.getStepTitle());
        Glide.with(App.get())
                .load(item.getStepImage())
                .into((ImageView) helper.getView(R.id.stepIcon));
    }
}
