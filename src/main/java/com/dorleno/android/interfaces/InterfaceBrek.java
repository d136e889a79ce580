package com.dorleno.android.interfaces;

/**
 * Answer of NetHttp.HttpPost: Resp gets the reply's text when the server accepts the request,
 * Error the reason otherwise.
 */
public interface InterfaceBrek {
    void Resp(String res);

    void Error(String res);
}
