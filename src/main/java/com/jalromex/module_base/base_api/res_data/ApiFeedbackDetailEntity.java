/*
 * Serializable thread of feedback messages, where each message has its author's nickname and
 * avatar, text, time and images.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiFeedbackDetailEntity implements Serializable {
    private List<ApiFeedbackDetailEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String avatar_url;
        private String content;
        private String created;
        /**
         * img_list holds plain strings and is null when a message has no such key.
         */
        private List<String> img_list;
        private String nickname;
    }
}
