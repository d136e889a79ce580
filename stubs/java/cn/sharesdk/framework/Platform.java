/*
 * Plain stand-in for ShareSDK's Platform (see ShareSDK): share() starts a send intent for the
 * platform's app, with the text followed by the url, and reports how that went.
 */
package cn.sharesdk.framework;

import android.content.Intent;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;
    private static final HashMap<String, String> PACKAGES = new HashMap<>();

    static {
        PACKAGES.put("Facebook", "com.facebook.katana");
        PACKAGES.put("WhatsApp", "com.whatsapp");
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(PACKAGES.get(name));
        intent.putExtra(Intent.EXTRA_TEXT, params.getUrl() == null ? params.getText() : params.getText() + " " + params.getUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ShareSDK.context.startActivity(intent);
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
        }
    }

    public static class ShareParams {
        private String text;
        private String url;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /** A send intent always carries plain text, so the type is not kept. */
        public void setShareType(int shareType) {
        }
    }
}
