/*
 * Tracks the current user's id and type in static fields, mirrored to shared preferences. On the
 * first launch, marked by a missing "auto" preference, autologin posts a device report and then
 * fetches a record. Later launches call initUser instead, which restores the saved values or
 * fetches a record when none are stored. Usetrecord stores the returned account id and status
 * through the setters. getShareConten fills the PublicManage share fields. Every error callback is
 * empty, so a failed request leaves the defaults "-1" and "0" in place.
 */
package com.dorleno.android.utils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dorleno.android.App;
import com.dorleno.android.bean.RecordBean;
import com.dorleno.android.bean.ShareBean;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.net.PublicManage;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.http.model.HttpParams;

public class UserManage {
    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        UserManage.userid = userid;
        // Persisting the id lets initUser restore it on the next launch; the id is also signed in
        // with the analytics agent.
        ShapreUtils.Showshare(App.get(),"userid",userid);
        MobclickAgent.onProfileSignIn(userid);
    }

    public static String getUsertype() {
        return usertype;
    }

    public static  boolean isLogin(){
        // Only the value "0" means logged out; any other value, including null, counts as logged
        // in.
        if ("0".equals(usertype)){
            return false;
        }else {
            return true;
        }
    }

    public static void setUsertype(String usertype) {
        UserManage.usertype = usertype;
        ShapreUtils.Showshare(App.get(),"usertype",usertype);
    }

    /**
     * Defaults until initUser restores saved values or Usetrecord returns.
     */
    private static String userid="-1";
    private static String usertype="0";

    //自动登入
    public static void autologin(){
        // The missing "auto" flag marks the first run; device details are gathered and reported
        // once.
        if (ShapreUtils.getShare(App.get(),"auto")==null){
            AppsFluerUtils.Firstinstallation(App.get());
            String udid= DeviceUtils.getAndroidID();
            String imei=DorlenoDeviceUtils.getIMEI(App.get());
            String imsi=DorlenoDeviceUtils.getIMSI(App.get());
            String os_version=DeviceUtils.getSDKVersionName();
            String vendor=DeviceUtils.getManufacturer();
            String model=DeviceUtils.getModel();
            String screen_size=DorlenoDeviceUtils.getDeviesize(App.get());
            String carrier=DorlenoDeviceUtils.getOperatorType(App.get());
            String os_type="Android";

            HttpParams httpParams=new HttpParams();
            httpParams.put("imei",imei);
            httpParams.put("imis",imsi);
            httpParams.put("udid",udid);
            httpParams.put("osType",os_type);
            httpParams.put("osVersion",os_version);
            httpParams.put("vendor",vendor);
            httpParams.put("model",model);
            httpParams.put("carrier",carrier);
            httpParams.put("screenSize",screen_size);
            NetHttp.HttpPost(HttpManager.report, httpParams, new InterfaceBrek() {
                @Override
                public void Resp(String res) {
                    // The flag is written only when the report succeeds, so a failed report is
                    // tried again on the next launch.
                    ShapreUtils.Showshare(App.get(),"auto","auto");
                    // The record fetch follows only a successful report, so the user id is
                    // assigned after the device is known.
                    Usetrecord();
                }

                @Override
                public void Error(String res) {

                }
            });
        }else{
            initUser();
        }



    }
    public static void initUser(){
        // Only the id is checked; if usertype was never saved it is read back as whatever getShare
        // returns for a missing key.
        if (ShapreUtils.getShare(App.get(),"userid")!=null){
            userid=ShapreUtils.getShare(App.get(),"userid");
            usertype=ShapreUtils.getShare(App.get(),"usertype");

        }else {
            Usetrecord();
        }
    }

    public static void Usetrecord(){

        NetHttp.HttpPost(HttpManager.record, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                RecordBean recordBean=Utils.getGson().fromJson(res,RecordBean.class);
                // Going through the setters persists both values and signs the id in with
                // analytics, not just the static fields.
                setUserid(recordBean.getResult().getAccountId());
                setUsertype(recordBean.getResult().getStatus());

            }

            @Override
            public void Error(String res) {

            }
        });
    }

    public static void getShareConten(){
        NetHttp.HttpPost(HttpManager.app_share, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                ShareBean shareBean=Utils.getGson().fromJson(res,ShareBean.class);
                // Overwrites the global share fields that other code reads.
                PublicManage.longurl=shareBean.getResult().getLongUrl();
                PublicManage.shorturl=shareBean.getResult().getShortUrl();
                PublicManage.descrilbe=shareBean.getResult().getDescribe();
            }

            @Override
            public void Error(String res) {

            }
        });
    }
}
