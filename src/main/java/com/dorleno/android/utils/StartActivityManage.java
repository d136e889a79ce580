/*
 * Opens the app's screens with explicit intents from a given context, passing each screen's inputs
 * as string extras. These are type and phone for the registration steps, url plus a down flag for
 * the web screens, and order id, type and name for the order screen. No method adds intent flags,
 * so the context should be an Activity.
 */
package com.dorleno.android.utils;

import android.content.Context;
import android.content.Intent;

import com.dorleno.android.MainActivity;
import com.dorleno.android.ui.activity.LoinActivity;
import com.dorleno.android.ui.activity.MainItemActivity;
import com.dorleno.android.ui.activity.ReisteredActivity;
import com.dorleno.android.ui.activity.ResiteredNextActivity;
import com.dorleno.android.ui.activity.WebActivity;
import com.dorleno.android.ui.activity.WebDownActivty;

public class StartActivityManage {

    //activity 跳转
    public static void startActivity(Context mcontext, Class mclass){

        Intent intent = new Intent(mcontext,mclass);
        mcontext.startActivity(intent);
    }

    //activity 跳转
    public static void registeredActivity(Context mcontext,String  type){

        // The type extra is the only input the registration screen gets; registeredNextActivity
        // adds the phone number to the same type key.
        Intent intent = new Intent(mcontext,ReisteredActivity.class);
        intent.putExtra("type",type);
        mcontext.startActivity(intent);
    }

    //activity 跳转
    public static void registeredNextActivity(Context mcontext,String  type,String  phone){

        Intent intent = new Intent(mcontext,ResiteredNextActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        mcontext.startActivity(intent);
    }

    /*Web跳转*/
    public static void  downWeb(Context mcontext,String  url){
        Intent intent = new Intent(mcontext,WebDownActivty.class);
        intent.putExtra("url",url);
        // The down extra is the only difference from webUrlStart: "1" here and "0" there, and both
        // open WebDownActivty with the same url key.
        intent.putExtra("down","1");
        mcontext.startActivity(intent);
    }


    /*先打开主界面，再跳转到登录页*/
    public static  void oneLogin(Context mcontext){

        // Both activities are started in order, so the login screen opens on top of the main
        // screen, and going back from login returns to main.
        Intent main_intent = new Intent(mcontext, MainActivity.class);
        mcontext.startActivity(main_intent);

        Intent intent = new Intent(mcontext,LoinActivity.class);
        intent.putExtra("one","1");
        mcontext.startActivity(intent);
    }


    /*跳转MainItemActivity，传入订单信息*/
    public static void orderListActivty(Context mcentext,String orderid,String ordertype,String ordername) {
        Intent intent = new Intent(mcentext,MainItemActivity.class);
        intent.putExtra("ordertype",ordertype);
        intent.putExtra("ordername",ordername);
        // The order id is stored under the key orderKey, not orderid, so the receiving screen must
        // read it by that name.
        intent.putExtra("orderKey",orderid);
        mcentext.startActivity(intent);
    }


    /*通过跳转Web界面*/
    public static  void  webUrlStart(Context mcntext,String  urls){
        Intent intent = new Intent(mcntext, WebDownActivty.class);
        intent.putExtra("url",urls);
        intent.putExtra("down","0");
        mcntext.startActivity(intent);
    }
    /*通过跳转Web界面*/
    public static  void  webUrlHUodong(Context mcntext,String  urls){
        // Unlike webUrlStart, this opens WebActivity and sends only the url, with no down extra.
        Intent intent = new Intent(mcntext, WebActivity.class);
        intent.putExtra("url",urls);
        mcntext.startActivity(intent);
    }
}
