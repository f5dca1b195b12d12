/*
 * Implements a pull-down drawer by giving every child the same vertical translation. Touch
 * interception decides when a gesture belongs to the drawer. onTouchEvent turns finger movement
 * into a damped offset, and release animates the offset either to the drawer height or back to
 * zero. onLayout parks the drawer child just above the content, so that one translation reveals
 * it. The open flag changes only when a settle animation ends without being cancelled.
 */
package cn.calrodex.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 顶部下拉抽屉：主内容在顶部时向下拖动露出顶部抽屉（两个子 View 时第一个是抽屉、第二个是主内容，
 * 一个子 View 时只有主内容），拉过抽屉高度松手即打开，否则收回。
 */
public class SwipeDrawer extends FrameLayout {
    /**
     * This is the only direction openDrawer accepts. mDirection holds -1 until the first open or
     * drag.
     */
    public static final int DIRECTION_TOP = 2; // 顶部抽屉（下拉）

    public static final int STATUS_CLOSE = 0;     // 已关闭
    public static final int STATUS_OPEN = 1;      // 已打开
    public static final int STATUS_DRAG_OVER = 8; // 拖过打开距离（松开即打开）
    public static final int STATUS_DRAG_BACK = 9; // 拖动未到打开距离（松开即收回）

    /**
     * The offset grows by half the finger travel, so a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_DAMPING = 0.5f;
    /**
     * Length of the settle animation in milliseconds.
     */
    private static final long DURATION = 250;

    private OnDrawerChange mOnDrawerChange;
    private int mDirection = -1;
    /**
     * Set only when a settle animation ends uncancelled. It therefore stays false during a drag,
     * even when the drag goes past the open distance.
     */
    private boolean mShow = false;
    /**
     * Shared translationY of all children; setOffset never lets it go below 0.
     */
    private float mOffset = 0;
    /**
     * mDownY anchors the slop test during interception. mLastY holds the previous event's y, so
     * each move adds only the newly travelled distance.
     */
    private float mDownY;
    private float mLastY;
    /**
     * True once interception has claimed the current gesture. Cleared on each ACTION_DOWN and on
     * release.
     */
    private boolean mDragging = false;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    public SwipeDrawer(Context context) {
        this(context, null);
    }

    public SwipeDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawerChange(OnDrawerChange onDrawerChange) {
        mOnDrawerChange = onDrawerChange;
    }

    /** 当前（最近一次）拉开的抽屉方向 */
    public int getDirection() {
        return mDirection;
    }

    /** 抽屉是否已打开 */
    public boolean getShow() {
        return mShow;
    }

    /**
     * Any direction other than DIRECTION_TOP is ignored.
     */
    public void openDrawer(int direction) {
        if (direction != DIRECTION_TOP) {
            return;
        }
        mDirection = direction;
        animateTo(getRange(), true);
    }

    public void closeDrawer() {
        // Leaves mDirection unchanged, so getDirection still reports the last drawer after
        // closing.
        animateTo(0, false);
    }

    private View getDrawerView() {
        // With one child there is no drawer. With three or more, the first child is the drawer,
        // the last is the main content, and any in between only move with the offset.
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View getMainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** 打开距离：抽屉的高度，没有抽屉时 60dp */
    private float getRange() {
        View drawer = getDrawerView();
        // Before the first layout the drawer height is 0, so the fallback applies; at density 2.0
        // the fallback is 120 px.
        if (drawer != null && drawer.getHeight() > 0) {
            return drawer.getHeight();
        }
        return 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View drawer = getDrawerView();
        // A drawer laid out at top 0 with height 300 is shifted by -300, which leaves its bottom
        // edge at this view's top.
        if (drawer != null) {
            // 抽屉放在主内容上方，随拖动一起移下来
            drawer.offsetTopAndBottom(-drawer.getTop() - drawer.getHeight());
        }
        // Reapplies the offset so that children added or laid out again since the last change sit
        // at the same translation.
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mOffset);
        }
    }

    private void setOffset(float offset) {
        // Clamping at 0 stops an upward drag from pushing the content above its resting place.
        mOffset = Math.max(0, offset);
        applyOffset();
    }

    private boolean canMainScrollUp() {
        View main = getMainView();
        // Direction -1 asks whether the content can still scroll toward its top. If it can, the
        // drag is left to the content.
        return main != null && main.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Claims the gesture when the content is already at its top and the finger has
                // moved past the slop: downward only when closed, either way when open. mLastY
                // restarts here so the slop distance is not added to the offset.
                if (!mDragging && (dy > mTouchSlop || (mShow && Math.abs(dy) > mTouchSlop)) && !canMainScrollUp()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN keeps the rest of the gesture coming here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                // A drag cancels any running settle animation; that animation's cancel flag keeps
                // mShow unchanged.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mDirection = DIRECTION_TOP;
                setOffset(mOffset + dy * DRAG_DAMPING);
                float range = getRange();
                // With a range of 300, an offset of 150 reports DRAG_BACK at 0.5 and an offset of
                // 330 reports DRAG_OVER at 1.1.
                notifyChange(mOffset >= range ? STATUS_DRAG_OVER : STATUS_DRAG_BACK, mOffset / range);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Uses the same threshold as DRAG_OVER, so the last reported drag status predicts
                // where the drawer settles.
                if (mOffset >= getRange()) {
                    animateTo(getRange(), true);
                } else {
                    animateTo(0, false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void animateTo(float target, final boolean open) {
        // Only one animator drives the offset at a time; the new one starts from wherever the old
        // one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-animation flag. Animator calls onAnimationEnd after onAnimationCancel, so
            // without this flag a cancelled animation would still flip mShow.
            private boolean mCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                // Notifies only on a real change. A short drag released on a closed drawer
                // animates back to 0 but sends no STATUS_CLOSE.
                boolean changed = mShow != open;
                mShow = open;
                if (changed) {
                    notifyChange(open ? STATUS_OPEN : STATUS_CLOSE, open ? 1f : 0f);
                }
            }
        });
        mAnimator.start();
    }

    private void notifyChange(int status, float percent) {
        if (mOnDrawerChange != null) {
            mOnDrawerChange.onChange(this, status, percent);
        }
    }
}
