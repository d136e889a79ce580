/* Plain stand-in for ShareSDK's WhatsApp platform (see ShareSDK). */
package cn.sharesdk.whatsapp;

public class WhatsApp {
    public static final String NAME = "WhatsApp";
}
