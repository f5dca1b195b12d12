/*
 * Loads the home feed, turns it into a list of typed sections and shows them in a pull-to-refresh
 * list. init caches the context and list widget, shows the loading view and starts onLoadData. A
 * successful response is stored in synthesisBean, assemblyData builds requestList from it, and
 * initView binds a new adapter and layout to the list. A failure switches the list to its error
 * view. The pull-to-refresh listener set in initView calls onLoadData again, so each refresh
 * repeats the same path.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.home.BaseHomeMutiItemData;
import com.gartario.yixi.model.entity.home.HomeBaseBean;
import com.gartario.yixi.model.entity.home.ShangXinBean;
import com.gartario.yixi.model.entity.home.ShangXinNew;
import com.gartario.yixi.model.entity.home.SynthesisBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.adapter.NewHomeMultiAdapter;
import com.gartario.yixi.module.main.contract.NewHomeContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.RecycleViewDivider;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewHomePresenter extends RxPresenter<NewHomeContract.MVPView> implements NewHomeContract.MVPPresenter, PullRefreshLayout.OnRefreshListener, View.OnClickListener {

    private DataManager mDataManager;

    /****这次请求来的所有数据***/
    private SynthesisBean synthesisBean;

    private CustomRecyclerView recyclerView;

    private Context mContext;

    private NewHomeMultiAdapter newHomeMultiAdapter;

    /**
     * Set once the divider decoration has been added, so later initView calls do not stack another
     * divider on the RecyclerView.
     */
    private boolean dividerAdded;

    /**
     * 所有请求的数据的集合
     */
    private List<BaseHomeMutiItemData> requestList;

    @Inject
    public NewHomePresenter(DataManager mDataManager){
        this.mDataManager = mDataManager;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadData() {
        // The request is registered through addSubscribe on the presenter, and its result passes
        // through RxUtil's scheduler and result-handling transformers before it reaches the
        // subscriber.
        addSubscribe(mDataManager.getSynthesisList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<SynthesisBean>(mView) {

                    @Override
                    public void onNext(SynthesisBean bean) {
                        synthesisBean = bean;
                        assemblyData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The list switches to its error view first, and then CommonSubscriber
                        // applies its own error handling.
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(t);
                    }

                }));
    }

    /**
     * 将全部模块组装 交给适配器进行展示
     */
    private void assemblyData() {
        // A fresh list is built on each load, with sections in this fixed order and any null
        // section skipped; if speech and zhiya are null, the list holds three items with types 1,
        // 3 and 5.
        requestList = new ArrayList<>();

        /**
         *   商馨区域
         */
        List<ShangXinBean> shangxingBean = synthesisBean.getShangxin();
        if(shangxingBean != null){
            // The ShangXin section arrives as a list, so it is wrapped in one ShangXinNew item
            // carrying type 1, while the other sections are single beans typed in place.
            ShangXinNew shangXinNew = new ShangXinNew();
            shangXinNew.setData(shangxingBean);
            shangXinNew.setItemType(1);
            requestList.add(shangXinNew);
        }

        /**
         * 演讲
         */
        HomeBaseBean speech = synthesisBean.getSpeech();
        if(speech != null){
            speech.setItemType(2);
            requestList.add(speech);
        }

        /**
         * 万象
         */
        HomeBaseBean wanxiang = synthesisBean.getWanxiang();
        if (wanxiang != null){
            wanxiang.setItemType(3);
            requestList.add(wanxiang);
        }

        /**
         * 智雅
         */
        HomeBaseBean zhiya = synthesisBean.getZhiya();
        if(zhiya != null){
            zhiya.setItemType(4);
            requestList.add(zhiya);
        }

        HomeBaseBean record = synthesisBean.getRecord();
        if(record != null){
            record.setItemType(5);
            requestList.add(record);
        }

        // Ends the pull-to-refresh animation and replaces the loading view with the content view
        // before the adapter is bound.
        mView.getCustomRecyclerView().refreshComplete();
        mView.getCustomRecyclerView().showContentView();
        // initView runs after every successful load, so each refresh creates a new adapter and a new
        // refresh listener; the item decoration is added to the RecyclerView only once.
        initView();
    }

    @Override
    public void init() {
        // The context and list widget are cached before the load starts, because initView and the
        // divider read them.
        mContext = mView.getContext();
        recyclerView = mView.getCustomRecyclerView();
        recyclerView.showLoadingView(mView.getFrag());
        onLoadData();
        setmScrolListener(mView.getScrolListener());
    }

    private void initView(){
        // The adapter receives requestList itself, which is the list just built by assemblyData.
        newHomeMultiAdapter = new NewHomeMultiAdapter(mView.getFrag(), requestList);
        recyclerView.getRecyclerView().setAdapter(newHomeMultiAdapter);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mView.getContext());
        recyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        // Each call installs a new pool that keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0,10);

        recyclerView.setRefreshEnable(true);
        recyclerView.hideSlogen();

        recyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoadData();
            }

            @Override
            public void onLoading() {

            }
        });

        if (!dividerAdded) {
            recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(mContext, 0, SystemUtil.dp2px(20.0F), mView.getFrag().getResources().getColor(R.color.cr_FFFAFBFC)));
            dividerAdded = true;
        }
    }
}
