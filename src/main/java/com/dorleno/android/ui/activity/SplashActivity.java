/*
 * Launch screen. It records an app start, then either continues directly (before Android M) or
 * first requests the storage, location, calendar and phone permission groups. It continues the
 * same way whether they are granted or denied. nextActivity runs auto-login, sends a first launch
 * to the onboarding flow and later launches to MainActivity, then finishes itself.
 */
package com.dorleno.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dorleno.android.MainActivity;
import com.dorleno.android.R;
import com.dorleno.android.utils.AppsFluerUtils;
import com.dorleno.android.utils.ShapreUtils;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.UserManage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppsFluerUtils.StartApp(this);
        // Runtime permission requests exist only from API 23 (M), so older devices skip straight
        // ahead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            nextActivity();
        } else {
            checkAndRequest();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkAndRequest() {
        // All four groups are requested in one call.
        AndPermission.with(this)
                .permission(Permission.Group.STORAGE,
                        Permission.Group.LOCATION,
                        Permission.Group.CALENDAR,
                        Permission.Group.PHONE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        nextActivity();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        nextActivity();
                    }
                })
                .start();

    }

    public void nextActivity() {
        UserManage.autologin();
        // The "loigin" preference is absent only on first launch. It is written before navigating,
        // so the onboarding path runs once.
        if (ShapreUtils.getShare(SplashActivity.this,"loigin")==null){
            ShapreUtils.Showshare(SplashActivity.this,"loigin","1");
            //第一次進來走的广元页面
            StartActivityManage.oneLogin(SplashActivity.this);
            finish();
        }else {
            //以后进来全是走APP主页面
            startActivity(new Intent(getContext(), MainActivity.class));
            finish();
        }
    }
}
