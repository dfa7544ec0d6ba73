/*
 * Static wrapper around one private SharedPreferences file shared by every caller, so a key
 * written on one page can be read by any other.
 */
package com.fenlatro.cai.pu92.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户设置（登录状态、昵称、签名、头像等）
 */
public class RxSPTool {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply commits to memory at once and to disk in the background, so a following get sees
        // the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时为空串
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
