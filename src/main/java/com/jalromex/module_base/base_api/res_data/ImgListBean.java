/*
 * Image entry with url and size from JSON, plus two display-only fields. Because they are
 * transient, Gson and Java serialization both skip them, so they reset to false and 0 on every
 * load.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 动态中的一张图片
 */
@Getter
@Setter
public class ImgListBean implements Serializable {
    private String url;
    private int width;
    private int height;

    // 九宫格最后一张上显示的"+N"，不来自接口
    private transient boolean showPlus;
    private transient int plusNumber;

    public void setShowPlus(boolean showPlus) {
        this.showPlus = showPlus;
    }

    /**
     * Sets the flag and the count together. The one-argument form leaves plusNumber unchanged.
     */
    public void setShowPlus(boolean showPlus, int plusNumber) {
        this.showPlus = showPlus;
        this.plusNumber = plusNumber;
    }
}
