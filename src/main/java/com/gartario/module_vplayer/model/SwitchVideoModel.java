/*
 * Describes one quality level of a video, built from a name, a display name, a URL and a
 * dimension. Only the media id can be changed after construction.
 */
package com.gartario.module_vplayer.model;

/**
 * 清晰度切换的视频源：名称、列表显示名、链接、清晰度
 */
public class SwitchVideoModel {
    /**
     * Dimension values are vertical resolutions in lines and match the dimension field.
     */
    public static final int DIMENSION_480 = 480;   // 流畅/标清
    public static final int DIMENSION_720 = 720;   // 高清
    public static final int DIMENSION_1080 = 1080; // 超清

    private String name;      // 名称，如 "高清"
    private String showName;  // 列表显示名，如 "720P 高清"
    private String url;       // 视频链接
    private int dimension;    // 清晰度
    /**
     * Optional, and only settable through this class.
     */
    private String mediaId;   // 投屏时的媒体id

    public SwitchVideoModel(String name, String showName, String url, int dimension) {
        this.name = name;
        this.showName = showName;
        this.url = url;
        this.dimension = dimension;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public String getUrl() {
        return url;
    }

    public int getDimension() {
        return dimension;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
