/*
 * Shows a recipe list parsed from a JSON source and eleven category tiles, each of which opens
 * FoodListActivity with its own fixed integer type code. initView finds the views and wires the
 * listeners. initData parses the JSON through LocalJsonUtils into a FoodListBean and hands its
 * list to a FoodListAdapter. The fragment itself is the click listener for every tile, so all tile
 * taps arrive in onClick and are told apart by view id, while row taps go through mItems.
 */
package com.fenlatro.cai.pu92.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.activity.FoodDetailActivity;
import com.fenlatro.cai.pu92.activity.FoodListActivity;
import com.fenlatro.cai.pu92.adapter.FoodListAdapter;
import com.fenlatro.cai.pu92.base.BaseFragment;
import com.fenlatro.cai.pu92.bean.FoodListBean;
import com.fenlatro.cai.pu92.utils.LocalJsonUtils;

import java.util.List;

public class FourthFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_8;
    private LinearLayout mLl_home_9;
    private LinearLayout mLl_home_10;
    private ImageView mIv_image;
    private ListView mListView;
    /**
     * Holds the same list object that initData gives the adapter, so a row position from the
     * ListView indexes straight into it; it stays null until initData runs.
     */
    private List<FoodListBean.ListBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void initView() {
        // Each cast throws ClassCastException if the layout declares a different widget type for
        // that id, and all lookups come before the setOnClickListener calls, which need non-null
        // views.
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findView(R.id.ll_home_3);
        mLl_home_4 = (LinearLayout) findView(R.id.ll_home_4);
        mLl_home_5 = (LinearLayout) findView(R.id.ll_home_5);
        mLl_home_6 = (LinearLayout) findView(R.id.ll_home_6);
        mLl_home_7 = (LinearLayout) findView(R.id.ll_home_7);
        mLl_home_8 = (LinearLayout) findView(R.id.ll_home_8);
        mLl_home_9 = (LinearLayout) findView(R.id.ll_home_9);
        mLl_home_10 = (LinearLayout) findView(R.id.ll_home_10);
        mIv_image = (ImageView) findView(R.id.iv_image);

        // Passing this requires the fragment to be a View.OnClickListener, and every tile and the
        // image report to onClick below; the order of registration does not change behavior.
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_home_9.setOnClickListener(this);
        mLl_home_10.setOnClickListener(this);
        mLl_home_7.setOnClickListener(this);
        mLl_home_8.setOnClickListener(this);
        mIv_image.setOnClickListener(this);

        mListView = (ListView) findView(R.id.list_view);
        mListView.setFocusable(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter is backed by mItems, so with five beans a tap on the third row reads
                // mItems.get(2); this relies on initData having set mItems first.
                FoodListBean.ListBean bean = mItems.get(position);

                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                // Concatenating with an empty string sends the id as a String extra under ID, so
                // it has to be read back as a string extra, not an int.
                intent.putExtra("ID", "" + bean.id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The parsed bean and bean.list are used with no null check, so parsing has to yield both
        // for the adapter to get a list.
        String jsonName = "菜谱家常.json";
        String json =  LocalJsonUtils.getJson(mActivity,jsonName);
        FoodListBean bean = LocalJsonUtils.JsonToObject(json,FoodListBean.class);
        mItems = bean.list;
        FoodListAdapter adapter = new FoodListAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        // Each view id maps to one type code, put as an int extra under type: iv_image gives 8,
        // ll_home_7 to ll_home_10 give 9 to 12, and ll_home_1 to ll_home_6 give 13 to 18, so no
        // two views share a code; any other id reaches default and starts nothing.
        switch (v.getId()) {
            case R.id.ll_home_1:

                Intent intent1 = new Intent(mActivity, FoodListActivity.class);
                intent1.putExtra("type", 13);
                startActivity(intent1);
                break;
            case R.id.ll_home_2:

                Intent intent2 = new Intent(mActivity, FoodListActivity.class);
                intent2.putExtra("type", 14);
                startActivity(intent2);
                break;
            case R.id.ll_home_3:

                Intent intent3 = new Intent(mActivity, FoodListActivity.class);
                intent3.putExtra("type", 15);
                startActivity(intent3);
                break;
            case R.id.ll_home_4:

                Intent intent4 = new Intent(mActivity, FoodListActivity.class);
                intent4.putExtra("type", 16);
                startActivity(intent4);
                break;
            case R.id.ll_home_5:

                Intent intent5 = new Intent(mActivity, FoodListActivity.class);
                intent5.putExtra("type", 17);
                startActivity(intent5);
                break;
            case R.id.ll_home_6:

                Intent intent6 = new Intent(mActivity, FoodListActivity.class);
                intent6.putExtra("type", 18);
                startActivity(intent6);
                break;
            case R.id.ll_home_7:

                Intent intent7 = new Intent(mActivity, FoodListActivity.class);
                intent7.putExtra("type", 9);
                startActivity(intent7);
                break;
            case R.id.ll_home_8:

                Intent intent8 = new Intent(mActivity, FoodListActivity.class);
                intent8.putExtra("type", 10);
                startActivity(intent8);
                break;
            case R.id.ll_home_9:

                Intent intent9 = new Intent(mActivity, FoodListActivity.class);
                intent9.putExtra("type", 11);
                startActivity(intent9);
                break;
            case R.id.ll_home_10:

                Intent intent10 = new Intent(mActivity, FoodListActivity.class);
                intent10.putExtra("type", 12);
                startActivity(intent10);
                break;
            case R.id.iv_image:

                Intent intent41 = new Intent(mActivity, FoodListActivity.class);
                intent41.putExtra("type", 8);
                startActivity(intent41);
                break;
            default:
                break;
        }

    }

    @Override
    protected void setViewData() {
        // INVISIBLE rather than GONE keeps the left title view's space in the layout, so the title
        // text keeps its position.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText(getString(R.string.app_name));
    }
}
