/*
 * Shows the combined home feed in a CustomRecyclerView filled by NewHomePresenter, and is the
 * fragment MainActivity creates for its home tab. The fragment does the injection and the view
 * lookup, then leaves all loading to the presenter, which gets the list and context back through
 * the getters.
 */
package com.gartario.yixi.module.main.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.gartario.yixi.listener.ScrolListener;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.main.contract.NewHomeContract;
import com.gartario.yixi.module.main.presenter.NewHomePresenter;
import com.gartario.yixi.widget.CustomRecyclerView;

/**
 * 首页（综合：上新、演讲、万象、智雅、录播）
 */
public class NewHomeFrag extends BaseFragment<NewHomePresenter> implements NewHomeContract.MVPView {

    private CustomRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.new_home_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        // The list must be assigned first, since the presenter reads it through
        // getCustomRecyclerView during init.
        mPresenter.init();
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return recyclerView;
    }

    @Override
    public void toTop() {
        // Jumps straight to item 0 of the inner RecyclerView without animating.
        RecyclerView list = recyclerView.getRecyclerView();
        list.scrollToPosition(0);
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }

    @Override
    public ScrolListener getScrolListener() {
        return null;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }
}
