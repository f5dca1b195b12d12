/*
 * Holds one slot of an add-picture list: either an empty placeholder or a local image path, plus
 * an optional path to a compressed copy and the last Base64 text made from them. Both constructors
 * set every string to "" when no path is given, so the getters do not start out returning null.
 * getImageBase64 picks a file, converts it through FileUtils.imageToBase64 and stores the text in
 * base64Content, which getBase64Content then returns until the next conversion or setter call.
 */
package com.selderia.module_home.bean;

import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_util.FileUtils;

/**
 * 添加图片实体
 */

public class AddPictureEntity {
    String url;
    String compressUrl;
    String base64Content;
    /**
     * Set by the boolean constructor to mark a placeholder slot; the path constructor always sets
     * it false.
     */
    boolean isEmpty;

    public AddPictureEntity(boolean isEmpty) {
        this.url = "";
        this.compressUrl = "";
        this.base64Content = "";
        this.isEmpty = isEmpty;
    }

    public AddPictureEntity(String url) {
        this.compressUrl = "";
        this.base64Content = "";
        this.url = url;
        this.isEmpty = false;
    }

    /**
     * The compressed path is used only when the flag is true and compressUrl is not blank;
     * otherwise url is read. base64Content is reset to "" first, so when both paths are blank the
     * method returns "" and not text from an earlier call.
     */
    public String getImageBase64(boolean isBase64BytesTotalLicit) {
        base64Content = "";
        // 优先使用压缩图，没有压缩图时退回原图
        if (isBase64BytesTotalLicit && !StringUtils.isSpace(compressUrl)) {
            base64Content = FileUtils.imageToBase64(compressUrl);
        } else if (!StringUtils.isSpace(url)) {
            base64Content = FileUtils.imageToBase64(url);
        }
        return base64Content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCompressUrl() {
        return compressUrl;
    }

    public void setCompressUrl(String compressUrl) {
        this.compressUrl = compressUrl;
    }

    public String getBase64Content() {
        return base64Content;
    }

    public void setBase64Content(String base64Content) {
        this.base64Content = base64Content;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
