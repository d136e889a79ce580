/*
 * Shows a product's loan conditions in a list whose adapter wraps one list owned by the fragment.
 * setData may be called before or after the view exists. It always refills that list, and it
 * notifies the adapter only once onCreateView has made it, so data given early appears when the
 * view is built.
 */
package com.dorleno.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.android.R;
import com.dorleno.android.adapter.LoanCdtAdapter;
import com.dorleno.android.bean.ProductInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The loan conditions of a product, one row each.
 */
public class LoanConditionFragment extends BaseFragment {
    /**
     * Final and shared with the adapter, so setData must change its contents in place and never
     * replace the list.
     */
    private final List<ProductInfoBean.LoanConditionBean> mConditions = new ArrayList<>();
    private LoanCdtAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loan_condition, container, false);
        RecyclerView conditionRv = (RecyclerView) mView.findViewById(R.id.loanConditionRv);
        conditionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        conditionRv.setNestedScrollingEnabled(false);
        mAdapter = new LoanCdtAdapter(mConditions);
        conditionRv.setAdapter(mAdapter);
        return mView;
    }

    public void setData(List<ProductInfoBean.LoanConditionBean> data) {
        mConditions.clear();
        if (data != null) {
            mConditions.addAll(data);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
