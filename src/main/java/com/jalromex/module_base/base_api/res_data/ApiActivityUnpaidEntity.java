package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiActivityUnpaidEntity implements Serializable {
    private String cover;
    private List<String> notice;
    private int buy_type;
    private String price;
    private String spec_name;
    private int ticket_num;
    private String title;
    @SerializedName(value = "total_price", alternate = {"totalPrice"})
    private String totalPrice;
}
