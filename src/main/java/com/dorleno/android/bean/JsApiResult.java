package com.dorleno.android.bean;

import com.zhouyou.http.model.ApiResult;

/**
 * The server's reply: the data of every reply stands under "result".
 */
public class JsApiResult<T> extends ApiResult<T> {
    private T result;

    @Override
    public T getData() {
        return result;
    }
}
