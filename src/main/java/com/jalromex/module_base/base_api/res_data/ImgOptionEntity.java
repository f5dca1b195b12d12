/*
 * Holds a thumbnail's on-screen bounds, which are set only through the constructor. The full image
 * url, size and type are filled in afterwards through setters.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 大图预览中的一张图：在列表中的位置和大小（预览的起始动画用）以及原图
 */
@Getter
@Setter
public class ImgOptionEntity implements Serializable {
    private int left;
    private int top;
    private int width;
    private int height;
    private String imgUrl;
    private int imgWidth;
    private int imgHeight;
    private int type;   //0-静态图 1-GIF

    public ImgOptionEntity(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
