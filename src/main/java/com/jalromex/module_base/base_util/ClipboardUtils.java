/*
 * Puts plain text on the system clipboard as the primary clip, which replaces whatever was there
 * before.
 */
package com.jalromex.module_base.base_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyText(CharSequence text, Context context) {
        // A null text or context, or a missing clipboard service, makes the call do nothing
        // without any error.
        if (context == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
