/*
 * Bottom popup with one non-cyclic wheel for picking a RangeValuesBean, labelled as a loan amount
 * or a loan time depending on the type passed in. The constructor builds the whole window, copies
 * the data into its own list and into the adapter, and records the last selection the wheel
 * reports. The OK button hands that item and the type to the caller's CustomInterface, while
 * Cancel only dismisses.
 */
package com.dorleno.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.RangeValuesBean;
import com.dorleno.android.utils.StringUtils;
import com.dorleno.android.widget.wheelview.adapter.WheelAdapter;
import com.dorleno.android.widget.wheelview.listener.OnItemSelectedListener;
import com.dorleno.android.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择滚轮控件
 */
public class OptionPopupWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private Context mContext;
    private WheelView wheelView;
    private CustomInterface mCustominterface;
    private TextView btnCancel, btnOk;
    private List<RangeValuesBean> mOptionsItems = new ArrayList<>();
    private ArrayWheelAdapter mAdapter;
    private RangeValuesBean selectedItem;
    /**
     * Meant to be POP_TYPE_AMOUNT or POP_TYPE_TIME; the adapter formats any value other than
     * POP_TYPE_AMOUNT as a time.
     */
    private int mType = -1;
    public static final int POP_TYPE_AMOUNT = 1;
    public static final int POP_TYPE_TIME = 2;

    public OptionPopupWindow(Context context, CustomInterface customInterface, List<RangeValuesBean> data, int type) {
        this.setAnimationStyle(R.style.anim_menu_bottombar);

        view = LayoutInflater.from(context).inflate(R.layout.layout_pop_option, null);

        mContext = context;
        mCustominterface = customInterface;
        mType = type;

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touchable lets a touch outside the window
        // dismiss it, and focusable lets the window take key events such as back.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(view);
        this.setFocusable(true);

        //初始化控件
        wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setTypeface(StringUtils.getCashDefaultTextType());

        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        btnOk = (TextView) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);

        // The items are copied into a new list, so later additions or removals in the caller's
        // list do not change the options.
        mOptionsItems.clear();
        mOptionsItems.addAll(data);

        mAdapter = new ArrayWheelAdapter(mOptionsItems);
        this.wheelView.setAdapter(mAdapter);

        wheelView.setTextSize(16f);
        wheelView.setLineSpacingMultiplier(2f);

        this.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Holds the last index the wheel reported; until a report arrives it stays null,
                // and OK falls back to the first item.
                selectedItem = mOptionsItems.get(index);
            }
        });
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnOk:
                if (this.mCustominterface != null) {
                    // Falls back to the first option when no selection was reported; an empty list
                    // leaves it null, so no callback is made, but the window is still dismissed.
                    if (selectedItem == null) {
                        if (mOptionsItems != null && mOptionsItems.size() > 0) {
                            selectedItem = mOptionsItems.get(0);
                        }
                    }
                    if (selectedItem != null) {
                        this.mCustominterface.setData(selectedItem, mType);
                    }
                }
                this.dismiss();
                break;

        }
    }

    /**
     * Inner, non-static class, so getItem can read the outer mType; it keeps its own copy of the
     * options in a field that shadows the outer list of the same name.
     */
    public class ArrayWheelAdapter implements WheelAdapter<String> {
        //这里定义了用于控制数据的List
        List<RangeValuesBean> mOptionsItems = new ArrayList<>();

        public ArrayWheelAdapter(List<RangeValuesBean> data) {
            mOptionsItems.clear();

            mOptionsItems.addAll(data);
        }

        @Override
        public int getItemsCount() {
            return mOptionsItems.size();
        }

        @Override
        public String getItem(int index) {
            String itemStr = mOptionsItems.get(index).getRangeOther();

            // Amount items go through StringUtils.formatPrice before filling the amount string
            // resource, while every other type puts the raw range text into the time resource.
            return POP_TYPE_AMOUNT == mType ?
                    String.format(App.get().getResources().getString(R.string.txt_loan_amount_l),
                            StringUtils.formatPrice(itemStr, false)) :
                    String.format(App.get().getResources().getString(R.string.txt_loan_time), itemStr);
        }

        @Override
        public int indexOf(String o) {
            // Linear search that compares formatted labels, so o must be a label as getItem builds
            // it, not the raw range text; returns -1 when nothing matches.
            for (int l = 0; l < mOptionsItems.size(); l++) {
                if (getItem(l).equals(o)) {
                    return l;
                }
            }
            return -1;
        }
    }

    public interface CustomInterface {
        void setData(RangeValuesBean data, int type);
    }
}
