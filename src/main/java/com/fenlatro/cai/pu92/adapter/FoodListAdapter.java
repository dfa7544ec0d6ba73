/*
 * Recipe list adapter whose getView passes one bean's image id, name and description to bindItem.
 * bindItem is a shared static helper that also serves the favourite, material and step adapters,
 * each supplying its own three strings.
 */
package com.fenlatro.cai.pu92.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.bean.FoodListBean;

import java.util.List;

/**
 * 菜谱列表：图片、名称、简介
 */
public class FoodListAdapter extends ArrayAdapter<FoodListBean.ListBean> {
    /**
     * Layout to inflate for new rows; subclasses such as the grid adapter choose it through the
     * package-private constructor.
     */
    private final int mLayout;

    public FoodListAdapter(Context context, List<FoodListBean.ListBean> list) {
        this(context, list, R.layout.item_food_list);
    }

    FoodListAdapter(Context context, List<FoodListBean.ListBean> list, int layout) {
        super(context, layout, list);
        mLayout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodListBean.ListBean bean = getItem(position);
        return bindItem(convertView, parent, mLayout, bean.imageid, bean.name, bean.description);
    }

    /**
     * 填一个条目：图片（imageid 为空时不显示，与详情页同一个图片地址）、名称、说明
     */
    static View bindItem(View convertView, ViewGroup parent, int layout, String imageid, String name, String desc) {
        Context context = parent.getContext();
        // Reuses convertView when one is given, so every field below is set again on each bind
        // rather than relying on a fresh view.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        // Both branches set visibility because a recycled row may carry an earlier item's state;
        // the material adapter passes null here to hide the image.
        if (TextUtils.isEmpty(imageid)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load("http://pic.ecook.cn/web/" + imageid + ".jpg").into(image);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(desc);
        return view;
    }
}
