/*
 * Bottom-tab host in which five tab views map by index to five fragments created once in initData.
 * showTab swaps which fragment is visible in the shared container, starting at index 0. Fragments
 * are added on their first visit and afterwards hidden or shown, so each keeps its state while
 * another is on screen. The activity also relays permission results to XPermission and crop
 * results to the fragment at index 4.
 */
package com.fenlatro.cai.pu92.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.fragment.FourthFragment;
import com.fenlatro.cai.pu92.fragment.HomeFragment;
import com.fenlatro.cai.pu92.fragment.PersonalFragment;
import com.fenlatro.cai.pu92.fragment.SecondFragment;
import com.fenlatro.cai.pu92.fragment.ThirdFragment;
import com.fenlatro.cai.pu92.utils.XPermission;
import com.yalantis.ucrop.UCrop;

/**
 * 主页：底部五个标签，各显示一个页面，打开时在首页
 */
public class MainActivity extends BaseActivity {
    /**
     * mTabs and mFragments are parallel arrays: index i of one belongs to index i of the other, so
     * their order must stay matched.
     */
    private TextView[] mTabs;
    private Fragment[] mFragments;
    /**
     * Index of the tab on screen; -1 before the first showTab call, which tells it there is
     * nothing to hide.
     */
    private int mCurrent = -1;

    /**
     * 不恢复上次的标签页，五个页面每次都由 initData 新建，以免与系统恢复的页面重叠
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTabs = new TextView[]{
                (TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_second),
                (TextView) findViewById(R.id.tab_third),
                (TextView) findViewById(R.id.tab_fourth),
                (TextView) findViewById(R.id.tab_my)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        mFragments = new Fragment[]{new HomeFragment(), new SecondFragment(), new ThirdFragment(),
                new FourthFragment(), new PersonalFragment()};
    }

    @Override
    protected void setViewData() {
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        // Finds the clicked view's index by identity; a repeat tap on the current tab is ignored
        // inside showTab.
        for (int i = 0; i < mTabs.length; i++) {
            if (view == mTabs[i]) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
            mTabs[mCurrent].setSelected(false);
        }
        // isAdded separates the first visit, which adds the fragment to the container, from later
        // visits, which only unhide it.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.fl_content, mFragments[index]);
        }
        transaction.commit();
        mTabs[index].setSelected(true);
        mCurrent = index;
    }

    /**
     * 相机权限的结果交给 XPermission，回到“我的”页面申请时的监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 裁剪页由本页启动，裁剪结果转给“我的”页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP) {
            // Index 4 must stay the fifth slot of initData's array; reordering that array would
            // send crop results to a different fragment.
            mFragments[4].onActivityResult(requestCode, resultCode, data);
        }
    }
}
