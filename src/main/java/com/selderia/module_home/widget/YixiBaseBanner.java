/*
 * Implements an auto-advancing carousel: a ViewPager shows one page per item in mDatas, and a row
 * of dots over its bottom edge marks the selected page. Subclasses supply page views through
 * onCreateItemView. Callers set options with the chained setters and then call startScroll, which
 * rebuilds the adapter and dots from the current list and posts mScrollTask on a main-thread
 * handler. The task steps one page forward, wraps to page 0, and reposts itself every period
 * seconds while mIsScrolling stays true. pauseScroll, some setters, and detaching from the window
 * clear that flag and remove pending posts. setSource alone does not refresh the pager;
 * startScroll must follow it.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播Banner基类：用ViewPager逐页展示数据项，底部圆点指示当前页。
 * startScroll 后每隔 period 秒自动翻到下一页（首次等待 delay 秒），到最后一页后回到第一页。
 *
 * @param <E> 数据项类型
 * @param <T> 子类自身类型（链式调用）
 */
public abstract class YixiBaseBanner<E, T extends YixiBaseBanner<E, T>> extends RelativeLayout {

    /**
     * setSource replaces this list as a whole. The adapter and the scroll task read its size and
     * items directly each time they run.
     */
    protected List<E> mDatas = new ArrayList<>();
    protected final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    /**
     * Bound to the main looper, so the scroll task always runs on the UI thread where the
     * ViewPager may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * mDelay and mPeriod are seconds, turned into milliseconds only when posting. For example, 5
     * becomes a 5000 ms delay.
     */
    private long mDelay = 5;          // 秒
    private long mPeriod = 5;         // 秒
    private boolean mAutoScrollEnable = true;
    private boolean mIndicatorShow = true;
    private boolean mIsOnePageLoop = true;
    /**
     * True only between a startScroll that met the auto-scroll conditions and the next
     * pauseScroll. The task checks it before moving a page or reposting.
     */
    private boolean mIsScrolling = false;
    private OnItemClickListener<E> mOnItemClickListener;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (!mIsScrolling || count == 0) {
                return;
            }
            // With 3 items on page 2, (2+1)%3 gives 0. The jump back to the first page is made
            // without animation, and every other step animates. With one item, next is always 0,
            // so the page stays put while the chain keeps running.
            int next = (mViewPager.getCurrentItem() + 1) % count;
            mViewPager.setCurrentItem(next, next != 0);
            // The task reposts itself, so one startScroll keeps a single chain alive until
            // pauseScroll removes it.
            mHandler.postDelayed(this, mPeriod * 1000);
        }
    };

    public YixiBaseBanner(Context context) {
        this(context, null);
    }

    public YixiBaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds both children in code. The pager gets a generated id so the dot row can be aligned to
     * its bottom edge with a RelativeLayout rule.
     */
    public YixiBaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new WrapHeightViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, mViewPager.getId());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = dp2px(8);
        addView(mIndicatorLayout, lp);

        // Keeps the dots in step with both swipes and auto-scroll, since each reports its page
        // through onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    protected int dp2px(float dp) {
        // Rounds dp to pixels. At density 2.75, 6 dp gives 16.5 + 0.5 = 17 after truncation.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 创建第position项的视图
     */
    public abstract View onCreateItemView(int position);

    /**
     * 每一项的宽度，默认为Banner宽度（尚未布局时为屏幕宽度）
     */
    public int getItemWidth() {
        // Read each time a page is created, so pages created before the first layout use the
        // screen width.
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Copies the caller's list, so later edits to it don't reach the pager. A null list gives an
     * empty one. Nothing is redrawn until startScroll.
     */
    public T setSource(List<E> list) {
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
        return self();
    }

    /**
     * 第一次自动翻页前的等待时间（秒）
     */
    public T setDelay(long delay) {
        mDelay = delay;
        return self();
    }

    /**
     * 自动翻页间隔（秒）
     */
    public T setPeriod(long period) {
        mPeriod = period;
        return self();
    }

    /**
     * Disabling stops a running scroll at once. Enabling does not restart it; startScroll must be
     * called.
     */
    public T setAutoScrollEnable(boolean autoScrollEnable) {
        mAutoScrollEnable = autoScrollEnable;
        if (!autoScrollEnable) {
            pauseScroll();
        }
        return self();
    }

    public T setIndicatorShow(boolean indicatorShow) {
        mIndicatorShow = indicatorShow;
        // Dots show only with two or more items, whatever this flag says.
        mIndicatorLayout.setVisibility(indicatorShow && mDatas.size() > 1 ? VISIBLE : GONE);
        return self();
    }

    /**
     * 只有一项时是否也自动翻页
     */
    public T setIsOnePageLoop(boolean isOnePageLoop) {
        mIsOnePageLoop = isOnePageLoop;
        // Turning one-page looping off stops a running scroll only when there is at most one item.
        if (!isOnePageLoop && mDatas.size() <= 1) {
            pauseScroll();
        }
        return self();
    }

    public T setOnItemClickListener(OnItemClickListener<E> listener) {
        mOnItemClickListener = listener;
        return self();
    }

    /**
     * 按当前数据建立页面并开始自动翻页
     */
    public void startScroll() {
        // Cancels any earlier chain first, so repeated calls never leave two tasks running.
        pauseScroll();
        // A fresh adapter makes the pager drop its old pages and rebuild from the current mDatas.
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(0, false);
        buildIndicator();
        // The dots are painted directly, since the pager may already be on page 0, and then no
        // page-selected callback fires.
        updateIndicator(0);
        // Scrolling starts with two or more items, or with exactly one when one-page looping is
        // on. An empty list never scrolls.
        if (mAutoScrollEnable && (mDatas.size() > 1 || (mIsOnePageLoop && mDatas.size() == 1))) {
            mIsScrolling = true;
            mHandler.postDelayed(mScrollTask, mDelay * 1000);
        }
    }

    /**
     * 停止自动翻页（停留在当前页）
     */
    public void pauseScroll() {
        mIsScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler chain when the view leaves the window. startScroll is needed to resume
        // after it is attached again.
        pauseScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Makes one 6 dp dot view per item, each separated from the previous by a 6 dp left margin.
     * Colours are left to updateIndicator.
     */
    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        int size = dp2px(6);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = i == 0 ? 0 : size;
            mIndicatorLayout.addView(dot, lp);
        }
        mIndicatorLayout.setVisibility(mIndicatorShow && mDatas.size() > 1 ? VISIBLE : GONE);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable: opaque white at the selected position and
            // translucent white elsewhere. A position beyond the dot count highlights none.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Builds pages fresh whenever the pager asks. Each page is a FrameLayout wrapping the subclass
     * view, so the item can take getItemWidth and be centred inside the page.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            View itemView = onCreateItemView(position);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            page.addView(itemView, lp);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position check skips clicks on a page whose item is gone after setSource
                    // shrank the list.
                    if (mOnItemClickListener != null && position < mDatas.size()) {
                        mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same FrameLayout that instantiateItem returned, which isViewFromObject
            // matches by identity.
            container.removeView((View) object);
        }
    }

    /**
     * 高度为wrap_content时按最高的一页测量
     */
    private static class WrapHeightViewPager extends ViewPager {
        WrapHeightViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Unless the height is exact, each attached page is measured with unbounded height and
            // the pager is fixed to the tallest. For example, pages of 300 and 420 px give an
            // exact 420. With no pages attached the height is 0.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Receives the clicked view, the matching item from mDatas and its position.
     */
    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }
}
