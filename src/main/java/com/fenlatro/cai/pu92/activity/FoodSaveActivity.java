/*
 * Favourites screen listing every Food row saved in LitePal; FoodDetailActivity writes these rows
 * when a recipe is bookmarked. initData loads all rows once. If there are any, it shows them
 * through FoodListAdapter2 and hides the empty-state layout; otherwise it shows that layout. The
 * load happens only in onCreate, so the list reflects the table as it was when the screen was
 * created. Tapping a row reopens its recipe in FoodDetailActivity.
 */
package com.fenlatro.cai.pu92.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.adapter.FoodListAdapter2;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.bean.Food;

import java.util.List;

import org.litepal.LitePal;

/**
 * 我的收藏
 */

public class FoodSaveActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    private LinearLayout mLl_noinfo;

    private List<Food> mAllFoods;
    private FoodListAdapter2 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mAllFoods, the same list given to the adapter.
                Food food = mAllFoods.get(position);
                Intent intent = new Intent(FoodSaveActivity.this, FoodDetailActivity.class);
                // The id is turned into a string because FoodDetailActivity reads it with
                // getStringExtra; the "" + concatenation works for any return type of getFoodId.
                intent.putExtra("ID","" + food.getFoodId());
                startActivity(intent);
            }
        });

        mLl_noinfo = (LinearLayout) findViewById(R.id.ll_noinfo);

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mAllFoods = LitePal.findAll(Food.class);
        // With no rows, no adapter is set, so the list stays empty and no item click can fire.
        if(mAllFoods.size() > 0){
            mAdapter = new FoodListAdapter2(FoodSaveActivity.this, mAllFoods);
            mListView.setAdapter(mAdapter);
            mLl_noinfo.setVisibility(View.GONE);
        }else {
            mLl_noinfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("我的收藏");
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()){
            case R.id.tv_title_left:
                this.finish();
                break;
        }
    }
}
