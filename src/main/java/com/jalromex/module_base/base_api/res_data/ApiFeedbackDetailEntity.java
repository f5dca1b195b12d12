package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiFeedbackDetailEntity implements Serializable {
    private String items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String avatar_url;
        private String content;
        private String created;
        private String img_list;
        private String nickname;
    }
}
