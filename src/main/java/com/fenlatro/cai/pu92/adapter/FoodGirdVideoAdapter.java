/*
 * Grid adapter that reuses the parent binding, then turns on the tv_video marker in each cell.
 */
package com.fenlatro.cai.pu92.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.bean.FoodListBean;

import java.util.List;

/**
 * 视频菜谱宫格：每格标出“视频”
 */
public class FoodGirdVideoAdapter extends FoodGirdAdapter {

    public FoodGirdVideoAdapter(Context context, List<FoodListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind, including recycled views, so the marker is visible in each cell the
        // grid draws.
        view.findViewById(R.id.tv_video).setVisibility(View.VISIBLE);
        return view;
    }
}
