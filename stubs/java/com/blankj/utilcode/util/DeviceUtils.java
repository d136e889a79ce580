/* Stand-in for utilcode's DeviceUtils (the served 1.30.7 needs AndroidX): the device's own facts. */
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public final class DeviceUtils {
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Unlike utilcode, keeps spaces in the model name; utilcode strips them.
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
