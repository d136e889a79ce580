/*
 * App-wide helpers built on the networking, package and device APIs: a reused HttpParams and Gson,
 * a custom-view toast, version and manifest metadata lookups, device and advertising ids, a
 * permission-gated APK download, and the routing of a product click. openAppByType is the main
 * path. By the product's open type, it reports the click through uploadClickDownloadAf, then opens
 * the Play Store page, an in-app web page whose URL may carry tracking parameters, or a download
 * page. Several helpers write their results into PublicManage or static fields instead of
 * returning them.
 */
package com.dorleno.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.dorleno.android.App;
import com.dorleno.android.R;
import com.dorleno.android.bean.JsApiResult;
import com.dorleno.android.bean.ProductInfoBean;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.net.PublicHttp;
import com.dorleno.android.net.PublicManage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {

    public static void ToastUtils(String txt){
       // The private toast builds a Toast directly, so callers must be on a thread with a Looper.
       toast(txt);
    }



    public static String getTime(){
        // Whole seconds since the epoch as a decimal string; 5250 ms gives "5".
        long date=System.currentTimeMillis() / 1000;
        return date+"";
    }


    private static HttpParams httpParams;
    private static Gson gson;
    private static String adid="";

    private static DownloadAsyncTask mDownLoadTask;

    /**
     * One shared instance is returned each time, so each call clears and refills it with the
     * public parameters; a caller must finish with the previous result before calling again.
     */
    public static HttpParams getHttpParams(){
        if (httpParams==null){
            httpParams=new HttpParams();
        }else {
            httpParams.clear();
        }
        PublicHttp.addPublicParanms(httpParams);
        return httpParams;
    }

    /**
     * Created on first use and reused afterwards.
     */
    public static Gson getGson(){
        if (gson==null){
            gson=new Gson();
        }
        return gson;
    }

    private static void toast(String message){
        //应用context
        View toastRoot = LayoutInflater.from(App.get()).inflate(R.layout.app_toast_layout, null);
        Toast toast = new Toast(App.get());
        toast.setView(toastRoot);
        TextView tv = (TextView)toastRoot.findViewById(R.id.toast_notice);
        tv.setText(message);
        toast.show();
    }


    /**
     * 获取当前本地apk的版本
     */
    public static String getLocalVersion() {
        // An empty string is returned if the package lookup fails.
        String localVersion = "";
        try {
            PackageInfo packageInfo = App.get().getPackageManager()
                    .getPackageInfo(App.get().getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Holds the browser URL last built by openAppByType.
     */
    private static String urls="";

    public static void downApp(final Context context, final boolean finsh, final String url){
        // The storage permission group is requested first; if denied, a long toast shows and
        // nothing is downloaded.
        AndPermission .with(context)
                .permission(Permission.Group.STORAGE)
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(context, R.string.Izin,Toast.LENGTH_LONG).show();
                    }
                }).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {

                // The url parameter is copied before the inner local named url shadows it; that
                // local is the target directory under external storage.
                final String authUrl=url;
                final String url =  Environment.getExternalStorageDirectory()+"/dorleno/app/";
                final String name = "uangcash_" +".apk";
                // Passed to DownloadAsyncTask as source URL, target directory and file name, in
                // that order.
                String[] params = {authUrl, url, name};

                // Each call replaces the stored task with a new one.
                mDownLoadTask = new DownloadAsyncTask(context,finsh);
                mDownLoadTask.execute(params);

            }
        }).start();

    }



    public static String getMetaData(Context mContext, String key){
        ApplicationInfo appInfo = null;
        String value="";
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Any exception, such as an absent metaData bundle, yields an empty string; a key
            // missing from a present bundle yields null from getString.
            value = appInfo.metaData.getString(key);
            System.out.println(key+"::::"+value);
        } catch (Exception e) {
            value="";
        }
        return value;
    }
    /**
     * 由 udid 和当前时间生成 MD5 点击 id
     */
    public static String getOnclikeid(){
        // The udid is joined with the current second before hashing, so two calls within the same
        // second return the same id.
        String ids=PublicManage.udid+ Utils.getTime();
        String onclikeid=NetHttp.MD5(ids);
        Log.e("MainActivity","onclikeid:  "+onclikeid);
        return onclikeid;
    }

    public  static String getAndroidId(Context context) {

        String ANDROID_ID = Settings.System.getString(App.get().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("MainActivity","ANDROID_ID:  "+ANDROID_ID);
        return ANDROID_ID;
    }

    public static void getadversionid(){
        // getAdvertisingIdInfo blocks and may not run on the main thread, so it runs on a one-off
        // executor; shutdown lets that task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.get());
                    // The id is available only through PublicManage once the task completes;
                    // readers that run earlier see the previous value.
                    PublicManage.googlesrviceid = adInfo.getId();
                    Log.e("MainActivity","adid:  "+adInfo.getId());
                } catch (Exception e) {
                    e.printStackTrace();}
            }
        });
        executor.shutdown();
    }

    public static void getads(Context context){
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context);

        }catch (Exception e){
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param context
     * @param appPackageName
     * @return
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName){
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for an exact name match; a null appPackageName throws on
        // the first entry.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(appPackageName.equals(pn)){
                    return true;
                }
            }
        }

        return false;
    }

    public void detailOnclike(){
    }

    //0表示内部打开网页
    //1表示跳转应用市场
    //2表示下载

    public static void openAppByType(final ProductInfoBean productInfo, final Context context){
        if (productInfo!=null){
            if (productInfo.getOpenType() == ProductInfoBean.OPEN_TYPE_GOOGLEPLAY) {
                // For the store type, the download URL field is used as a package id, not a link.
                uploadClickDownloadAf(productInfo.getDownloadUrl(),context,productInfo.getId()+"");
                launchAppDetail(context,productInfo.getDownloadUrl());
            } else if (productInfo.getOpenType() == ProductInfoBean.OPEN_TYPE_BROWSER) {
                System.out.println(productInfo.getAfAppid()+"=============");
                // With no af app id the download URL is used as is; otherwise it is extended with
                // click, device, advertising, IMEI and channel parameters.
                if ( productInfo.getAfAppid() == null ||  productInfo.getAfAppid().equals("")) {
                    urls=productInfo.getDownloadUrl();
                } else {
                    urls=productInfo.getDownloadUrl()+"&clickid=" +getOnclikeid()+
                            "&android_id="+getAndroidId(context)+"&advertising_id="+PublicManage.googlesrviceid+"&imei="+DorlenoDeviceUtils.getIMEI(App.get())+"&af_channel="+PublicManage.channelFrom;
                }

                // The click is reported before the page opens, using the final URL that includes
                // any added parameters.
                uploadClickDownloadAf(urls,context,productInfo.getId()+"");
                StartActivityManage.webUrlStart(context,urls);
            }else if(productInfo.getOpenType() == ProductInfoBean.OPEN_TYPE_DOWNLOAD){
                uploadClickDownloadAf(productInfo.getDownloadUrl(),context,productInfo.getId()+"");
                StartActivityManage.downWeb(context,productInfo.getDownloadUrl());
            }
        }
    }

    private static void uploadClickDownloadAf(String url, Context context,String id){
        // Records a download event, then posts the product id and link; both callbacks are empty,
        // so the outcome is ignored.
        AppsFluerUtils.download(context);
        System.out.println(url+"========================");
        PostRequest postRequest= EasyHttp.post(HttpManager.apps_flyer_click).params("productId",""+id).params("link",url);
        postRequest.execute(new CallBackProxy<JsApiResult<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String bean) {

            }
        }) {

        });
    }



    /**
     * 启动到app详情页面
     * @param appPkg
     */
    private static void launchAppDetail(Context context, String appPkg) {
        try {
            // An empty package id returns without opening anything.
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is pinned to the store app; if that app is missing, startActivity throws
            // and the catch block opens the web page instead.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback opens the same id as a web page in any app that handles the URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ appPkg)));
        }
    }

}
