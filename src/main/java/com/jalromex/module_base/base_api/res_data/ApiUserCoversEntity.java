package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiUserCoversEntity implements Serializable {
    private List<ApiUserCoversEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String cover;
        private int type;
        private int id;
        private String title;
    }
}
