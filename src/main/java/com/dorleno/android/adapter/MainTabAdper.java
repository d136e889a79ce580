/*
 * Binds order tabs. Each row shows the order name in tab_tx and registers that same view for child
 * clicks, so taps reach whatever item-child click listener the caller sets on the adapter.
 */
package com.dorleno.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.android.R;
import com.dorleno.android.bean.OrderListtBean;

import java.util.List;

public class MainTabAdper extends BaseQuickAdapter<OrderListtBean.ResultBean, BaseViewHolder> {
    public MainTabAdper(int layoutResId, @Nullable List<OrderListtBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListtBean.ResultBean item) {
        helper.setText(R.id.tab_tx, item.getOrderName())
                .addOnClickListener(R.id.tab_tx);
    }
}
