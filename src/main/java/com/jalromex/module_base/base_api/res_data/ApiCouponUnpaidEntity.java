/*
 * Serializable coupon purchase data: a cover, notice lines, a price kept as a String, and specName
 * read from either key spelling.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiCouponUnpaidEntity implements Serializable {
    private String cover;
    private List<String> notice;
    private String price;
    @SerializedName(value = "spec_name", alternate = {"specName"})
    private String specName;
}
