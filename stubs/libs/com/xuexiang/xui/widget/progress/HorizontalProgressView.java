// Stand-in for XUI (not served by any registry): a rounded horizontal bar filled (0-100) with a start-to-end colour gradient.
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStartColor = 0xFFFF4081;
    private int mEndColor = 0xFFFF4081;
    private float mProgress;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored here: the track colour is fixed and both gradient colours
        // start the same, whereas XUI's HorizontalProgressView reads its colours from its own
        // styled attributes.
        mTrackPaint.setColor(0x1F000000);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }

    // wrap_content gives a thin bar (6dp) rather than all the height on offer
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bar = Math.round(6 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(bar, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float end = left + (right - left) * mProgress / 100f;
        if (end > left) {
            mProgressPaint.setShader(new LinearGradient(left, 0, end, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
            mRect.set(left, top, end, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
