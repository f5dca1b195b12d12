/*
 * Gson model for a place-order response. It holds a charge block of payment parameters and an item
 * with the order number. Every charge field is a String, including timestamp.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 下单结果：支付参数和订单
 */
@Getter
@Setter
public class ApiWanxiangOrderEntity implements Serializable {
    private ApiWanxiangOrderEntity.ChargeBean charge;
    private ApiWanxiangOrderEntity.ItemBean item;

    /**
     * 微信支付参数；支付宝只用 return_url（签名后的订单串）
     */
    @Getter
    @Setter
    public static class ChargeBean implements Serializable {
        private String partnerid;
        private String prepayid;
        @SerializedName(value = "package", alternate = {"packageX", "package_x"})
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String return_url;
    }

    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        private String order_num;
    }
}
