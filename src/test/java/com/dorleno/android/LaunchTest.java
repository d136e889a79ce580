/*
 * Checks how SplashActivity routes a start in three cases: a fresh install, a saved login, and a
 * device flag with no saved user id. Each case launches the splash and then reads started intents,
 * stored preferences, the login state and the test server's device records.
 */
package com.dorleno.android;

import android.content.Intent;

import com.dorleno.android.bean.UserBean;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.ui.activity.LoinActivity;
import com.dorleno.android.ui.activity.SplashActivity;
import com.dorleno.android.utils.ShapreUtils;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchReportsTheDeviceAndOpensLoginOverHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, intent(SplashActivity.class));
        // The login screen must be started before MainActivity, so that it opens on top of home.
        // The order of the two nextStarted calls checks this.
        Intent login = nextStarted();
        assertEquals(LoinActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("one"));
        assertStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The device report answers asynchronously. Its side effects, the stored "auto" flag and
        // user type, are the signal to wait for.
        waitFor("the device record", () -> "auto".equals(ShapreUtils.getShare(app, "auto")) && ShapreUtils.getShare(app, "usertype") != null);
        assertNotNull(server.device(com.blankj.utilcode.util.DeviceUtils.getAndroidID()));
        assertEquals("-1", UserManage.getUserid());
        assertEquals("0", UserManage.getUsertype());
        // Logging is read from the AppsFlyer tag, so both events must have been logged by the end
        // of the first launch.
        assertTrue(appsFlyerEvents().contains("StartApp"));
        assertTrue(appsFlyerEvents().contains("Firstinstallation"));
    }

    @Test
    public void laterLaunchRestoresTheSavedLoginAndOpensHome() throws Exception {
        // Preference keys are written exactly as the app reads them, including their spelling.
        ShapreUtils.Showshare(app, "loigin", "1");
        ShapreUtils.Showshare(app, "auto", "auto");
        ShapreUtils.Showshare(app, "userid", "1001");
        ShapreUtils.Showshare(app, "usertype", "1");
        launch(SplashActivity.class, intent(SplashActivity.class));
        assertStarted(MainActivity.class);
        // Home is the only screen started, so no login screen opens over it.
        assertNull(nextStarted());
        assertEquals("1001", UserManage.getUserid());
        assertTrue(UserManage.isLogin());
        // Absence cannot be waited for, so the test lets replies arrive before checking that the
        // device was not reported again.
        settle();
        assertNull("no second device report", server.device(com.blankj.utilcode.util.DeviceUtils.getAndroidID()));
    }

    @Test
    public void launchAfterAFailedRecordAsksForTheAccountAgain() throws Exception {
        String udid = com.blankj.utilcode.util.DeviceUtils.getAndroidID();
        // The device is reported and an account is registered with this udid, so the server links
        // that account to this device.
        post(HttpManager.report, "udid", udid);
        post(HttpManager.verify, "phone", "081234500001");
        String reply = post(HttpManager.register, "phone", "081234500001", "password", "rahasia123", "verify", server.smsCode("081234500001"), "udid", udid);
        // Only the "auto" flag is stored, with no user id. The splash is expected to get the
        // account back from the server by device.
        ShapreUtils.Showshare(app, "auto", "auto");
        launch(SplashActivity.class, intent(SplashActivity.class));
        String accountId = Utils.getGson().fromJson(reply, UserBean.class).getResult().getAccountId();
        waitFor("the account of this device", () -> accountId.equals(UserManage.getUserid()));
        // The account must be kept both in memory and in preferences.
        assertEquals(accountId, ShapreUtils.getShare(app, "userid"));
        assertTrue(UserManage.isLogin());
    }
}
