/*
 * Tells whether a Context still belongs to a live Activity by unwrapping it down to that Activity.
 */
package com.jalromex.module_base.base_api.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class SystemUtil {

    /**
     * context 不为空，且所属 Activity 没有结束/销毁时返回 true
     */
    public static boolean isContextExisted(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        // Unwraps layers such as a ContextThemeWrapper around an Activity. It stops on a null or
        // self-referencing base, and a root that is not an Activity, such as the Application,
        // yields true.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
