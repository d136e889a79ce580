/* Plain stand-in for ShareSDK's Facebook platform (see ShareSDK). */
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
