/*
 * Drives a detail screen for the wanxiang item whose id is passed to init. init disables
 * pull-to-refresh, shows the loading view, starts the detail load and listens on the bus. The load
 * zips the item detail with the basic wanxiang info, keeping the basic info in a field. On success
 * it builds a four-section list and shows or hides the buy bar; on failure it shows an error empty
 * view. showTips toggles the buying-tips panel from the stored basic info, and bus code 1028 hides
 * the buy bar.
 */
package com.gartario.yixi.module.member.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.Rep;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.model.entity.member.WanxiangDetailBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.member.adapter.CourseAdapter;
import com.gartario.yixi.module.member.adapter.DetailCenterAdapter;
import com.gartario.yixi.module.member.adapter.DetailTopAdapter;
import com.gartario.yixi.module.member.adapter.TitleAdapter;
import com.gartario.yixi.module.member.contract.MemberDetailContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MemberDetailPresenter extends RxPresenter<MemberDetailContract.MVPView> implements MemberDetailContract.MVPPresenter {

    private DataManager mDataManager;

    @Inject
    public MemberDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Taken from the view in init; the load callbacks and initView use it, so init must run first.
     */
    private CustomRecyclerView recyclerView;

    private String mId;

    @Override
    public void init(String id) {
        mId = id;
        recyclerView = mView.getCustomRecyclerView();
        recyclerView.setRefreshEnable(false);
        recyclerView.showLoadingView(mView.getAct());
        getDetai();
        registerRxBus();
    }


    private WanxiangDetailBean mDetail;
    /**
     * Assigned inside the zip function before onNext runs, so initView and showTips can read it;
     * it is null until then.
     */
    private WanxiangBasicBean basicBean;

    /**
     * 获取详情
     */
    @Override
    public void getDetai() {
        // zip emits only after both requests have emitted. If either fails, onError runs and the
        // empty view is shown. Each Rep is unwrapped here with getData rather than through
        // handleResult.
        addSubscribe(Flowable.zip(mDataManager.getWanxiangDetail(mId),
                mDataManager.getBasicWanxiang(1),
                new BiFunction<Rep<WanxiangDetailBean>, Rep<WanxiangBasicBean>, WanxiangDetailBean>() {
                    @Override
                    public WanxiangDetailBean apply(Rep<WanxiangDetailBean> wanxiangDetailBeanRep, Rep<WanxiangBasicBean> wanxiangBasicBeanRep) throws Exception {
                        basicBean = wanxiangBasicBeanRep.getData();
                        return wanxiangDetailBeanRep.getData();
                    }
                }).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<WanxiangDetailBean>(mView) {
            @Override
            public void onNext(WanxiangDetailBean bean) {
                recyclerView.showContentView();
                mDetail = bean;
                initView();
            }

            @Override
            public void onError(Throwable t) {
                // Shows the empty state first, then hands the error to CommonSubscriber's default
                // handling.
                recyclerView.showEmptyView(R.string.fail_detail, R.drawable.icon_erro);
                super.onError(t);
            }
        }));
    }

    @Override
    public void showTips() {
        // Each missing piece (no basic info, no wanxiang_basic, empty buying tips) returns without
        // changing anything, so the toggle does nothing before the load succeeds.
        if (basicBean == null) {
            return;
        }
        if (basicBean.getWanxiang_basic() == null) {
            return;
        }
        if (Tools.isNullOrEmpty(basicBean.getWanxiang_basic().getBuying_tips())) {
            return;
        }
        // The selected state of the equity text doubles as the open flag: a selected view closes
        // the panel, an unselected one opens it.
        if (mView.getTvEquity().isSelected()) {
            mView.getTvEquity().setSelected(false);
            mView.getViewTips().setVisibility(View.GONE);
        } else {
            mView.getTvEquity().setSelected(true);
            mView.getViewTips().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Messages with any other code are ignored.
                if (rxBusMessage.getRxBizCode() == 1028) {
                    //购买成功状态
                    mView.getViewBuy().setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        // Each call builds a new layout manager, view pool and adapter, replacing any earlier
        // ones.
        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recyclerView.getRecyclerView().setLayoutManager(lm);
        //所有的item共享一个RecycledViewPool
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(pool);
        // Only view type 0 is capped, at 10 recycled views; other types keep the pool's default
        // limit.
        pool.setMaxRecycledViews(0, 10);

        // The order of the adapters list sets the order of the sections: top, center, episode
        // title, course list.
        DelegateAdapter adapter = new DelegateAdapter(lm);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // The top section gets the first video without a size check, so an empty video list throws
        // here; the same list also feeds CourseAdapter.
        adapters.add(new DetailTopAdapter(mView.getAct(), mDetail.getWanxiang_speaker().getSpeaker(), mDetail.getWanxiang_speaker().getWanxiang_videos().get(0)));
        adapters.add(new DetailCenterAdapter(mView.getAct(), mDetail.getWanxiang_speaker().getWanxiang()));
        adapters.add(new TitleAdapter(mView.getAct().getBaseContext(), R.layout.view_episode_title));
        // The value passed to this listener is not used.
        adapters.add(new CourseAdapter(mView.getAct(), mDetail.getWanxiang_speaker().getWanxiang_videos(), new ActionValueListener() {
            @Override
            public void action(int value) {

            }
        }));
        adapter.setAdapters(adapters);
        recyclerView.getRecyclerView().setAdapter(adapter);

        // Members never see the buy bar. Everyone else sees it with the member price plus "元", so
        // 199 shows as "199元"; basicBean must be non-null here.
        if (App.getInstance().isMember()) {
            mView.getViewBuy().setVisibility(View.GONE);
        } else {
            mView.getViewBuy().setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(basicBean.getWanxiang_basic().getMember_price()).append("元");
            mView.getTvPrice().setText(sb.toString());
        }

    }

}
