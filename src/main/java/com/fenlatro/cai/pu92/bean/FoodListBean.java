package com.fenlatro.cai.pu92.bean;

import java.util.List;

/**
 * 本地菜谱列表文件（assets 下的 json）
 */
public class FoodListBean {
    public List<ListBean> list;

    public static class ListBean {
        /**
         * 菜谱 id，原样作为 "ID" 传给详情页
         */
        public String id;
        public String name;
        public String imageid;
        public String description;
    }
}
