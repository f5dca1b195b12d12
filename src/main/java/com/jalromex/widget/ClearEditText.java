/*
 * Draws the clear cross itself in onDraw rather than using a drawable, and keeps one flag,
 * clearVisible, in step with focus and text. The text watcher and focus changes recompute the
 * flag, onDraw paints the cross when it is set, and onTouchEvent clears the text on a release over
 * the cross.
 */
package com.jalromex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示一个“×”，点击清空（一种 MaterialEditText：登录页的两个绑定各按其一取 et_input）
 */
public class ClearEditText extends MaterialEditText {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached visibility, so invalidate runs only when it actually changes.
     */
    private boolean clearVisible;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the usual edit-text look when the view is
        // inflated without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Registered in the constructor, so setText("") from a tap also hides the cross through
        // this watcher.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        if (visible != clearVisible) {
            clearVisible = visible;
            invalidate();
        }
    }

    private float iconSize() {
        // Icon size follows text size, so the cross and its hit area scale with the font.
        return getTextSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearVisible && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - iconSize() * 1.5f) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!clearVisible) {
            return;
        }
        float size = iconSize() * 0.6f;
        // Scroll offsets are added because the canvas follows the text scroll. With text size 40,
        // the cross is 24 px wide, stroked at 4 px, and centred 30 px left of the padding edge.
        float cx = getScrollX() + getWidth() - getPaddingRight() - iconSize() * 0.75f;
        float cy = getScrollY() + getHeight() / 2f;
        paint.setStrokeWidth(size / 6f);
        canvas.drawLine(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, paint);
        canvas.drawLine(cx - size / 2, cy + size / 2, cx + size / 2, cy - size / 2, paint);
    }
}
