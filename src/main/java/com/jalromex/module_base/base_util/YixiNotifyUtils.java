/*
 * Shows a notification with a title and a content line as a Toast pinned to the top of the screen,
 * keeping one reference in sToast. toast() reaches showToast() on the main thread, which cancels
 * any held toast, builds a new one with makeText() and shows it.
 */
package com.jalromex.module_base.base_util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalromex.module_base.R;

public final class YixiNotifyUtils {

    /**
     * The toast last shown by showToast(). It is null until the first call, and both cancelToast()
     * and the next showToast() act on it.
     */
    private static Toast sToast;
    private static Boolean bShowSuccess = false;


    /**
     * Can be called from any thread. Off the main looper, the call is handed to
     * ThreadUtils.runOnUiThread, and showToast() runs from there instead.
     */
    public static void toast(final Context context, final String title, final String text, final int duration) {
        if (isMainLooper()) {
            showToast(context, title, text, duration);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context, title, text, duration);
                }
            });
        }
    }

    /**
     * True only when the current thread's looper is the main one. Looper.myLooper() returns null
     * on a thread without a looper, so such threads take the posting branch.
     */
    private static boolean isMainLooper () {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static void showToast(Context context, String title, String text, int duration) {
        if (sToast == null) {
            sToast = makeText(context, title, text, duration);
        } else {
            // Hides the previous toast before it is replaced, so the new message does not wait
            // behind the old one.
            sToast.cancel();

            sToast = makeText(context, title, text, duration);
            TextView tvTitle = (TextView) sToast.getView().findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            TextView tvContent = (TextView) sToast.getView().findViewById(R.id.tvContent);
            tvContent.setText(text);
        }
        sToast.show();
    }

    public static Toast makeText(Context context, String title, String text, int duration) {

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_notify, null);

        Toast result = new Toast(context);

        result.setView(toastRoot);

        TextView tvTitle = (TextView) toastRoot.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        TextView tvContent = (TextView) toastRoot.findViewById(R.id.tvContent);
        if (tvContent != null) {
            tvContent.setText(text);
        }

        // Pins the toast to the top edge with no offset. The duration is passed to Toast as given.
        result.setGravity(Gravity.TOP, 0, 0);
        result.setDuration(duration);

        return result;
    }

    public static void cancelToast() {
        if (sToast != null) sToast.cancel();
    }

}
