/*
 * Serializable list of per-type viewing stats, each with its colours and icons in light and dark
 * forms.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiLookedCountEntity implements Serializable {
    private List<ApiLookedCountEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int video_type;
        private String bg_color;
        private String bg_color_dark;
        private String icon;
        private String icon_dark;
        private int looked_count;
        private String name;
        /**
         * progress, looked_count and total are three separate ints; this class does not compute
         * progress from the other two.
         */
        private int progress;
        private int total;
    }
}
