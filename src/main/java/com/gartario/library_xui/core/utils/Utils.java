/*
 * Builds PictureSelector gallery requests limited to images or to videos. Each method returns the
 * selection model without starting it, so the caller still sets options and launches it. The
 * Activity and Fragment overloads differ only in what the selector is attached to.
 */
package com.gartario.library_xui.core.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

/**
 * 图片、视频选择器的入口
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 从相册选图片
     */
    public static PictureSelectionModel getPictureSelector(FragmentActivity activity) {
        return PictureSelector.create(activity).openGallery(SelectMimeType.ofImage());
    }

    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage());
    }

    /**
     * 从相册选视频
     */
    public static PictureSelectionModel getVideoSelector(FragmentActivity activity) {
        return PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo());
    }
}
