/*
 * Stand-in for RxEasyHttp (com.zhouyou.http), which no registry here serves: the members the app
 * calls, posting form fields over HTTP off the main thread and answering on the main thread.
 */
package com.zhouyou.http;

import com.zhouyou.http.request.PostRequest;

public class EasyHttp {
    private static String baseUrl = "";

    /** Relative urls given to post are resolved against this one. */
    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static PostRequest post(String url) {
        return new PostRequest(url.startsWith("http") ? url : baseUrl + url);
    }
}
