package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiOrderWanxiangEntity implements Serializable {
    private String return_url;
    private String activity_order_info;
    private int code;
    private String coupon_order_info;

    @Getter
    @Setter
    public static class ActivityOrderInfoBean implements Serializable {
    }

    @Getter
    @Setter
    public static class CouponOrderInfoBean implements Serializable {
    }
}
