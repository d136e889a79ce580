/*
 * Stand-in for RxEasyHttp's PostRequest (see EasyHttp): posts its fields form-encoded on a worker
 * thread and answers on the main thread.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request through HttpURLConnection on a shared cached thread pool instead of the
 * library's Retrofit and RxJava chain, so execute returns nothing to cancel, where the library
 * returns a Disposable.
 */
public class PostRequest {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private final String url;
    private final HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return this;
    }

    public <T extends ApiResult<R>, R> void execute(final CallBackProxy<T, R> proxy) {
        execute(new SimpleCallBack<String>() {
            public void onSuccess(String body) {
                proxy.onReply(body);
            }

            public void onError(ApiException e) {
                proxy.onError(e);
            }
        });
    }

    /** Hands on the reply's text as it came, whatever its envelope says. */
    public void execute(final SimpleCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(new Runnable() {
            public void run() {
                try {
                    final String body = post();
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onError(e instanceof ApiException ? (ApiException) e : new ApiException(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        });
    }

    private String post() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // These connect and read timeouts are fixed here, whereas the library takes them from
            // EasyHttp's settings.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success, so a 201 or 204 becomes an error here, while the library
            // accepts any 2xx status.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
