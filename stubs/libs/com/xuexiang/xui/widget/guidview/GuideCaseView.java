// Stand-in for XUI (not served by any registry): a guide overlay on the activity's window that dims everything except a focused circle or rounded rectangle and shows a custom layout.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideCaseView extends FrameLayout {

    private final Activity mActivity;
    private final Builder mBuilder;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mFocus = new RectF();

    private GuideCaseView(Builder builder) {
        super(builder.activity);
        mActivity = builder.activity;
        mBuilder = builder;
        setWillNotDraw(false);
        setClickable(true);
        mPaint.setColor(builder.backgroundColor);
        if (builder.layoutRes != 0) {
            View view = LayoutInflater.from(mActivity).inflate(builder.layoutRes, this, false);
            addView(view);
            if (builder.inflateListener != null) {
                builder.inflateListener.onViewInflated(view);
            }
        }
    }

    /**
     * The overlay is added at once with no enter animation, while the library's GuideCaseView
     * animates it in by default.
     */
    public void show() {
        if (getParent() != null || mActivity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void updateFocus() {
        float w, h, cx, cy;
        if (mBuilder.focusView != null) {
            int[] target = new int[2];
            int[] self = new int[2];
            mBuilder.focusView.getLocationInWindow(target);
            getLocationInWindow(self);
            w = mBuilder.focusView.getWidth();
            h = mBuilder.focusView.getHeight();
            cx = target[0] - self[0] + w / 2;
            cy = target[1] - self[1] + h / 2;
        } else {
            w = mBuilder.focusWidth;
            h = mBuilder.focusHeight;
            cx = mBuilder.focusX;
            cy = mBuilder.focusY;
        }
        if (mBuilder.focusShape == FocusShape.CIRCLE) {
            float r = Math.max(w, h) / 2;
            mFocus.set(cx - r, cy - r, cx + r, cy + r);
        } else {
            mFocus.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateFocus();
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mFocus.width() > 0 && mFocus.height() > 0) {
            if (mBuilder.focusShape == FocusShape.CIRCLE) {
                mPath.addOval(mFocus, Path.Direction.CW);
            } else {
                mPath.addRoundRect(mFocus, mBuilder.roundRectRadius, mBuilder.roundRectRadius, Path.Direction.CW);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBuilder.closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private int layoutRes;
        private OnViewInflateListener inflateListener;
        private int backgroundColor = 0xCC000000;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private View focusView;
        private int focusX, focusY, focusWidth, focusHeight;
        private int roundRectRadius;
        private boolean closeOnTouch = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder customView(int layoutRes, OnViewInflateListener listener) {
            this.layoutRes = layoutRes;
            this.inflateListener = listener;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            this.focusShape = focusShape;
            return this;
        }

        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        /** The focus centred at (x, y) in window coordinates. */
        public Builder focusRectAtPosition(int x, int y, int width, int height) {
            this.focusX = x;
            this.focusY = y;
            this.focusWidth = width;
            this.focusHeight = height;
            return this;
        }

        public Builder roundRectRadius(int roundRectRadius) {
            this.roundRectRadius = roundRectRadius;
            return this;
        }

        /** The focus is drawn still (this stand-in never animates it). */
        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
