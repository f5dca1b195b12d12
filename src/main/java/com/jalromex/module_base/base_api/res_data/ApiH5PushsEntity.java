/*
 * Serializable page of pushed messages, each carrying a type, paths, button text and a transient
 * is_last marker that is set on the client.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiH5PushsEntity implements Serializable {
    private List<ApiH5PushsEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int type;
        private String h5_path;
        private String app_path;
        private String button_font;
        private String date;
        private String msg_content;
        private String title;
        private transient boolean is_last;  //列表最后一条，不来自接口

        /**
         * The accessors are written out by hand, so Lombok does not generate its own for is_last.
         * Because the field is transient, it reads false after any Java deserialization until
         * setIs_last runs.
         */
        public boolean isIs_last() {
            return is_last;
        }

        public void setIs_last(boolean is_last) {
            this.is_last = is_last;
        }
    }
}
