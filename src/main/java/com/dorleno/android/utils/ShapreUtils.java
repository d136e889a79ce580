package com.dorleno.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

//非序列化存储数据工具类
public class ShapreUtils {

    //非序列化存储数据
    public static void Showshare(Context mtent,String key, String vaule) {
        // All three methods use the same file name in private mode. Renaming it in only one
        // place loses the stored values.
        SharedPreferences sp = mtent.getSharedPreferences("Jiansi_soulian", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null or empty values are not written, and the old value under key stays. Use remove to
        // clear a key.
        if (vaule != null && !(vaule.equals(""))) {
            editor.putString(key, vaule);
        } else {
            System.out.println("vaule为空");
        }
        // commit writes synchronously before returning.
        editor.commit();
    }

    //非序列化取出数据
    public static String getShare(Context mtent,String key) {
        SharedPreferences sp = mtent.getSharedPreferences("Jiansi_soulian", Context.MODE_PRIVATE);
        // Null when the key was never set or has been removed.
        String value = sp.getString(key, null);
        return  value;
    }

    //非序列化删除数据
    public static void remove(Context mtent ,String key) {
        SharedPreferences sp = mtent.getSharedPreferences("Jiansi_soulian", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
