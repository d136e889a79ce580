/*
 * Serializable holder for one listed value of an amount or term range, stored as text.
 */
package com.dorleno.android.bean;

import java.io.Serializable;

public class RangeValuesBean implements Serializable {
    private String rangeOther;

    public String getRangeOther() {
        return rangeOther;
    }

    public void setRangeOther(String rangeOther) {
        this.rangeOther = rangeOther;
    }
}
