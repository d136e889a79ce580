/*
 * Runs once when the process starts: stores this instance for get, starts the helper libraries and
 * SDKs, sets the base url that every relative endpoint resolves against, and fills the
 * PublicManage values that PublicHttp adds to requests.
 */
package com.dorleno.android;

import android.app.Application;

import com.blankj.utilcode.util.DeviceUtils;
import com.dorleno.android.net.PublicManage;
import com.dorleno.android.utils.UIUtils;
import com.dorleno.android.utils.Utils;
import com.facebook.FacebookSdk;
import com.zhouyou.http.EasyHttp;

import cn.sharesdk.framework.ShareSDK;

public class App extends Application {
    private static App app;

    public static App get() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else runs, so get returns this instance to any code called from
        // here on; before onCreate it returns null.
        app = this;
        UIUtils.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        FacebookSdk.sdkInitialize(this);
        ShareSDK.initSDK(this);
        // The API server's address is a setting, so a build or a test can point it elsewhere.
        EasyHttp.setBaseUrl(getString(R.string.api_base_url));
        PublicManage.version = Utils.getLocalVersion();
        PublicManage.udid = DeviceUtils.getAndroidID();
        PublicManage.channelFrom = Utils.getMetaData(this, "channel");
        Utils.getadversionid();
    }
}
