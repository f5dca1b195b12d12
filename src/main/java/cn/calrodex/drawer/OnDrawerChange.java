/*
 * Listener that SwipeDrawer calls on every drag step and on each real open or close.
 */
package cn.calrodex.drawer;

/**
 * 抽屉状态变化回调
 *
 * status: SwipeDrawer.STATUS_*；percent: 拉开的比例（0~1，拉过头时大于 1）
 */
public interface OnDrawerChange {
    void onChange(SwipeDrawer drawer, int status, float percent);
}
