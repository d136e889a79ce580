/*
 * Lets the banner library draw each item with Glide: the item object is read as a BannerBean and
 * its image URL is loaded into the given ImageView.
 */
package com.dorleno.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorleno.android.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast assumes the banner was given BannerBean items; any other type throws
        // ClassCastException.
        BannerBean mBannerBean = (BannerBean) path;
        GlideUtils.bannerGlide(context,mBannerBean.getImageUrl(), imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
