/*
 * Gson model for a country list grouped under a diff string. Each group holds countries with a
 * name and a code. Field names are the JSON keys exactly, including countrys.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NationsEntity implements Serializable {
    private List<NationsEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private List<NationsEntity.ItemsBean.CountrysBean> countrys;
        private String diff;

        @Getter
        @Setter
        public static class CountrysBean implements Serializable {
            private String name;
            private String code;
        }
    }
}
