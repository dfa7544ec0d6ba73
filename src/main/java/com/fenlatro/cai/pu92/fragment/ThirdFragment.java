/*
 * Shows a grid of video entries read from a bundled JSON file in reverse file order, and opens
 * FoodDetailActivity for a tapped entry. initView finds the views and sets the tap handler.
 * initData fills mItems and attaches a FoodGirdVideoAdapter to the grid found in initView, so it
 * must run after initView. setViewData hides the left title and sets the title text.
 */
package com.fenlatro.cai.pu92.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.activity.FoodDetailActivity;
import com.fenlatro.cai.pu92.adapter.FoodGirdVideoAdapter;
import com.fenlatro.cai.pu92.base.BaseFragment;
import com.fenlatro.cai.pu92.bean.FoodListBean;
import com.fenlatro.cai.pu92.utils.LocalJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private GridView mGrid_view;
    private List<FoodListBean.ListBean> mItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mGrid_view = (GridView) findView(R.id.grid_view);

        mGrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index mItems directly because the adapter wraps the same list. The
                // entry's id is sent as a String extra under "ID".
                FoodListBean.ListBean item = mItems.get(position);
                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                intent.putExtra("ID", item.id + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        String jsonName2 = "菜谱视频.json";
        String json2 = LocalJsonUtils.getJson(mActivity, jsonName2);
        FoodListBean bean2 = LocalJsonUtils.JsonToObject(json2, FoodListBean.class);
        // Each initData call appends the parsed entries to mItems without clearing it first.
        // bean2.list must be present in the file.
        List<FoodListBean.ListBean> list = bean2.list;
        // newest entries first
        for (int i = list.size() - 1; i >= 0; i--) {
            mItems.add(list.get(i));
        }
        FoodGirdVideoAdapter adapter2 = new FoodGirdVideoAdapter(mActivity, mItems);
        mGrid_view.setAdapter(adapter2);
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("教学视频");
    }
}
