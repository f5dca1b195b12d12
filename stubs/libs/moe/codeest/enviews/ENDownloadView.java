/*
 * Stand-in for ENViews (moe.codeest.enviews, not served): the loading indicator of the video
 * layouts, a plain view that draws a ring and, while loading, a turning arc.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mLoading;
    private float mStartAngle;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setLoading(boolean loading) {
        if (mLoading != loading) {
            mLoading = loading;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth();
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        if (mOval.width() <= 0) {
            return;
        }
        mPaint.setColor(0x55FFFFFF);
        canvas.drawOval(mOval, mPaint);
        // Only a ring and a quarter arc turning 12 degrees a frame are drawn here, whereas
        // ENViews' ENDownloadView animates a download arrow through its states.
        if (mLoading) {
            mPaint.setColor(Color.WHITE);
            canvas.drawArc(mOval, mStartAngle, 90, false, mPaint);
            mStartAngle = (mStartAngle + 12) % 360;
            postInvalidateOnAnimation();
        }
    }
}
