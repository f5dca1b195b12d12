/*
 * Groups four lists of video entries from one response, one per JSON key. All four share the
 * nested SpeechItemsDTO shape, so one binder can render any of them. Keys are fixed by
 * @SerializedName, so the Java names may be refactored freely while the annotation strings must
 * match the server.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiMemberProgramV2Entity {

    /**
     * Each list stays null, not empty, when its key is missing from the response, so callers
     * iterating it need a null check first.
     */
    @SerializedName("wanxiang_items")
    private List<SpeechItemsDTO> wanxiangItems;
    @SerializedName("speech_items")
    private List<SpeechItemsDTO> speechItems;
    @SerializedName("zhiyavideo_items")
    private List<SpeechItemsDTO> zhiyavideoItems;
    @SerializedName("record_items")
    private List<SpeechItemsDTO> recordItems;

    public List<SpeechItemsDTO> getWanxiangItems() {
        return wanxiangItems;
    }

    public void setWanxiangItems(List<SpeechItemsDTO> wanxiangItems) {
        this.wanxiangItems = wanxiangItems;
    }

    public List<SpeechItemsDTO> getSpeechItems() {
        return speechItems;
    }

    public void setSpeechItems(List<SpeechItemsDTO> speechItems) {
        this.speechItems = speechItems;
    }

    public List<SpeechItemsDTO> getZhiyavideoItems() {
        return zhiyavideoItems;
    }

    public void setZhiyavideoItems(List<SpeechItemsDTO> zhiyavideoItems) {
        this.zhiyavideoItems = zhiyavideoItems;
    }

    public List<SpeechItemsDTO> getRecordItems() {
        return recordItems;
    }

    public void setRecordItems(List<SpeechItemsDTO> recordItems) {
        this.recordItems = recordItems;
    }

    /**
     * One entry: video id and type numbers plus speaker name, cover and title strings; the ints
     * default to 0 and the strings to null when their keys are absent.
     */
    public static class SpeechItemsDTO {

        @SerializedName("video_id")
        private int videoId;
        /**
         * Passed through as a raw int; nothing in this class maps it to a meaning, so any
         * interpretation lives in callers.
         */
        @SerializedName("video_type")
        private int videoType;
        @SerializedName("speaker_name")
        private String speakerName;
        @SerializedName("cover")
        private String cover;
        @SerializedName("title")
        private String title;

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
