/*
 * Renders product cards from UangCrashBean items. One chained call sets seven texts, and three of
 * them come from resource templates through getFormat. Glide then loads the logo, and each text
 * view gets its typeface: medium for the amount and the button, light for the others. The single
 * layout is registered under item type 100, and the multi-item adapter finds a row's layout by the
 * type the item reports.
 */
package com.dorleno.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.UangCrashBean;
import com.dorleno.android.utils.StringUtils;

import java.util.List;

public class UangCrashAdapter extends BaseMultiItemQuickAdapter<UangCrashBean, BaseViewHolder> {
    public UangCrashAdapter(List<UangCrashBean> data) {
        super(data);
        addItemType(100, R.layout.layout_item_uang_crash);
    }

    @Override
    protected void convert(BaseViewHolder helper, UangCrashBean item) {
        helper.setText(R.id.proName, item.getName())
                .setText(R.id.proScore, item.getGrade() + " ")
                .setText(R.id.proBtn, item.getBtnCopyWriting())
                .setText(R.id.proIntroduction, item.getIntroduction())
                .setText(R.id.proLoanTerm, getFormat(R.string.proLoanTerm, item.getPassTime()))
                .setText(R.id.proCostRate, getFormat(R.string.proCostRate, item.getDayRate() + "%/"))
                .setText(R.id.proMaxAmount, getFormat(R.string.proMaxAmount, StringUtils.formatPrice(item.getMaxAmount(),false)));
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.proLogo));
        ((TextView) helper.getView(R.id.proMaxAmount)).setTypeface(StringUtils.getMediumTextType());
        ((TextView) helper.getView(R.id.proLoanTerm)).setTypeface(StringUtils.getLightTextType());
        ((TextView) helper.getView(R.id.proCostRate)).setTypeface(StringUtils.getLightTextType());
        ((TextView) helper.getView(R.id.proIntroduction)).setTypeface(StringUtils.getLightTextType());
        ((TextView) helper.getView(R.id.proMaxAmountTxt)).setTypeface(StringUtils.getLightTextType());
        ((TextView) helper.getView(R.id.proBtn)).setTypeface(StringUtils.getMediumTextType());
    }

    /**
     * Same lookup-and-format helper as in MainItenAtAdpter: the template comes from the
     * application resources and data fills its placeholder.
     */
    private String getFormat(int resId, String data) {
        return String.format(App.get().getResources().getString(resId), data);
    }
}
