/*
 * Sends plain text to one of two fixed messaging-app share screens by explicit component, and
 * turns a missing target into a toast instead of a crash.
 */
package com.fenlatro.cai.pu92.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 把文字分享给 QQ 或微信好友；没装对应的应用时给出提示
 */
public class AndroidShare {
    /**
     * 分享纯文字
     */
    public static final int TEXT = 0;

    /**
     * May be a non-activity context, which is why share adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    public AndroidShare(Context context) {
        mContext = context;
    }

    /**
     * type 为 TEXT 时只分享 title 和 content，image 不用
     */
    public void shareQQFriend(String title, String content, int type, Uri image) {
        share(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"),
                title, content, "您还没有安装QQ");
    }

    public void shareWeChatFriend(String title, String content, int type, Uri image) {
        share(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
                title, content, "您还没有安装微信");
    }

    private void share(ComponentName component, String title, String content, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit component skips the system chooser; if that app or class is absent,
        // startActivity throws ActivityNotFoundException, which is caught below.
        intent.setComponent(component);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMyToast(mContext, notInstalled);
        }
    }
}
