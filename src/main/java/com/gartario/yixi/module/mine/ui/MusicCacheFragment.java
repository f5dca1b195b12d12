/*
 * A fragment that shows a cache list in the frag_video layout, driven by the video cache presenter
 * and view contract. initInject fills mPresenter from the fragment component, and initEventAndData
 * then starts it. rvData is filled by the view binder from the inflated layout.
 */
package com.gartario.yixi.module.mine.ui;

import butterknife.BindView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.mine.contract.VideoCacheContract;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;
import com.gartario.yixi.widget.CustomRecyclerView;

public class MusicCacheFragment extends BaseFragment<VideoCachePresenter> implements VideoCacheContract.MVPView {

    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_video;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.init();
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public BaseActivity getAct() {
        return null;
    }
}
