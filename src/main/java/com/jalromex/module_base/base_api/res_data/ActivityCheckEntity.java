package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ActivityCheckEntity implements Serializable {
    private String items;
    private String title;

    @Getter
    @Setter
    public static class ItemsDTO implements Serializable {
        @SerializedName("checked_num")
        private int checkedNum;
        @SerializedName("fee_inventory")
        private String feeInventory;
        private String inventory;
        private String name;
        private String price;
        private String sales;
        @SerializedName("uncheck_num")
        private int uncheckNum;
    }
}
