/*
 * Base activity that creates a shared loading dialog and acts as the click listener for its
 * subclasses, which override onClick.
 */
package com.fenlatro.cai.pu92.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 所有页面的基类：子类在 onCreate 里设置布局后依次调用 initView、initData、setViewData。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 加载中提示框，在子类的 onCreate 继续之前就已建好
     */
    protected ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("加载中...");
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    /**
     * Does nothing by default, so a subclass that registers itself as listener without overriding
     * this ignores taps.
     */
    @Override
    public void onClick(View view) {
    }
}
