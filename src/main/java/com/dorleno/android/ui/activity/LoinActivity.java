/*
 * Runs the login screen, which takes a phone number and a password, keeps the login button
 * disabled until both inputs are usable, and posts them to the server. Each field's input callback
 * rechecks both fields through btOnclike/btNoOnclike, so the button state follows whichever field
 * changed last. The eye icon switches the password between masked and plain text, with passtyp
 * recording the current mode. The two text links open the shared registration flow with a
 * different code each, and a successful login stores the user type and account id in UserManage
 * before going back.
 */
package com.dorleno.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.android.R;
import com.dorleno.android.bean.LoingUserBean;
import com.dorleno.android.interfaces.EdtextInpute;
import com.dorleno.android.interfaces.InterfaceBrek;
import com.dorleno.android.net.HttpManager;
import com.dorleno.android.net.NetHttp;
import com.dorleno.android.utils.StartActivityManage;
import com.dorleno.android.utils.UserManage;
import com.dorleno.android.utils.Utils;
import com.dorleno.android.widget.ETextWithDelete;
import com.zhouyou.http.model.HttpParams;

public class LoinActivity extends BaseActivity implements View.OnClickListener {


    private ETextWithDelete mUserLoginPhone;
    private ETextWithDelete mUserLoginPass;
    private ImageView mUserLoginPasstype;
    private TextView mUserLoginDaffar;
    private TextView mUserLoginLupa;
    private TextView mUserLoginBt;
    /**
     * Password display mode: 1 means masked (the starting state) and 2 means plain text; only the
     * passtyp branch in onClick changes it.
     */
    int passtyp = 1;
    private ImageView mAppBrek;
    private View mToolbarView;
    private TextView mAppTooleTiltes;
    private LinearLayout mAppToolbarLine;
    /**
     * Skip link, shown only when the screen was started with a non-null "one" extra.
     */
    private TextView app_skip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_login_layout);
        initView();
    }

    private void initView() {
        mAppBrek = (ImageView) findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = (TextView) findViewById(R.id.app_toole_tiltes);
        mUserLoginPhone = (ETextWithDelete) findViewById(R.id.user_login_phone);
        mUserLoginPass = (ETextWithDelete) findViewById(R.id.user_login_pass);
        mUserLoginPasstype = (ImageView) findViewById(R.id.user_login_passtype);
        mUserLoginPasstype.setOnClickListener(this);
        mUserLoginDaffar = (TextView) findViewById(R.id.user_login_daffar);
        mUserLoginLupa = (TextView) findViewById(R.id.user_login_lupa);
        app_skip = (TextView) findViewById(R.id.app_skip);
        mUserLoginBt = (TextView) findViewById(R.id.user_login_bt);
        mUserLoginBt.setOnClickListener(this);
        mUserLoginPass.setImageView(mUserLoginPasstype);
        // The button starts disabled, and only the two input callbacks below turn it back on.
        mUserLoginBt.setEnabled(false);
        app_skip.setOnClickListener(this);
        mUserLoginPhone.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // The phone side of the rule: the button is enabled only when the phone is
                // non-empty and the password is longer than 7 characters. For example, with phone
                // "0812" and a 7-character password it stays off, and typing an 8th password
                // character turns it on.
                if (s.length() > 0 ) {
                    if(mUserLoginPass.getText().length()>7) {
                        btOnclike();
                    }else{
                        btNoOnclike();
                    }
                } else {
                    btNoOnclike();
                }

            }
        });
        mUserLoginPass.setEdtextInpute(new EdtextInpute() {
            @Override
            public void intput(Editable s) {
                // The same rule checked from the password side, so editing either field alone
                // brings the button up to date.
                if (s.length() > 7) {
                    if(mUserLoginPhone.getText().length()>0) {
                        btOnclike();
                    }else{
                        btNoOnclike();
                    }

                } else {
                    btNoOnclike();
                }

            }
        });

        mUserLoginDaffar.setOnClickListener(this);
        mUserLoginLupa.setOnClickListener(this);
        mAppToolbarLine = (LinearLayout) findViewById(R.id.app_toolbar_line);
        mAppToolbarLine.setBackgroundResource(R.color.whit);
        mAppBrek.setImageResource(R.mipmap.app_login_brek);
        mToolbarView = findViewById(R.id.toolbar_view);
        mToolbarView.setVisibility(View.GONE);
        // Without the "one" extra the skip link is hidden. With it, the skip link is shown and the
        // back arrow is made INVISIBLE, which still keeps the arrow's space in the toolbar.
        if(getIntent().getStringExtra("one")==null){
            app_skip.setVisibility(View.GONE);
        }else{
            app_skip.setVisibility(View.VISIBLE);
            mAppBrek.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.app_brek:
                this.onBackPressed();
                break;
            case R.id.user_login_bt://登录
                loginUser();
                break;
            case R.id.user_login_passtype:

                // Swaps passtyp and applies the matching transformation and eye icon, so the icon
                // always matches the mode being shown.
                if (passtyp == 1) {
                    passtyp = 2;
                    mUserLoginPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mUserLoginPasstype.setImageResource(R.mipmap.app_login_eyes);

                } else {
                    passtyp = 1;
                    mUserLoginPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mUserLoginPasstype.setImageResource(R.mipmap.app_login_eye);
                }
                // Puts the cursor back at the end of the password after the transformation is
                // changed.
                mUserLoginPass.setSelection(mUserLoginPass.getText().length());
                break;
            case R.id.user_login_daffar://daffar

                // The string code tells registeredActivity which screen to open: daffar passes "1"
                // and lupa passes "2".
                StartActivityManage.registeredActivity(getContext(),"1");

                break;
            case R.id.user_login_lupa://lupa
                StartActivityManage.registeredActivity(getContext(),"2");
                break;

            case R.id.app_skip://skip
                  // Skip leaves the screen the same way as the back arrow.
                  this.onBackPressed();
                break;
            default:
        }


    }

    /**
     * Greys the login button and disables it. The background and the enabled state are always
     * changed together.
     */
    public void btNoOnclike() {
        mUserLoginBt.setBackgroundResource(R.drawable.bt_shape);
        mUserLoginBt.setEnabled(false);
    }

    public void btOnclike() {
        mUserLoginBt.setBackgroundResource(R.drawable.bt_shape_login);
        mUserLoginBt.setEnabled(true);
    }
    /**
     * Builds the request from Utils.getHttpParams() plus the phone and password exactly as typed,
     * and posts it to HttpManager.phone.
     */
    private void loginUser(){
        HttpParams httpParams =  Utils.getHttpParams();
        httpParams.put("phone",mUserLoginPhone.getText().toString());
        httpParams.put("password",mUserLoginPass.getText().toString());

       NetHttp.HttpPost(HttpManager.phone, httpParams, new InterfaceBrek() {
           @Override
           public void Resp(String res) {
            // The response is parsed as LoingUserBean, and the account id is read from its result.
            // User type "1" and that id are stored before the screen is closed.
            LoingUserBean loinBean =     Utils.getGson().fromJson(res,LoingUserBean.class);
               UserManage.setUsertype("1");
               UserManage.setUserid(loinBean.getResult().getAccountId());
               LoinActivity.this.onBackPressed();
           }

           @Override
           public void Error(String res) {

           }
       });


    }
}
