/*
 * In-app browser. It loads the "url" intent extra into a WebView with zoom disabled and
 * wide-viewport fitting. It keeps link navigation inside the view and records each followed link.
 * On destroy it blanks, detaches and destroys the WebView.
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorleno.android.R;

import java.util.ArrayList;

/**
 * 活动浏览
 */
public class WebActivity extends BaseActivity {
    private ImageView app_brek;
    private WebView mAppDownWeb;
    /**
     * Raw list filled only by shouldOverrideUrlLoading, so the initial URL is never in it.
     */
    private ArrayList loadHistoryUrls = new ArrayList();
    private ProgressBar mProgressBar;
    /**
     * Filled from the "url" intent extra in initView.
     */
    String urls = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        initView();
        alphaBar();
    }


    private void initView() {
        mAppDownWeb = (WebView) findViewById(R.id.app_down_web);
        urls = getIntent().getStringExtra("url");
        app_brek = (ImageView) findViewById(R.id.app_brek);
        app_brek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings webSettings = mAppDownWeb.getSettings();
        //不支持缩放
        webSettings.setSupportZoom(false);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms pages out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 显示网页中的图片
        webSettings.setLoadsImagesAutomatically(true);
        mAppDownWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                loadHistoryUrls.add(url);
                return true;
            }
        });

        mAppDownWeb.loadUrl(urls);
    }

    @Override
    protected void onDestroy() {
        if (mAppDownWeb != null) {
            // Replaces the page with empty content and clears history before detaching, so the
            // view stops its current page before destroy.
            mAppDownWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mAppDownWeb.clearHistory();

            ((ViewGroup) mAppDownWeb.getParent()).removeView(mAppDownWeb);
            // Destroyed only after removal from its parent; the field is then nulled so the guard
            // above skips on a second call.
            mAppDownWeb.destroy();
            mAppDownWeb = null;
        }
        super.onDestroy();
    }
}
