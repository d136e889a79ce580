package com.dorleno.android.net;

import com.dorleno.android.bean.JsApiResult;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.utils.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.security.MessageDigest;

public class NetHttp {

    /**
     * Posts the fields to the endpoint. Resp gets the whole reply's text when the server accepts the
     * request, Error the server's message when it refuses, or the failure when it can't be reached.
     * Both are called on the main thread.
     */
    public static void HttpPost(String url, HttpParams httpParams, final InterfaceBrek interfaceBrek) {
        EasyHttp.post(url).params(httpParams).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                interfaceBrek.Error(e.getMessage());
            }

            @Override
            public void onSuccess(String res) {
                JsApiResult reply;
                try {
                    reply = Utils.getGson().fromJson(res, JsApiResult.class);
                } catch (RuntimeException e) {
                    interfaceBrek.Error("unreadable reply");
                    return;
                }
                if (reply != null && reply.isOk()) {
                    interfaceBrek.Resp(res);
                } else {
                    interfaceBrek.Error(reply == null ? "empty reply" : reply.getMsg());
                }
            }
        });
    }

    /**
     * MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
