/*
 * Builds full-screen popups anchored to a given view. One shows the user agreement in a WebView;
 * the other offers sharing through Facebook, WhatsApp or SMS. Both popups close when their
 * background layout is tapped. The share text and links come from static fields of PublicManage.
 * Facebook sharing first registers the app keys with ShareSDK through fachebookinit and then
 * shares. Each call inflates a new layout and returns the PopupWindow, so the caller can dismiss
 * it later.
 */
package com.dorleno.android.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.whatsapp.WhatsApp;

import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.net.PublicManage;

import java.util.HashMap;

//弹框工具类
public class PopwinUtils {

    //协议弹框
    @SuppressLint("WrongConstant")
    public static PopupWindow AgreementPopwin(final Context context,
                                              View v){
        // With a null parent, the root layout parameters of the inflated view are ignored, and the
        // size comes from the PopupWindow constructor instead.
        View view = LayoutInflater.from(context).inflate(
                R.layout.agreement_dialog_layout, null);
        // The popup covers the whole window.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        // An empty BitmapDrawable gives the popup a background, which PopupWindow uses so that
        // outside touches and the back key can dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        /*设置键盘模式*/
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        if (popWindow == null || !popWindow.isShowing()) {
            /*设置键盘模式*/
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WebView mWeb = (WebView) view.findViewById(R.id.web_dialog_ag);
            TextView pop_txt = (TextView) view.findViewById(R.id.pop_txt);
            pop_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


            mWeb.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕大小
            mWeb.getSettings().setSupportZoom(true);//支持缩放
            mWeb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);//设置字体为大
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

            // Cache mode is LOAD_NO_CACHE, so every popup fetches the agreement page from the
            // network again.
            mWeb.loadUrl("http://yun.loanapp.example/loanSupermarket/userProtocol.html");
            mWeb.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);//使用当前WebView网页内跳转，不跳到浏览器
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // 证书错误时按系统默认方式处理
                    super.onReceivedSslError(view, handler, error);
                }
            });

            // The full-screen background layout and the close icon both dismiss the popup.
            LinearLayout app_bg_popwin = (LinearLayout) view.findViewById(R.id.app_bg_popwin);
            app_bg_popwin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });

            ImageView agreement_close = (ImageView)view.findViewById(R.id.agreement_close);
            agreement_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();

                }
            });

            // The anchor view v only supplies the window to show in; with match_parent size the
            // popup fills that window whatever the gravity is.
            popWindow.showAtLocation(
                    v, Gravity.BOTTOM, 0, 0);
        }
        return popWindow;
    }


    //分享弹框
    @SuppressLint("WrongConstant")
    public static PopupWindow sharePopwin(final Context context,
                                   View v){
        // Same popup setup as AgreementPopwin, here over the share layout.
        View view = LayoutInflater.from(context).inflate(R.layout.app_share_layout, null);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        /*设置键盘模式*/
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        if (popWindow == null || !popWindow.isShowing()) {
            /*设置键盘模式*/
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            LinearLayout app_fackbook = (LinearLayout)view.findViewById(R.id.app_fackbook);

            LinearLayout app_wgatsapp = (LinearLayout)view.findViewById(R.id.app_wgatsapp);

            LinearLayout app_bg_popwin = (LinearLayout)view.findViewById(R.id.app_bg_popwin_share);

            LinearLayout app_message = (LinearLayout)view.findViewById(R.id.app_message);

            // The Facebook and WhatsApp entries are hidden when Utils.isApplicationAvilible
            // reports their package as not installed. The SMS entry is always shown.
            if(!Utils.isApplicationAvilible(context,"com.facebook.katana") ){
                app_fackbook.setVisibility(View.GONE);
            }

            if(!Utils.isApplicationAvilible(context,"com.whatsapp")){
                app_wgatsapp.setVisibility(View.GONE);

            }

            app_bg_popwin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });

            /*Facebook分享*/
            app_fackbook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes right after the share starts. The Facebook result comes
                    // back later through the listener set in faseBookshare.
                    faseBookshare();
                    popWindow.dismiss();
                }
            });

            /*app_wgatsapp*/
            app_wgatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWhateapp();
                    popWindow.dismiss();
                }
            });

            /*短信分享*/
            app_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSms(context);
                    popWindow.dismiss();
                }
            });

            popWindow.showAtLocation(
                    v, Gravity.BOTTOM, 0, 0);
        }
        return popWindow;
    }


    /*Whateapp分享*/
    private static  void  shareWhateapp(){
        // WhatsApp gets a single text made of the description followed directly by the short URL.
        // No listener is set here, so the outcome is not reported to the user.
        Platform.ShareParams shareParams  = new Platform.ShareParams();
        shareParams.setText(PublicManage.descrilbe+PublicManage.shorturl);
        Platform mPlatform = ShareSDK.getPlatform(WhatsApp.NAME);
        mPlatform.share(shareParams);
    }

    public static void sendSms(Context mContext) {

        // An empty smsto: address opens the SMS app with no recipient, so the user picks one. The
        // intent has no new-task flag, so mContext should be an Activity. If no app handles
        // SENDTO, the share failure toast is shown instead.
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent( android.content.Intent.ACTION_SENDTO, smsToUri );
        // The SMS body is the same description plus short URL text that the WhatsApp share sends.
        mIntent.putExtra("sms_body", PublicManage.descrilbe+PublicManage.shorturl);
        try {
            mContext.startActivity( mIntent );
        } catch (ActivityNotFoundException e) {
            Utils.ToastUtils("Kegagalan berbagi");
        }

    }
    /*开始分享Facebook*/
    public static  void faseBookshare(){

        // Platform keys must be registered before getPlatform and share are called, so
        // fachebookinit runs first on every share.
        fachebookinit();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        System.out.println("PopwinUtils.faseBookshare"+PublicManage.longurl);
        // Unlike the WhatsApp and SMS shares, Facebook gets the description and the long URL as
        // separate text and URL fields.
        shareParams.setText(PublicManage.descrilbe);
        shareParams.setUrl(PublicManage.longurl);
        Platform facebook = ShareSDK.getPlatform (Facebook.NAME);
        // Success and error are shown to the user as toasts; cancel is only logged.
        facebook.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Utils.ToastUtils("Berbagi sukses");
                Log.i("123", "onComplete");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

                Utils.ToastUtils("Kegagalan berbagi");
                // String.valueOf turns a null message into the text "null", because Log.i throws
                // when given a null message.
                Log.i("123", String.valueOf(throwable.getMessage()));
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                 System.out.println("PopwinUtils.onCancel");
                Log.i("123", "onCancel");
            }
        });
        facebook.share(shareParams);
    }


    private static void fachebookinit(){
        // Builds the Facebook developer settings for ShareSDK: the app id comes from the fkey
        // meta-data with its last character removed, the secret from fdvalue, plus a redirect URL
        // and ShareByAppClient set to true. The fkey value must be present and at least one
        // character long, or the substring call throws.
        HashMap<String,Object> facebook = new HashMap<String,Object>();
        String fasbokid = Utils.getMetaData(App.get(),"fkey");
        Log.i("gcers","2131558493::::2131558494\n"+  fasbokid.substring(0,fasbokid.length() -1));
        facebook.put("ConsumerKey",fasbokid.substring(0,fasbokid.length() -1));
        //写Facebook的id的密钥
        facebook.put("ConsumerSecret",  Utils.getMetaData(App.get(),"fdvalue"));
        //写授权回调页Url
        facebook.put("RedirectUrl","https://uang.loanapp.example/");
        facebook.put("ShareByAppClient","true");
        // Runs on every share, so ShareSDK always gets the current meta-data values before the
        // Facebook platform is fetched.
        ShareSDK.setPlatformDevInfo(Facebook.NAME,facebook);
    }
}
