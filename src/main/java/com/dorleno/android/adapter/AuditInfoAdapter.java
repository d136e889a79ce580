/*
 * Binds each audit entry to a timeline row. The title and content go into two text views, Glide
 * loads the image address into the icon, and the content text is switched to the light typeface.
 */
package com.dorleno.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.ProductInfoBean;
import com.dorleno.android.utils.StringUtils;

import java.util.List;

public class AuditInfoAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.AuditInfoBean, BaseViewHolder> {
    public AuditInfoAdapter(List<ProductInfoBean.AuditInfoBean> data) {
        super(data);
        // AuditInfoBean.getItemType always returns this constant, so every row uses the timeline
        // layout. LoanStepAdapter uses the same layout.
        addItemType(ProductInfoBean.AuditInfoBean.type, R.layout.layout_item_time_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoBean.AuditInfoBean item) {
        helper.setText(R.id.stepTitle, item.getAuditTitle())
                .setText(R.id.stepContent, item.getAuditContent());
        // Glide is bound to the application object rather than the row's context, so the load
        // follows the application lifecycle and not an activity's.
        Glide.with(App.get())
                .load(item.getAuditImage())
                .into((ImageView) helper.getView(R.id.stepIcon));
        ((TextView) helper.getView(R.id.stepContent)).setTypeface(StringUtils.getLightTextType());

    }
}
