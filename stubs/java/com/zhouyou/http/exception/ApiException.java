/* Stand-in for RxEasyHttp's ApiException (see EasyHttp): a refused reply or a failed request. */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
