/*
 * User center screen. On every resume it refreshes the header: a logged-in user (type "1") gets
 * phone and avatar from the info endpoint, and anyone else gets a login prompt and image. Tapping
 * the avatar or name opens login only for user type "0". Other rows open About, Settings or a
 * share popup. Back always navigates to MainActivity.
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.android.MainActivity;
import com.dorleno.android.R;
import com.dorleno.android.bean.UserInfoBean;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.GlideUtils;
import com.dorleno.android.utils.PopwinUtils;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;
import com.zhouyou.http.model.HttpParams;

/**
 * 用户中心功能
 */

public class UserActivty extends BaseActivity implements View.OnClickListener {
    private ImageView mAppUserBrek;
    private ImageView mAppUserImg;
    private TextView mAppUserName;
    private LinearLayout mAppTemtamgLine;
    private LinearLayout mAppPtLine;
    private LinearLayout undangan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_user_layout);
        initView();
        alphaBar();
    }

    public void initView() {
        mAppUserBrek = (ImageView) findViewById(R.id.app_user_brek);
        mAppUserBrek.setOnClickListener(this);
        mAppUserImg = (ImageView) findViewById(R.id.app_user_img);
        mAppUserImg.setOnClickListener(this);
        mAppUserName = (TextView) findViewById(R.id.app_user_name);
        mAppUserName.setOnClickListener(this);
        mAppTemtamgLine = (LinearLayout) findViewById(R.id.app_temtamg_line);
        mAppTemtamgLine.setOnClickListener(this);
        mAppPtLine = (LinearLayout) findViewById(R.id.app_pt_line);
        undangan = (LinearLayout) findViewById(R.id.undangan);
        mAppPtLine.setOnClickListener(this);
        undangan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.undangan:
                // Shows the share popup anchored to the tapped row.
                PopwinUtils.sharePopwin(this, v);
                break;
            case R.id.app_user_brek:
                onBackPressed();
                break;
            case R.id.app_user_img:
                // Opens login only for the explicit logged-out value "0"; any other type does
                // nothing here.
                if (UserManage.getUsertype().equals("0")) {
                    StartActivityManage.startActivity(getContext(), LoinActivity.class);
                }
                break;
            case R.id.app_user_name:
                if (UserManage.getUsertype().equals("0")) {
                    StartActivityManage.startActivity(getContext(), LoinActivity.class);
                }
                break;
            case R.id.app_temtamg_line:
                StartActivityManage.startActivity(getContext(), AboutActivity.class);
                break;
            case R.id.app_pt_line:
                StartActivityManage.startActivity(getContext(), SettingActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume means returning from login or from a logout in Settings updates
        // the header.
        userInfo();
    }

    private void userInfo() {
        if (UserManage.getUsertype().equals("1")) {
            HttpParams httpParams = Utils.getHttpParams();
            NetHttp.HttpPost(HttpManager.info, httpParams, new InterfaceBrek() {
                @Override
                public void Resp(String res) {
                    UserInfoBean userInfoBean = Utils.getGson().fromJson(res, UserInfoBean.class);
                    // Prefixing an empty string turns the phone value into text whatever its type.
                    mAppUserName.setText("" + userInfoBean.getResult().getPhone());
                    // An empty avatar string falls back to the bundled default image; otherwise
                    // Glide loads the URL.
                    if (userInfoBean.getResult().getAvatar().equals("")) {
                        mAppUserImg.setImageResource(R.mipmap.app_user_img);
                    } else {
                        GlideUtils.UserGlide(UserActivty.this, userInfoBean.getResult().getAvatar(), mAppUserImg);
                    }

                }

                @Override
                public void Error(String res) {

                }
            });
        } else {
            // Logged-out state: the name slot becomes a login prompt.
            mAppUserName.setText(R.string.Login);
            mAppUserImg.setImageResource(R.mipmap.app_user_login_img);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. It starts MainActivity instead of calling super, so
        // back never just finishes this screen.
        StartActivityManage.startActivity(this, MainActivity.class);
    }
}
