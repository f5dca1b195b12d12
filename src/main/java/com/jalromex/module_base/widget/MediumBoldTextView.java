/*
 * A TextView that draws text heavier by adding an outline stroke to the glyph fill. onDraw sets
 * the paint before each draw, so bold state and stroke width set earlier take effect on the next
 * draw.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediumBoldTextView extends TextView {

    private boolean isBold = true;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否是粗体字
     * @return
     */
    public boolean isBold() {
        return isBold;
    }

    /**
     * 设置粗体字
     * @param bold
     */
    public void setBold(boolean bold) {
        // Only stores the flag and does not request a redraw, so the change shows on the next
        // draw.
        isBold = bold;
    }

    /**
     * Stroke width in pixels used while bold; 0.8 gives a slight thickening.
     */
    private float strokewidth = 0.8F;

    /**
     * Like setBold, this takes effect at the next draw and does not invalidate by itself.
     */
    public void setStrokewidth(float strokewidth) {
        this.strokewidth = strokewidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //加粗
        if (isBold) {
            // The paint is shared by the view, so these settings also stay on it after drawing.
            TextPaint paint = getPaint();
            paint.setStrokeWidth(strokewidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {//这里是不加粗实现，用户动态改变Bold的属性的。
            TextPaint paint = getPaint();
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        super.onDraw(canvas);
    }

}
