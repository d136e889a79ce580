/*
 * Reports each app milestone (start, first install, registration and download) to AppsFlyer as a
 * named event. Each event carries the current time under the key apptime. Each method then logs an
 * event with the same name through FaceBookUtils. Every call builds a fresh map, so the methods
 * share no state.
 */
package com.dorleno.android.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/*
 *
 * AppsFlyer 数据统计方法分类类
 *
 * */
public class AppsFluerUtils {


    /*程序初始化的时候*/
    public static void StartApp(Context mContext) {
        // The map's only entry is the time from Utils.getTime under apptime, and the other three
        // methods build the same map.
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(mContext,
                "StartApp", eventValues);
        FaceBookUtils.StartApp(mContext);
    }

    /*首次安装的时候*/
    public static void Firstinstallation(Context mcent) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(mcent,
                "Firstinstallation", eventValues);
        FaceBookUtils.Firstinstallation(mcent);

    }


    /*注册的时候*/
    public static void registered(Context mcent) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(mcent,
                "registered", eventValues);
        FaceBookUtils.registered(mcent);
    }



    /*下载的时候*/
    public static void download(Context mcent) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("apptime", Utils.getTime());
        AppsFlyerLib.getInstance().trackEvent(mcent,
                "download", eventValues);
        FaceBookUtils.download(mcent);

    }
}
