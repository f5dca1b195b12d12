/*
 * Holds a page of cover choices with a total. List code can also add items built by hand that do
 * not come from the response.
 */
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
        private int id;
        private String title;
        private String cover;
        private int type;   //0-接口返回的封面 1-从相册选择（列表中的入口，不来自接口）

        /**
         * Needed because declaring ItemsBean(int) removes the implicit no-argument constructor.
         */
        public ItemsBean() {
        }

        /**
         * Sets only type, so id, title and cover stay 0 or null.
         */
        public ItemsBean(int type) {
            this.type = type;
        }
    }
}
