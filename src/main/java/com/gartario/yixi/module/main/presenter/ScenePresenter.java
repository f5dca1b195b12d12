/*
 * Drives the activities card list. init builds a SceneAdapter over the presenter's own list,
 * attaches it to the view's scroll view and starts a load. Each successful response replaces the
 * list contents and refreshes the adapter, since both share one list instance. Card taps come back
 * as positions and open either one activity's detail or the full activity list. init must run
 * before any load, because onNext uses the adapter it creates.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.Intent;

import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.home.SceneBean;
import com.gartario.yixi.module.activity.ui.ActivitesAct;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.adapter.SceneAdapter;
import com.gartario.yixi.module.main.contract.SceneContract;
import com.gartario.yixi.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 现场：活动卡片，点卡片进活动详情，点最后的“更多”进活动列表
 */
public class ScenePresenter extends RxPresenter<SceneContract.MVPView> implements SceneContract.MVPPresenter {

    private DataManager mDataManager;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private final List<SceneBean> mList = new ArrayList<>();
    private SceneAdapter mAdapter;

    @Inject
    public ScenePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init() {
        mAdapter = new SceneAdapter(mView.getFrag(), mList, new ActionValueListener() {
            @Override
            public void action(int position) {
                toDetail(position);
            }
        });
        mView.getScrollView().setAdapter(mAdapter);
        onLoadData();
    }

    @Override
    public void onLoadData() {
        getActivies();
    }

    @Override
    public void getActivies() {
        addSubscribe(mDataManager.getAcitivities(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseList<SceneBean>>handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<SceneBean>>(mView) {
                    @Override
                    public void onNext(BaseList<SceneBean> list) {
                        // Clearing first means a reload replaces earlier items; a response without
                        // items leaves the list empty.
                        mList.clear();
                        if (list.getItems() != null) {
                            mList.addAll(list.getItems());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * With 5 items, positions 0 to 3 open that item's detail. Position 4, anything larger and any
     * negative position open the activity list.
     */
    private void toDetail(int position) {
        //最后一张是“更多”卡片，它的数据不显示
        if (position < 0 || position >= mList.size() - 1) {
            mView.getFrag().startActivity(new Intent(mView.getFrag().getActivity(), ActivitesAct.class));
            return;
        }
        // The activity id travels as the "extra_id" extra.
        mView.getFrag().startActivity(new Intent(mView.getFrag().getActivity(), ActivitesDetailAct.class)
                .putExtra("extra_id", mList.get(position).getId()));
    }
}
