/*
 * Lets the user drag a list item sideways to reveal a menu held in its last child.
 * onInterceptTouchEvent picks the touched item and reads its menu width on ACTION_DOWN, then
 * detects a horizontal drag. Once the drag is intercepted, onTouchEvent scrolls that item's
 * content. On release it starts a Scroller, which computeScroll plays out until the item is fully
 * open or closed. flingView is the item being dragged or animated, and openedView is the one left
 * open. Touching a different item snaps the open one shut.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项可左滑露出菜单（如删除按钮）的 RecyclerView。
 * 列表项根布局为横向排列，最后一个子控件是菜单，平时在屏幕外。
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final Scroller scroller;

    /**
     * The item that is being dragged or is animated by computeScroll. It is set on every
     * ACTION_DOWN and by closeMenu.
     */
    private ViewGroup flingView;
    private ViewGroup openedView;
    /**
     * Captured at ACTION_DOWN. A value of 0 disables sliding for that gesture.
     */
    private int menuWidth;
    private float lastX;
    private float firstX;
    private float firstY;
    /**
     * True from the moment a horizontal drag is intercepted until ACTION_UP or ACTION_CANCEL.
     * While true, onTouchEvent scrolls the item instead of the list.
     */
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * 收起已经滑开的菜单
     */
    public void closeMenu() {
        if (openedView != null && openedView.getScrollX() != 0) {
            // Animates from the current offset back to 0 over 250 ms. openedView is cleared even
            // when the item was already closed.
            scroller.startScroll(openedView.getScrollX(), 0, -openedView.getScrollX(), 0, 250);
            flingView = openedView;
            invalidate();
        }
        openedView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    // Stopping the animation leaves the item at its current offset, so the new
                    // drag starts from there.
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                ViewGroup touched = findItem((int) x, (int) y);
                if (openedView != null && openedView != touched) {
                    // The other open item closes at once, without animation.
                    openedView.scrollTo(0, 0);
                    openedView = null;
                }
                flingView = touched;
                // This is read at touch-down, so the menu must already be laid out by then.
                menuWidth = menuWidthOf(flingView);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - firstX;
                float dy = y - firstY;
                // The distance is measured from the down point, and the horizontal movement must
                // be larger than the vertical. Returning true sends the rest of the gesture to
                // onTouchEvent instead of to the list's own scrolling.
                if (flingView != null && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || flingView == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // On the first move lastX still holds the down point, so the slop distance is
                // applied all at once. Moving left raises scrollX: with a menu width of 200 and
                // scrollX of 150, an 80 px move to the left gives 230, which is clamped to 200.
                int target = (int) (flingView.getScrollX() + (lastX - x));
                flingView.scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int scrollX = flingView.getScrollX();
                // The item snaps to whichever end is nearer the halfway point. With a width of
                // 200, 120 opens fully and 90 closes.
                int end = scrollX > menuWidth / 2 ? menuWidth : 0;
                scroller.startScroll(scrollX, 0, end - scrollX, 0, 200);
                openedView = end == 0 ? null : flingView;
                sliding = false;
                invalidate();
                return true;
            }
            default:
                // Other actions during a slide are consumed, so the list does not react to them.
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. Each frame moves the item to the Scroller's current position and
        // redraws until the animation finishes.
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private ViewGroup findItem(int x, int y) {
        Rect frame = new Rect();
        // Scans from the last child, which is drawn on top, using parent coordinates. A hit on a
        // child that is not a ViewGroup gives null, so that item cannot slide.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return child instanceof ViewGroup ? (ViewGroup) child : null;
                }
            }
        }
        return null;
    }

    private static int menuWidthOf(ViewGroup item) {
        // An item with fewer than two children has no menu.
        if (item == null || item.getChildCount() < 2) {
            return 0;
        }
        return item.getChildAt(item.getChildCount() - 1).getWidth();
    }
}
