/*
 * Hosts a player screen with no toolbar. It inflates simple_player_view_player, passes the
 * launching Intent to CachePlayPresenter in initEventAndData and exposes the layout's root view
 * through getRootView. Resume, pause, stop, destroy and key events are all passed on to the
 * presenter, which drives playback from what it read in init.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.CachePlayContract;
import com.gartario.yixi.module.mine.presenter.CachePlayPresenter;

public class CachePlayAct extends BaseActivity<CachePlayPresenter> implements CachePlayContract.MVPView {
    @BindView(R.id.viewParent)
    View viewParent;


    @Override
    protected int getLayout() {
        return R.layout.simple_player_view_player;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The whole Intent is passed, so the presenter reads its own extras and this class
        // declares none.
        mPresenter.init(this.getIntent());
    }

    @Override
    public View getRootView() {
        return viewParent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume calls the presenter after super, while pause, stop and destroy call it before
        // super, so the presenter always acts while the activity is still active for that step.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the presenter consumes skip the default handling; for example, a back press it
        // returns true for does not finish the activity.
        if (mPresenter.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
