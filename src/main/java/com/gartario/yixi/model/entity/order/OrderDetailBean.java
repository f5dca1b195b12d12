/*
 * Gson-mapped order detail: one Order holding its fee, status, screenings and entry code, all as
 * static nested classes.
 */
package com.gartario.yixi.model.entity.order;

import java.util.List;

import lombok.Data;

/**
 * 活动票订单详情
 */
@Data
public class OrderDetailBean {
    private Order order;

    @Data
    public static class Order {
        private String order_id;
        private String order_num;
        private String activity_title;
        private String created;
        private String address;
        /**
         * real_fee is a boxed Float and is null if absent.
         */
        private Float real_fee;
        private Integer status;
        private List<Screening> screenings;
        private Erweima erweima;
    }

    /**
     * One screening, with a number and start and end times as strings.
     */
    @Data
    public static class Screening {
        private String name;
        private Integer number;
        private String start_time;
        private String end_time;
    }

    /**
     * 入场二维码：图片地址与券码
     */
    @Data
    public static class Erweima {
        private String url;
        private String code;
    }
}
