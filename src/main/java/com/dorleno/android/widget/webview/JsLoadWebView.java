/*
 * Sets up a WebView that runs scripts, uses DOM storage and fits wide pages to the screen. Its two
 * clients forward page-finished and progress events to the hosting context when that context
 * implements LoadInterface. Both clients are installed once, in the constructor.
 */
package com.dorleno.android.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with scripts and storage on that keeps links inside itself. A hosting screen that
 * implements LoadInterface is told of the progress and of each finished page.
 */
public class JsLoadWebView extends WebView {

    public JsLoadWebView(Context context) {
        this(context, null);
    }

    public JsLoadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // The context is checked once here. When it does not implement LoadInterface, the value is
        // null and both callbacks below only run the default WebView behaviour.
        final LoadInterface loadInterface = context instanceof LoadInterface ? (LoadInterface) context : null;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this same view and returning true keeps every clicked link
                // inside the widget, so no browser app is opened.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The default handling runs first, then the host is told. The same order is used
                // for progress below.
                super.onPageFinished(view, url);
                if (loadInterface != null) {
                    loadInterface.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (loadInterface != null) {
                    loadInterface.onProgressChanged(view, newProgress);
                }
            }
        });
    }
}
