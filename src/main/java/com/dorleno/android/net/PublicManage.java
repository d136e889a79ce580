package com.dorleno.android.net;

/**
 * Values shared by requests and screens, each set where it arises: version, udid and channel in
 * App, the advertising id in Utils.getadversionid, the share texts in UserManage.getShareConten.
 */
public class PublicManage {
    public static String version = "";
    public static String udid = "";
    public static String googlesrviceid = "";
    public static String channelFrom = "";
    public static String longurl = "";
    public static String shorturl = "";
    public static String descrilbe = "";
}
