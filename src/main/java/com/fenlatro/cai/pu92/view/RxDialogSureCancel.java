/*
 * A titleless confirm dialog. The constructor inflates dialog_sure_cancel and keeps its three text
 * views, so callers can set the message and each button's click handler afterward. Setting a
 * handler only attaches it, so closing the dialog is up to the given listener.
 */
package com.fenlatro.cai.pu92.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;

/**
 * 带“确定”“取消”的提示框
 */
public class RxDialogSureCancel extends Dialog {
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sure_cancel);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    /**
     * The view lookups happen in the constructor, so this works at any time after construction.
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Replaces any earlier listener. If the dialog should close on this tap, the listener must
     * dismiss it itself.
     */
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
