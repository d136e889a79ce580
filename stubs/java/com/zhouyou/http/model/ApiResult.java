/* Stand-in for RxEasyHttp's ApiResult (see EasyHttp): the envelope of every reply, code 0 accepts. */
package com.zhouyou.http.model;

public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
