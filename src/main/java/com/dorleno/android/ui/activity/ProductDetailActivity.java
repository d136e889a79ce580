/*
 * Shows a product page in a web view loaded from the "url" intent extra, under an action bar with
 * a back icon that finishes the screen and a fixed title taken from a string resource.
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dorleno.android.R;
import com.dorleno.android.widget.ActionBar;
import com.dorleno.android.widget.webview.JsLoadWebView;

public class ProductDetailActivity extends BaseActivity {


    private ActionBar mActionBar;
    private JsLoadWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initView();
    }

    private void initView() {
        // A transparent status bar, with the title offset by the status bar height in setTitle
        // below.
        BarUtils.setStatusBarAlpha(this,0);
        mActionBar = (ActionBar) findViewById(R.id.actionBar);
        mActionBar.setLeftBtnIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(getResources().getString(R.string.txt_title_pro_detail),BarUtils.getStatusBarHeight());


        webView = (JsLoadWebView) findViewById(R.id.webView);
        String u = getIntent().getStringExtra("url");
        // If no "url" extra is given, nothing is loaded.
        if (u!=null){
            webView.loadUrl(u);
        }
    }

}
