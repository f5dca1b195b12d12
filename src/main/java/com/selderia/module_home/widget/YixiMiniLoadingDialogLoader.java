/*
 * Builds a dialog entirely in code: a centred dark rounded box holding a spinner and an optional
 * line of white text, with no title, no dimming and no way for the user to cancel it. The view
 * tree is built once in the constructor. updateMessage can change the text at any time, and
 * showLoading and dismissLoading act only when the shown state would change, so repeated calls are
 * harmless.
 */
package com.selderia.module_home.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 小型加载框：居中的圆角深色方块，转圈加提示文字（文字为空时只转圈）
 */
public class YixiMiniLoadingDialogLoader {

    private final Context mContext;
    private final Dialog mDialog;
    private final TextView mTvMessage;

    public YixiMiniLoadingDialogLoader(Context context, String message) {
        mContext = context;
        // All sizes are given in dp and scaled by this factor. At density 3, the 16 dp padding is
        // 48 px and the 88 dp minimum side is 264 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (88 * density));
        content.setMinimumHeight((int) (88 * density));
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is about 80% opaque black behind the spinner.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (32 * density);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(13);
        mTvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * density);
        content.addView(mTvMessage, lp);

        mDialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or the window framework
        // throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        // A transparent window background lets only the rounded box show, and zero dim leaves the
        // screen behind unshaded.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        updateMessage(message);
    }

    public void updateMessage(String message) {
        mTvMessage.setText(message);
        // A null or empty message hides the text view, leaving only the spinner.
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    public void showLoading() {
        // Showing a dialog on an activity that is finishing or destroyed can fail for lack of a
        // valid window, so the call is dropped then. Contexts that are not activities skip this
        // check.
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
