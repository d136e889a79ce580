package com.dorleno.android.widget.webview;

import android.webkit.WebView;

/**
 * Callbacks for WebView loading; each call names the WebView it concerns.
 */
public interface LoadInterface {

    /**
     * 回调进度显示
     *
     * @param newProgress 当前加载进度
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 回调网页
     *
     * @param url 当前网页
     */
    void onPageFinished(WebView view, String url);
}
