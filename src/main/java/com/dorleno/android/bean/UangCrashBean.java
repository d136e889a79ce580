package com.dorleno.android.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One product card of the home screen, bound by UangCrashAdapter under type 100.
 */
public class UangCrashBean implements MultiItemEntity {
    private String id;
    private String name;
    private String grade;
    private String btnCopyWriting;
    private String introduction;
    private String passTime;
    private String dayRate;
    private String maxAmount;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getBtnCopyWriting() {
        return btnCopyWriting;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getDayRate() {
        return dayRate;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int getItemType() {
        return 100;
    }
}
