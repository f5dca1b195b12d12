package com.gartario.yixi.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 系统相关判断
 */
public class SystemUtil {

    /**
     * Context 是否还能用：所属 Activity 未结束、未销毁
     */
    public static boolean isContextExisted(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
