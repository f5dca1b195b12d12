package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AddressEntity implements Serializable {
    private String mobile;
    private String name;
    private String address;
    private String province;
    private String city;
    private String district;
    @SerializedName(value = "comp_district", alternate = {"compDistrict"})
    private String compDistrict;
}
