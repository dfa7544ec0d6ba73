/*
 * Recipe detail screen for the recipe id passed in the "ID" extra. initData first asks the local
 * LitePal Food table whether that id is already saved and sets the favourite button to the saved
 * or unsaved state. getInfo then posts the id to the remote recipe service and fills the header
 * (video or image), name, description, ingredient list and step list from the first entry of the
 * reply. That entry is kept in mListBean, which the favourite button later copies into a new Food
 * row; while mIsLogin is false the button opens LoginActivity instead. Any video is released when
 * the screen pauses.
 */
package com.fenlatro.cai.pu92.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.adapter.FoodMaterialAdapter;
import com.fenlatro.cai.pu92.adapter.FoodStepAdapter;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.bean.Food;
import com.fenlatro.cai.pu92.bean.FoodDetailBean;
import com.fenlatro.cai.pu92.utils.RxSPTool;
import com.fenlatro.cai.pu92.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.litepal.LitePal;

/**
 * 菜谱详情
 */

public class FoodDetailActivity extends BaseActivity{
    /**
     * Recipe id from the launching intent; used both in the local saved-check query and as the ids
     * parameter of the request.
     */
    private String mID;
    private List<Food> mLists;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private JzvdStd mVideoplay;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTv_shou;
    private ListView mListView;
    private ListView mListView2;

    /**
     * First recipe of the last parsed reply. It stays null until onSuccess assigns it, which the
     * favourite click checks before saving.
     */
    private FoodDetailBean.ListBean mListBean;
    /**
     * Refreshed in every onResume, so after the user logs in through LoginActivity and returns,
     * the next tap saves instead of opening login again.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        mID = getIntent().getStringExtra("ID");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mVideoplay = (JzvdStd)findViewById(R.id.videoplay);
        mIvHead = (ImageView)findViewById(R.id.iv_head);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTv_shou = (TextView) findViewById(R.id.tv_shou);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView2 = (ListView) findViewById(R.id.list_view2);
        // Both lists are made non-focusable so they do not take focus away from the rest of the
        // layout.
        mListView.setFocusable(false);
        mListView2.setFocusable(false);

        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FoodDetailActivity.this.finish();
            }
        });

        /*收藏*/
        mTv_shou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsLogin){
                    // 详情尚未加载成功时无可收藏的数据
                    if(mListBean == null){
                        return;
                    }
                    // Copies the displayed recipe into a new Food row. The button is then disabled
                    // so this screen cannot save it twice, and on a later visit initData finds the
                    // row by FoodId and starts with the button disabled.
                    Food food = new Food();
                    food.setFoodId(mListBean.id);
                    food.setName(mListBean.name);
                    food.setDesc(mListBean.description);
                    food.setImg(mListBean.imageid);
                    food.setUsername(mListBean.authorname);
                    food.save();
                    mTv_shou.setText("已收藏");
                    mTv_shou.setEnabled(false);
                }else {
                    Intent intent = new Intent(FoodDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the FoodId column is fetched because only the count matters: any matching row means
        // this recipe is already saved.
        mLists = LitePal.select("FoodId").where("FoodId = ?", mID).find(Food.class);
        if(mLists.size() > 0){
            mTv_shou.setText("已收藏");
            mTv_shou.setEnabled(false);
        }else {
            mTv_shou.setText("收藏");
            mTv_shou.setEnabled(true);
        }
        // Runs after the saved-state check, so the button state is set before the network reply
        // arrives.
        getInfo();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("菜谱详情");
    }

    private void getInfo(){
        // The dialog is cancelled when the request ends, in onSuccess or onError.
        mDialog.show();
        OkGo.<String>post("http://api.ecook.cn/public/getRecipeListByIds.shtml")
                .tag(this)
                .params("machine", "YOUR_MACHINE_ID")
                .params("appid", "YOUR_APP_ID")
                .params("ids", mID)
                .params("terminal", "2")
                .params("device", "MI+8")
                .params("version", "13.6.8")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        Gson gson = new Gson();
                        try{
                            FoodDetailBean bean = gson.fromJson(response.body(), FoodDetailBean.class);
                            List<FoodDetailBean.ListBean> list = bean.list;
                            // Only the first entry is used; an empty or missing list throws here
                            // and is caught below.
                            mListBean = list.get(0);
                            boolean hasVideo = mListBean.hasVideo;
                            // Shows either the video player or the static image, never both. The
                            // image address is built from imageid plus a .jpg suffix.
                            if(hasVideo){
                                mVideoplay.setVisibility(View.VISIBLE);
                                mIvHead.setVisibility(View.GONE);
                                mVideoplay.setUp(mListBean.video.url
                                        ,"",Jzvd.SCREEN_NORMAL);
                                // Playback starts as soon as the reply is parsed, without waiting
                                // for a tap.
                                mVideoplay.startVideo();
                            }else{
                                mVideoplay.setVisibility(View.GONE);
                                mIvHead.setVisibility(View.VISIBLE);
                                Glide.with(FoodDetailActivity.this)
                                        .load("http://pic.ecook.cn/web/" + mListBean.imageid + ".jpg")
                                        .into(mIvHead);
                            }
                            mTvName.setText(mListBean.name);
                            mTvDesc.setText(mListBean.description);

                            /*原材料*/
                            List<FoodDetailBean.ListBean.MaterialListBean> materialList = mListBean.materialList;
                            FoodMaterialAdapter adapter = new FoodMaterialAdapter(FoodDetailActivity.this, materialList);
                            mListView.setAdapter(adapter);

                            /*步骤*/
                            List<FoodDetailBean.ListBean.StepListBean> stepList = mListBean.stepList;
                            FoodStepAdapter adapter2 = new FoodStepAdapter(FoodDetailActivity.this, stepList);
                            mListView2.setAdapter(adapter2);
                        }catch (RuntimeException e){
                            // Reached for any RuntimeException from parsing or from a missing
                            // field, including malformed JSON and an empty list. A rate-limit
                            // message is shown instead of the content, and views set before the
                            // failure keep their new values.
                            ToastUtils.showMyToast(FoodDetailActivity.this, "请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure only the dialog is closed; the screen stays empty and shows
                        // no message.
                        mDialog.cancel();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every Jzvd player so playback does not continue after the screen leaves
        // the foreground.
        Jzvd.releaseAllVideos();
    }
}
