/*
 * Shows event cards in a horizontally swiping DiscreteScrollView. ScenePresenter reads the view
 * through getScrollView and fills it.
 */
package com.gartario.yixi.module.main.ui;

import com.gartario.yixi.R;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.main.contract.SceneContract;
import com.gartario.yixi.module.main.presenter.ScenePresenter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * 现场（活动卡片横向滑动）
 */
public class SceneFrag extends BaseFragment<ScenePresenter> implements SceneContract.MVPView {

    private DiscreteScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.scene_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        scrollView = mView.findViewById(R.id.scrollView);
        // Runs after the lookup so the presenter never receives a null scroll view.
        mPresenter.init();
    }

    @Override
    public DiscreteScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }
}
