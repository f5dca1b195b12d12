/*
 * Gson-mapped title plus a list of per-item counts and prices, with Lombok generating all
 * accessors.
 */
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
        /**
         * Reads checked_num or checkedNum from JSON, and writing always uses checked_num. The
         * other annotated fields follow the same pattern.
         */
        @SerializedName(value = "checked_num", alternate = {"checkedNum"})
        private int checkedNum;
        @SerializedName(value = "fee_inventory", alternate = {"feeInventory"})
        private int feeInventory;
        private int inventory;
        private String name;
        private int price;
        private int sales;
        @SerializedName(value = "uncheck_num", alternate = {"uncheckNum"})
        private int uncheckNum;
    }
}
