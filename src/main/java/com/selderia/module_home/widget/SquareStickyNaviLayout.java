/*
 * Vertical LinearLayout that collapses a header (R.id.top_view) above R.id.squareContentViewPager
 * by handling nested scrolls from its child. Child drags are split between onNestedPreScroll and
 * onNestedScroll, and both move the layout through scrollBy into a clamping scrollTo. Unlike a
 * plain clamp at 0, scrollY may drop to the negative maxMove, which lets the header be pulled past
 * its open position. The listener reports the scroll ratio, each nested fling and each nested
 * scroll stop. The collapse range is set in onSizeChanged from the header height minus a title
 * height that depends on C.isPad.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

/*
    黏性头的实现原理是自定义LinearLayout。
    默认线性布局整个布局垂直布局，
    通过嵌套滑动处理头部的折叠与展开。
 */
public class SquareStickyNaviLayout extends LinearLayout implements NestedScrollingParent2 {

    private View mTopView;
    private ViewPager squareContentViewPager;

    // 能够滚动的距离
    private float mCanScrollDistance = 0;

    private static String TAG = "yixiAndroid:SquareStickyNaviLayout";
    private SquareStickyNaviLayout.OnScrollChangeListener mOnScrollChangeListener;

    /**
     * Public and static, so it is shared by every instance, and changing it moves the lower limit
     * for all of them.
     */
    public static int maxMove = -100;//允许向下越界滑动的最大距离



    //以下为NestScrollable滑动实现

    private NestedScrollingParentHelper mNestedScrollingParentHelper;

    public SquareStickyNaviLayout(Context context) {
        this(context, null);
    }

    public SquareStickyNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareStickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    // 和子View建立嵌套滑动的关系
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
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
            // showTop needs getScrollY() >= 0. Once the layout is pulled below 0, further downward
            // pull comes only from onNestedScroll. All of dy is claimed so the child does not also
            // scroll.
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
        // Fires for every nested stop, whatever the type argument, so listeners may be called more
        // than once per gesture.
        if(mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onStopScroll();
        }
    }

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
        // The listener is told about the fling, but false leaves the fling itself to the child.
        Log.i("yixiAndroid:","onNestedFling ");
        if(mOnScrollChangeListener!=null) {
            mOnScrollChangeListener.onFling();
        }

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
        squareContentViewPager = (ViewPager) findViewById(R.id.squareContentViewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Example: a header of 800 px minus 163 dp at density 3 (489 px) gives a 311 px range.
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
        return SizeUtils.dp2px(C.isPad?164.0F:163.0F);
    }

    /**
     * Clamps y to [maxMove, mCanScrollDistance]. With a range of 311, y = -60 gives a ratio of
     * about -0.19, so listeners must accept negative ratios.
     */
    @Override
    public void scrollTo(int x, int y) {
        // y 表示 滚动的距离
        if (y < maxMove) {
            y = maxMove;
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
    public SquareStickyNaviLayout setOnScrollChangeListener(SquareStickyNaviLayout.OnScrollChangeListener listener) {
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

        /**
         * Called from onNestedFling before the child handles the fling.
         */
        void onFling();

        /**
         * Called from onStopNestedScroll after the helper records the stop.
         */
        void onStopScroll();
    }
}
