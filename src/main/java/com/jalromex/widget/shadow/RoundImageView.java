/*
 * Image view that clips its drawing to a rounded rectangle whose eight corner radii come from
 * radii(); subclasses override that method to round only some corners.
 */
package com.jalromex.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：四个角按 round（像素）裁剪
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Corner radius in pixels; 0 disables clipping, and setRound clamps negative values to 0.
     */
    protected float round;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRound(float round) {
        this.round = Math.max(0, round);
        invalidate();
    }

    /**
     * 左上、右上、右下、左下四个角的半径
     */
    protected float[] radii() {
        // Path.addRoundRect reads the array as x, y pairs per corner, so each corner takes two
        // entries.
        return new float[]{round, round, round, round, round, round, round, round};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (round <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radii(), Path.Direction.CW);
        // Save and restore keep the clip from leaking into later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
