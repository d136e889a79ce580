/*
 * Logs named app events through the Facebook SDK's AppEventsLogger and opens the Facebook share
 * dialog for a fixed store link. Each event method creates a new logger from the given context and
 * logs one event name, the same names AppsFluerUtils sends. shareFacebook replaces both static
 * fields on every call, so only the latest dialog and its callback are kept.
 */
package com.dorleno.android.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FaceBookUtils {
    /**
     * Static, so these keep a reference to the dialog built on the Activity passed to
     * shareFacebook until the next call replaces them.
     */
    private static CallbackManager callbackManager;
    private static ShareDialog shareDialog;

    /*程序初始化的时候*/
    public static void StartApp(Context con) {
        AppEventsLogger logger = AppEventsLogger.newLogger(con);
        logger.logEvent("StartApp");
    }

    /*首次安装的时候*/
    public static void Firstinstallation(Context con) {
        AppEventsLogger logger = AppEventsLogger.newLogger(con);
        logger.logEvent("Firstinstallation");
    }

    /*用户注册完成的时候*/
    public static void registered(Context con) {
        AppEventsLogger logger = AppEventsLogger.newLogger(con);
        logger.logEvent("registered");
    }

    /*应用下载完成的时候*/
    public static void download(Context con) {
        AppEventsLogger logger = AppEventsLogger.newLogger(con);
        logger.logEvent("download");
    }


    public static void shareFacebook(Activity mactivty) {

        //创建facebook回调
        callbackManager = CallbackManager.Factory.create();

        //创建工具
        shareDialog = new ShareDialog(mactivty);
        // The callback only prints the outcome to standard output; success, cancel and error
        // change no app state.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                System.out.println("FaceBookUtils.onSuccess");
            }

            @Override
            public void onCancel() {

                System.out.println("FaceBookUtils.onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                System.out.println("FaceBookUtils.onError");
            }
        });

        // The shared content is only a link to the app's store page; no text or image is attached.
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.dorleno.android"))
                .build();
        shareDialog.show(linkContent);
    }


}
