/*
 * Response for a newly posted comment, carrying only the new comment's id inside item; accessors
 * come from Lombok.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiAddCommentEntity implements Serializable {
    private ApiAddCommentEntity.ItemBean item;

    /**
     * 新发的留言
     */
    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        private int id;
    }
}
