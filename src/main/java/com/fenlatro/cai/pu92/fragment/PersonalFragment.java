/*
 * Runs the user's profile page: each resume reads the login flag, avatar path, name, tips and
 * phone from shared preferences and fills the header, and one onClick handles taps on the header
 * views and seventeen rows by view id. Several actions check mIsLogin and send a logged-out user
 * to LoginActivity instead. Changing the avatar goes doCamera, then the camera permission, then
 * the image chooser dialog, then onActivityResult, then initUCrop, then back to onActivityResult
 * with the crop result, then roadHeadView. roadHeadView saves the file path under "headPath", so
 * the next onResume shows the new avatar. Two picker helpers write a chosen list item or time into
 * preferences and into a given TextView.
 */
package com.fenlatro.cai.pu92.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.activity.AboutActivity;
import com.fenlatro.cai.pu92.activity.AcountMangActivity;
import com.fenlatro.cai.pu92.activity.EditTextActivity;
import com.fenlatro.cai.pu92.activity.EditUserinfoActivity;
import com.fenlatro.cai.pu92.activity.EmptyActivity;
import com.fenlatro.cai.pu92.activity.FeedBackActivity;
import com.fenlatro.cai.pu92.activity.FoodListActivity;
import com.fenlatro.cai.pu92.activity.FoodSaveActivity;
import com.fenlatro.cai.pu92.activity.LoginActivity;
import com.fenlatro.cai.pu92.base.BaseFragment;
import com.fenlatro.cai.pu92.utils.AndroidShare;
import com.fenlatro.cai.pu92.utils.DateUtils;
import com.fenlatro.cai.pu92.utils.RxSPTool;
import com.fenlatro.cai.pu92.utils.ToastUtils;
import com.fenlatro.cai.pu92.utils.XPermission;
import com.fenlatro.cai.pu92.view.RxDialogChooseImage;
import com.fenlatro.cai.pu92.view.RxDialogGuanZhu;
import com.fenlatro.cai.pu92.view.RxDialogSureCancel;
import com.fenlatro.cai.pu92.view.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 我的页面
 */

public class PersonalFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    /**
     * Copy of the "isLogin" preference, refreshed only in onResume; every login-gated branch in
     * onClick reads this copy rather than the preference.
     */
    private boolean mIsLogin;
    private String mMyName;
    private String mMyTips;
    /**
     * Avatar file path from the "headPath" preference; roadHeadView writes that key after a crop.
     */
    private String mHeadPath;
    private String mPhone;
    private ImageView mIv_head;
    private TextView mTv_name;
    private TextView mTv_tips;
    private TextView mTv_login;
    /**
     * Rows 1 to 9 are LinearLayouts and rows 10 to 17 are RelativeLayouts; initView makes this
     * fragment the click listener of each one, so their behaviour lives in onClick.
     */
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_8;
    private LinearLayout mLl_home_9;
    private RelativeLayout mLl_home_10;
    private RelativeLayout mLl_home_11;
    private RelativeLayout mLl_home_12;
    private RelativeLayout mLl_home_13;
    private RelativeLayout mLl_home_14;
    private RelativeLayout mLl_home_15;
    private RelativeLayout mLl_home_16;
    private RelativeLayout mLl_home_17;
    /**
     * Built once in initData and reused for every tap on row 9; its sure and cancel listeners are
     * set again before each show.
     */
    private RxDialogGuanZhu mDialog;
    private AndroidShare mAndroidShare;
    /**
     * Marital-status choices filled in initData; ShowPickerView takes a list of this shape and
     * maps the selected index back to one of its strings.
     */
    private ArrayList<String> marryItems = new ArrayList();
    private TimePickerView mTimePickerView;
    /**
     * Kept as a field because the custom layout's button listeners call returnData and dismiss on
     * it after build has returned.
     */
    private OptionsPickerView mPickerView;
    /**
     * Output URI of the last successful UCrop result.
     */
    private Uri mResultUri;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so values written to preferences while another screen was on
        // top (login, logout, edit screens) appear when the user returns.
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
        mHeadPath = RxSPTool.getString(mActivity, "headPath");
        mMyName = RxSPTool.getString(mActivity, "name");
        mMyTips = RxSPTool.getString(mActivity, "tips");
        mPhone = RxSPTool.getString(mActivity, "phone");

        if (mIsLogin){
            mTv_login.setText("退出登录");
            // When the load fails, for example because no avatar path was ever saved, Glide shows
            // icon_head instead.
            Glide.with(mActivity).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
            // The phone number stands in for an empty nickname, and a default line stands in for
            // empty tips.
            if (TextUtils.isEmpty(mMyName)){
                mTv_name.setText(mPhone);
            }else{
                mTv_name.setText(mMyName);
            }

            if (TextUtils.isEmpty(mMyTips)){
                mTv_tips.setText("来句最强美食告白吧");
            }else{
                mTv_tips.setText(mMyTips);
            }
        }else{
            // When logged out, the header goes back to the placeholder avatar and default texts,
            // so a previous user's profile does not stay on screen.
            Glide.with(mActivity).load(R.mipmap.icon_head).into(mIv_head);
            mTv_login.setText("立即登录");
            mTv_name.setText("我的昵称");
            mTv_tips.setText("来句最强美食告白吧");
        }
    }

    @Override
    protected void initView() {
        // mTv_login only shows the login state; it gets no listener here, and the login or logout
        // action sits on row 13.
        mIv_head = findView(R.id.iv_head);
        mTv_name = findView(R.id.tv_name);
        mTv_tips = findView(R.id.tv_tips);
        mTv_login = findView(R.id.tv_login);
        mLl_home_1 = findView(R.id.ll_home_1);
        mLl_home_2 = findView(R.id.ll_home_2);
        mLl_home_3 = findView(R.id.ll_home_3);
        mLl_home_4 = findView(R.id.ll_home_4);
        mLl_home_5 = findView(R.id.ll_home_5);
        mLl_home_6 = findView(R.id.ll_home_6);
        mLl_home_7 = findView(R.id.ll_home_7);
        mLl_home_8 = findView(R.id.ll_home_8);
        mLl_home_9 = findView(R.id.ll_home_9);
        mLl_home_10 = findView(R.id.ll_home_10);
        mLl_home_11 = findView(R.id.ll_home_11);
        mLl_home_12 = findView(R.id.ll_home_12);
        mLl_home_13 = findView(R.id.ll_home_13);
        mLl_home_14 = findView(R.id.ll_home_14);
        mLl_home_15 = findView(R.id.ll_home_15);
        mLl_home_16 = findView(R.id.ll_home_16);
        mLl_home_17 = findView(R.id.ll_home_17);

        mIv_head.setOnClickListener(this);
        mTv_name.setOnClickListener(this);
        mTv_tips.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_home_7.setOnClickListener(this);
        mLl_home_8.setOnClickListener(this);
        mLl_home_9.setOnClickListener(this);
        mLl_home_10.setOnClickListener(this);
        mLl_home_11.setOnClickListener(this);
        mLl_home_12.setOnClickListener(this);
        mLl_home_13.setOnClickListener(this);
        mLl_home_14.setOnClickListener(this);
        mLl_home_15.setOnClickListener(this);
        mLl_home_16.setOnClickListener(this);
        mLl_home_17.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Order matters: the picker reports the chosen position, which ShowPickerView uses as an
        // index into this list.
        marryItems.add("未婚");
        marryItems.add("已婚");
        marryItems.add("离异");


        mAndroidShare = new AndroidShare(mActivity);

        mDialog = new RxDialogGuanZhu(mActivity);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
        // Views not matched below fall to default and do nothing.
        switch (view.getId()) {

            // A logged-in tap on the avatar starts the permission, chooser and crop flow that ends
            // in roadHeadView.
            case R.id.iv_head:
                if (mIsLogin){
                    doCamera();
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.tv_name:
                if (mIsLogin){
                    Intent intentB = new Intent(mActivity, EditTextActivity.class);
                    // Name and tips open the same EditTextActivity; only the "type" extra differs,
                    // "1" for name and "2" for tips.
                    intentB.putExtra("type","1");
                    startActivity(intentB);
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.tv_tips:
                if (mIsLogin){
                    Intent intentB = new Intent(mActivity, EditTextActivity.class);
                    intentB.putExtra("type","2");
                    startActivity(intentB);
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_1:
                if (mIsLogin){
                    Intent intentc = new Intent(mActivity, FoodSaveActivity.class);
                    startActivity(intentc);
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_2:
                if (mIsLogin){
                    // EmptyActivity gets the "type" extra as the string "3".
                    Intent intent11 = new Intent(mActivity, EmptyActivity.class);
                    intent11.putExtra("type","3");
                    startActivity(intent11);
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_3:
                // Rows 3, 5, 6, 7, 8, 9, 10, 11, 12 and 14 to 17 act without checking mIsLogin.
                Intent intent6 = new Intent(mActivity, FeedBackActivity.class);
                startActivity(intent6);
                break;
            case R.id.ll_home_4:
                if (mIsLogin){
                    Intent intent11 = new Intent(mActivity, EditUserinfoActivity.class);
                    startActivity(intent11);
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_5:
                Intent intent5 = new Intent(mActivity, AcountMangActivity.class);
                startActivity(intent5);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user still has to press call.
            case R.id.ll_home_6:
                /*通过Intent跳转到电话*/
                Intent intent = new Intent(Intent.ACTION_DIAL);

                /*设置拨打的电话号码*/
                Uri data = Uri.parse("tel:4001234567");

                /*设置intent的data属性*/
                intent.setData(data);

                /*跳转到拨打界面*/
                startActivity(intent);

                break;
            case R.id.ll_home_7:
                // Shares plain text only: the first argument is empty and the image argument is
                // null.
                mAndroidShare.shareQQFriend("","美食菜谱一网打尽，速速前来下载！", AndroidShare.TEXT, null);
                break;
            case R.id.ll_home_8:
                mAndroidShare.shareWeChatFriend("","美食菜谱一网打尽，速速前来下载！", AndroidShare.TEXT, null);
                break;
            // The text is placed on the clipboard before the dialog appears, so it is already
            // there whichever button is pressed.
            case R.id.ll_home_9:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 写入剪贴板文本
                cm.setText("样例厨房");

                // The sure button launches the external app through getWechatApi and closes the
                // dialog; cancel only closes it.
                mDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWechatApi();
                        mDialog.cancel();
                    }
                });
                mDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.cancel();
                    }
                });
                mDialog.show();
                break;
            case R.id.ll_home_10:
                // Rows 10 and 11 show a fixed toast and do nothing else.
                ToastUtils.showMyToast(mActivity,"当前是最新版本，无需更新。");
                break;
            case R.id.ll_home_11:
                ToastUtils.showMyToast(mActivity,"清除成功！");
                break;
            case R.id.ll_home_12:
                Intent intent1 = new Intent(mActivity, AboutActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_home_13:
                if (mIsLogin){
                    // A new confirmation dialog is built on each tap. Confirming sets the
                    // "isLogin" preference to false and opens LoginActivity; mIsLogin itself
                    // changes only at the next onResume.
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mActivity);
                    dialogSureCancel.setContent("确定退出登录？");
                    dialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxSPTool.putBoolean(mActivity, "isLogin", false);
                            dialogSureCancel.cancel();
                            Intent intentB = new Intent(mActivity, LoginActivity.class);
                            startActivity(intentB);
                        }
                    });
                    dialogSureCancel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogSureCancel.cancel();
                        }
                    });
                    dialogSureCancel.show();
                }else{
                    Intent intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_14:
                Intent intent20 = new Intent(mActivity, FoodListActivity.class);
                // Rows 14 to 17 pass the ints 19 to 22 as "type", so the receiver must read this
                // extra as an int, unlike the string types passed to EditTextActivity.
                intent20.putExtra("type", 19);
                startActivity(intent20);
                break;
            case R.id.ll_home_15:
                Intent intent21 = new Intent(mActivity, FoodListActivity.class);
                intent21.putExtra("type", 20);
                startActivity(intent21);
                break;
            case R.id.ll_home_16:
                Intent intent22 = new Intent(mActivity, FoodListActivity.class);
                intent22.putExtra("type", 21);
                startActivity(intent22);
                break;
            case R.id.ll_home_17:
                Intent intent23 = new Intent(mActivity, FoodListActivity.class);
                intent23.putExtra("type", 22);
                startActivity(intent23);
                break;
            default:
                break;
        }
    }

    /**
     * Launches the launcher activity of the com.tencent.mm package by explicit component, in a new
     * task. If that app is not installed, startActivity throws ActivityNotFoundException, which is
     * caught here and shown as a toast.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMyToast(mActivity,"检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Request code 101; the chooser dialog opens only after CAMERA is granted, and a denial shows
     * an explanation dialog instead.
     */
    private void doCamera() {
        XPermission.requestPermissions(mActivity, 101, new String[]{android.Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initDialogChooseImage();
            }

            @Override
            public void onPermissionDenied() {
                XPermission.showTipsDialog(mActivity, "相机", "无法上传照片");
            }
        });
    }

    private void initDialogChooseImage() {
        // The dialog is given this fragment itself, not the hosting activity.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE: // 从相册选取
                // A cancelled pick or capture fails the RESULT_OK check and is ignored. The
                // gallery result carries the picked image URI in data.getData().
                if (resultCode == Activity.RESULT_OK)
                    initUCrop(data.getData());
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA: // 相机拍照
                // The camera result is read from the URI kept in RxPhotoTool.imageUriFromCamera,
                // not from the returned intent.
                if (resultCode == Activity.RESULT_OK)
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                break;
            // Request code 5003 loads RxPhotoTool.cropImageUri into the avatar without looking at
            // resultCode.
            case 5003: // 系统裁剪
                roadHeadView(RxPhotoTool.cropImageUri);
                break;
            // On success the cropped file URI is kept in mResultUri and shown as the avatar; an
            // error result only calls UCrop.getError.
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    mResultUri = UCrop.getOutput(data);
                    roadHeadView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            default:
                break;
        }
        // The base class still sees every result after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUCrop(Uri uri) {

        //设置目标文件地址
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(mActivity.getCacheDir(), imageName + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        // Scale, rotate and all gestures are allowed in the crop screen.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); // 设置裁剪图片可操作的手势
        options.setToolbarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));//设置标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        // Zoom is limited to five times, and the snap back to the crop bounds animates for 666 ms.
        options.setMaxScaleMultiplier(5);//设置最大缩放比例
        options.setImageToCropBoundsAnimDuration(666);

        // Forces a square crop no larger than 1000 by 1000 pixels. The crop is started from the
        // host activity, so its result comes back under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(mActivity);
    }

    private void roadHeadView(Uri uri) {
        // Resolves the URI to an absolute file path and saves it under "headPath", so onResume
        // shows the same avatar later.
        String headPath = RxPhotoTool.getImageAbsolutePath(mActivity, uri);
        RxSPTool.putString(mActivity, "headPath", headPath);
        File file = new File(headPath);
        // Glide first shows a half-size thumbnail, caches the transformed result on disk and loads
        // at low priority.
        Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.5f).priority(Priority.LOW).into(mIv_head);
    }




    /**
     * Builds a new single-column picker on each call. Confirming stores listItem.get(options1)
     * under "marry" and shows it in textView, whatever list is passed; isDialog chooses whether
     * the picker runs as a dialog.
     */
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {// 弹出选择器

        //条件选择器,联动选择器
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String info = listItem.get(options1);
                RxSPTool.putString(mActivity, "marry", info);
                textView.setText(info);

            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {

                // The custom layout replaces the picker's own buttons, so selection happens only
                // through these listeners.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData runs before dismiss, and it triggers onOptionsSelect; the
                        // cancel icon only dismisses, so nothing is saved.
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPickerView.dismiss();
                    }
                });


            }
        })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();

        // One flat list fills only the first column, so options2 and options3 in the callback
        // carry nothing used here.
        mPickerView.setPicker(listItem);//添加数据源

        mPickerView.show();
    }

    /**
     * Shows year, month, day, hour and minute, with seconds hidden. A confirmed time is formatted
     * as "yyyy-MM-dd HH:mm", a 16-character string, saved under "brithday" and shown in textView.
     */
    private void ShowTimePickerView(final TextView textView) {// 弹出选择器


        mTimePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String brithday = DateUtils.getDateToString2(date, "yyyy-MM-dd HH:mm");
                RxSPTool.putString(mActivity, "brithday", brithday);
                textView.setText(brithday);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitColor(mActivity.getResources().getColor(R.color.title_bg))
                .setCancelColor(mActivity.getResources().getColor(R.color.gray))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        mTimePickerView.show();
    }


}
