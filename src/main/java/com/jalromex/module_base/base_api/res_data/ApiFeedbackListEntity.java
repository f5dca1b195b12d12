/*
 * Serializable list of the user's feedback entries, each with two int flags for reply state and
 * read state.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiFeedbackListEntity implements Serializable {
    private List<ApiFeedbackListEntity.ItemsBean> items;

    /**
     * 我的反馈中的一条
     */
    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        /**
         * The id identifies the entry; is_reply and is_read are separate flags and neither is
         * derived from the other.
         */
        private int id;
        private String content;
        private String created;
        private int is_reply;       //1-已回复
        private int is_read;        //0-有未读的回复
    }
}
