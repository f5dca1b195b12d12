/*
 * Text that switches between full and clamped display and reports its full line count. setShowAll
 * and setMaxLinesValue both go through applyLines. onLayout measures the whole text with a
 * StaticLayout at the current content width, and posts the count to the listener only when it
 * differs from mLastLines. A text change or a new listener resets mLastLines to -1, so the next
 * layout always reports.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可收起/展开的文本：收起时最多显示setMaxLinesValue行（末尾省略），展开时显示全部。
 * 每次布局后，文字在当前宽度下的总行数有变化时通过OnGetLinesListener回调一次。
 */
public class ExpandedTextView extends AppCompatTextView {

    private int mMaxLinesValue = Integer.MAX_VALUE;
    /**
     * The constructors never call applyLines, so any maxLines from the layout stays in force until
     * one of the two setters is called.
     */
    private boolean mShowAll = true;
    private int mLastLines = -1;
    private OnGetLinesListener mOnGetLinesListener;

    public ExpandedTextView(Context context) {
        super(context);
    }

    public ExpandedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 收起状态下最多显示的行数
     */
    public void setMaxLinesValue(int maxLines) {
        mMaxLinesValue = maxLines;
        applyLines();
    }

    /**
     * true 显示全部，false 收起到 setMaxLinesValue 行
     */
    public void setShowAll(boolean showAll) {
        mShowAll = showAll;
        applyLines();
    }

    public void setOnGetLinesListener(OnGetLinesListener listener) {
        mOnGetLinesListener = listener;
        mLastLines = -1;
        requestLayout();
    }

    private void applyLines() {
        if (mShowAll) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(mMaxLinesValue);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mLastLines = -1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Compound paddings include drawables, which gives the width the text actually wraps in.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || mOnGetLinesListener == null) {
            return;
        }
        // 全文在当前宽度下的行数（与是否收起无关）
        Layout layout = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        final int lines = layout.getLineCount();
        if (lines != mLastLines) {
            mLastLines = lines;
            // mLastLines is set first, so a re-layout with the same count posts nothing. Posting
            // means the listener runs after this layout pass instead of inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mOnGetLinesListener != null) {
                        mOnGetLinesListener.onGetLines(lines);
                    }
                }
            });
        }
    }

    public interface OnGetLinesListener {
        void onGetLines(int lines);
    }
}
