/*
 * Holds a page of received-gift records with a total. Each item carries the gift's id, name, cover
 * and spec_name, plus rece_count and rece_time as given by the response.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiRecvGiftYearRecordEntity implements Serializable {
    private List<ApiRecvGiftYearRecordEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String rece_time;
        private String cover;
        private int id;
        private String name;
        private int rece_count;
        private String spec_name;
    }
}
