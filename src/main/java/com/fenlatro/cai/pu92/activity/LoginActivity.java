/*
 * Local login form that checks the phone and password fields, then records a login flag and the
 * phone number in RxSPTool and closes. The password is only checked for being non-empty and is not
 * saved. AcountMangActivity later reads both saved keys.
 */
package com.fenlatro.cai.pu92.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.utils.RxSPTool;
import com.fenlatro.cai.pu92.utils.ToastUtils;

/**
 * 登录：手机号和密码，登录后记下登录状态和手机号
 */
public class LoginActivity extends BaseActivity {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);

        mTvTitleLeft.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("登录");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                this.finish();
                break;
            case R.id.tv_login:
                // Trimmed so surrounding spaces don't fail the pattern check below.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMyToast(this, "请输入手机号");
                    break;
                }
                // matches needs the whole string to fit: a 1 followed by exactly ten digits, e.g.
                // an 11-digit value starting with 1 passes, while a 10-digit one or one starting
                // with 2 fails.
                if (!phone.matches("1\\d{10}")) {
                    ToastUtils.showMyToast(this, "请输入正确的手机号");
                    break;
                }
                // Checked untrimmed, so a password made only of spaces counts as given.
                if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    ToastUtils.showMyToast(this, "请输入密码");
                    break;
                }
                // Each failed check breaks out with a toast and keeps the page open; only when all
                // three pass are the flag and number saved.
                RxSPTool.putBoolean(this, "isLogin", true);
                RxSPTool.putString(this, "phone", phone);
                ToastUtils.showMyToast(this, "登录成功");
                this.finish();
                break;
        }
    }
}
