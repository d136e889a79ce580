/*
 * Shows two vertical lists in one layout, audit info and loan steps, each with its own adapter
 * over a list the fragment holds. onCreateView inflates the layout into mView, and initView
 * connects each RecyclerView to a LinearLayoutManager and its adapter. The two setters later clear
 * and refill those same list objects and notify the matching adapter. The adapters are only
 * created in initView, so the setters work only after onCreateView has run.
 */
package com.dorleno.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.android.R;
import com.dorleno.android.adapter.AuditInfoAdapter;
import com.dorleno.android.adapter.LoanStepAdapter;
import com.dorleno.android.bean.ProductInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LoanStepFragment extends BaseFragment {
    /**
     * Keys under which newInstance stores its two strings in the fragment's arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView auditInfoRv;
    private RecyclerView loanStepRv;

    /**
     * The setters clear and refill these same list objects rather than assigning new ones, then
     * notify the adapter that was built over them.
     */
    private List<ProductInfoBean.AuditInfoBean> mAuditInfoData = new ArrayList<>();
    private List<ProductInfoBean.LoanStepBean> mStepData = new ArrayList<>();

    private AuditInfoAdapter mAuditInfoAdapter;
    private LoanStepAdapter mLoanStepAdapter;

    private LinearLayoutManager linearLayoutManager;

    private LinearLayoutManager loanStepllm;

    public LoanStepFragment() {
    }


    public static LoanStepFragment newInstance(String param1, String param2) {
        LoanStepFragment fragment = new LoanStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView looks up both RecyclerViews inside mView, so mView must be assigned before
        // initView is called.
        mView = inflater.inflate(R.layout.fragment_loan_step, container, false);
        initView();

        return mView;
    }

    private void initView() {

        linearLayoutManager = new LinearLayoutManager(getContext());
        mAuditInfoAdapter = new AuditInfoAdapter(mAuditInfoData);
        auditInfoRv = (RecyclerView)mView.findViewById(R.id.auditInfoRv);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        auditInfoRv.setLayoutManager(linearLayoutManager);
        auditInfoRv.setHasFixedSize(true);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // its parent; the loan step list does the same below.
        auditInfoRv.setNestedScrollingEnabled(false);
        auditInfoRv.setAdapter(mAuditInfoAdapter);
        mAuditInfoAdapter.notifyDataSetChanged();

        loanStepllm =  new LinearLayoutManager(getContext());
        loanStepllm.setSmoothScrollbarEnabled(true);
        loanStepRv = (RecyclerView)mView.findViewById(R.id.loanStepRv);
        loanStepRv.setLayoutManager(loanStepllm);
        loanStepRv.setHasFixedSize(true);
        loanStepRv.setNestedScrollingEnabled(false);
        mLoanStepAdapter = new LoanStepAdapter(mStepData);
        loanStepRv.setAdapter(mLoanStepAdapter);
    }

    /**
     * Ignores null or empty input, so an empty list from the caller leaves the previous steps on
     * screen. It uses mLoanStepAdapter, so it needs the view to have been created first.
     */
    public  void setStepData(List<ProductInfoBean.LoanStepBean> data){

        if(data != null && data.size() > 0){
            mStepData.clear();
            mStepData.addAll(data);
            mLoanStepAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as setStepData for the audit list: a null or empty list keeps the current rows,
     * and the adapter must already exist.
     */
    public  void setAuditInfoData(List<ProductInfoBean.AuditInfoBean> data){
        if(data != null && data.size() > 0){
            mAuditInfoData.clear();
            mAuditInfoData.addAll(data);
            mAuditInfoAdapter.notifyDataSetChanged();
        }
    }
}
