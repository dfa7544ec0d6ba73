/*
 * Same binding as FoodListAdapter, only inflated with the grid item layout through the
 * package-private constructor.
 */
package com.fenlatro.cai.pu92.adapter;

import android.content.Context;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.bean.FoodListBean;

import java.util.List;

/**
 * 菜谱宫格：与列表同样的内容，排成格子
 */
public class FoodGirdAdapter extends FoodListAdapter {

    public FoodGirdAdapter(Context context, List<FoodListBean.ListBean> list) {
        super(context, list, R.layout.item_food_grid);
    }
}
