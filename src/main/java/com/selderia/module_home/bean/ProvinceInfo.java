/*
 * Gson-mapped province record: each province holds cities, and each city holds plain district
 * names. getPickerViewText and both toString methods return the name, so lists or pickers showing
 * these objects show names.
 */
package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省市区（assets/province.json）
 */
public class ProvinceInfo {
    private String name;
    /**
     * Gson reads the list from whichever of "city", "cityList" or "city_list" the JSON uses. With
     * none present the list stays null.
     */
    @SerializedName(value = "city", alternate = {"cityList", "city_list"})
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
