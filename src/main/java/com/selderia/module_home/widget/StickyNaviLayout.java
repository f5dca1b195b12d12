/*
 * A vertical layout that scrolls itself by up to the header height minus the title bar, working
 * with a nested-scrolling child. onNestedPreScroll takes upward scroll until the header is
 * collapsed, and downward scroll once the child is at its top. onNestedScroll also passes leftover
 * downward scroll to the layout. All movement goes through scrollTo, which clamps to [0,
 * mCanScrollDistance] and reports the ratio. onMeasure stretches the last child so it fills the
 * area below the title bar once the header is collapsed.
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

/*
    黏性头：垂直的LinearLayout，第一个子View是头部，其下是内容。
    内容向上滑动时先把头部滑出（保留标题栏高度），到顶后内容再滚动；
    内容已在顶部时向下拉，先把头部滑回。滑动比例通过OnScrollChangeListener回调（0 展开，1 收起）。
 */
public abstract class StickyNaviLayout extends LinearLayout implements NestedScrollingParent2 {

    /**
     * The first child, refreshed on every size change.
     */
    private View mTopView;
    // 能够滚动的距离
    private float mCanScrollDistance = 0;
    /**
     * Stays 0 until the first onSizeChanged, so until then scrollTo clamps every y to 0.
     */
    private OnScrollChangeListener mOnScrollChangeListener;
    private final NestedScrollingParentHelper mNestedScrollingParentHelper;

    protected StickyNaviLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * 头部收起后仍然露出的高度（标题栏）
     */
    protected int getTitleBarHeight() {
        // 56dp rounded to the nearest pixel; at density 3 this gives 168. Overriding it changes
        // both the collapse limit and the content height.
        return (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Any vertical scroll is accepted, whether it comes from touch or from a fling.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 向上滑且头部未完全收起：先收起头部
        boolean hiddenTop = dy > 0 && getScrollY() < mCanScrollDistance;
        // 向下拉且内容已到顶部：先展开头部
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hiddenTop || showTop) {
            int before = getScrollY();
            // consumed is measured from the real change after scrollTo clamps, so a dy past the
            // limit leaves the rest for the child. Example: scrollY 190 of a 200 range with dy 30
            // moves 10, consumes 10, and the child scrolls 20.
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only negative leftover is taken: it is what the child could not scroll once at its top,
        // and it pulls the header back down.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mNestedScrollingParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Flings are never consumed here, so the child keeps the fling; any header movement comes
        // through the scroll callbacks it produces.
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 内容区高度 = 自身高度 - 标题栏高度，头部收起后内容正好铺满标题栏以下
        if (getChildCount() > 1 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            View content = getChildAt(getChildCount() - 1);
            int height = getMeasuredHeight() - getTitleBarHeight();
            for (int i = 1; i < getChildCount() - 1; i++) {
                height -= getChildAt(i).getMeasuredHeight();
            }
            if (height > 0) {
                content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                int total = getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < getChildCount(); i++) {
                    total += getChildAt(i).getMeasuredHeight();
                }
                // The measured height grows to the children's total plus padding when that is
                // larger.
                setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), total));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reads the first child's measured height. Example: a 600 px header with a 168 px title
        // bar gives a range of 432; a header shorter than the title bar gives 0.
        mTopView = getChildCount() > 0 ? getChildAt(0) : null;
        // 最大可以滑动的距离 = 头部高度 - 标题栏高度
        mCanScrollDistance = mTopView == null ? 0 : Math.max(0, mTopView.getMeasuredHeight() - getTitleBarHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also ends here, so this clamp bounds every scroll path.
        if (y < 0) {
            y = 0;
        }
        if (y > mCanScrollDistance) {
            y = (int) mCanScrollDistance;
        }
        // The listener fires only on a real change, with ratio y over range. Example: 216/432 =
        // 0.5, and the ratio is 0 when the range is 0.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (mOnScrollChangeListener != null) {
                mOnScrollChangeListener.onScroll(mCanScrollDistance > 0 ? y / mCanScrollDistance : 0);
            }
        }
    }

    /**
     * 设置滑动监听
     */
    public StickyNaviLayout setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
        return this;
    }

    public interface OnScrollChangeListener {
        /**
         * @param moveRatio 头部收起的比例，0 完全展开，1 完全收起
         */
        void onScroll(float moveRatio);
    }
}
