/*
 * Reuses EmptyActivity's page to show the phone number that LoginActivity stored, or a
 * not-logged-in message when the isLogin flag is unset.
 */
package com.fenlatro.cai.pu92.activity;

import com.fenlatro.cai.pu92.utils.RxSPTool;

/**
 * 账号管理：当前登录的手机号
 */
public class AcountMangActivity extends EmptyActivity {

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("账号管理");
        if (RxSPTool.getBoolean(this, "isLogin")) {
            mTvContent.setText("当前账号：" + RxSPTool.getString(this, "phone"));
        } else {
            mTvContent.setText("当前未登录");
        }
    }
}
