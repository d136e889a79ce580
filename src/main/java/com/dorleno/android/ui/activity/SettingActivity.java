/*
 * Settings screen. It shows the current cache size and clears it on tap. It shows the logout entry
 * only for a logged-in user (user type "1"). Logout goes through a confirmation dialog, and local
 * login state is reset only after the server call succeeds, after which the screen closes.
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.android.R;
import com.dorleno.android.dialog.LoingFinshDialog;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.DataCleanManager;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;

import java.io.File;

/**
 * 设置功能
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    private LinearLayout mAppCachClen;
    private TextView mSettingCach;
    private TextView mAppClerLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_setting_layout);
        initView();
        alphaBar();
    }

    private void initView() {
        mAppBrek = (ImageView) findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = (TextView) findViewById(R.id.app_toole_tiltes);
        mAppCachClen = (LinearLayout) findViewById(R.id.app_cach_clen);
        mAppCachClen.setOnClickListener(this);
        mAppClerLogin = (TextView) findViewById(R.id.app_cler_login);
        mAppClerLogin.setOnClickListener(this);
        mAppTooleTiltes.setText(R.string.Pengaturan);
        mSettingCach = (TextView) findViewById(R.id.setting_cach);
        mSettingCach.setOnClickListener(this);
        File filesDir = new File(getCacheDir().getPath());
        try {
            // Computing the size may throw; on failure the label keeps its layout default.
            mSettingCach.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "1" is the logged-in value written after registration or password reset.
        if (UserManage.getUsertype().equals("1")) {
            mAppClerLogin.setVisibility(View.VISIBLE);
        } else {
            mAppClerLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.app_cach_clen:
                // After clearing, the label is set to a fixed "0k" rather than recomputed.
                DataCleanManager.clearAllCache(SettingActivity.this);
                mSettingCach.setText("0k");
                break;
            case R.id.app_cler_login:
                closeUser();
                break;
        }
    }

    /**
     * Held as a field so the network callback inside the dialog's listener can dismiss it.
     */
    LoingFinshDialog loingFinshDialog;

    public void closeUser() {
        loingFinshDialog = new LoingFinshDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs when the dialog's confirm action is clicked. On Error nothing happens, so
                // the dialog stays open and the user stays logged in.
                NetHttp.HttpPost(HttpManager.logout, Utils.getHttpParams(), new InterfaceBrek() {
                    @Override
                    public void Resp(String res) {
                        // "0" and "-1" mark the logged-out state that UserActivty checks for.
                        UserManage.setUsertype("0");
                        UserManage.setUserid("-1");
                        loingFinshDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void Error(String res) {

                    }
                });
            }
        });
        loingFinshDialog.show(getSupportFragmentManager(), "finsh");
    }
}
