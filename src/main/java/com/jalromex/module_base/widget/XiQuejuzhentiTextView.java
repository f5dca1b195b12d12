/*
 * Text view that tries to load its font asset when constructed and otherwise keeps the inherited
 * typeface.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用“喜鹊聚珍体”字体的 TextView；应用里没有该字体文件时使用默认字体
 */
public class XiQuejuzhentiTextView extends AppCompatTextView {

    private static final String FONT = "XiQuejuzhenti.ttf";

    public XiQuejuzhentiTextView(Context context) {
        super(context);
        applyFont();
    }

    public XiQuejuzhentiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public XiQuejuzhentiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Runs after each super constructor, so the asset typeface replaces any typeface set from XML
     * attributes; createFromAsset throws a RuntimeException when the asset is missing, and
     * swallowing it leaves the default font in place.
     */
    private void applyFont() {
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), FONT));
        } catch (RuntimeException e) {
            // 没有字体文件
        }
    }
}
