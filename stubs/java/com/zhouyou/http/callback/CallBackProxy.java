/*
 * Stand-in for RxEasyHttp's CallBackProxy (see EasyHttp). Each use is an anonymous subclass whose
 * first type argument names the envelope that the reply is parsed into; an accepted envelope hands
 * its data on, a refused one its message.
 */
package com.zhouyou.http.callback;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final SimpleCallBack<R> callBack;

    public CallBackProxy(SimpleCallBack<R> callBack) {
        this.callBack = callBack;
    }

    public void onReply(String body) {
        T result;
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            onError(new ApiException("unreadable reply: " + e.getMessage()));
            return;
        }
        if (result != null && result.isOk()) {
            callBack.onSuccess(result.getData());
        } else {
            onError(new ApiException(result == null ? "empty reply" : result.getMsg()));
        }
    }

    public void onError(ApiException e) {
        callBack.onError(e);
    }
}
