/*
 * Runtime permission helper that keeps one pending request in static fields. requestPermissions
 * asks only for the permissions not yet granted and stores the request code and listener.
 * onRequestPermissionsResult, relayed from the activity, matches the code, clears the listener and
 * reports to it once. showTipsDialog is a separate prompt that opens the app's system settings
 * page.
 */
package com.fenlatro.cai.pu92.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授予时直接回调，否则向系统申请，结果由 Activity 的 onRequestPermissionsResult 转交回来
 */
public class XPermission {
    /**
     * Only one request is tracked; a second request made before the first is answered replaces
     * both fields.
     */
    private static int sRequestCode;
    private static OnPermissionListener sListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When everything is already granted, the listener fires synchronously and no state is
        // stored; an empty permissions array likewise grants at once.
        if (needed.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        sRequestCode = requestCode;
        sListener = listener;
        ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), requestCode);
    }

    /**
     * 由 Activity.onRequestPermissionsResult 调用；一项未授予（或申请被打断）即为拒绝
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sListener == null || requestCode != sRequestCode) {
            return;
        }
        OnPermissionListener listener = sListener;
        // Cleared before calling out, so a duplicate or late result with the same code is ignored
        // and the listener can start a new request.
        sListener = null;
        // Starting from length > 0 makes an empty array count as denied; after that, &= needs
        // every entry granted, e.g. two results with one denied gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 提示缺少 permission 权限以致 what，可去应用设置里打开
     */
    public static void showTipsDialog(final Context context, String permission, String what) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少" + permission + "权限，" + what + "。\n请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
