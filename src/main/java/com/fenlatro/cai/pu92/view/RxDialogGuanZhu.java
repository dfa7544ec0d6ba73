/*
 * Reuses the sure/cancel dialog with a fixed message asking whether to open WeChat. The button
 * handlers are left to setSureListener and setCancelListener.
 */
package com.fenlatro.cai.pu92.view;

import android.content.Context;

/**
 * 关注公众号：名称已复制，问是否去微信关注
 */
public class RxDialogGuanZhu extends RxDialogSureCancel {

    public RxDialogGuanZhu(Context context) {
        super(context);
        setContent("公众号名称已复制到剪贴板，是否打开微信搜索关注？");
    }
}
