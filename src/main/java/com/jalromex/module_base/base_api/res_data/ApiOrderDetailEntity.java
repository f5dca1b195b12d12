/*
 * Holds the detail of a single order as a Serializable model: ids, title, price, payment, ticket,
 * activity and express fields, plus statusText read from either key spelling. The class has no
 * logic.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiOrderDetailEntity implements Serializable {
    private ItemBean item;

    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        /**
         * Prices and times are kept as the Strings received; buy_type, order_cate, status and
         * pay_way stay raw ints that are not interpreted here.
         */
        private int id;
        private String order_num;
        private String title;
        private String name;
        private String cover;
        private String creator;
        private int buy_type;
        private int order_type;     //0 购买 1 赠送
        private int order_cate;
        private int status;
        @SerializedName(value = "status_text", alternate = {"statusText"})
        private String statusText;
        private String pay_price;
        private int pay_way;
        private String pay_time;
        private String created;
        private int ticket_num;
        private String spec_name;
        private String activity_date;
        private String activity_address;
        private String check_code;
        private String note;
        private String express_company;
        private String express_num;
    }
}
