/*
 * Shows short toasts, either at the default position or centred, and error toasts that have a
 * fallback text. The int overloads resolve the string resource through the context and then take
 * the same path as the text overloads. A null context or a null message therefore shows nothing.
 */
package com.gartario.yixi.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(Context context, CharSequence msg) {
        showShort(context, msg);
    }

    public static void show(Context context, int msgRes) {
        showShort(context, msgRes);
    }

    public static void showShort(Context context, CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int msgRes) {
        if (context == null) {
            return;
        }
        showShort(context, context.getString(msgRes));
    }

    public static void showCenterShort(Context context, CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Gravity CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showError(Context context, int msgRes) {
        if (context != null) {
            showError(context, context.getString(msgRes));
        }
    }

    public static void showError(Context context, String msg) {
        // An empty message, or the literal text "null" as Tools.isNullOrEmpty counts it, is
        // replaced by a generic error text.
        showShort(context, Tools.isNullOrEmpty(msg) ? "出错了" : msg);
    }
}
