/*
 * Builds a white rounded card with an optional bold title and a gray message, adds it straight
 * onto the activity's decor view at the top, and removes it on tap or after DURATION. The builder
 * only collects text; show() does all the view work, so it must run on the UI thread of a live
 * activity.
 */
package com.jalromex.module_base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.module_base.base_util.SizeUtils;

/**
 * 页面顶部的说明条（例如申请权限时说明用途），显示几秒后自动消失
 */
public class YixiCookieBar {

    /**
     * Auto-dismiss delay in milliseconds, passed to postDelayed.
     */
    private static final long DURATION = 3000;

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence title;
        private CharSequence message;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public void show() {
            // A finishing or destroyed activity gets no bar, since its decor view is going away.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Adding to the decor view lays the bar over the whole window without touching the
            // activity's own layout.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.VERTICAL);
            int padding = SizeUtils.dp2px(14);
            bar.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(SizeUtils.dp2px(10));
            bar.setBackground(bg);
            bar.setElevation(SizeUtils.dp2px(6));
            // A null title or message skips that line; with both null, an empty padded card is
            // still shown.
            if (title != null) {
                TextView tvTitle = new TextView(activity);
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setTextSize(15);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                bar.addView(tvTitle);
            }
            if (message != null) {
                TextView tvMessage = new TextView(activity);
                tvMessage.setText(message);
                tvMessage.setTextColor(Color.DKGRAY);
                tvMessage.setTextSize(13);
                bar.addView(tvMessage);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            int margin = SizeUtils.dp2px(12);
            // 12dp side margins and a 36dp top margin keep the card inset from the window edges.
            lp.setMargins(margin, SizeUtils.dp2px(36), margin, 0);
            decor.addView(bar, lp);
            bar.setOnClickListener(v -> dismiss(bar));
            // Tap and timeout both call dismiss; whichever comes second finds no parent and does
            // nothing.
            bar.postDelayed(() -> dismiss(bar), DURATION);
        }

        private static void dismiss(View bar) {
            if (bar.getParent() instanceof ViewGroup) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
        }
    }
}
