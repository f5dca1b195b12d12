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
        private String buy_many_nums;
        private String title;
        private String activity_address;
        @SerializedName("first_date")
        private String firstDate;
        private String periods;
        @SerializedName("speaker_names_comp")
        private String speakerNamesComp;

        @Getter
        @Setter
        public static class ActivityDateItemsBean implements Serializable {
        }
    }

    @Getter
    @Setter
    public static class GoodsSpecItemsBean implements Serializable {
        private int inventory;
        private int sales;
        private String sale_time;
        private int member_type;
        @SerializedName("stock_few")
        private boolean stockFew;
        private int id;
        private String name;
        private String price;
    }
}
