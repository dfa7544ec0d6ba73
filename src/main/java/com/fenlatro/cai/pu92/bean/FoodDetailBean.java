/*
 * Plain public fields for one recipe's details; the material and step lists feed
 * FoodMaterialAdapter and FoodStepAdapter.
 */
package com.fenlatro.cai.pu92.bean;

import java.util.List;

/**
 * 菜谱服务按 id 返回的详情
 */
public class FoodDetailBean {
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String name;
        public String description;
        public String imageid;
        public String authorname;
        public boolean hasVideo;
        public VideoBean video;
        public List<MaterialListBean> materialList;
        public List<StepListBean> stepList;

        public static class VideoBean {
            public String url;
        }

        /**
         * 原材料：名称和用量
         */
        public static class MaterialListBean {
            public String name;
            /**
             * Shown as the description line of each row in the material list.
             */
            public String dosage;
        }

        /**
         * 步骤：说明和配图
         */
        public static class StepListBean {
            /**
             * When imageid is empty, the step row shows no picture.
             */
            public String details;
            public String imageid;
        }
    }
}
