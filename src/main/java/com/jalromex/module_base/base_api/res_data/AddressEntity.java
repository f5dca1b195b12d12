/*
 * Deserialized contact and postal address with Lombok accessors.
 */
package com.jalromex.module_base.base_api.res_data;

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

    /**
     * 省市区连在一起，如"北京市北京市东城区"
     */
    public String getCompDistrict() {
        // Null parts become empty strings, so province "A", city null and district "C" give "AC",
        // never "null".
        return nz(province) + nz(city) + nz(district);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
