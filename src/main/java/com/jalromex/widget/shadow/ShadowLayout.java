/*
 * Frame layout that paints a white rounded card with a shadow behind its children, and pads them
 * inward by the shadow radius so they sit on the card.
 */
package com.jalromex.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的容器：在子控件四周画一圈柔和的阴影，子控件在阴影内侧
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowRadius = 6 * density;
        cornerRadius = 8 * density;
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // Software layer so the paint's shadow layer is actually drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int pad = (int) shadowRadius;
        // Adds to the existing padding: at density 3 the shadow radius is 18 px, so 18 px is added
        // on every side, and the card corner radius is 24 px.
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, Color.argb(40, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the card by the shadow radius leaves room for the blur inside the view bounds.
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
