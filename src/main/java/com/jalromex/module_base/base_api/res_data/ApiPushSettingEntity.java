/*
 * Wraps one ItemDTO of five Integer settings under the JSON key "item".
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class ApiPushSettingEntity {

    /**
     * Null when the response has no "item" key, so check it before reading any setting.
     */
    @SerializedName("item")
    private ItemDTO item;

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }

    public static class ItemDTO {

        /**
         * All five settings are boxed Integer, so a missing key stays null rather than 0 and
         * callers can tell "unset" from an explicit value. Unboxing one into an int without a null
         * check throws NullPointerException.
         */
        @SerializedName("content")
        private Integer content;
        @SerializedName("activity")
        private Integer activity;
        @SerializedName("reply_thumb")
        private Integer replyThumb;
        @SerializedName("pri_msg")
        private Integer priMsg;
        @SerializedName("system")
        private Integer system;

        public Integer getContent() {
            return content;
        }

        public void setContent(Integer content) {
            this.content = content;
        }

        public Integer getActivity() {
            return activity;
        }

        public void setActivity(Integer activity) {
            this.activity = activity;
        }

        public Integer getReplyThumb() {
            return replyThumb;
        }

        public void setReplyThumb(Integer replyThumb) {
            this.replyThumb = replyThumb;
        }

        public Integer getPriMsg() {
            return priMsg;
        }

        public void setPriMsg(Integer priMsg) {
            this.priMsg = priMsg;
        }

        public Integer getSystem() {
            return system;
        }

        public void setSystem(Integer system) {
            this.system = system;
        }
    }
}
