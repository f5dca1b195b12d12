/*
 * Adds no behaviour of its own: it is a StickyNaviLayout subtype whose three constructors all lead
 * into the three-argument super constructor, so it can be named in layout XML.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 万象详情页的黏性头部
 */
public class WanxiangContentStickyNaviLayout extends StickyNaviLayout {

    /**
     * Constructor for code use. It passes null attributes and then style 0 down to the full
     * constructor.
     */
    public WanxiangContentStickyNaviLayout(Context context) {
        this(context, null);
    }

    public WanxiangContentStickyNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WanxiangContentStickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
