/*
 * Lists yearly VIP gift records. Each item has an orderid, a status, a receive time and the gifts
 * in it. Each gift has a cover, coupon, name, number and url.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiRecvVipGiftYearRecordEntity implements Serializable {
    private List<ApiRecvVipGiftYearRecordEntity.ItemsDTO> items;

    @Getter
    @Setter
    public static class ItemsDTO implements Serializable {
        private List<GiftsDTO> gifts;
        private int orderid;
        /**
         * Gson reads the time from either rece_time or receTime, and writes it back as rece_time.
         */
        @SerializedName(value = "rece_time", alternate = {"receTime"})
        private String receTime;
        private int status;

        @Getter
        @Setter
        public static class GiftsDTO implements Serializable {
            private String cover;
            private String coupon;
            private String name;
            private int number;
            private String url;
        }
    }
}
