/*
 * A TextSwitcher that shows one line at a time. The constructor reads text size and color once,
 * and makeView builds both child TextViews from those values. Because setFactory creates the
 * children at once, the attributes must be read before it is called. After that, setText slides
 * the old line up and the new one in from below, unless nothing is shown yet.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 单行文字轮播：setText 时旧文字向上滑出、新文字从下方滑入（第一次直接显示）。
 * 文字大小和颜色取自布局里的 android:textSize / android:textColor。
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private float mTextSize;
    private ColorStateList mTextColor;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // Indexes 0 and 1 follow the order of TEXT_ATTRS. With no textSize in the layout the
        // default is 14sp converted to pixels, which makeView applies with COMPLEX_UNIT_PX.
        mTextSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextColor = a.getColorStateList(1);
        a.recycle();
        setFactory(this);
        // The new view moves from one own height below (1f) to rest, and the old one from rest to
        // one height above (-1f), both over 300 ms.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (mTextColor != null) {
            textView.setTextColor(mTextColor);
        }
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    public void setText(CharSequence text) {
        TextView current = (TextView) getCurrentView();
        // With no current view or an empty one, setCurrentText swaps the text in without
        // animation, so the first value appears at once instead of scrolling in from a blank line.
        if (current == null || TextUtils.isEmpty(current.getText())) {
            setCurrentText(text);
        } else {
            super.setText(text);
        }
    }
}
