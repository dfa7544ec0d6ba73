/*
 * Single-field editor for one stored profile string. The intent's "type" extra picks the
 * preference key, the field is prefilled from that key, and Save writes the trimmed text back and
 * closes the page. EditUserinfoActivity opens this page and rereads the keys in its onResume, so
 * the new value shows once this page finishes.
 */
package com.fenlatro.cai.pu92.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.utils.RxSPTool;
import com.fenlatro.cai.pu92.utils.ToastUtils;

/**
 * 修改昵称（type "1"，存为 "name"）或个性签名（type "2"，存为 "tips"）
 */
public class EditTextActivity extends BaseActivity {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private EditText mEtContent;
    /**
     * Preference key being edited, fixed in onCreate before initData reads it; any type other than
     * "2", including a missing extra, edits "name".
     */
    private String mKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        mKey = "2".equals(getIntent().getStringExtra("type")) ? "tips" : "name";
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mEtContent = (EditText) findViewById(R.id.et_content);

        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mEtContent.setText(RxSPTool.getString(this, mKey));
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("tips".equals(mKey) ? "修改签名" : "修改昵称");
        mTvTitleRight.setText("保存");
        mTvTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                this.finish();
                break;
            case R.id.tv_title_right:
                // Whitespace-only input trims to empty and is rejected with a toast, which leaves
                // the page open and the stored value unchanged.
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showMyToast(this, "内容不能为空");
                    break;
                }
                // Saved only after the empty check; apply updates the in-memory preferences at
                // once, so the calling page's onResume already sees the new value.
                RxSPTool.putString(this, mKey, content);
                this.finish();
                break;
        }
    }
}
