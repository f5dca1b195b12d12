/*
 * A StickyNaviLayout with no extra behaviour. Its constructors chain to the three-argument parent
 * constructor with style 0, since the abstract parent offers no other.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分类页的黏性头部
 */
public class CategoryStickyNaviLayout extends StickyNaviLayout {

    public CategoryStickyNaviLayout(Context context) {
        this(context, null);
    }

    public CategoryStickyNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryStickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
