/*
 * Deserialized live-activity listing: the newest activity, the full list, upcoming previews,
 * filter values for cities and years, and city subscription lists. Display getters on
 * ActivityItemsBean turn raw fields into ready text, and Lombok leaves those hand-written getters
 * in place. SubCityBean is built on the client to track which cities are toggled for subscription.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 现场活动列表
 */
@Getter
@Setter
public class ApiActivityEntity implements Serializable {
    private ApiActivityEntity.ItemsBean items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private ApiActivityEntity.ItemsBean.ActivityItemsBean activity_new_item;   //最新一场
        private List<ApiActivityEntity.ItemsBean.ActivityItemsBean> activity_items;
        private List<ApiActivityEntity.ItemsBean.PreItemsBean> activity_pre_items; //预告
        private List<String> activity_cities;
        private List<Integer> activity_years;
        private List<String> all_city_items;    //可订阅的城市
        private List<String> sub_city_items;    //已订阅的城市

        @Getter
        @Setter
        public static class ActivityItemsBean implements Serializable {
            private int id;
            private String title;
            private String cover;
            private String cover_side;
            private int year;
            private String month_day;
            private String periods;
            private String activity_city;
            private String activity_address;
            private int status;     //1-售票中 2-即将开售 3-已售罄 4-已结束
            /**
             * Gson reads status_tag or statusTag. An empty or missing value falls back to a label
             * derived from status.
             */
            @SerializedName(value = "status_tag", alternate = {"statusTag"})
            private String statusTag;
            @SerializedName(value = "speaker_names_comp", alternate = {"speakerNamesComp"})
            private String speakerNamesComp;

            /**
             * 讲者名字，没有时为空串
             */
            public String getSpeakerNamesComp() {
                return speakerNamesComp == null ? "" : speakerNamesComp;
            }

            /**
             * 状态标签，接口没给时按状态显示
             */
            public String getStatusTag() {
                // A non-empty server tag always wins over the status code.
                if (statusTag != null && !statusTag.isEmpty()) {
                    return statusTag;
                }
                // Fallback label for each status code. Any other code, including 0 when the field
                // was missing, yields an empty string.
                switch (status) {
                    case 1:
                        return "售票中";
                    case 2:
                        return "即将开售";
                    case 3:
                        return "已售罄";
                    case 4:
                        return "已结束";
                    default:
                        return "";
                }
            }

            /**
             * 年份和城市，如"2023 · 北京"
             */
            public String getCompuYearCity() {
                StringBuilder sb = new StringBuilder();
                // A year of 0 or less is left out.
                if (year > 0) {
                    sb.append(year);
                }
                if (activity_city != null && !activity_city.isEmpty()) {
                    // The separator is added only when a year was written first. A positive year
                    // with city X gives the year, a middle dot and X; year 0 with city X gives
                    // just X; neither gives an empty string.
                    if (sb.length() > 0) {
                        sb.append(" · ");
                    }
                    sb.append(activity_city);
                }
                return sb.toString();
            }
        }

        @Getter
        @Setter
        public static class PreItemsBean implements Serializable {
            private int id;
            private String cover;
            private String notify;          //预告说明
            private int activity_status;
            /**
             * Gson reads year_month or yearMonth, and the value stays a string as delivered.
             */
            @SerializedName(value = "year_month", alternate = {"yearMonth"})
            private String yearMonth;
            @SerializedName(value = "is_sub", alternate = {"isSub"})
            private int isSub;              //1-已订阅该城市
        }

        /**
         * 订阅城市的选择项，不来自接口
         */
        @Getter
        @Setter
        public static class SubCityBean implements Serializable {
            /**
             * Whether the city is currently chosen; changed locally through switchSubscribled.
             */
            private boolean subscribled;
            private String city;

            public SubCityBean(boolean subscribled, String city) {
                this.subscribled = subscribled;
                this.city = city;
            }

            /**
             * Flips the selection in place; calling it twice restores the original value.
             */
            public void switchSubscribled() {
                subscribled = !subscribled;
            }
        }
    }
}
