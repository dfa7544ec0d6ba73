/*
 * Recipe category list. The integer "type" extra, 1 when absent, selects both a bundled JSON file
 * and the title text. initData reads that file through LocalJsonUtils, parses it into
 * FoodListBean, copies its entries into mList in reverse order and shows them with
 * FoodListAdapter. Tapping a row opens FoodDetailActivity with that entry's id, looked up in the
 * same reversed mList so row positions and data agree.
 */
package com.fenlatro.cai.pu92.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.adapter.FoodListAdapter;
import com.fenlatro.cai.pu92.base.BaseActivity;
import com.fenlatro.cai.pu92.bean.FoodListBean;
import com.fenlatro.cai.pu92.utils.LocalJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱列表
 */

public class FoodListActivity extends BaseActivity {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    /**
     * Category number from the intent, expected in 1 to 22; initData and setViewData both switch
     * on it.
     */
    private int mType;

    /**
     * Holds the file's entries in reverse order. The adapter and the click handler both read this
     * list, so a position maps to the same entry in each. initData fills it once per onCreate.
     */
    private List<FoodListBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);
        mType = getIntent().getIntExtra("type", 1);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mListView = (ListView) findViewById(R.id.list_view);

        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FoodListActivity.this.finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Example: with file entries A, B, C, mList is C, B, A, so tapping the first row
                // opens C.
                FoodListBean.ListBean listBean = mList.get(position);
                Intent intent = new Intent(FoodListActivity.this, FoodDetailActivity.class);
                // FoodDetailActivity reads this back with getStringExtra("ID").
                intent.putExtra("ID", listBean.id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String name = "";
        // Each type maps to one file name read by LocalJsonUtils.getJson; for example, type 7
        // loads 菜谱小龙虾.json. Some titles in setViewData differ from the file name, such as type 19
        // reading 菜谱夏季.json under the title 热门菜单.
        switch (mType){
            case 1:
                name = "菜谱早餐.json";
                break;
            case 2:
                name = "菜谱午餐.json";
                break;
            case 3:
                name = "菜谱晚餐.json";
                break;
            case 4:
                name = "菜谱宵夜.json";
                break;
            case 5:
                name = "菜谱甜点.json";
                break;
            case 6:
                name = "菜谱家常.json";
                break;
            case 7:
                name = "菜谱小龙虾.json";
                break;
            case 8:
                name = "菜谱火锅.json";
                break;
            case 9:
                name = "菜谱小吃.json";
                break;
            case 10:
                name = "菜谱面食.json";
                break;
            case 11:
                name = "菜谱烘焙.json";
                break;
            case 12:
                name = "菜谱饮料.json";
                break;
            case 13:
                name = "菜谱快手.json";
                break;
            case 14:
                name = "菜谱汤羹.json";
                break;
            case 15:
                name = "菜谱素食.json";
                break;
            case 16:
                name = "菜谱粤菜.json";
                break;
            case 17:
                name = "菜谱下酒菜.json";
                break;
            case 18:
                name = "菜谱下饭菜.json";
                break;
            case 19:
                name = "菜谱夏季.json";
                break;
            case 20:
                name = "菜谱秋季.json";
                break;
            case 21:
                name = "菜谱炒菜.json";
                break;
            case 22:
                name = "菜谱春季.json";
                break;
        }
        String json = LocalJsonUtils.getJson(this, name);
        FoodListBean bean = LocalJsonUtils.JsonToObject(json, FoodListBean.class);
        // bean.list is used without a null check, so the file must parse to an object that has a
        // list field.
        List<FoodListBean.ListBean> list = bean.list;
        // 倒序展示
        for(int i = list.size() - 1 ; i >= 0 ; i--){
            mList.add(list.get(i));
        }
        FoodListAdapter adapter = new FoodListAdapter(FoodListActivity.this, mList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Uses the same type numbers as initData. A type outside 1 to 22 matches no case and
        // leaves the title text as the layout defines it.
        switch (mType){
            case 1:
                mTvTitleDesc.setText("早餐");
                break;
            case 2:
                mTvTitleDesc.setText("午餐");
                break;
            case 3:
                mTvTitleDesc.setText("晚餐");
                break;
            case 4:
                mTvTitleDesc.setText("宵夜");
                break;
            case 5:
                mTvTitleDesc.setText("西点");
                break;
            case 6:
                mTvTitleDesc.setText("家常菜");
                break;
            case 7:
                mTvTitleDesc.setText("小龙虾");
                break;
            case 8:
                mTvTitleDesc.setText("火锅");
                break;
            case 9:
                mTvTitleDesc.setText("风味小吃");
                break;
            case 10:
                mTvTitleDesc.setText("面食");
                break;
            case 11:
                mTvTitleDesc.setText("烘焙");
                break;
            case 12:
                mTvTitleDesc.setText("饮品");
                break;
            case 13:
                mTvTitleDesc.setText("快手菜");
                break;
            case 14:
                mTvTitleDesc.setText("汤羹");
                break;
            case 15:
                mTvTitleDesc.setText("素食");
                break;
            case 16:
                mTvTitleDesc.setText("粤菜");
                break;
            case 17:
                mTvTitleDesc.setText("下酒菜");
                break;
            case 18:
                mTvTitleDesc.setText("下饭菜");
                break;
            case 19:
                mTvTitleDesc.setText("热门菜单");
                break;
            case 20:
                mTvTitleDesc.setText("精品推荐");
                break;
            case 21:
                mTvTitleDesc.setText("孰能生炒");
                break;
            case 22:
                mTvTitleDesc.setText("美味榜单");
                break;
        }
    }

}
