/*
 * Shows a grid of food entries read from a JSON file bundled with the app, plus a header image and
 * four layout tiles that each open FoodListActivity with its own integer "type" extra.
 * BaseFragment drives the lifecycle hooks. initData must run after initView, because it installs
 * the adapter on the grid that initView looks up. A tap on a grid cell opens FoodDetailActivity
 * for the entry at that position, and a tap on the image or a tile opens the list screen.
 * setImageViewWideHigh is a standalone helper that sizes an ImageView to fit a bitmap.
 */
package com.fenlatro.cai.pu92.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.activity.FoodDetailActivity;
import com.fenlatro.cai.pu92.activity.FoodListActivity;
import com.fenlatro.cai.pu92.adapter.FoodGirdAdapter;
import com.fenlatro.cai.pu92.base.BaseFragment;
import com.fenlatro.cai.pu92.bean.FoodListBean;
import com.fenlatro.cai.pu92.utils.LocalJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends BaseFragment {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private GridView mGridView;
    /**
     * Backs the grid. The adapter is given this same list, so a grid position indexes straight
     * into it in the item click handler. initData only appends, so the list holds one copy of the
     * file's entries for each initData call.
     */
    private List<FoodListBean.ListBean> mItems = new ArrayList<>();
    private ImageView mIv_image;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mGridView = (GridView) findView(R.id.grid_view);
        mGridView.setFocusable(false);
        mIv_image = (ImageView) findView(R.id.iv_image);
        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findView(R.id.ll_home_3);
        mLl_home_4 = (LinearLayout) findView(R.id.ll_home_4);

        // The fragment itself is the click listener for these five views, and onClick tells them
        // apart by view id.
        mIv_image.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid whose adapter holds mItems, so it is in range for
                // this list.
                FoodListBean.ListBean item = mItems.get(position);
                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                // Concatenation turns the id into a String, so the detail screen receives a string
                // extra under the key "ID", not a number.
                intent.putExtra("ID", item.id + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        String jsonName2 = "菜谱最新.json";
        String json2 = LocalJsonUtils.getJson(mActivity, jsonName2);
        // bean2.list is used directly, so the parsed file must contain that list for the loop
        // below to run.
        FoodListBean bean2 = LocalJsonUtils.JsonToObject(json2, FoodListBean.class);
        List<FoodListBean.ListBean> list = bean2.list;
        // newest entries first
        for (int i = list.size() - 1; i >= 0; i--) {
            mItems.add(list.get(i));
        }

        FoodGirdAdapter adapter2 = new FoodGirdAdapter(mActivity, mItems);
        mGridView.setAdapter(adapter2);
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("推荐美食");
    }

    @Override
    public void onClick(View v) {
        // Each branch builds a fresh Intent for FoodListActivity and differs only in the "type"
        // value it sends: the image sends 8, and the four tiles send 9 through 12 in order. Any
        // other view id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.iv_image:
                Intent intent = new Intent(mActivity, FoodListActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
                break;
            case R.id.ll_home_1:
                Intent intent2 = new Intent(mActivity, FoodListActivity.class);
                intent2.putExtra("type", 9);
                startActivity(intent2);

                break;
            case R.id.ll_home_2:
                Intent intent3 = new Intent(mActivity, FoodListActivity.class);
                intent3.putExtra("type", 10);
                startActivity(intent3);

                break;
            case R.id.ll_home_3:
                Intent intent4 = new Intent(mActivity, FoodListActivity.class);
                intent4.putExtra("type", 11);
                startActivity(intent4);

                break;
            case R.id.ll_home_4:
                Intent intent5 = new Intent(mActivity, FoodListActivity.class);
                intent5.putExtra("type", 12);
                startActivity(intent5);

                break;
            default:
                break;
        }
    }

    /**
     * 设置适配的宽高
     */
    public void setImageViewWideHigh(ImageView imageview, Bitmap bitmap) {
        // 获取imageview的布局参数
        ViewGroup.LayoutParams para = imageview.getLayoutParams();
        // 宽度铺满屏幕，高度按图片比例计算
        float bitWidth = bitmap.getWidth();
        float bithight = bitmap.getHeight();
        // This is the bitmap's height-to-width ratio. For a 400x200 bitmap it is 0.5, so on a
        // 1080-pixel-wide screen the view becomes 1080 by 540.
        float bitScalew = bithight / bitWidth;
        WindowManager wm = mActivity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int Width = outMetrics.widthPixels;
        int Height = outMetrics.heightPixels;
        para.width = Width;
        // The cast truncates, so a computed height of 540.9 pixels yields 540.
        para.height = (int) (Width * bitScalew);
        // CENTER_CROP fills the view even when truncation leaves its ratio slightly off the
        // bitmap's, cropping the excess instead of leaving gaps.
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageview.setAdjustViewBounds(true);
        // The edited params object is set back on the view so that the new width and height take
        // effect.
        imageview.setLayoutParams(para);
        imageview.setImageBitmap(bitmap);
    }
}
