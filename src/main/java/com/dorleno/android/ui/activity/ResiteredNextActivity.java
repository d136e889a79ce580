/*
 * Second step of signing up or resetting a password: it shows the phone number passed in the
 * intent and collects the SMS code and a new password. The submit button is enabled only while
 * both fields meet their rules. A Timer drives a 60-second resend countdown through a main-thread
 * Handler. On submit, the "type" extra picks the register or reset endpoint. On success both paths
 * parse a UserBean, store the account id and user type "1", and open UserActivty.
 */
package com.dorleno.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.android.R;
import com.dorleno.android.bean.UserBean;
import com.dorleno.android.interfaces.EdtextInpute;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.AppsFluerUtils;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;
import com.dorleno.android.widget.ETextWithDelete;
import com.zhouyou.http.model.HttpParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册，发送验证码
 */

public class ResiteredNextActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    private TextView mUserNextPhone;
    private ETextWithDelete mUserNextSms;
    private TextView mUserNextYzm;
    private ETextWithDelete mUserNextPass;
    private TextView mUserNextGo;
    private View mToolbarView;
    private LinearLayout mAppToolbarLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_registered_next_layout);
        initView();
        // Starts the resend countdown as soon as the screen opens, so the resend label stays
        // disabled until the count runs out.
        timeTask();
    }

    private void initView() {
        mAppBrek = (ImageView) findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = (TextView) findViewById(R.id.app_toole_tiltes);
        mUserNextPhone = (TextView) findViewById(R.id.user_next_phone);
        mUserNextSms = (ETextWithDelete) findViewById(R.id.user_next_sms);
        mUserNextYzm = (TextView) findViewById(R.id.user_next_yzm);
        mUserNextYzm.setOnClickListener(this);
        mUserNextPass = (ETextWithDelete) findViewById(R.id.user_next_pass);
        mUserNextGo = (TextView) findViewById(R.id.user_next_go);
        mUserNextGo.setOnClickListener(this);
        mUserNextPhone.setText(getIntent().getStringExtra("phone"));
        // Starts disabled; only the two input watchers below turn it back on.
        mUserNextGo.setEnabled(false);
        //监听是否输入内容
        mUserNextSms.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // Both watchers apply one rule from opposite sides: the button is enabled only
                // when the code has at least one character and the password has at least 8. For
                // example, code "1234" with a 7-character password stays disabled.
                if (s.length() > 0) {
                    if (mUserNextPass.getText().length() > 7) {
                        btOnclike();
                    } else {
                        btNoOnclike();
                    }
                } else {
                    btNoOnclike();
                }
            }
        });
        mUserNextPass.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // Mirror of the code watcher, because either field may be the last one edited.
                if (s.length() > 7) {
                    if (mUserNextSms.getText().length() > 0) {
                        btOnclike();
                    } else {
                        btNoOnclike();
                    }
                } else {
                    btNoOnclike();
                }
            }
        });
        mToolbarView = findViewById(R.id.toolbar_view);
        mAppToolbarLine = (LinearLayout) findViewById(R.id.app_toolbar_line);
        // Hides the shared toolbar view and restyles the back icon and toolbar background for this
        // screen.
        mToolbarView.setVisibility(View.GONE);
        mAppBrek.setImageResource(R.mipmap.app_login_brek);
        mAppToolbarLine.setBackgroundResource(R.color.whit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.user_next_yzm:
                // Resets the counter before starting a new Timer. The label is only re-enabled
                // after the previous countdown has cancelled its own timer.
                yzmnum = 60;
                timeTask();
                // Fires the SMS request after the countdown restarts; its response and errors are
                // ignored.
                yzm();
                break;
            case R.id.user_next_go:
                // The "type" extra decides the endpoint: "1" registers, and any other value resets
                // the password with the same three fields.
                if (getIntent().getStringExtra("type").equals("1")) {
                    registered();
                } else {
                    forgotPass();
                }
                break;
        }
    }

    /**
     * Shared by timeTask, its Handler and onDestroy; it is set to null once the countdown
     * finishes.
     */
    private Timer timer;
    /**
     * Seconds left before the code can be resent; each timer tick decrements it on the main
     * thread.
     */
    int yzmnum = 60;

    /**
     * The TimerTask runs on the Timer's background thread, so it only posts a message. The
     * Handler, created here on the calling main thread, does all the view updates. Starting from
     * 60, the first tick shows "59s". The 60th tick shows "0s", and the 61st cancels the timer and
     * re-enables the label.
     */
    private void timeTask() {
        timer = new Timer();
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The zero check comes before the decrement, so "0s" stays on screen for one
                    // full second before the label switches to the resend text.
                    if (yzmnum <= 0) {
                        timer.cancel();
                        mUserNextYzm.setText("Kirim ulang");
                        mUserNextYzm.setTextColor(Color.parseColor("#009E36"));
                        mUserNextYzm.setEnabled(true);
                        timer = null;
                    } else {
                        yzmnum--;
                        mUserNextYzm.setText(yzmnum + "s");
                        mUserNextYzm.setTextColor(Color.parseColor("#ffffc500"));
                        mUserNextYzm.setEnabled(false);
                    }
                }
                super.handleMessage(msg);
            }
        };
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // First tick runs immediately, then one runs every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if the countdown has already finished; the empty catch absorbs the
        // resulting exception so teardown continues.
        try {
            timer.cancel();
            timer = null;
        } catch (Exception e) {

        }
    }

    /**
     * Grey-styled, disabled state used whenever either input rule fails.
     */
    public void btNoOnclike() {
        mUserNextGo.setBackgroundResource(R.drawable.bt_shape);
        mUserNextGo.setEnabled(false);
    }

    public void btOnclike() {
        // Swaps to the active background together with enabling, so the look always matches
        // clickability.
        mUserNextGo.setBackgroundResource(R.drawable.bt_shape_login);
        mUserNextGo.setEnabled(true);
    }

    private void yzm() {
        // Starts from the shared base parameters and adds only the phone number from the intent.
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("phone", getIntent().getStringExtra("phone"));
        NetHttp.HttpPost(HttpManager.verify, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String res) {

            }

            @Override
            public void Error(String res) {

            }
        });
    }

    private void registered() {
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("password", mUserNextPass.getText().toString());
        httpParams.put("phone", getIntent().getStringExtra("phone"));
        httpParams.put("verify", mUserNextSms.getText().toString());
        NetHttp.HttpPost(HttpManager.register, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                // Reports the registration event before parsing the response.
                AppsFluerUtils.registered(getContext());
                UserBean userBean = Utils.getGson().fromJson(res, UserBean.class);
                // User type "1" is the logged-in marker that SettingActivity and UserActivty
                // check.
                UserManage.setUserid(userBean.getResult().getAccountId());
                UserManage.setUsertype("1");
                StartActivityManage.startActivity(getContext(), UserActivty.class);
            }

            @Override
            public void Error(String res) {

            }
        });
    }

    private void forgotPass() {
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("password", mUserNextPass.getText().toString());
        httpParams.put("phone", getIntent().getStringExtra("phone"));
        httpParams.put("verify", mUserNextSms.getText().toString());
        NetHttp.HttpPost(HttpManager.reset_password, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String res) {
                // Same handling as registration, minus the event report, so a successful reset
                // also leaves the user logged in.
                UserBean userBean = Utils.getGson().fromJson(res, UserBean.class);
                UserManage.setUserid(userBean.getResult().getAccountId());
                UserManage.setUsertype("1");
                StartActivityManage.startActivity(getContext(), UserActivty.class);
            }

            @Override
            public void Error(String res) {

            }
        });
    }
}
