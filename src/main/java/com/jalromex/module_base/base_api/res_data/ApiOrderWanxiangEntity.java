/*
 * Holds one payment status result as a Serializable model. It has a code, a return_url, and two
 * optional blocks, one for ticket orders and one for coupon orders.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单支付状态查询
 */
@Getter
@Setter
public class ApiOrderWanxiangEntity implements Serializable {
    private int code;   //0-已支付
    private String return_url;
    /**
     * Each block is null when the response omits it; the class does not tie either block to the
     * value of code.
     */
    private ApiOrderWanxiangEntity.ActivityOrderInfoBean activity_order_info;
    private ApiOrderWanxiangEntity.CouponOrderInfoBean coupon_order_info;

    /**
     * 门票订单，支付成功后给结果页显示
     */
    @Getter
    @Setter
    public static class ActivityOrderInfoBean implements Serializable {
        private String order_num;
        private int activity_id;
        private String title;
        private String cover;
        private String spec_name;
        /**
         * price here is an int, while the order entities keep pay_price as a String.
         */
        private int price;
        private int ticket_num;
        private String activity_date;
        private String activity_address;
        private String check_code;
    }

    /**
     * 兑换券订单，支付成功后给结果页显示
     */
    @Getter
    @Setter
    public static class CouponOrderInfoBean implements Serializable {
        private String order_num;
        private String title;
        private String cover;
        private String spec_name;
        private int price;
        private int coupon_num;
    }
}
