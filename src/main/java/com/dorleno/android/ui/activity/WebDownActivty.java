package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorleno.android.utils.Utils;

/**
 * The web page of a product. With "down" "1" the "url" is the product's APK, which is downloaded
 * and handed to the installer.
 */
public class WebDownActivty extends WebActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("1".equals(getIntent().getStringExtra("down"))) {
            Utils.downApp(this, true, getIntent().getStringExtra("url"));
        }
    }
}
