/*
 * Plays the member-page promo video in its own activity. It reads the bean and the start position
 * from the intent. It hands them, together with the player view and the status bar helper, to
 * MemberHomePlayPresentr, and calls destroyPlay when it is torn down.
 */
package com.gartario.yixi.module.main.ui;

import android.content.res.Configuration;
import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.module.main.contract.MemberHomePlayContract;
import com.gartario.yixi.module.main.presenter.MemberHomePlayPresentr;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 会员页宣传视频的横屏播放；extra_source 为万象信息，extra_key 为接着播放的位置（毫秒）
 */
public class MemberHomePlayAct extends BaseActivity<MemberHomePlayPresentr> implements MemberHomePlayContract.MVPView {

    private View playerView;

    @Override
    protected int getLayout() {
        return R.layout.member_home_play_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        playerView = findViewById(R.id.viewVideo);
        // Assigns the inherited mImmersionBar before init, so getMImmersionBar gives the presenter
        // a usable helper during init.
        mImmersionBar = ImmersionBar.with(this);
        WanxiangBasicBean bean = getIntent().getParcelableExtra("extra_source");
        // Without extra_key the start position is 0, and without extra_source the bean passed on
        // is null.
        mPresenter.init(bean, getIntent().getIntExtra("extra_key", 0));
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    @Override
    public ImmersionBar getMImmersionBar() {
        return mImmersionBar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Playback teardown runs before super.onDestroy, while the activity is still intact.
        mPresenter.destroyPlay();
        super.onDestroy();
    }
}
