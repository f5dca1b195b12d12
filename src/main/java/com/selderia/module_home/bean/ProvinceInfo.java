package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ProvinceInfo implements Serializable {
    @SerializedName("city_list")
    private List<ProvinceInfo.City> cityList;
    private String name;
    @SerializedName("picker_view_text")
    private String pickerViewText;

    @Getter
    @Setter
    public static class City implements Serializable {
        private List<String> area;
        private String name;
    }
}
