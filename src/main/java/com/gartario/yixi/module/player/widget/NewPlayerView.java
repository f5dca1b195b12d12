/*
 * A player view that can remember the list holder it sits in. The two-argument constructor leaves
 * the holder null, so callers of getHolder must handle null.
 */
package com.gartario.yixi.module.player.widget;

import android.app.Activity;
import android.view.View;

import com.gartario.yixi.module.base.MViewHolder;

/**
 * 会员页、活动页列表里的播放器；放在列表条目里时记下所在的 holder
 */
public class NewPlayerView extends BasePlayerView<NewPlayerView> {

    private MViewHolder mHolder;

    public NewPlayerView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public NewPlayerView(Activity activity, View rootView, MViewHolder holder) {
        super(activity, rootView);
        this.mHolder = holder;
    }

    public MViewHolder getHolder() {
        return mHolder;
    }
}
