package com.dorleno.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleno.android.R;

public class GlideUtils {

    /**
     * The user's avatar; the default image stands while it loads or when it can't be had.
     */
    public static void UserGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.app_user_img).error(R.mipmap.app_user_img).into(imageView);
    }

    public static void bannerGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
