/*
 * Gson target for the share reply: under "result", a long url, a short url and a description,
 * matching PublicManage's longurl, shorturl and descrilbe.
 */
package com.dorleno.android.bean;

public class ShareBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String longUrl;
        private String shortUrl;
        private String describe;

        public String getLongUrl() {
            return longUrl;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
