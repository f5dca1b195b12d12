/*
 * Keeps one lazily created instance that opens a follow-up screen chosen by the shared
 * C.autoGotoActivity record.
 */
package com.gartario.module_login.utils;

import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;

/**
 * 专用于自动跳转
 */
public class YixiActivityUtils {

    /**
     * The holder class creates the instance on first access, through JVM class initialization.
     */
    public static YixiActivityUtils getInstance() {
        return YixiActivityUtils.YixiActivityUtilsHolder.instance;
    }

    /**
     * Type 1 opens the wanxiang home for the record's id, and type 2 opens the player with the
     * whole record. A null record, type 0 or any other type does nothing. The record is not
     * cleared here, so each call repeats the launch.
     */
    public void autoGoNext() {
        if (C.autoGotoActivity == null) {
            return;
        }
        if (C.autoGotoActivity.autoGoType == 0) {
            return;
        }
        if (C.autoGotoActivity.autoGoType == 1) {
            //跳集合
            RouterUtil.launchWanxiangHome(C.autoGotoActivity.wanxiang_id);
        }
        if (C.autoGotoActivity.autoGoType == 2) {
            //播放
            RouterUtil.launchPlayerHome(C.autoGotoActivity);
        }
    }

    private static class YixiActivityUtilsHolder {
        private static YixiActivityUtils instance = new YixiActivityUtils();
    }
}
