/*
 * Favourites adapter over stored Food rows, mapping each row's img, name and desc into the shared
 * list item through FoodListAdapter.bindItem.
 */
package com.fenlatro.cai.pu92.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.bean.Food;

import java.util.List;

/**
 * 我的收藏：收藏的菜谱，与菜谱列表同样的条目
 */
public class FoodListAdapter2 extends ArrayAdapter<Food> {

    public FoodListAdapter2(Context context, List<Food> list) {
        super(context, R.layout.item_food_list, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Food food = getItem(position);
        // The layout is passed again here because this adapter keeps no layout field of its own.
        return FoodListAdapter.bindItem(convertView, parent, R.layout.item_food_list,
                food.getImg(), food.getName(), food.getDesc());
    }
}
