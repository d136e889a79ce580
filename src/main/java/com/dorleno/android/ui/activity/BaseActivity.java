/*
 * Each screen inherits onCreate, which caches the support fragment manager, and getContext, which
 * returns the activity so anonymous listeners can reach it.
 */
package com.dorleno.android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so a subclass can use mFragmentManager once its own onCreate
        // has called super.
        mFragmentManager = getSupportFragmentManager();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Makes the status bar transparent over the screen's content.
     */
    protected void alphaBar() {
        BarUtils.setStatusBarAlpha(this, 0);
    }
}
