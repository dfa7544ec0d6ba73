/*
 * Feedback screen: the layout is bound, the spinner is filled with three fixed feedback
 * categories, and the title bar gets its caption and a visible submit button. onCreate calls
 * initView, initData and setViewData in that order, so the category list is filled before
 * setViewData wraps it in the adapter. Submitting checks that the description and contact fields
 * are non-empty. It toasts the first missing one and stays open; otherwise it toasts success and
 * closes.
 */
package com.fenlatro.cai.pu92.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity{
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private Spinner mSpinner;
    private EditText mEtDesc;
    private EditText mEtContact;

    /**
     * Backing list for the spinner adapter. initData fills it once, before setViewData wraps it,
     * so the spinner shows exactly these three entries.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mEtContact = (EditText) findViewById(R.id.et_contact);

        // Both title buttons route to this activity's onClick, which tells them apart by view id.
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        list.add("功能异常");
        list.add("数据异常");
        list.add("其他建议");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("意见反馈");
        mTvTitleRight.setText("提交");
        mTvTitleRight.setVisibility(View.VISIBLE);

        //填充适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);

//      下拉样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                this.finish();
                break;
            case R.id.tv_title_right:
                // TextUtils.isEmpty counts only an empty string as missing, so a field of only
                // spaces passes. The break leaves the switch, so the screen stays open for
                // correction.
                if(TextUtils.isEmpty(mEtDesc.getText().toString())){
                    Toast.makeText(this, "请输入反馈内容" , Toast.LENGTH_SHORT).show();
                    break;
                }
                // This is checked only after the description passes, so at most one prompt appears
                // per tap.
                if(TextUtils.isEmpty(mEtContact.getText().toString())){
                    Toast.makeText(this, "请输入联系方式" , Toast.LENGTH_SHORT).show();
                    break;
                }

                Toast.makeText(this, "提交成功" , Toast.LENGTH_SHORT).show();
                this.finish();
                break;
        }
    }
}
