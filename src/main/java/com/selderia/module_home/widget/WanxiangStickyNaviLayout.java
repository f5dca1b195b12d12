/*
 * A StickyNaviLayout subtype that, once its XML children are inflated, lets ButterKnife fill the
 * rvContent field. The constructors only chain down to the three-argument super constructor.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

/**
 * 万象分类页的黏性头部，内容为 rvContent（由 WanxiangStickyNaviLayout_ViewBinding 绑定）
 */
public class WanxiangStickyNaviLayout extends StickyNaviLayout {

    /**
     * Stays null until ButterKnife.bind runs in onFinishInflate, so it must not be read from the
     * constructors.
     */
    NestedScrollView rvContent;

    public WanxiangStickyNaviLayout(Context context) {
        this(context, null);
    }

    public WanxiangStickyNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WanxiangStickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until here because the children declared in XML have only been added to
        // this layout once inflation has finished.
        ButterKnife.bind(this);
    }
}
