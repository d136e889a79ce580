/*
 * Covers the remaining screens and helpers: the update check on the about screen, cache size and
 * clearing in settings, the share popup and the Facebook share, the agreement popup, and the web
 * screens. Installed apps, the declared app version and the activity resolver are changed through
 * Robolectric shadows or PublicManage fields, and results are read from started intents and popup
 * state.
 */
package com.dorleno.android.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.android.AppTest;
import com.dorleno.android.R;
import com.dorleno.android.net.PublicManage;
import com.dorleno.android.utils.FaceBookUtils;
import com.dorleno.android.utils.PopwinUtils;
import com.dorleno.android.utils.UserManage;
import com.facebook.FacebookActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherJobsTest extends AppTest {

    /**
     * Sets the version the app reports before tapping the check, lets the reply arrive, then
     * returns the dialog tagged "update", or null when none was shown.
     */
    private DialogFragment updateDialogFor(String version) throws Exception {
        AboutActivity about = launch(AboutActivity.class, intent(AboutActivity.class));
        PublicManage.version = version;
        click(about, R.id.app_upload);
        settle();
        return (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsItToTheInstaller() throws Exception {
        assertEquals("Uangcash 1.0.0", text(launch(AboutActivity.class, intent(AboutActivity.class)), R.id.app_bversion));
        // Version 1.0.0 gets an optional offer of 1.1.0, so the dialog can be cancelled.
        DialogFragment dialog = updateDialogFor("1.0.0");
        assertTrue(dialog.isCancelable());
        assertEquals("Versi 1.1.0: perbaikan dan fitur baru.", ((TextView) dialog.getView().findViewById(R.id.update_tips)).getText().toString());
        dialog.getView().findViewById(R.id.update_ok).performClick();
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download must have written a non-empty file at the path the installer intent uses.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "dorleno/app/uangcash_.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void updateLevelsTwoForcesAndZeroOffersNothing() throws Exception {
        DialogFragment forced = updateDialogFor("0.9.0");
        // For 0.9.0 the update is forced: the dialog cannot be cancelled and its cancel button is
        // hidden.
        assertFalse(forced.isCancelable());
        assertEquals(View.GONE, forced.getView().findViewById(R.id.update_cancel).getVisibility());
        // At the offered version, no dialog is shown.
        assertNull(updateDialogFor("1.1.0"));
    }

    @Test
    public void settingsShowsTheCacheSizeAndClearsIt() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.bin"))) {
            // 3 * 1024 + 512 = 3584 bytes, which is 3.5 KB and is shown as "3.50k".
            out.write(new byte[3 * 1024 + 512]);
        }
        SettingActivity settings = launch(SettingActivity.class, intent(SettingActivity.class));
        assertEquals("3.50k", text(settings, R.id.setting_cach));
        click(settings, R.id.app_cach_clen);
        assertEquals("0k", text(settings, R.id.setting_cach));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void sharePopupSendsTheShareTextsThroughEachInstalledApp() throws Exception {
        UserManage.getShareConten();
        // The share texts come from the server, so the test waits until the short url has arrived.
        waitFor("the share texts", () -> !PublicManage.shorturl.isEmpty());
        UserActivty user = launch(UserActivty.class, intent(UserActivty.class));
        View invite = user.findViewById(R.id.undangan);
        PopupWindow popup = PopwinUtils.sharePopwin(user, invite);
        // The Facebook and WhatsApp options stay hidden while those packages are missing.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.app_fackbook).getVisibility());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.app_wgatsapp).getVisibility());
        popup.getContentView().findViewById(R.id.app_message).performClick();
        Intent sms = nextStarted();
        assertEquals("smsto:", sms.getDataString());
        assertEquals(PublicManage.descrilbe + PublicManage.shorturl, sms.getStringExtra("sms_body"));
        // Choosing an option closes the popup.
        assertFalse(popup.isShowing());

        for (String name : new String[]{"com.facebook.katana", "com.whatsapp"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            // Installing the packages through the shadow package manager makes both options usable
            // in a newly built popup.
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        popup = PopwinUtils.sharePopwin(user, invite);
        popup.getContentView().findViewById(R.id.app_wgatsapp).performClick();
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(PublicManage.descrilbe + PublicManage.shorturl, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        popup = PopwinUtils.sharePopwin(user, invite);
        popup.getContentView().findViewById(R.id.app_fackbook).performClick();
        Intent facebook = nextStarted();
        assertEquals("com.facebook.katana", facebook.getPackage());
        // Facebook gets the long url after a space, while SMS and WhatsApp get the short url
        // directly appended.
        assertEquals(PublicManage.descrilbe + " " + PublicManage.longurl, facebook.getStringExtra(Intent.EXTRA_TEXT));

        // With checking on, starting an activity that nothing resolves throws. The popup must
        // still close and the screen must stay open. Checking is turned off again afterwards.
        shadowOf(app).checkActivities(true);
        popup = PopwinUtils.sharePopwin(user, invite);
        popup.getContentView().findViewById(R.id.app_message).performClick();
        assertFalse("with no SMS app the popup closes and the screen stays", popup.isShowing() || user.isFinishing());
        shadowOf(app).checkActivities(false);
    }

    @Test
    public void agreementPopupClosesOnItsIconOrTheBackdrop() {
        ReisteredActivity registration = launch(ReisteredActivity.class, intent(ReisteredActivity.class).putExtra("type", "1"));
        click(registration, R.id.user_rt_agreement);
        PopupWindow agreement = shadowOf(app).getLatestPopupWindow();
        assertTrue(agreement.isShowing());
        // Both the close icon and the backdrop dismiss the popup.
        agreement.getContentView().findViewById(R.id.agreement_close).performClick();
        assertFalse(agreement.isShowing());
        click(registration, R.id.user_rt_agreement);
        agreement = shadowOf(app).getLatestPopupWindow();
        agreement.getContentView().findViewById(R.id.app_bg_popwin).performClick();
        assertFalse(agreement.isShowing());
    }

    @Test
    public void webPagesLoadTheirUrlAndKeepLinksInside() throws Exception {
        String url = server.url() + "page/promo-1";
        WebView web = (WebView) launch(WebActivity.class, intent(WebActivity.class).putExtra("url", url)).findViewById(R.id.app_down_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The web client keeps links inside: it returns true and loads the new url in the same
        // view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?next"));
        assertEquals(url + "?next", shadowOf(web).getLastLoadedUrl());

        // With "down" set to "0", the page loads but starts no download.
        WebDownActivty page = launch(WebDownActivty.class, intent(WebDownActivty.class).putExtra("url", url).putExtra("down", "0"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.app_down_web)).getLastLoadedUrl());
        settle();
        assertNull("no download", nextStarted());

        ProductDetailActivity detail = launch(ProductDetailActivity.class, intent(ProductDetailActivity.class).putExtra("url", url));
        assertEquals("Detail produk", text(detail, R.id.centerTVTitle));
        WebView detailWeb = (WebView) detail.findViewById(R.id.webView);
        assertEquals(url, shadowOf(detailWeb).getLastLoadedUrl());
        assertTrue(shadowOf(detailWeb).getWebViewClient().shouldOverrideUrlLoading(detailWeb, url + "?next"));

        OnlyReadH5Activity h5 = launch(OnlyReadH5Activity.class, intent(OnlyReadH5Activity.class).putExtra("url", url).putExtra("title", "Bantuan"));
        assertEquals("Bantuan", text(h5, R.id.centerTVTitle));
        assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void facebookShareOpensTheShareDialog() {
        UserActivty user = launch(UserActivty.class, intent(UserActivty.class));
        FaceBookUtils.shareFacebook(user);
        // The share dialog is started for a result, so it is read from the result queue and not
        // from plain starts.
        Intent dialog = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
    }
}
