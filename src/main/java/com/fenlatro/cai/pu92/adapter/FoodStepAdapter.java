/*
 * Step list for the detail data, reusing the recipe row with a generated step label, the step text
 * and its optional picture.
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
 * 步骤：第几步、说明和配图
 */
public class FoodStepAdapter extends ArrayAdapter<FoodDetailBean.ListBean.StepListBean> {

    public FoodStepAdapter(Context context, List<FoodDetailBean.ListBean.StepListBean> list) {
        super(context, R.layout.item_food_list, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodDetailBean.ListBean.StepListBean step = getItem(position);
        // The step number comes from the 0-based position, e.g. position 2 shows "第3步", so list
        // order is the step order.
        return FoodListAdapter.bindItem(convertView, parent, R.layout.item_food_list,
                step.imageid, "第" + (position + 1) + "步", step.details);
    }
}
