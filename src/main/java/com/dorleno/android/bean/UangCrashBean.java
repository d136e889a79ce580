package com.dorleno.android.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One product card of the home screen, bound by UangCrashAdapter under type 100: a listed product
 * with its button text and introduction.
 */
public class UangCrashBean extends PreListBean.ResultBean implements MultiItemEntity {
    private String btnCopyWriting;
    private String introduction;

    public String getBtnCopyWriting() {
        return btnCopyWriting;
    }

    public String getIntroduction() {
        return introduction;
    }

    @Override
    public int getItemType() {
        return 100;
    }
}
