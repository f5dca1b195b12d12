/*
 * Search results for square content. Each item has an id, video_type, title, sub_title and
 * video_cover, and no total is included.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSearchSquareEntity implements Serializable {
    private List<ApiSearchSquareEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int video_type;
        private int id;
        private String sub_title;
        private String title;
        private String video_cover;
    }
}
