/*
 * Vertical LinearLayout that collapses and expands a header (R.id.top_view) around a scrolling
 * child through nested scrolling. Each child drag reaches onNestedPreScroll first. There an upward
 * drag hides the header, and a downward drag while the child is at its top shows it again.
 * onNestedScroll then pulls the header down with any downward distance the child could not use.
 * All movement goes through scrollBy into the overridden scrollTo, which clamps scrollY to
 * 0..mCanScrollDistance and reports progress to the listener.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.SizeUtils;

/*
    黏性头的实现原理是自定义LinearLayout。
    默认线性布局整个布局垂直布局，
    通过嵌套滑动处理头部的折叠与展开。
 */
public class SearchStickyNaviLayout extends LinearLayout implements NestedScrollingParent2 {
    private View mTopView;
    private ViewPager contentViewPager;

    // 能够滚动的距离
    private float mCanScrollDistance = 0;

    private static String TAG = "yixiAndroid:SearchStickyNaviLayout";
    private SearchStickyNaviLayout.OnScrollChangeListener mOnScrollChangeListener;




    //---------------------------NestScrollable滑动实现

    private NestedScrollingParentHelper mNestedScrollingParentHelper;

    public SearchStickyNaviLayout(Context context) {
        this(context, null);
    }

    public SearchStickyNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchStickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    // 和子View建立嵌套滑动的关系
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepts any nested scroll with a vertical part, so purely horizontal swipes are never
        // routed here.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    // 和子View滑动前的预处理
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 头部已经滑动的距离，小于总距离
        boolean hiddenTop = dy > 0 && getScrollY() < mCanScrollDistance;
        // 是否还可以滚动
        boolean canScrollVertically = target.canScrollVertically(-1);
        // 子View已到顶部，向下拉时展开头部
        boolean showTop = dy < 0 && getScrollY() >= 0 && !canScrollVertically;
        /* 前置滑动拦截 */
        if (hiddenTop || showTop) {
            // The parent moves first and claims all of dy, so the child does not scroll in the
            // same step. scrollTo clamps the actual move.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        mNestedScrollingParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * Runs after the child has scrolled. A negative unconsumed dy means the child reached its top,
     * and the rest pulls the header back down.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        /* 后置滑动拦截 */
        if (dyUnconsumed < 0) {
            // 向上滑动
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Returning false leaves flings to the child, so a fling never moves the header.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

//--------------------------------NestScrollable滑动实现



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopView = findViewById(R.id.top_view);
        //ViewPager
        contentViewPager = (ViewPager) findViewById(R.id.contentViewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Needs R.id.top_view found in onFinishInflate. Example: a header measured at 600 px minus 56
     * dp at density 3 (168 px) gives a 432 px collapse range.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 最大可以滑动的距离 = top高度-title高度
        mCanScrollDistance = mTopView.getMeasuredHeight()-getTitleBarHeight();
    }

    /**
     * 获得标题栏高度
     */
    private int getTitleBarHeight() {
        return SizeUtils.dp2px(56.0F);
    }

    /**
     * scrollBy calls this with the current scroll plus the delta. With a range of 432, scrollTo(0,
     * 500) clamps to 432 with ratio 1.0, and scrollTo(0, -30) clamps to 0. The listener fires on
     * every call, even when y is unchanged.
     */
    @Override
    public void scrollTo(int x, int y) {
        // y 表示 滚动的距离
        if (y < 0) {
            y = 0;
        }
        if (y > mCanScrollDistance) {
            y = (int) mCanScrollDistance;
        }
        if (null != mOnScrollChangeListener) {
            mOnScrollChangeListener.onScroll(y / mCanScrollDistance, y);
        }
        if (getScrollY() != y) {
            super.scrollTo(x, y);
        }
    }

    /**
     * 设置滑动监听
     */
    public SearchStickyNaviLayout setOnScrollChangeListener(SearchStickyNaviLayout.OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
        return this;
    }


    public interface OnScrollChangeListener {
        /**
         * 滑动过程监听
         * @param currentDistanceY 滑动比例 (distanceY / mCanScrollDistance)
         * @param distanceY 滑动距离
         */
        void onScroll(float currentDistanceY, int distanceY);
    }
}
