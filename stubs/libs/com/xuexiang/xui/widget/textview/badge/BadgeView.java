// Stand-in for XUI (not served by any registry): a count badge drawn over a target view's corner; 0 hides it.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BadgeView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mPadding;
    private float mOffset;

    public BadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(0);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        mPadding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        mOffset = px(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private float px(float value, boolean isDp) {
        return isDp ? px(value, TypedValue.COMPLEX_UNIT_DIP) : value;
    }

    /** Puts the badge over the target: inside it when it is a ViewGroup, else in a frame that takes its place. */
    public BadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, match);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, match);
            frame.addView(this, match);
            parent.addView(frame, index, lp);
        }
        return this;
    }

    public BadgeView setBadgeNumber(int number) {
        mBadgeNumber = number;
        invalidate();
        return this;
    }

    public BadgeView setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView stroke(int color, float width, boolean isDpValue) {
        mStrokePaint.setColor(color);
        mStrokePaint.setStrokeWidth(px(width, isDpValue));
        invalidate();
        return this;
    }

    public BadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    public BadgeView setBadgePadding(float padding, boolean isDpValue) {
        mPadding = px(padding, isDpValue);
        invalidate();
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    public BadgeView setGravityOffset(float offset, boolean isDpValue) {
        mOffset = px(offset, isDpValue);
        invalidate();
        return this;
    }

    /** Hides the badge by clearing its number. */
    public void hide(boolean animate) {
        // The animate flag is ignored, so the badge simply vanishes on the next draw, whereas
        // XUI's BadgeView can play a hiding animation first when it is true.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) {
            return;
        }
        String text = mBadgeNumber < 0 ? "" : mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = mBadgeNumber < 0 ? mPadding * 2 : textHeight + mPadding;
        float width = Math.max(height, mTextPaint.measureText(text) + mPadding * 2);
        float left;
        float top;
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            left = mOffset;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2;
        } else {
            left = getWidth() - width - mOffset;
        }
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - mOffset;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2;
        } else {
            top = mOffset;
        }
        mRect.set(left, top, left + width, top + height);
        float radius = height / 2;
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        if (mStrokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(mRect, radius, radius, mStrokePaint);
        }
        canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
