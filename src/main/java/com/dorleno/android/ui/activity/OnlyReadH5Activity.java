/*
 * Shows one web page from the "url" intent extra under an action bar whose back icon finishes the
 * screen and whose title comes from the "title" extra.
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dorleno.android.R;
import com.dorleno.android.widget.ActionBar;
import com.dorleno.android.widget.webview.JsLoadWebView;

public class OnlyReadH5Activity extends BaseActivity {

    private ActionBar mActionBar;
    private JsLoadWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_read_h5);
        initView();
    }

    private void initView() {
        // Makes the status bar fully transparent, so the title is laid out with the status bar
        // height passed in below.
        BarUtils.setStatusBarAlpha(this,0);
        webView = (JsLoadWebView) findViewById(R.id.webView);
        String u = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A missing title becomes "", so setTitle always gets a non-null string.
        if (title==null || title.equals("")){
            title = "";
        }
        mActionBar = (ActionBar) findViewById(R.id.actionBar);
        mActionBar.setLeftBtnIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(title,BarUtils.getStatusBarHeight());

        // Without a "url" extra the web view is left with nothing loaded.
        if (u!=null){
            webView.loadUrl(u);
        }
    }

}
