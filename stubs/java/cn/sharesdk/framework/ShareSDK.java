/*
 * Plain stand-in for ShareSDK (not served here): no share service, it hands each share to the
 * platform's own app on this device through a send intent.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The platform's own app needs no app keys, so they are not kept. */
    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
