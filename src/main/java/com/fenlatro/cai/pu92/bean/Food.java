/*
 * LitePal-backed row for one favourite recipe; FoodListAdapter2 shows its img, name and desc,
 * where img is the same kind of image id that bindItem turns into a picture.
 */
package com.fenlatro.cai.pu92.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏的菜谱，一条收藏一行
 */
public class Food extends LitePalSupport {
    /**
     * Capitalised field name; LitePal derives the column name from the field, so renaming it
     * changes the stored column.
     */
    private String FoodId;
    private String name;
    private String desc;
    private String img;
    private String username;

    public String getFoodId() {
        return FoodId;
    }

    public void setFoodId(String foodId) {
        FoodId = foodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
