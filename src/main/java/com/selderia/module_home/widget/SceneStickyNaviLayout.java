/*
 * Sticky header layout for the scene page; each constructor chains down to the three-argument one
 * with null attributes and a 0 default style.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 现场页的黏性头部
 */
public class SceneStickyNaviLayout extends StickyNaviLayout {

    public SceneStickyNaviLayout(Context context) {
        this(context, null);
    }

    public SceneStickyNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneStickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
