/*
 * Draws a solid dot with a halo that grows and fades in a 1.5 s loop. One ValueAnimator moves
 * mFraction from 0 to 1 and invalidates, and onDraw reads it to size and fade the halo.
 * updateAnimation runs on attach and on every visibility change, so the animator exists only while
 * the view is attached and shown. Detaching cancels it and resets mFraction, so the next start
 * begins from rest.
 */
package com.selderia.module_home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 呼吸红点：中间一个实心圆点，外圈光晕反复向外扩散并淡出
 */
public class BreathView extends View {

    private static final long DURATION = 1500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = 0xFFE5352B;
    private float mFraction = 0f;
    private ValueAnimator mAnimator;

    public BreathView(Context context) {
        this(context, null);
    }

    public BreathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 16dp; resolveSize lets an EXACTLY spec replace it and an AT_MOST
        // spec cap it.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the smaller half-side keeps the circles inside non-square bounds, and the dot
        // takes half of it. Example at 32x48 px: maxRadius 16, dot 8, and the halo radius runs
        // from 8 to 16 as mFraction goes from 0 to 1.
        float maxRadius = Math.min(cx, cy);
        float dotRadius = maxRadius / 2f;
        // 光晕：从圆点大小扩散到最大半径，同时变透明
        mPaint.setColor(mColor);
        // Halo alpha falls linearly from 153 (60% of 255) at fraction 0 to 0 at fraction 1.
        // setColor above first resets alpha to the color's own 0xFF.
        mPaint.setAlpha((int) (255 * 0.6f * (1f - mFraction)));
        canvas.drawCircle(cx, cy, dotRadius + (maxRadius - dotRadius) * mFraction, mPaint);
        // 圆点
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, dotRadius, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown is false when any ancestor is hidden, so hiding a parent also stops the loop.
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // This guard stops repeated visibility callbacks from stacking several animators.
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0f;
    }
}
