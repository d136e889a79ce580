/*
 * Endpoint paths for every call, each relative to the base url that App sets. The constants go
 * straight to EasyHttp.post or to NetHttp.HttpPost. Field names don't always match their paths:
 * phone posts to user/login, and home_list posts to home/products.
 */
package com.dorleno.android.net;

/**
 * The API server's endpoints, relative to the base url that App sets from R.string.api_base_url.
 */
public class HttpManager {
    public static final String phone = "user/login";
    public static final String verify = "user/verify";
    public static final String register = "user/register";
    public static final String reset_password = "user/resetPassword";
    public static final String info = "user/info";
    public static final String logout = "user/logout";
    public static final String report = "device/report";
    public static final String record = "device/record";
    public static final String banner = "home/banner";
    public static final String order_list = "home/orders";
    public static final String home_list = "home/products";
    public static final String pro_list = "product/list";
    public static final String pro_info = "product/info";
    public static final String down_click = "product/downClick";
    public static final String apps_flyer_click = "product/appsFlyerClick";
    public static final String appinfo = "app/info";
    public static final String app_share = "app/share";
}
