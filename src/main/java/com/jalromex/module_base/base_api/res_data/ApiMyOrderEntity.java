/*
 * Holds the user's orders as a Serializable list, where each item records when it was constructed
 * so that its payment countdown can be read at any moment. getEx_seconds is overridden to return
 * the live remainder from getLeftSeconds instead of the stored value, while Lombok's setter still
 * writes the raw ex_seconds.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiMyOrderEntity implements Serializable {
    private List<ApiMyOrderEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int buy_type;
        private String pay_time;
        private int status;
        private String activity_date;
        private int id;
        private int ticket_num;
        @SerializedName(value = "youzan_order", alternate = {"youzanOrder"})
        private boolean youzanOrder;    //有赞商城的订单
        private String cover;
        private String creator;
        private int ex_seconds;
        private int give_status;
        private String name;
        private String note;
        private int order_cate;
        private String pay_price;
        private int spec_id;
        @SerializedName(value = "status_text", alternate = {"statusText"})
        private String statusText;

        // 收到数据的时间，用来倒计时，不来自接口
        private transient long loadedAt = System.currentTimeMillis();

        /**
         * 待支付订单的剩余秒数：ex_seconds 是收到数据时的剩余秒数，之后随时间减少，最少为0
         */
        public int getLeftSeconds() {
            // loadedAt is set by its field initializer when the object is constructed. Integer
            // division counts whole seconds only, so 1999 ms counts as 1.
            long passed = (System.currentTimeMillis() - loadedAt) / 1000;
            // ex_seconds 900 with 65 s elapsed gives 835, and after 1000 s max clamps the result
            // to 0. The cast stays in range because the result never exceeds ex_seconds.
            return (int) Math.max(0, ex_seconds - passed);
        }

        /**
         * This replaces Lombok's getter, so any read of ex_seconds through it sees the countdown
         * rather than the stored value.
         */
        public int getEx_seconds() {
            return getLeftSeconds();
        }
    }
}
