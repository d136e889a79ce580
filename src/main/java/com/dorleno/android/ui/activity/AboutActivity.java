/*
 * Shows an about screen with a back arrow, a title and the app version, and checks for an update
 * when the upload row is tapped. The version line is a fixed prefix followed by
 * PublicManage.version. A tap on the upload row posts to the appinfo endpoint. The JSON reply is
 * parsed into AppUpdateInfoBean, and an UpdateDialog is shown only when the reply's update level
 * is "1" or "2".
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.android.R;
import com.dorleno.android.bean.AppUpdateInfoBean;
import com.dorleno.android.dialog.UpdateDialog;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.net.PublicManage;
import com.dorleno.android.utils.Utils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mAppBrek;
    private TextView mAppBversion;
    private LinearLayout mAppUpload;
    private TextView mAppTooleTiltes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_tentang_layout);
        initView();
        alphaBar();
    }

    public void initView() {
        // 回退
        mAppBrek = (ImageView) findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        //展示版本
        mAppBversion = (TextView) findViewById(R.id.app_bversion);
        //点击升版
        mAppUpload = (LinearLayout) findViewById(R.id.app_upload);
        mAppUpload.setOnClickListener(this);
        mAppTooleTiltes = (TextView) findViewById(R.id.app_toole_tiltes);
        mAppTooleTiltes.setText(R.string.Tentang);
        // The version text is filled only once, when the view is built, so it shows whatever
        // PublicManage.version holds at that moment.
        mAppBversion.setText("Uangcash "+ PublicManage.version);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //回
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.app_upload:
                uploadApp();
                break;

        }
    }


    private void uploadApp() {
        // The request body comes from Utils.getHttpParams(). The reply arrives as a raw string in
        // Resp, and a failure goes to Error, which does nothing here.
        NetHttp.HttpPost(HttpManager.appinfo, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                AppUpdateInfoBean appUpdateInfoBe = Utils.getGson().fromJson(res, AppUpdateInfoBean.class);
                try {
                    // Only levels "1" and "2" open the dialog. Any other level ends the tap
                    // silently, and so does an exception from reading a missing result or level,
                    // because the catch below swallows it.
                    if (appUpdateInfoBe.getResult().getUpdateLevel().equals("1") || appUpdateInfoBe.getResult().getUpdateLevel().equals("2")) {
                        // The dialog receives the tips text, the level and the download link from
                        // the same result object.
                        UpdateDialog updateDialog = new UpdateDialog(appUpdateInfoBe.getResult().getUpdateTips(),
                                appUpdateInfoBe.getResult().getUpdateLevel(), appUpdateInfoBe.getResult().getLink());
                        updateDialog.show(getSupportFragmentManager(), "update");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void Error(String res) {

            }
        });
    }
}
