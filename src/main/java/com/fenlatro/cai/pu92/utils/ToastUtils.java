/*
 * Shows a short toast; a one-line helper used for validation and status messages.
 */
package com.fenlatro.cai.pu92.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showMyToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
