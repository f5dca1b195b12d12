/*
 * Draws an image clipped to a rectangle whose four corners each have their own radius in pixels.
 * Each setter stores one radius and invalidates the view. onDraw rebuilds the clip path from the
 * current size and radii on every draw, reusing one Path and one RectF.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可分别设置四个角圆角（px）的 ImageView
 */
public class NiceImageView extends AppCompatImageView {

    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerTopLeftRadius(int radius) {
        cornerTopLeftRadius = radius;
        invalidate();
    }

    public void setCornerTopRightRadius(int radius) {
        cornerTopRightRadius = radius;
        invalidate();
    }

    public void setCornerBottomLeftRadius(int radius) {
        cornerBottomLeftRadius = radius;
        invalidate();
    }

    public void setCornerBottomRightRadius(int radius) {
        cornerBottomRightRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // addRoundRect takes x and y radius pairs in clockwise order from the top left, which is
        // why bottom right comes before bottom left. A radius of 0 gives a square corner.
        path.addRoundRect(rect, new float[]{
                cornerTopLeftRadius, cornerTopLeftRadius,
                cornerTopRightRadius, cornerTopRightRadius,
                cornerBottomRightRadius, cornerBottomRightRadius,
                cornerBottomLeftRadius, cornerBottomLeftRadius}, Path.Direction.CW);
        // Saving and then restoring by count keeps the clip limited to what super.onDraw draws.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
