package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSearchV2Entity implements Serializable {
    private List<ApiSearchV2Entity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int video_type;
        private int id;
        private ApiSearchV2Entity.ItemsBean.SpeakerBean speaker;
        private String title;
        private String video_cover;
        private int member_type;
        private int count;
        private String intro;
        private int play_count;
        private int is_yixi_children;
        private int type;
        private String creator;
        private int video_id;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
            private int account_type;
            private String cover;
            private int id;
            private String intro;
            private int rank;
            private int user_id;
        }
    }
}
