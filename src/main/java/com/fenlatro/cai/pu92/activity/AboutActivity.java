/*
 * Reuses EmptyActivity's title-and-text page to show the app name and, on a second line, the
 * installed versionName read from the package manager.
 */
package com.fenlatro.cai.pu92.activity;

import android.content.pm.PackageManager;

import com.fenlatro.cai.pu92.R;

/**
 * 关于我们：应用名和版本号
 */
public class AboutActivity extends EmptyActivity {

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("关于我们");
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the text ends with the bare version label.
            version = "";
        }
        mTvContent.setText(getString(R.string.app_name) + "\n版本 " + version);
    }
}
