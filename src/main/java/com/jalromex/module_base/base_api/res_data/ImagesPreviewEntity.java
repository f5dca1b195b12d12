/*
 * Serializable holder for an image preview: a list of image strings, a matching list of option
 * entities and the index to focus on. Both lists start as empty ArrayLists instead of null.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagesPreviewEntity implements Serializable{
    /**
     * focusIndex is never checked against the size of imgList, so with an empty list the default
     * index 0 points at nothing.
     */
    int focusIndex = 0;
    /**
     * The setters accept any List, but Java serialization succeeds only if the assigned list and
     * its elements are serializable. These fields are package-private, so code in the same package
     * can also replace them directly.
     */
    List<String> imgList = new ArrayList<>();
    List<ImgOptionEntity> imgOptionEntityList = new ArrayList<>();

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<ImgOptionEntity> getImgOptionEntityList() {
        return imgOptionEntityList;
    }

    public void setImgOptionEntityList(List<ImgOptionEntity> imgOptionEntityList) {
        this.imgOptionEntityList = imgOptionEntityList;
    }
}
