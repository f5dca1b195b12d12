/*
 * Shows an indeterminate spinner centred in a FrameLayout. Every constructor calls init, so the
 * ProgressBar child exists before any other method runs, and showGifLoadingView only makes it
 * visible.
 */
package com.gartario.yixi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中：居中的转圈
 */
public class LoadingView extends FrameLayout {

    private ProgressBar mProgress;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 页面还在时开始转圈
     */
    public void showGifLoadingView(Activity activity) {
        // A missing or finishing Activity leaves the spinner as it is, so nothing is shown on a
        // page that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mProgress.setVisibility(VISIBLE);
    }
}
