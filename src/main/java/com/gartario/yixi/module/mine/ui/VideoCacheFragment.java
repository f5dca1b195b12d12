/*
 * Offline-cache tab for videos: it hands setup and each resume to its presenter and exposes its
 * host activity and list view through the MVPView contract.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.mine.contract.VideoCacheContract;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;
import com.gartario.yixi.widget.CustomRecyclerView;

/**
 * 离线缓存：视频（列表由 VideoCacheFragment_ViewBinding 绑定）
 */
public class VideoCacheFragment extends BaseFragment<VideoCachePresenter> implements VideoCacheContract.MVPView {

    /**
     * Package-private and never assigned in this class; getRecyclerView returns whatever the
     * binding put here, or null before binding.
     */
    CustomRecyclerView rvData;

    @Override
    protected int getLayoutId() {
        return R.layout.video_cache_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.init();
    }

    /**
     * The presenter hears onResume after the fragment's own resume, so it can refresh the list
     * each time the tab comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public BaseActivity getAct() {
        return mActivity;
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return rvData;
    }
}
