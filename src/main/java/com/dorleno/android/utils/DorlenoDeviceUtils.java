/*
 * Reads device and SIM details from the system TelephonyManager and WindowManager and returns each
 * one as a string. The IMEI, IMSI and phone number readers turn a null result into an empty
 * string. getOperatorType returns the network operator value as it comes.
 */
package com.dorleno.android.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

public class DorlenoDeviceUtils {

    /**
     * 获取手机IMEI 设备号
     **/
    public static String getIMEI(Context context) {
        /**
         * 需要 READ_PHONE_STATE 权限
         **/
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission, getDeviceId throws SecurityException, which is not caught here
        // and reaches the caller.
        String imei = telephonyManager.getDeviceId();
        Log.e("MainActivity", "imei:  " + imei);
        if (imei == null) {
            imei = "";
        }
        return imei;
    }


    /**
     * 获取sim 卡 IMSI 编号
     * */
    public static String getIMSI(Context context){
        TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = mTelephonyMgr.getSubscriberId();
        if(imsi ==null){
            imsi = "";
        }
        return imsi;
    }

    //获取手机分辨率
    public static  String getDeviesize(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Width and height come from the default display; for example, 1080 and 1920 give
        // "1080*1920".
        String deviceSize = width+"*"+height;
        if(deviceSize ==null){
            deviceSize = "";
        }
        return deviceSize;
    }

    //获取运营商信息
    public static  String  getOperatorType(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returned as is, with no empty-string mapping; getNetworkOperator gives the MCC digits
        // followed by the MNC digits.
        return tm.getNetworkOperator();
    }

    //获取手机号码
    public static String getPhone(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number is called twice, once for the null test and once for the value returned.
        return tMgr.getLine1Number()==null?"":tMgr.getLine1Number();
    }

}
