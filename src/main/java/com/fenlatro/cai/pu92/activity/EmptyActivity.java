/*
 * Base page with a title and a single content line, set up through BaseActivity's initView,
 * initData and setViewData sequence. AboutActivity and AcountMangActivity override setViewData to
 * fill their own text. The back arrow finishes the page.
 */
package com.fenlatro.cai.pu92.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.base.BaseActivity;

/**
 * 只有标题和一行文字的页面；String "type" 为 "3" 时是“我的菜谱”，还没有内容
 */
public class EmptyActivity extends BaseActivity {
    /**
     * Protected so subclasses can set both views in their setViewData, which runs after initView
     * has found them.
     */
    protected TextView mTvTitleDesc;
    protected TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_title_left).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        // Any other type leaves the title text untouched here.
        if ("3".equals(getIntent().getStringExtra("type"))) {
            mTvTitleDesc.setText("我的菜谱");
        }
        mTvContent.setText("暂无内容");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_left) {
            this.finish();
        }
    }
}
