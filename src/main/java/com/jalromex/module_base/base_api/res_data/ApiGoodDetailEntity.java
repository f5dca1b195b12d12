/*
 * Holds a goods-detail response parsed with Gson. The outer object wraps a single ItemDTO under
 * the JSON key "item". ItemDTO carries the product's display fields, media lists, share data and
 * links to related speaker and gift-year records. Each @SerializedName fixes the JSON key, so Java
 * field names can be renamed without breaking parsing, but the annotation strings cannot. Apart
 * from plain accessors, getOriginPriceStr is the one derived value, building an original-price
 * label from two of the string fields.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiGoodDetailEntity {

    /**
     * Null when the response has no "item" key; every field is reached through this, so check it
     * first.
     */
    @SerializedName("item")
    private ItemDTO item;

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }

    /**
     * One product record; ints default to 0, and strings, lists and nested objects default to
     * null, when their keys are absent from the JSON.
     */
    public static class ItemDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("name")
        private String name;
        /**
         * Prices arrive as strings, so getOriginPriceStr compares them textually rather than
         * numerically.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("origin_price")
        private String origin_price;
        @SerializedName("description")
        private String description;
        @SerializedName("intro")
        private String intro;
        @SerializedName("speaker")
        private SpeakerBeanEntity speaker;
        @SerializedName("speaker_say")
        private String speaker_say;
        @SerializedName("path")
        private String path;
        /**
         * Two more link strings kept alongside path; this class does not choose between them.
         */
        @SerializedName("h5_wx_path")
        private String h5WxPath;
        @SerializedName("h5_url")
        private String h5Url;
        /**
         * Kept as raw strings from the JSON array; the list is null, not empty, when the key is
         * missing.
         */
        @SerializedName("img_list")
        private List<String> img_list;
        @SerializedName("small_video_items")
        private List<SmallVideoEntity> small_video_items;
        @SerializedName("share_info")
        private ShareInfoEntity shareInfo;
        /**
         * Plain int ids; a missing key leaves 0, which callers cannot tell apart from an explicit
         * 0.
         */
        @SerializedName("speaker_periphery_id")
        private int speakerPeripheryId;
        @SerializedName("gift_year_id")
        private int giftYearId;
        /**
         * Reuses the type nested in ApiMemberJoinEntity, so changes to that class alter how this
         * key is parsed.
         */
        @SerializedName("gift_year_item")
        private ApiMemberJoinEntity.GiftYearItemsBean giftYearItem;
        @SerializedName("url")
        private String url;
        @SerializedName("receives_count")
        private int receivesCount;

        public List<String> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<String> img_list) {
            this.img_list = img_list;
        }

        public List<SmallVideoEntity> getSmall_video_items() {
            return small_video_items;
        }

        public void setSmall_video_items(List<SmallVideoEntity> small_video_items) {
            this.small_video_items = small_video_items;
        }

        public ShareInfoEntity getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoEntity shareInfo) {
            this.shareInfo = shareInfo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        /**
         * Returns origin_price prefixed with ￥ only when it is non-null, non-empty and not equal
         * to price; otherwise it returns an empty string, so a label can be bound without null
         * checks. Example: price "99" and origin_price "129" give "￥129", while origin_price "99"
         * gives "". However, "99.00" against "99" still gives "￥99.00", because the test is
         * String.equals, not a numeric comparison.
         */
        public String getOriginPriceStr() {
            return origin_price != null && !origin_price.equals("") && !origin_price.equals(price) ? "￥" + origin_price : "";
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public SpeakerBeanEntity getSpeaker() {
            return speaker;
        }

        public void setSpeaker(SpeakerBeanEntity speaker) {
            this.speaker = speaker;
        }

        public String getSpeaker_say() {
            return speaker_say;
        }

        public void setSpeaker_say(String speaker_say) {
            this.speaker_say = speaker_say;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getH5WxPath() {
            return h5WxPath;
        }

        public void setH5WxPath(String h5WxPath) {
            this.h5WxPath = h5WxPath;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public int getSpeakerPeripheryId() {
            return speakerPeripheryId;
        }

        public void setSpeakerPeripheryId(int speakerPeripheryId) {
            this.speakerPeripheryId = speakerPeripheryId;
        }

        public int getGiftYearId() {
            return giftYearId;
        }

        public void setGiftYearId(int giftYearId) {
            this.giftYearId = giftYearId;
        }

        public ApiMemberJoinEntity.GiftYearItemsBean getGiftYearItem() {
            return giftYearItem;
        }

        public void setGiftYearItem(ApiMemberJoinEntity.GiftYearItemsBean giftYearItem) {
            this.giftYearItem = giftYearItem;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getReceivesCount() {
            return receivesCount;
        }

        public void setReceivesCount(int receivesCount) {
            this.receivesCount = receivesCount;
        }
    }
}
