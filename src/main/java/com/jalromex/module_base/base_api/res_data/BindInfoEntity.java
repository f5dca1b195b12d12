/*
 * Wraps one InfoBean that records which accounts are bound. It holds int flags for WeChat, QQ,
 * Weibo, Apple and mobile, a nickname for each third-party account, and a phone number with its
 * nation code. Values are stored and returned unchanged, with no derived fields or checks.
 */
package com.jalromex.module_base.base_api.res_data;

public class BindInfoEntity {

    /**
     * info is null until setInfo is called, so getInfo() must be null-checked before reading any
     * binding.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * The flags are ints, not booleans; nothing in this class defines which value means bound.
         * Each reads 0 until set.
         */
        private int is_weixin;
        private int is_qq;
        private int is_weibo;
        private int is_apple;
        private int is_mobile;
        /**
         * Unlike HotItemsBean.getNickname, getMobile applies no masking and returns the number
         * exactly as stored. The nation code is kept in a separate field and is not joined to the
         * number.
         */
        private String mobile;
        private String nation_code;
        /**
         * The four nickname strings are null until set. Each one is independent of its matching
         * flag, so a flag and its nickname can disagree.
         */
        private String wx_nickname;
        private String qq_nickname;
        private String weibo_nickname;
        private String apple_nickname;

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }

        public String getQq_nickname() {
            return qq_nickname;
        }

        public void setQq_nickname(String qq_nickname) {
            this.qq_nickname = qq_nickname;
        }

        public String getWeibo_nickname() {
            return weibo_nickname;
        }

        public void setWeibo_nickname(String weibo_nickname) {
            this.weibo_nickname = weibo_nickname;
        }

        public String getApple_nickname() {
            return apple_nickname;
        }

        public void setApple_nickname(String apple_nickname) {
            this.apple_nickname = apple_nickname;
        }

        public int getIs_weixin() {
            return is_weixin;
        }

        public void setIs_weixin(int is_weixin) {
            this.is_weixin = is_weixin;
        }

        public int getIs_qq() {
            return is_qq;
        }

        public void setIs_qq(int is_qq) {
            this.is_qq = is_qq;
        }

        public int getIs_weibo() {
            return is_weibo;
        }

        public void setIs_weibo(int is_weibo) {
            this.is_weibo = is_weibo;
        }

        public int getIs_apple() {
            return is_apple;
        }

        public void setIs_apple(int is_apple) {
            this.is_apple = is_apple;
        }

        public int getIs_mobile() {
            return is_mobile;
        }

        public void setIs_mobile(int is_mobile) {
            this.is_mobile = is_mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }
    }
}
