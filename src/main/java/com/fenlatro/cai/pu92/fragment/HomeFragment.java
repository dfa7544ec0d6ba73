/*
 * Shows a grid of recipes parsed from a JSON source in reverse order, plus six category tiles that
 * open FoodListActivity with type codes 1 to 6. initView calls setStatusBar, finds the grid and
 * tiles and wires listeners. initData parses the JSON through LocalJsonUtils, copies its list into
 * mItems back to front and hands mItems to a FoodGirdAdapter, and setViewData sets the title. Tile
 * taps reach onClick through the fragment itself, while grid taps index mItems, the same list the
 * adapter draws from.
 */
package com.fenlatro.cai.pu92.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.activity.FoodDetailActivity;
import com.fenlatro.cai.pu92.activity.FoodListActivity;
import com.fenlatro.cai.pu92.adapter.FoodGirdAdapter;
import com.fenlatro.cai.pu92.base.BaseFragment;
import com.fenlatro.cai.pu92.bean.FoodListBean;
import com.fenlatro.cai.pu92.utils.LocalJsonUtils;
import com.fenlatro.cai.pu92.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    private GridView mGridView;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private RelativeLayout mLl_home_1;
    private RelativeLayout mLl_home_2;
    private RelativeLayout mLl_home_3;
    private RelativeLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    /**
     * Starts as an empty list, so it is never null even before initData; the adapter and the grid
     * click listener share this one list, which keeps on-screen positions equal to indices here.
     */
    private List<FoodListBean.ListBean> mItems = new ArrayList<>();
    private LinearLayout mLl_home_8;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_9;
    private LinearLayout mLl_home_10;
    private LinearLayout mLl_home_14;
    private LinearLayout mLl_home_15;
    private LinearLayout mLl_home_16;
    private LinearLayout mLl_home_17;
    private LinearLayout mLl_home_18;
    private LinearLayout mLl_home_19;
    private LinearLayout mLl_home_20;
    private LinearLayout mLl_home_21;
    private LinearLayout mLl_home_22;
    private LinearLayout mLl_home_23;
    private LinearLayout mLl_home_24;
    private LinearLayout mLl_home_25;
    private LinearLayout mLl_home_12;
    private LinearLayout mLl_home_11;
    private LinearLayout mLl_home_13;
    private LinearLayout mLl_home_26;
    private LinearLayout mLl_home_27;
    private LinearLayout mLl_home_28;
    private LinearLayout mLl_home_29;
    private LinearLayout mLl_home_30;
    private LinearLayout mLl_home_31;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

        setStatusBar();
        mGridView = (GridView) findView(R.id.grid_view);
        mGridView.setFocusable(false);
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        // ll_home_1 to ll_home_4 are cast to RelativeLayout and ll_home_5 and ll_home_6 to
        // LinearLayout, so the layout must declare those widget types for those ids or the cast
        // throws.
        mLl_home_1 = (RelativeLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (RelativeLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (RelativeLayout) findView(R.id.ll_home_3);
        mLl_home_4 = (RelativeLayout) findView(R.id.ll_home_4);
        mLl_home_5 = (LinearLayout) findView(R.id.ll_home_5);
        mLl_home_6 = (LinearLayout) findView(R.id.ll_home_6);

        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid positions index the reversed list: if the parsed list is [a, b, c], mItems
                // is [c, b, a], so tapping position 0 opens the detail screen for c, whose id goes
                // out as a String extra under ID.
                FoodListBean.ListBean bean = mItems.get(position);

                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                intent.putExtra("ID", "" + bean.id);
                startActivity(intent);
            }
        });
    }

    /**
     * Protected and not final, so a subclass can replace the status bar step that initView runs
     * before any view lookup.
     */
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    @Override
    protected void initData() {

        String jsonName = "菜谱最热.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FoodListBean bean = LocalJsonUtils.JsonToObject(json, FoodListBean.class);

        List<FoodListBean.ListBean> list = bean.list;
        // Counting down from the last index to 0 stores the items in reverse source order. It
        // appends without clearing, so each call to initData adds another full reversed copy, and
        // an empty source list leaves mItems empty.
        for (int i = list.size() - 1; i >= 0; i--) {
            mItems.add(list.get(i));
        }

        FoodGirdAdapter adapter = new FoodGirdAdapter(mActivity, mItems);
        mGridView.setAdapter(adapter);

    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        // The title is a fixed literal here, while FourthFragment uses the app_name string
        // resource.
        mTvTitleDesc.setText("热门菜谱");
    }

    @Override
    public void onClick(View v) {

        // ll_home_1 through ll_home_6 map in order to type codes 1 through 6, put as an int extra
        // under type; any other id reaches default and starts nothing.
        switch (v.getId()) {
            case R.id.ll_home_1:

                Intent intent1 = new Intent(mActivity, FoodListActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.ll_home_2:

                Intent intent2 = new Intent(mActivity, FoodListActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.ll_home_3:

                Intent intent3 = new Intent(mActivity, FoodListActivity.class);
                intent3.putExtra("type", 3);
                startActivity(intent3);
                break;
            case R.id.ll_home_4:

                Intent intent4 = new Intent(mActivity, FoodListActivity.class);
                intent4.putExtra("type", 4);
                startActivity(intent4);
                break;
            case R.id.ll_home_5:

                Intent intent5 = new Intent(mActivity, FoodListActivity.class);
                intent5.putExtra("type", 5);
                startActivity(intent5);
                break;
            case R.id.ll_home_6:

                Intent intent6 = new Intent(mActivity, FoodListActivity.class);
                intent6.putExtra("type", 6);
                startActivity(intent6);
                break;
            default:
                break;
        }


    }
}
