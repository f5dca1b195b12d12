/*
 * Gson response model for video categories. It holds a keys-and-values header, first-level items
 * with image, title and video count, and two plain string lists for second-level items. Lombok
 * generates every accessor.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiVideoCatesEntity implements Serializable {
    private ApiVideoCatesEntity.AllItemsBean all_items;
    private List<ApiVideoCatesEntity.FirstItemsBean> first_items;
    private List<String> second_items;
    private List<String> second_all_items;

    @Getter
    @Setter
    public static class AllItemsBean implements Serializable {
        private List<String> keys;
        private List<List<String>> values;
    }

    @Getter
    @Setter
    public static class FirstItemsBean implements Serializable {
        private String new_img;
        private String title;
        private int video_count;
    }
}
