/*
 * Runs the phone-number step of registration: the Next button is enabled while the phone field
 * holds any text, and pressing it posts the number to HttpManager.verify while a progress dialog
 * is shown. On success it opens the next step through StartActivityManage.registeredNextActivity,
 * passing the "type" extra it was started with and the phone number. Success and error both
 * dismiss the dialog. The agreement link opens a popup through PopwinUtils.
 */
package com.dorleno.android.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.android.R;
import com.dorleno.android.interfaces.EdtextInpute;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.PopwinUtils;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.Utils;
import com.dorleno.android.widget.ETextWithDelete;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.subsciber.IProgressDialog;

public class ReisteredActivity extends BaseActivity implements View.OnClickListener {

    private ETextWithDelete mUserRtPhone;
    private TextView mUserRtNext;
    private TextView mUserRtAgreement;
    private ImageView mAppBrek;
    private View mToolbarView;
    private TextView mAppTooleTiltes;
    private LinearLayout mAppToolbarLine;
    /**
     * Captured when Next is pressed, so the success callback passes on the number that was sent
     * even if the field is edited during the request.
     */
    String phone;
    /**
     * Wraps the progress dialog and is replaced on each Next press. The callbacks dismiss it
     * through this field.
     */
    IProgressDialog mProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_registered_layout);
        initView();

    }

    private void initView() {
        mAppBrek = (ImageView) findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = (TextView) findViewById(R.id.app_toole_tiltes);
        mUserRtPhone = (ETextWithDelete) findViewById(R.id.user_rt_phone);
        mUserRtNext = (TextView) findViewById(R.id.user_rt_next);
        mUserRtNext.setOnClickListener(this);
        mUserRtAgreement = (TextView) findViewById(R.id.user_rt_agreement);
        mUserRtAgreement.setOnClickListener(this);
        // Starts disabled. Unlike login, any non-empty phone text enables Next, with no length
        // check.
        mUserRtNext.setEnabled(false);
        mUserRtPhone.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                if(s.length()>0){
                    btOnclike();
                }else{
                    btNoOnclike();
                }


            }
        });
        mToolbarView = findViewById(R.id.toolbar_view);
        mAppToolbarLine = (LinearLayout) findViewById(R.id.app_toolbar_line);
         mToolbarView.setVisibility(View.GONE);
        mAppBrek.setImageResource(R.mipmap.app_login_brek);
        mAppToolbarLine.setBackgroundResource(R.color.whit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_brek:
                this.onBackPressed();
                break;
            case R.id.user_rt_agreement://协议
                PopwinUtils.AgreementPopwin(this, view);
                break;
            case R.id.user_rt_next:
                phone = mUserRtPhone.getText().toString();
                HttpParams httpParams = Utils.getHttpParams();
                httpParams.put("phone", phone);
                // one dialog instance, so the dialog shown is the one dismissed
                final ProgressDialog dialog = new ProgressDialog(ReisteredActivity.this);
                dialog.setMessage("Tolong tunggu sebentar ...");
                mProgressDialog = new IProgressDialog() {
                    @Override
                    public Dialog getDialog() {
                        return dialog;
                    }
                };
                // Shown before the request is posted, so the dialog covers the whole wait.
                mProgressDialog.getDialog().show();
                NetHttp.HttpPost(HttpManager.verify, httpParams, new InterfaceBrek() {
                    @Override
                    public void Resp(String res) {

                        // The "type" extra this screen was started with is passed unchanged to the
                        // next step, together with the captured phone number.
                        StartActivityManage.registeredNextActivity(getContext(), getIntent().getStringExtra("type"), phone);
                        mProgressDialog.getDialog().dismiss();
                    }

                    @Override
                    public void Error(String res) {
                        // On an error only the dialog is dismissed, and the user stays on this
                        // screen to try again.
                        mProgressDialog.getDialog().dismiss();
                    }
                });
                break;

        }

    }
    /**
     * Greys the Next button and disables it. btOnclike below restores the active background and
     * enables it.
     */
    public void btNoOnclike(){
        mUserRtNext.setBackgroundResource(R.drawable.bt_shape);
        mUserRtNext.setEnabled(false);
    }
    public void btOnclike(){
        mUserRtNext.setBackgroundResource(R.drawable.bt_shape_login);
        mUserRtNext.setEnabled(true);
    }
}
