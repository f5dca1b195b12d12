/*
 * A thin rounded bar. onDraw fills the whole view with a 30%-white track, then draws a white
 * rounded fill over it whose width is the share set by setProgress.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 细长的进度条（0-100）：半透明底条上画白色进度
 */
public class CustomProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress = 0;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param progress 0-100，超出范围按边界处理
     */
    public void setProgress(int progress) {
        // Clamping example: 150 becomes 100 and -5 becomes 0. An unchanged value skips invalidate.
        progress = Math.max(0, Math.min(100, progress));
        if (mProgress != progress) {
            mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives pill-shaped ends to both the track and the
        // fill.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0x4DFFFFFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // At 0 the fill is skipped. Example: with width 300 and progress 40, the fill ends at
        // x=120; float division keeps fractional widths.
        if (mProgress > 0) {
            mRect.set(0, 0, getWidth() * mProgress / 100f, getHeight());
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
