// Stand-in for XUI (not served by any registry): resource lookups through the context's theme.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResUtils {

    private ResUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
