/*
 * Holds the courses the user has joined as a Serializable list. Each item combines server fields
 * with transient local playback state that setLastSee fills in. getLastSeeTime turns that state
 * into display text, and compareTo orders items newest first by timestamp.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的课程（已加入的万象）
 */
@Getter
@Setter
public class ApiMyCourseEntity implements Serializable {
    private List<ApiMyCourseEntity.MycourseItemsBean> mycourse_items;

    @Getter
    @Setter
    public static class MycourseItemsBean implements Serializable, Comparable<MycourseItemsBean> {
        private int id;
        private String name;
        private String intro;
        private String cover_left;
        private int episode;    //已更新的集数
        private int episodes;   //总集数
        private int video_id;
        private int status;
        private int timestamp;  //最近一次学习的时间（秒）
        private SpeakerBean speaker;

        // 本地播放记录，不来自接口
        private transient int lastSeeVideoId;
        /**
         * All three lastSee fields are transient, so each parse or restore starts with no record
         * until setLastSee runs.
         */
        private transient long lastSeeSeconds;
        private transient String lastSeeTitle;

        public void setLastSee(int videoId, long seconds, String title) {
            this.lastSeeVideoId = videoId;
            this.lastSeeSeconds = seconds;
            this.lastSeeTitle = title;
        }

        /**
         * 上次看到的位置，没有播放记录时为空串
         */
        public String getLastSeeTime() {
            // A null or empty title means no record, so the result is an empty string even when
            // the seconds were set.
            if (lastSeeTitle == null || lastSeeTitle.isEmpty()) {
                return "";
            }
            // Minutes are not capped at 60: 125 s gives 02:05, and 3725 s gives 62:05.
            long m = lastSeeSeconds / 60;
            long s = lastSeeSeconds % 60;
            return "上次看到：" + lastSeeTitle + String.format(" %02d:%02d", m, s);
        }

        /**
         * 按最近学习时间倒序
         */
        @Override
        public int compareTo(MycourseItemsBean o) {
            // The arguments are swapped to sort in descending order, and Integer.compare avoids
            // the overflow that subtracting two ints could cause; timestamps 200 and 100 sort as
            // 200 first.
            return Integer.compare(o.timestamp, timestamp);
        }

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
            private String intro;
        }
    }
}
