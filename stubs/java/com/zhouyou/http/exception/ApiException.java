/* Stand-in for RxEasyHttp's ApiException (see EasyHttp): a refused reply or a failed request. */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
