/*
 * Draws a spinner of 12 spokes with stepped transparency. A runnable that reposts itself advances
 * a shared step counter every 80 ms. The attach, detach and visibility callbacks start and stop
 * that runnable, so only one chain runs and none runs while the view is hidden or detached. In
 * each frame, onDraw turns every spoke's position plus the step into an alpha, so the brightest
 * spoke moves one position per tick.
 */
package com.jalromex.module_base.loadsir;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小号的加载圈：12 根辐条依次变淡并旋转
 */
public class MiniLoadingView extends View {

    private static final int LINE_COUNT = 12;
    private static final long FRAME_DELAY = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY;
    private int step = 0;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself only while the view is shown. onVisibilityChanged
            // restarts the chain once the view becomes visible again.
            step = (step + 1) % LINE_COUNT;
            invalidate();
            if (isShown()) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public MiniLoadingView(Context context) {
        this(context, null);
    }

    public MiniLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the runnable first stops a second chain from stacking up when the view is
        // re-attached.
        removeCallbacks(ticker);
        postDelayed(ticker, FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(ticker);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            postDelayed(ticker, FRAME_DELAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The spokes fit within the smaller side of the padded content area. An empty area draws
        // nothing.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // For size 48: the stroke is 4, the outer end is at 22 so the round cap stays inside, and
        // the inner end is at 11.
        float width = size / 12f;
        paint.setStrokeWidth(width);
        float outer = size / 2f - width / 2f;
        float inner = outer / 2f;
        for (int i = 0; i < LINE_COUNT; i++) {
            int index = (i + step) % LINE_COUNT;
            // Index 0 gives alpha 21 and index 11 gives 255. As step grows, the brightest spoke
            // moves back 30 degrees per tick, completing a cycle in 12 ticks (960 ms).
            int alpha = 255 * (index + 1) / LINE_COUNT;
            // setColor resets the alpha that was set for the previous spoke, so it must run on
            // every pass before the alpha is scaled by the colour's own alpha.
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
            canvas.save();
            canvas.rotate(i * 360f / LINE_COUNT, cx, cy);
            canvas.drawLine(cx, cy - inner, cx, cy - outer, paint);
            canvas.restore();
        }
    }
}
