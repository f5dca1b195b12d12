/*
 * Deserialized detail for one live activity: its main item with session dates, the selectable
 * ticket specs and share info. Field names mirror snake_case JSON keys. Lombok supplies the
 * accessors, except where a hand-written getter of the same name exists, which then takes
 * precedence.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiActivityDetailEntity implements Serializable {
    private ApiActivityDetailEntity.ActivityItemBean activity_item;
    private List<ApiActivityDetailEntity.GoodsSpecItemsBean> goods_spec_items;
    private ShareInfoEntity share_info;

    @Getter
    @Setter
    public static class ActivityItemBean implements Serializable {
        private List<ApiActivityDetailEntity.ActivityItemBean.ActivityDateItemsBean> activity_date_items;
        private int bottom_price;
        private int top_price;
        private int can_buy_nums;
        private String activity_city;
        private String pay_tag;
        private String seat_cover;
        private int buy_many_nums;      //每人限购
        private String title;
        private String activity_address;
        private String periods;
        @SerializedName(value = "speaker_names_comp", alternate = {"speakerNamesComp"})
        private String speakerNamesComp;

        public String getSpeakerNamesComp() {
            // Null from the server reads as an empty string.
            return speakerNamesComp == null ? "" : speakerNamesComp;
        }

        /**
         * 第一场的日期
         */
        public String getFirstDate() {
            // With no sessions this returns an empty string; otherwise it returns the first
            // entry's date, which can still be null.
            if (activity_date_items == null || activity_date_items.isEmpty()) {
                return "";
            }
            return activity_date_items.get(0).getDate();
        }

        @Getter
        @Setter
        public static class ActivityDateItemsBean implements Serializable {
            private String date;
        }
    }

    @Getter
    @Setter
    public static class GoodsSpecItemsBean implements Serializable {
        private int inventory;
        private int sales;
        private String sale_time;
        private int member_type;
        private int id;
        private String name;
        private int price;

        /**
         * 库存紧张：还有票，但剩下的不到一成
         */
        public boolean isStockFew() {
            // Remaining stock is inventory minus sales, and it counts as few when positive and at
            // most a tenth of inventory. Example: inventory 100 and sales 92 leave 8, and 80 <=
            // 100 gives true; sales of 100 or more give false.
            int left = inventory - sales;
            return left > 0 && left * 10 <= inventory;
        }
    }
}
