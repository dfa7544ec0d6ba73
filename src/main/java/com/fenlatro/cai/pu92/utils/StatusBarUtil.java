/*
 * Makes the activity's status bar transparent by letting the window draw the system bar
 * backgrounds.
 */
package com.fenlatro.cai.pu92.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 状态栏透明。needOffsetView 是要让出状态栏高度的视图，页面不延伸到状态栏下时传 null。
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor needs the draw-backgrounds flag set above to take effect.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
