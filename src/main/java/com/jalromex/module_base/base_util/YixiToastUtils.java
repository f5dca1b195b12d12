/*
 * Shows a single-line toast centred on screen, with an optional error or success icon above the
 * text. toast() and toast_success() first set two static flags and then reach showToast() on the
 * main thread. makeText() reads those flags to pick the icon, so the icon follows the flags as
 * they are when the toast is built, not when the call was made. Each showToast() cancels the held
 * toast and replaces it with a new one.
 */
package com.jalromex.module_base.base_util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalromex.module_base.R;

public final class YixiToastUtils {

    /**
     * The toast last shown. It is replaced on every showToast() and read by cancelToast().
     */
    private static Toast sToast;
    /**
     * Together with bError, this picks the icon. bError wins when both are set, bShowSuccess alone
     * gives the check icon, and neither gives no icon.
     */
    private static Boolean bShowSuccess = false;
    private static Boolean bError = false;

    /**
     * Plain or error toast. It clears the success flag, so the icon is the error one when bIsError
     * is true and there is none otherwise.
     */
    public static void toast(final Context context, final String text, final int duration, Boolean bIsError) {
        bError = bIsError;
        bShowSuccess = false;

        if (isMainLooper()) {
            showToast(context, text, duration);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, duration);
                }
            });
        }
    }

    /**
     * Forces the success icon by clearing the error flag and setting the success flag.
     */
    public static void toast_success(final Context context, final String text, final int duration) {
        bError = false;
        bShowSuccess = true;

        if (isMainLooper()) {
            showToast(context, text, duration);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, duration);
                }
            });
        }
    }

    private static boolean isMainLooper () {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static void showToast(Context context, String text, int duration) {
        if (sToast == null) {
            sToast = makeText(context, text, duration);
        } else {
            sToast.cancel();

            sToast = makeText(context, text, duration);
            View view = sToast.getView();
            TextView myTextView = (TextView) view.findViewById(R.id.tv_info);
            if (myTextView != null) {
                myTextView.setText(text);
                Drawable image = null;
                if (bError) {
                    image = context.getResources().getDrawable(R.mipmap.icon_xcircle);
                } else if (bShowSuccess) {
                    image = context.getResources().getDrawable(R.mipmap.icon_check);
                }
                myTextView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);

            }
        }
        sToast.show();
    }

    public static Toast makeText(Context context, String text, int duration) {

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);

        Toast result = new Toast(context);

        result.setView(toastRoot);

        TextView myTextView = (TextView) toastRoot.findViewById(R.id.tv_info);
        if (myTextView != null) {
            myTextView.setText(text);
            if (myTextView.getBackground() != null) {
                // An alpha of 178 out of 255 leaves the background about 70% opaque (178/255 ≈
                // 0.70). getBackground() is checked first so that a view with no background is
                // left alone.
                myTextView.getBackground().setAlpha(178);//0~255透明度值
            }
            Drawable image = null;
            if (bError) {
                image = context.getResources().getDrawable(R.mipmap.icon_xcircle);
            } else if (bShowSuccess) {
                image = context.getResources().getDrawable(R.mipmap.icon_check);
            }
            // Passing null for the top slot removes any icon, so a plain toast shows only text.
            myTextView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        }
        // Centred, unlike the notify toast, which is pinned to the top.
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);
        return result;
    }

    public static void cancelToast() {
        if (sToast != null) sToast.cancel();
    }

}
