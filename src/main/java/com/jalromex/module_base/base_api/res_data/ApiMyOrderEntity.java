package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiMyOrderEntity implements Serializable {
    private String items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int buy_type;
        private String pay_time;
        private int status;
        private String activity_date;
        private int id;
        private int ticket_num;
        @SerializedName("youzan_order")
        private boolean youzanOrder;
        private String cover;
        private String creator;
        private int ex_seconds;
        private int give_status;
        @SerializedName("left_seconds")
        private int leftSeconds;
        private String name;
        private String note;
        private String order_cate;
        private String pay_price;
        private int spec_id;
        @SerializedName("status_text")
        private String statusText;
    }
}
