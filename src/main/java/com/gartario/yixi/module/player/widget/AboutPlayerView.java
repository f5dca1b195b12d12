/*
 * Concrete player that binds T to itself, so the chained setters return AboutPlayerView.
 */
package com.gartario.yixi.module.player.widget;

import android.app.Activity;
import android.view.View;

/**
 * 关于页与会员详情页的宣传视频播放器
 */
public class AboutPlayerView extends BasePlayerView<AboutPlayerView> {

    public AboutPlayerView(Activity activity, View rootView) {
        super(activity, rootView);
    }
}
