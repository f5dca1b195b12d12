/*
 * Adds to BaseAc an overridable canSwipeBack flag that defaults to true.
 */
package com.jalromex.module_base.base_ac;

/**
 * 可横屏页面的基类（播放页、首页等），生命周期与钩子同 BaseAc
 */
public abstract class BaseLandAc extends BaseAc {

    /**
     * 是否允许右滑返回，首页等返回 false
     */
    protected boolean canSwipeBack() {
        return true;
    }
}
