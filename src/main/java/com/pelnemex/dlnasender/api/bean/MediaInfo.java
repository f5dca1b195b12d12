/*
 * Holds one piece of media to be cast: a display name plus a list of MediaUrl entries, each
 * carrying its address, casting id, media type, head and tail durations, resolution and HLS key
 * and IV. Both classes are Serializable. MediaUrl equality rests on mediaID alone, and MediaInfo
 * equality compares its name and its whole list, so the list check falls back on MediaUrl.equals
 * for each element. The no-argument constructor leaves mediaUrls null, while the name constructor
 * starts it as an empty list, so readers of getMediaUrls must allow for null.
 */
package com.pelnemex.dlnasender.api.bean;

import com.pelnemex.dlnasender.api.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaInfo implements Serializable {

    /**
     * 媒体详细信息
     */
    public static class MediaUrl implements Serializable {

        private String uri;        //地址
        private String mediaID;    //投屏所用mediaId
        /**
         * Stays UNKNOWN until setMediaType is called; nothing here derives it from the uri.
         */
        private Constant.MediaType mediaType = Constant.MediaType.UNKNOWN; //类型

        //音/视频使用字段
        private long headDuration = 0;
        /**
         * Both durations default to 0 and are stored as long, but the setters and the
         * three-argument constructor accept int, so values beyond the int range cannot be set
         * through them.
         */
        private long tailDuration = 0;
        /**
         * Defaults to STD when the caller never chooses a resolution.
         */
        private Constant.Resolution resolution = Constant.Resolution.STD;

        //hls解密需要
        private String decryptKey ;//解码key
        private String decryptIV ;//解码iv

        public MediaUrl() {
        }

        public MediaUrl(String uri) {
            this.uri = uri;
        }

        /**
         * head and tail are widened from int to long on assignment.
         */
        public MediaUrl(String uri, int head, int tail) {
            this.uri = uri;
            this.headDuration = head;
            this.tailDuration = tail;
        }

        public String getDecryptIV() {
            return decryptIV;
        }

        public void setDecryptIV(String decryptIV) {
            this.decryptIV = decryptIV;
        }

        public String getDecryptKey() {
            return decryptKey;
        }

        public void setDecryptKey(String decryptKey) {
            this.decryptKey = decryptKey;
        }

        public Constant.Resolution getResolution() {
            return resolution;
        }

        public long getHeadDuration() {
            return headDuration;
        }

        public void setHeadDuration(int headDuration) {
            this.headDuration = headDuration;
        }

        public void setResolution(Constant.Resolution resolution) {
            this.resolution = resolution;
        }

        public long getTailDuration() {
            return tailDuration;
        }

        public void setTailDuration(int tailDuration) {
            this.tailDuration = tailDuration;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getMediaID() {
            return mediaID;
        }

        public void setMediaID(String mediaID) {
            this.mediaID = mediaID;
        }

        public Constant.MediaType getMediaType() {
            return mediaType;
        }

        public void setMediaType(Constant.MediaType mediaType) {
            this.mediaType = mediaType;
        }

        /**
         * Only mediaID is compared, so two entries with different uris but the same mediaID are
         * equal, and two entries whose mediaID is null are also equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MediaUrl url = (MediaUrl) o;
            return Objects.equals(mediaID, url.mediaID);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, which keeps the equals and
            // hashCode contract.
            return Objects.hash(mediaID);
        }

        /**
         * decryptKey and decryptIV are left out, so logging an entry does not print them.
         */
        @Override
        public String toString() {
            return "MediaUrl{" +
                    "uri='" + uri + '\'' +
                    ", mediaID='" + mediaID + '\'' +
                    ", mediaType=" + mediaType +
                    ", headDuration=" + headDuration +
                    ", tailDuration=" + tailDuration +
                    ", resolution=" + resolution +
                    '}';
        }
    }

    private String mediaName;   //媒体名

    /**
     * Null after the no-argument constructor until setMediaUrls is called.
     */
    private List<MediaUrl> mediaUrls;   //媒体

    /**
     * Leaves both mediaName and mediaUrls null.
     */
    public MediaInfo() {
    }

    public MediaInfo(String mediaName) {
        this.mediaName = mediaName;
        mediaUrls = new ArrayList<>();
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public List<MediaUrl> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<MediaUrl> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    /**
     * List equality checks element by element in order, so the same entries in a different order
     * make two MediaInfo objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaInfo mediaInfo = (MediaInfo) o;
        return Objects.equals(mediaName, mediaInfo.mediaName) &&
                Objects.equals(mediaUrls, mediaInfo.mediaUrls);
    }

    @Override
    public int hashCode() {
        // The hash covers the mutable list, so adding to getMediaUrls() after the object is stored
        // in a hash-based collection changes its hash.
        return Objects.hash(mediaName, mediaUrls);
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "mediaName='" + mediaName + '\'' +
                ", mediaUrl=" + mediaUrls +
                '}';
    }
}
