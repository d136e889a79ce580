package com.dorleno.android.bean;

/**
 * One banner image of the home screen.
 */
public class BannerBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
