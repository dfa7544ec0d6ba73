/*
 * Ingredient list for the detail data, reusing the recipe row through FoodListAdapter.bindItem
 * with the name as title and the dosage as description.
 */
package com.fenlatro.cai.pu92.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.bean.FoodDetailBean;

import java.util.List;

/**
 * 原材料：名称和用量
 */
public class FoodMaterialAdapter extends ArrayAdapter<FoodDetailBean.ListBean.MaterialListBean> {

    public FoodMaterialAdapter(Context context, List<FoodDetailBean.ListBean.MaterialListBean> list) {
        super(context, R.layout.item_food_list, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodDetailBean.ListBean.MaterialListBean material = getItem(position);
        // A null image id makes bindItem hide the picture, so material rows are text only.
        return FoodListAdapter.bindItem(convertView, parent, R.layout.item_food_list,
                null, material.name, material.dosage);
    }
}
