package com.dorleno.android.bean;

/**
 * One entry of LoanCountsBean.amountValues or LoanTimesBean.timeValues.
 */
public class RangeValuesBean {
    private String rangeOther;

    public String getRangeOther() {
        return rangeOther;
    }

    public void setRangeOther(String rangeOther) {
        this.rangeOther = rangeOther;
    }
}
