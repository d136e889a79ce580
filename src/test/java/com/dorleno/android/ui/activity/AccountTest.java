/*
 * Drives the login, registration, password reset, user-centre and settings screens through their
 * views. Typing, clicking and the looper helpers from AppTest stand in for the user, and the test
 * server supplies SMS codes and accounts. Where a test needs an existing account, register creates
 * it first and also signs in, so tests that need a signed-out start reset the login afterwards.
 */
package com.dorleno.android.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorleno.android.AppTest;
import com.dorleno.android.MainActivity;
import com.dorleno.android.R;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.utils.UserManage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * The same number is used across tests. Each test gets a new server, so it is registered again
     * where needed.
     */
    private static final String PHONE = "081234567890";

    /**
     * setText runs the screen's text watchers at once, so button states can be checked right after
     * typing.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void loginButtonNeedsAPhoneAndEightCharacters() {
        LoinActivity login = launch(LoinActivity.class, intent(LoinActivity.class));
        View button = login.findViewById(R.id.user_login_bt);
        assertFalse(button.isEnabled());
        type(login, R.id.user_login_pass, "12345678");
        assertFalse("no phone", button.isEnabled());
        type(login, R.id.user_login_phone, PHONE);
        assertTrue(button.isEnabled());
        type(login, R.id.user_login_pass, "1234567");
        assertFalse("seven characters", button.isEnabled());
        type(login, R.id.user_login_pass, "12345678");
        type(login, R.id.user_login_phone, "");
        assertFalse("phone cleared", button.isEnabled());
        // The skip link stays hidden when the login screen is opened directly.
        assertEquals(View.GONE, login.findViewById(R.id.app_skip).getVisibility());
    }

    @Test
    public void eyeIconShowsAndMasksThePassword() {
        LoinActivity login = launch(LoinActivity.class, intent(LoinActivity.class));
        EditText pass = (EditText) login.findViewById(R.id.user_login_pass);
        ImageView eye = (ImageView) login.findViewById(R.id.user_login_passtype);
        type(login, R.id.user_login_pass, "secret-pass");
        // The eye icon appears once the password field holds text.
        assertEquals(View.VISIBLE, eye.getVisibility());
        click(login, R.id.user_login_passtype);
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.app_login_eyes, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(login, R.id.user_login_passtype);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        // After the text is masked again, the cursor is back at the end of the text.
        assertEquals(pass.length(), pass.getSelectionEnd());
    }

    @Test
    public void loginStoresTheAccountAndAWrongPasswordStoresNothing() throws Exception {
        String accountId = register(PHONE, "password1");
        // register signed the phone in, so the login is reset to test the screen from a signed-out
        // state.
        UserManage.setUserid("-1");
        UserManage.setUsertype("0");
        LoinActivity login = launch(LoinActivity.class, intent(LoinActivity.class));
        type(login, R.id.user_login_phone, PHONE);
        type(login, R.id.user_login_pass, "password2");
        click(login, R.id.user_login_bt);
        // A wrong password changes nothing, so the test lets the reply arrive instead of waiting
        // for a change.
        settle();
        assertFalse(login.isFinishing());
        assertEquals("-1", UserManage.getUserid());
        type(login, R.id.user_login_pass, "password1");
        click(login, R.id.user_login_bt);
        waitFor("login", login::isFinishing);
        assertEquals(accountId, UserManage.getUserid());
        assertEquals("1", UserManage.getUsertype());
    }

    @Test
    public void loginLinksOpenRegistrationAndReset() {
        LoinActivity login = launch(LoinActivity.class, intent(LoinActivity.class));
        click(login, R.id.user_login_daffar);
        Intent next = nextStarted();
        assertEquals(ReisteredActivity.class.getName(), next.getComponent().getClassName());
        // The same registration screen is opened with type "1" for signing up and "2" for a
        // password reset.
        assertEquals("1", next.getStringExtra("type"));
        click(login, R.id.user_login_lupa);
        assertEquals("2", nextStarted().getStringExtra("type"));
    }

    @Test
    public void registrationInTwoStepsWithTheCountdownAndARefusedCode() throws Exception {
        ReisteredActivity first = launch(ReisteredActivity.class, intent(ReisteredActivity.class).putExtra("type", "1"));
        assertFalse(first.findViewById(R.id.user_rt_next).isEnabled());
        type(first, R.id.user_rt_phone, PHONE);
        click(first, R.id.user_rt_next);
        // The second step starts only after the verify reply, so the test waits for it instead of
        // reading it at once.
        waitFor("the second step", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent step = nextStarted();
        assertEquals(ResiteredNextActivity.class.getName(), step.getComponent().getClassName());
        assertEquals(PHONE, step.getStringExtra("phone"));
        String code = server.smsCode(PHONE);

        ResiteredNextActivity second = launch(ResiteredNextActivity.class, step);
        assertEquals(PHONE, text(second, R.id.user_next_phone));
        // The countdown runs in seconds and shows values like "59s". The button stays disabled
        // while it runs.
        waitFor("the countdown", () -> text(second, R.id.user_next_yzm).matches("5[0-9]s"));
        assertFalse(second.findViewById(R.id.user_next_yzm).isEnabled());
        // Cutting the remaining count to 1 ends the countdown after one tick instead of a minute.
        second.yzmnum = 1;
        waitFor("the end of the countdown", () -> text(second, R.id.user_next_yzm).equals("Kirim ulang"));
        assertTrue(second.findViewById(R.id.user_next_yzm).isEnabled());

        // Picks a six-digit code that is sure to differ from the real one.
        type(second, R.id.user_next_sms, code.equals("000000") ? "111111" : "000000");
        type(second, R.id.user_next_pass, "1234567");
        // Seven characters keep the submit button disabled, as on the login screen.
        assertFalse(second.findViewById(R.id.user_next_go).isEnabled());
        type(second, R.id.user_next_pass, "password1");
        click(second, R.id.user_next_go);
        settle();
        // A refused code must start no screen.
        assertNull("a wrong code is refused", nextStarted());
        type(second, R.id.user_next_sms, code);
        click(second, R.id.user_next_go);
        waitFor("the user center", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(UserActivty.class);
        assertEquals("1", UserManage.getUsertype());
        assertEquals("1001", UserManage.getUserid());
        assertTrue(appsFlyerEvents().contains("registered"));
    }

    @Test
    public void passwordResetReplacesThePassword() throws Exception {
        register(PHONE, "password1");
        // Asks for a fresh code, because the reset needs a code issued after registration.
        post(HttpManager.verify, "phone", PHONE);
        ResiteredNextActivity reset = launch(ResiteredNextActivity.class,
                intent(ResiteredNextActivity.class).putExtra("type", "2").putExtra("phone", PHONE));
        type(reset, R.id.user_next_sms, server.smsCode(PHONE));
        type(reset, R.id.user_next_pass, "password2");
        click(reset, R.id.user_next_go);
        waitFor("the user center", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(UserActivty.class);
        // A reset must not log the registration event.
        assertFalse(appsFlyerEvents().contains("registered"));
        // Only the new password is accepted afterwards.
        assertTrue(post(HttpManager.phone, "phone", PHONE, "password", "password1").startsWith("refused"));
        assertFalse(post(HttpManager.phone, "phone", PHONE, "password", "password2").startsWith("refused"));
    }

    @Test
    public void userCenterShowsTheProfileOrTheLoginPrompt() throws Exception {
        UserActivty loggedOut = launch(UserActivty.class, intent(UserActivty.class));
        // A signed-out user centre shows the login prompt in place of a name, and tapping it opens
        // login.
        assertEquals(app.getString(R.string.Login), text(loggedOut, R.id.app_user_name));
        click(loggedOut, R.id.app_user_name);
        assertStarted(LoinActivity.class);
        click(loggedOut, R.id.app_temtamg_line);
        assertStarted(AboutActivity.class);
        click(loggedOut, R.id.app_pt_line);
        assertStarted(SettingActivity.class);
        click(loggedOut, R.id.undangan);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Back from the user centre goes to home rather than just closing.
        loggedOut.onBackPressed();
        assertStarted(MainActivity.class);

        register(PHONE, "password1");
        UserActivty loggedIn = launch(UserActivty.class, intent(UserActivty.class));
        // The profile loads asynchronously. The shown name becomes the phone number once it
        // arrives.
        waitFor("the profile", () -> text(loggedIn, R.id.app_user_name).equals(PHONE));
        ImageView avatar = (ImageView) loggedIn.findViewById(R.id.app_user_img);
        assertEquals(R.mipmap.app_user_img, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        click(loggedIn, R.id.app_user_name);
        // When signed in, tapping the name opens nothing.
        assertNull(nextStarted());
    }

    @Test
    public void logoutAfterConfirmation() throws Exception {
        // The logout row is hidden when nobody is signed in.
        assertEquals(View.GONE, launch(SettingActivity.class, intent(SettingActivity.class)).findViewById(R.id.app_cler_login).getVisibility());
        register(PHONE, "password1");
        SettingActivity settings = launch(SettingActivity.class, intent(SettingActivity.class));
        click(settings, R.id.app_cler_login);
        // The confirmation dialog is found by the tag the settings screen shows it under.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("finsh");
        dialog.getView().findViewById(R.id.logout_ok).performClick();
        waitFor("logout", settings::isFinishing);
        assertEquals("0", UserManage.getUsertype());
        assertEquals("-1", UserManage.getUserid());
        // The logout must also end the session on the server, so a profile request for that
        // account is now refused.
        assertTrue(post(HttpManager.info, "accountId", "1001").startsWith("refused: Belum masuk"));
    }
}
