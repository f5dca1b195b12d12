/*
 * Shows a screen with a toolbar and back button, a bold slogan text and a video area that spans
 * the screen width at a 16:9 ratio. AboutPresenter does the rest of the work. initEventAndData
 * sizes and styles the views and then calls mPresenter.init(). After that, lifecycle callbacks,
 * configuration changes and key presses are passed on to the presenter, which reaches the views
 * through getViewVideo, getBarView and getAct.
 */
package com.gartario.yixi.module.mine.ui;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.AboutContract;
import com.gartario.yixi.module.mine.presenter.AboutPresenter;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.jalromex.module_base.widget.CustomToolbar;

public class AboutAct  extends BaseActivity<AboutPresenter> implements AboutContract.MVPView{
    @BindView(R.id.viewVideo)
    View viewVideo;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.tvSlognOne)
    TextView tvSlognOne;

    /**
     * Starts false and flips on every onConfigurationChanged call; nothing reads newConfig to set
     * it.
     */
    private boolean isLandscape;

    /**
     * Only the back view is bound to this handler, so any click that reaches it closes the screen;
     * an unmatched id falls through the switch and does nothing.
     */
    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_about;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        this.setToolBar(toolbar, getString(R.string.about));
        tvSlognOne.setTypeface(Tools.getTextType(getBaseContext()), Typeface.BOLD);

        // 16:9 video area spanning the screen width
        ViewGroup.LayoutParams lp = viewVideo.getLayoutParams();
        // Width and height both come from the screen width, so the area keeps 16:9 in either
        // orientation. For example, a 1080 px width gives a height of 1080 * 9 / 16 = 9720 / 16,
        // which integer division truncates from 607.5 to 607.
        lp.width = SystemUtil.getScreenWidth(this);
        lp.height = SystemUtil.getScreenWidth(this) * 9 / 16;
        viewVideo.setLayoutParams(lp);

        ImmersionBar.setTitleBar(this, toolbar);

        mPresenter.init();
    }

    @Override
    public View getViewVideo() {
        return viewVideo;
    }

    @Override
    public View getBarView() {
        return toolbar;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after the activity has resumed, while onPause and onDestroy call
        // the presenter before super, so the presenter always runs while the activity is still in
        // its active state.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLandscape) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees each key press first. When it returns true, super is skipped, so a
        // back key it consumes does not finish the activity.
        if (mPresenter.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
