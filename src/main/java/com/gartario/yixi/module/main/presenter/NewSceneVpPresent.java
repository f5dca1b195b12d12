/*
 * Shows one year's scene dates in a list inside a pager page. It makes no request of its own:
 * onLoadData reads the context, the list widget and the date items from the view, then calls
 * initView. initView stacks the date adapter and a page footer in a vlayout DelegateAdapter and
 * turns off pull-to-refresh. Tapping an item opens its detail screen through toDetail.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.activity.NewSceneDateBean;
import com.gartario.yixi.module.activity.ui.ActivitesAct;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.adapter.NewSceneDateAdapter;
import com.gartario.yixi.module.main.contract.NewSceneVpContract;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class NewSceneVpPresent extends RxPresenter<NewSceneVpContract.MVPView> implements NewSceneVpContract.MVPPresenter {

    private DataManager mDataManager;

    private NewSceneDateAdapter newSceneDateAdapter;

    private CustomRecyclerView recyclerView;

    private Context mContext;
    private List<NewSceneDateBean> mlist;


    @Inject
    public NewSceneVpPresent(DataManager mDataManager){
        this.mDataManager =mDataManager;
    }

    @Override
    public void onLoadData() {
        mContext = mView.getFrag().getContext();
        recyclerView = mView.getCustomRecyclerView();
        mlist = mView.getNewSceneDateBean();
        initView();
    }

    private void initView(){
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mView.getFrag().getContext());
        recyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(pool);
        // Each call installs a new pool that keeps up to 10 recycled views of view type 0.
        pool.setMaxRecycledViews(0,10);
        // The DelegateAdapter is built on the same layout manager set on the RecyclerView above.
        // Its sub-adapters are shown in list order, so the footer follows the date items.
        DelegateAdapter delegateAdapter = new DelegateAdapter(linearLayoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        newSceneDateAdapter = new NewSceneDateAdapter(mView.getFrag().getContext(), mlist, mView.getFrag(), mView.getIsNowYear(), mView.getYear(), new ActionValueListener() {
            @Override
            public void action(int position) {
                // The clicked position is looked up in the adapter, and its id is turned into a
                // string with String.valueOf before toDetail runs.
                toDetail(String.valueOf(newSceneDateAdapter.getItemData(position).getId()));
            }
        });
        adapters.add(newSceneDateAdapter);
        adapters.add(new BasePageFooterAdapter(mView.getFrag().getContext()));

        delegateAdapter.setAdapters(adapters);

        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        recyclerView.setRefreshEnable(false);
    }


    @Override
    public void init() {
        onLoadData();
    }

    private void toDetail(String content_id) {
        if (Tools.isNullOrEmpty(content_id)) {
            //无id时跳转到活动列表
            mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), ActivitesAct.class));
            return;
        }
        mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), ActivitesDetailAct.class)
                .putExtra("extra_id",content_id));
    }
}
