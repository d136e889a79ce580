/*
 * Sets up and clears the shared state for each test, then provides helpers that tests combine.
 * waitFor and settle drive Robolectric's paused main looper while real background threads answer
 * HTTP calls, so replies land in main-thread callbacks. post and register go through the app's own
 * networking classes against the server started in startServer.
 */
package com.dorleno.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.ShapreUtils;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app as Robolectric starts it, against an API server stand-in of its own on
 * a free port, with the permissions the app asks for granted and nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Recreated for each test in startServer and stopped in stopServer, so no test sees another
     * test's accounts or codes.
     */
    protected ApiServer server;
    protected App app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick an unused port, so tests can run side by side.
        server = ApiServer.start(0);
        // Every EasyHttp call in the app and the tests now goes to this test's server.
        EasyHttp.setBaseUrl(server.url());
        app = App.get();
        // Grants every permission the manifest requests, so screens never stop on a permission
        // prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Resets both the in-memory and the stored login, because the App instance and its
        // preferences carry over between tests.
        UserManage.setUserid("-1");
        UserManage.setUsertype("0");
        ShapreUtils.remove(app, "userid");
        ShapreUtils.remove(app, "usertype");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread until the condition holds, for ten seconds at most. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Each pass advances main-looper time by 20ms and sleeps 10ms of real time, so network
        // threads can post their replies. The condition is checked after each advance, and the
        // test fails after ten real seconds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main thread for a while, so that answers that change nothing have come. */
    protected static void settle() throws Exception {
        // Fifty passes give about a second of looper time and half a second of real time. It is
        // used where the expected result is that nothing changed, so there is nothing to wait for.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views and first
        // requests already exist.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(app, screen);
    }

    /**
     * Each call removes the intent it returns, so repeated calls walk through started screens in
     * order and give null once none are left.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertStarted(Class<?> screen) {
        Intent next = nextStarted();
        // A missing intent compares as null against the expected name, instead of throwing.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        // Runs everything the click posted to the main thread, but not work waiting on network
        // replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> appsFlyerEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            // Keeps only the first word of each logged message, which the tests compare with event
            // names.
            events.add(item.msg.split(" ")[0]);
        }
        return events;
    }

    /** Posts through the app's own NetHttp; the reply's text, or "refused: " and the reason. */
    protected static String post(String endpoint, String... fields) throws Exception {
        HttpParams params = new HttpParams();
        // Fields come as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        // A one-element array lets the anonymous callback write a result that the waiting loop can
        // read.
        final String[] answer = new String[1];
        NetHttp.HttpPost(endpoint, params, new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                answer[0] = res;
            }

            @Override
            public void Error(String res) {
                answer[0] = "refused: " + res;
            }
        });
        waitFor(endpoint, () -> answer[0] != null);
        return answer[0];
    }

    /** Registers the phone with the password, as the registration screens do, and signs it in. */
    protected String register(String phone, String password) throws Exception {
        post(HttpManager.verify, "phone", phone);
        // The code is read from the test server instead of an SMS, so the verify call above must
        // come first.
        String reply = post(HttpManager.register, "phone", phone, "password", password, "verify", server.smsCode(phone));
        String accountId = Utils.getGson().fromJson(reply, com.dorleno.android.bean.UserBean.class).getResult().getAccountId();
        UserManage.setUserid(accountId);
        // Mirrors what the app stores after registering: the account id as user id and user type
        // "1".
        UserManage.setUsertype("1");
        return accountId;
    }
}
