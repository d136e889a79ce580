/*
 * Fills one product row from a PreListBean.ResultBean: name, grade, logo and a fixed
 * maximum-amount sentence, plus a rate and a term built from string resources by getFormat. The
 * caller picks the row layout through the constructor.
 */
package com.dorleno.android.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.PreListBean;

import java.util.List;

public class MainItenAtAdpter extends BaseQuickAdapter<PreListBean.ResultBean, BaseViewHolder> {
    public MainItenAtAdpter(int layoutResId, @Nullable List<PreListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreListBean.ResultBean item) {
        helper.setText(R.id.proName, item.getName());
        helper.setText(R.id.proScore, item.getGrade());
        helper.setText(R.id.app_content, "Jumlan maksimum Rp " + item.getMaxAmount());
        // "%/" is appended before substitution, so a day rate of "0.05" is inserted into the
        // template as "0.05%/".
        helper.setText(R.id.proCostRate, getFormat(R.string.proCostRate, item.getDayRate() + "%/"));
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.proLogo));
        helper.setText(R.id.proLoanTerm, getFormat(R.string.proLoanTerm, item.getPassTime()));
    }
    /**
     * Reads the template through the application object and substitutes data with String.format,
     * using the default locale.
     */
    private String getFormat(int resId,String data){
        return String.format(App.get().getResources().getString(resId),data);
    }
}
