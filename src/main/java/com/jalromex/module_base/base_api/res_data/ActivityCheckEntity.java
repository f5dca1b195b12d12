package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ActivityCheckEntity implements Serializable {
    private List<ActivityCheckEntity.ItemsDTO> items;
    private String title;

    @Getter
    @Setter
    public static class ItemsDTO implements Serializable {
        @SerializedName("checked_num")
        private int checkedNum;
        @SerializedName("fee_inventory")
        private int feeInventory;
        private int inventory;
        private String name;
        private int price;
        private int sales;
        @SerializedName("uncheck_num")
        private int uncheckNum;
    }
}
