/*
 * Profile screen listing four locally stored fields. Name and signature open EditTextActivity with
 * type "1" or "2", while marital status and birthday are chosen in picker dialogs that are built
 * on each tap. Every choice is written to RxSPTool under the same key its row reads, and onResume
 * reloads all four rows so values saved by the child page appear on return. The pickers also write
 * and refresh their own row directly in their select callbacks.
 */
package com.fenlatro.cai.pu92.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.utils.DateUtils;
import com.fenlatro.cai.pu92.utils.RxSPTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 编辑资料：昵称、签名、婚姻状况、生日
 */
public class EditUserinfoActivity extends BaseActivity {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvName;
    private TextView mTvTips;
    private TextView mTvMarry;
    private TextView mTvBrithday;
    /**
     * Picker choices in display order; the options picker's selected index is looked up here, and
     * the chosen string itself, not the index, is what gets stored.
     */
    private ArrayList<String> marryItems = new ArrayList<>(Arrays.asList("未婚", "已婚", "离异"));
    /**
     * Kept in a field because the custom layout's finish and cancel buttons, wired inside the
     * builder, must call back into the built picker.
     */
    private OptionsPickerView mPickerView;
    private TimePickerView mTimePickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        initView();
        initData();
        setViewData();
    }

    /**
     * 从修改昵称、签名页回来时显示新值
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTvName.setText(RxSPTool.getString(this, "name"));
        mTvTips.setText(RxSPTool.getString(this, "tips"));
        mTvMarry.setText(RxSPTool.getString(this, "marry"));
        mTvBrithday.setText(RxSPTool.getString(this, "brithday"));
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mTvMarry = (TextView) findViewById(R.id.tv_marry);
        mTvBrithday = (TextView) findViewById(R.id.tv_brithday);

        mTvTitleLeft.setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_tips).setOnClickListener(this);
        findViewById(R.id.ll_marry).setOnClickListener(this);
        findViewById(R.id.ll_brithday).setOnClickListener(this);
    }

    /**
     * Nothing to load here; the stored values are read in onResume, which runs after onCreate and
     * again on every return to the page.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("编辑资料");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                this.finish();
                break;
            case R.id.ll_name:
                Intent intentName = new Intent(this, EditTextActivity.class);
                intentName.putExtra("type", "1");
                startActivity(intentName);
                break;
            case R.id.ll_tips:
                Intent intentTips = new Intent(this, EditTextActivity.class);
                intentTips.putExtra("type", "2");
                startActivity(intentTips);
                break;
            case R.id.ll_marry:
                showMarryPicker();
                break;
            case R.id.ll_brithday:
                showBrithdayPicker();
                break;
        }
    }

    /**
     * 婚姻状况，选中的一项存为 "marry"
     */
    private void showMarryPicker() {
        // Rebuilt on every tap, replacing the field that the custom buttons reference.
        mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index in the single column, e.g. 1 gives "已婚".
                String info = marryItems.get(options1);
                RxSPTool.putString(EditUserinfoActivity.this, "marry", info);
                mTvMarry.setText(info);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom layout replaces the stock buttons, so returnData must hand
                        // the current selection to the select listener above before dismissing;
                        // the cancel button only dismisses, so nothing is saved.
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });
                v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPickerView.dismiss();
                    }
                });
            }
        })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(true)
                .build();
        // Items are set after build; only one list is given, so the picker shows one column.
        mPickerView.setPicker(marryItems);
        mPickerView.show();
    }

    /**
     * 生日（年月日时分），存为 "brithday"
     */
    private void showBrithdayPicker() {
        // Like the options picker, a new dialog is built on each tap; outside touches do not
        // dismiss it.
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern keeps year, month, day, hour and minute; the type array turns on
                // those five columns and leaves seconds off.
                String brithday = DateUtils.getDateToString2(date, "yyyy-MM-dd HH:mm");
                RxSPTool.putString(EditUserinfoActivity.this, "brithday", brithday);
                mTvBrithday.setText(brithday);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitColor(getResources().getColor(R.color.title_bg))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();
        mTimePickerView.show();
    }
}
