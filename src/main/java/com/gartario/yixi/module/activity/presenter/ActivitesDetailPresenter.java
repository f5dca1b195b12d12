/*
 * Drives the activity detail screen: init stores the id, shows a loading view and fetches the
 * detail, and when it arrives initView builds a DelegateAdapter from an info section plus one
 * section per non-empty schedule group, then checkStatus styles the buy button by the activity's
 * status. detailBean and infoAdapter stay null until that response, which is why toBuy, showTips
 * and onConfigurationChanged check for them first. Orientation changes resize the video and hide
 * or restore the toolbar and buy bar, and a countdown registered through addSubscribe re-enables
 * buying when a pre-sale timer reaches zero.
 */
package com.gartario.yixi.module.activity.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.activity.ActivityDetailBean;
import com.gartario.yixi.module.activity.adapter.ActivityDetailAdapter;
import com.gartario.yixi.module.activity.adapter.ActivityInfoAdapter;
import com.gartario.yixi.module.activity.contract.ActivitesDetailContract;
import com.gartario.yixi.module.activity.ui.PayAct;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.player.widget.NewPlayerView;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * <p> 描述： 活动详情  </p>
 */

public class ActivitesDetailPresenter extends RxPresenter<ActivitesDetailContract.MVPView> implements ActivitesDetailContract.MVPPresenter {

    private DataManager mDataManager;
    private CustomRecyclerView recyclerView;
    /**
     * Set in requestData's onNext; null until the detail request succeeds.
     */
    private ActivityDetailBean detailBean;
    /**
     * Top section adapter that owns the video view and player; created in initView, so it is null
     * before the detail loads.
     */
    private ActivityInfoAdapter infoAdapter;
    /**
     * Screen size re-read on every orientation change to size the video view.
     */
    private int width;
    private int height;
    private String mId;
    /**
     * Orientation this presenter last applied; once infoAdapter exists, onConfigurationChanged
     * flips it instead of reading newConfig.
     */
    private boolean isLandscape;
    /**
     * List bottom padding saved when landscape zeroes it; stays null until the first switch to
     * landscape, so the portrait branch skips restoring before that.
     */
    private  Integer  viewBuyPaddingBottom;

    @Inject
    public ActivitesDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void init(String id) {
        // Kept for requestData, which runs only after the view setup below.
        mId = id;
        recyclerView = mView.getRecyclerView();
        // Pull-to-refresh is off; the list shows a loading view until the single detail request
        // returns.
        recyclerView.setRefreshEnable(false);
        recyclerView.showLoadingView(mView.getAct());
        // Tapping the map view hides it again.
        mView.getMapView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.getMapView().setVisibility(View.GONE);
            }
        });

        requestData();
    }

    @Override
    public void toBuy() {

        //登录账户
        if (Tools.isNullOrEmpty(mDataManager.getToken())){
            mView.getAct().startActivity(new Intent(mView.getAct(), LoginAct.class));
            mView.getAct().showMsg("您还没有登录");
            return;
        }

        // A tap before the detail has loaded does nothing.
        if (null == detailBean) {
            return;
        }
        //跳转至购票界面
        mView.getAct().startActivity( new Intent(mView.getAct(), PayAct.class).putExtra("extra_id",detailBean.getActivity().getActivity_id() ));

    }

    @Override
    public void showTips() {

        // The sheet toggles only when screenings exist and status is 0, matching initView making
        // the tips view clickable only for status 0.
        if (detailBean != null && detailBean.getActivity().getScreening_infos() != null && !detailBean.getActivity().getScreening_infos().isEmpty()) {
            if (detailBean.getActivity().getStatus().intValue() == 0) {

                // The tips view's selected flag marks the sheet as open, so this branch slides it
                // out and clears the flag.
                if (mView.getTvBuyingTipsView().isSelected()) {
                    mView.getTvBuyingTipsView().setSelected(false);
                    Animation ani = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(), R.anim.actionsheet_dialog_out);
                    mView.getViewBottom().startAnimation(ani);
                    // Tips and bottom views are hidden only when the out animation ends, so the
                    // animation plays on a still-visible view.
                    ani.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mView.getViewTips().setVisibility(View.GONE);
                            mView.getViewBottom().setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } else {

                    // Opening path: the flag is set, the tips view becomes visible at once and the
                    // bottom view is made visible when the in animation ends.
                    Animation ani = AnimationUtils.loadAnimation(mView.getAct().getBaseContext(), R.anim.actionsheet_dialog_in);
                    mView.getViewBottom().startAnimation(ani);

                    mView.getTvBuyingTipsView().setSelected(true);

                    ani.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            mView.getViewBottom().setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mView.getViewTips().setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases playback held by the info adapter; before the detail loads there is nothing to
        // release.
        if (infoAdapter!=null){
            infoAdapter.destroyPlay();
        }

    }

    /**
     * 横竖屏适配
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Before the list exists there is no video to resize, so only the real orientation is
        // recorded; later calls toggle isLandscape, which assumes each change alternates between
        // portrait and landscape.
        if (infoAdapter == null) {
            isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            return;
        }

        /**
         * 横屏切回竖屏
         */
        if (isLandscape) {
            isLandscape = false;
            if (infoAdapter.getPlayer()!=null){

                infoAdapter.getPlayer().hideHideTopBar(true);
            }

            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            ViewGroup.LayoutParams params = infoAdapter.getVideoView().getLayoutParams();
            params.width = width;
            // Portrait keeps a 16:9 video at full width, e.g. width 1080 gives height 1080 * 9 /
            // 16 = 607 after integer division.
            params.height = (width * 9) / 16;
            infoAdapter.getVideoView().setLayoutParams(params);
            // Toolbar and buy bar come back, and the bottom padding saved on entering landscape is
            // put back on the list.
            mView.getToolbar().setVisibility(View.VISIBLE);
            mView.getViewBuy().setVisibility(View.VISIBLE);

            if (viewBuyPaddingBottom!=null){
                recyclerView.setPadding(0, 0, 0, viewBuyPaddingBottom);

            }

            /**
             * 判断并更改购买按钮和功能
             */
            if (detailBean.getActivity().getStatus().intValue() == 2) {
                // Status 2 means the buy bar must stay hidden, so checkStatus hides it again right
                // after it was made visible above.
                checkStatus();
            }



            Log.e("info", "点击切换1");

        }

        /**
         * 切换横屏
         */
        else {
            // Landscape stretches the video to the full screen width and height and hides the
            // toolbar and buy bar.
            isLandscape = true;
            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            height = SystemUtil.getScreenHeight(mView.getAct().getBaseContext());
            ViewGroup.LayoutParams params = infoAdapter.getVideoView().getLayoutParams();
            params.width = width;
            params.height = height;
            infoAdapter.getVideoView().setLayoutParams(params);
            if (infoAdapter.getPlayer()!=null){

                infoAdapter.getPlayer().hideHideTopBar(false);
            }


            mView.getToolbar().setVisibility(View.GONE);
            mView.getViewBuy().setVisibility(View.GONE);

            // Saves the current bottom padding before zeroing it so the portrait branch can
            // restore it.
            viewBuyPaddingBottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(0, 0, 0, 0);


            Log.e("info", "点击切换2");

        }

        // The player receives the new configuration after the layout has been resized, in both
        // branches.
        if (infoAdapter.getPlayer()!=null){
            infoAdapter.getPlayer().onConfigurationChanged(newConfig);

        }



    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public NewPlayerView getPlayer() {
        // Requires the detail to have loaded, since infoAdapter is created in initView.
        return infoAdapter.getPlayer();
    }


    /**
     * 初始化view
     */
    private void initView() {
        // Runs from requestData's onNext, so detailBean is set while the sections below are built.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the pool shared by the sections.
        viewPool.setMaxRecycledViews(0, 10);

        // DelegateAdapter stacks the section adapters, in list order, under one RecyclerView.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        //顶层adapter 详情介绍 view 分离
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // The info section is always first and is kept in infoAdapter for player and video access;
        // its callback calls initPopMap.
        adapters.add(infoAdapter = new ActivityInfoAdapter(mView.getAct(), detailBean.getActivity(), new ActionValueListener() {
            @Override
            public void action(int position) {

                //显示地图
                initPopMap();
            }
        }));

        //item_day
        if (detailBean.getItem_day() != null && !detailBean.getItem_day().isEmpty()) {
            // Groups are appended in the order day, evening, one, initial, and isLast marks
            // whichever non-empty group comes last; day is last only when the other three are all
            // null or empty.
            boolean isLast = false;

            if (((detailBean.getItem_evening() == null || detailBean.getItem_evening().isEmpty())) && (detailBean.getItem_initial() == null || detailBean.getItem_initial().isEmpty()) && (detailBean.getItem_one() == null || detailBean.getItem_one().isEmpty())) {

                isLast = true;

            }

            // A row tap opens the speech detail only when that row has a non-empty speech id;
            // every group below repeats this rule.
            adapters.add(new ActivityDetailAdapter(mView.getAct(), detailBean.getItem_day(), new ActionValueListener() {
                @Override
                public void action(int position) {

                    if (!Tools.isNullOrEmpty(detailBean.getItem_day().get(position).getSpeech_id())){

                        String  speechId=detailBean.getItem_day().get(position).getSpeech_id();

                        toSpeechDetail(speechId);
                    }



                }
            }, isLast, detailBean.getActivity().getStatus().intValue()));
        }

        //item_evening
        if ((detailBean.getItem_evening() != null && !detailBean.getItem_evening().isEmpty())) {

            boolean isLast = false;

            // Evening is last when neither the one nor the initial group has rows.
            if ((detailBean.getItem_initial() == null || detailBean.getItem_initial().isEmpty()) && (detailBean.getItem_one() == null || detailBean.getItem_one().isEmpty())) {
                isLast = true;
            }
            adapters.add(new ActivityDetailAdapter(mView.getAct(), detailBean.getItem_evening(), new ActionValueListener() {
                @Override
                public void action(int position) {



                    if (!Tools.isNullOrEmpty(detailBean.getItem_evening().get(position).getSpeech_id())){

                        String  speechId=detailBean.getItem_evening().get(position).getSpeech_id();

                        toSpeechDetail(speechId);
                    }
                }
            }, isLast, detailBean.getActivity().getStatus().intValue()));
        }

        //item_one
        if (detailBean.getItem_one() != null && !detailBean.getItem_one().isEmpty()) {

            boolean isLast = false;

            // The one group is last only when initial is empty; initial, when present, always
            // passes true.
            if ((detailBean.getItem_initial() == null || detailBean.getItem_initial().isEmpty())) {

                isLast = true;
            }

            adapters.add(new ActivityDetailAdapter(mView.getAct(), detailBean.getItem_one(), new ActionValueListener() {
                @Override
                public void action(int position) {

                    if (!Tools.isNullOrEmpty(detailBean.getItem_one().get(position).getSpeech_id())){

                        String  speechId=detailBean.getItem_one().get(position).getSpeech_id();

                        toSpeechDetail(speechId);
                    }
                }
            }, isLast, detailBean.getActivity().getStatus().intValue()));
        }

        //item_initial，始终为最后一组
        if ((detailBean.getItem_initial() != null && !detailBean.getItem_initial().isEmpty())) {
            adapters.add(new ActivityDetailAdapter(mView.getAct(), detailBean.getItem_initial(), new ActionValueListener() {
                @Override
                public void action(int position) {
                    if (!Tools.isNullOrEmpty(detailBean.getItem_initial().get(position).getSpeech_id())){

                        String  speechId=detailBean.getItem_initial().get(position).getSpeech_id();

                        toSpeechDetail(speechId);
                    }
                }
            }, true, detailBean.getActivity().getStatus().intValue()));
        }


        // Sections are set once per successful load, then the DelegateAdapter is installed on the
        // list.
        delegateAdapter.setAdapters(adapters);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);

        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

            }
        });
        //加载更多
        setLoadMoreListener(recyclerView.getRecyclerView());
        /**
         * 活动状态：
         * 0 正常可购
         * 1 锁票
         * 2 隐藏购买栏
         * 3 已售罄
         * 4 待开售
         * 5 已完售
         */
        if (detailBean.getActivity().getStatus().intValue() != 0) {
            // Only status 0 lets the tips view open the bottom sheet through showTips.
            mView.getTvBuyingTipsView().setClickable(false);

        } else {
            mView.getTvBuyingTipsView().setClickable(true);

        }

        if (detailBean.getActivity() != null) {
            // Price is formatted into the ticket_rates string resource.
            mView.getTvPriceView().setText(String.format(mView.getAct().getString(R.string.ticket_rates), String.valueOf(detailBean.getActivity().getPrice())));
        }

        if (!Tools.isNullOrEmpty(detailBean.getActivity().getBuying_tips())) {
            // Buying tips arrive as HTML and are rendered through Html.fromHtml; an empty value
            // leaves the view's text unchanged.
            mView.getTvTipsView().setText(Html.fromHtml(detailBean.getActivity().getBuying_tips()));

        }


        //检测购买状态 并切换
        checkStatus();

    }


    /**
     * 检测活动状态
     */
    private void checkStatus() {

        // Maps the activity status to the buy button's text, style and clickability; a status
        // outside 0 to 5 falls to default and changes nothing.
        switch (detailBean.getActivity().getStatus().intValue()) {
            //正常可购
            case 0:
                mView.getBuyingView().setText("点击购买");
                break;
            //锁票
            case 1:
                // Locked tickets: the cover view is shown and the buy button stops accepting taps.
                mView.getTvCoverView().setVisibility(View.VISIBLE);
                mView.getBuyingView().setClickable(false);
                break;

            //已售罄
            case 3:
                mView.getBuyingView().setBackgroundResource(R.drawable.shape_r2_e0e0e0);
                mView.getBuyingView().setTextColor(mView.getAct().getResources().getColor(R.color.cr_ef9a9a));
                mView.getBuyingView().setText(R.string.sell_out);
                mView.getBuyingView().setClickable(false);

                break;
            //待上架
            case 4:
                // Pre-sale: the button is styled and disabled only when the activity has a time
                // string, and the countdown starts only when end_sec is positive.
                if (detailBean != null && !Tools.isNullOrEmpty(detailBean.getActivity().getTime())) {
                    mView.getBuyingView().setBackgroundResource(R.drawable.shape_r2_ef9a9a);
                    mView.getBuyingView().setTextColor(mView.getAct().getResources().getColor(R.color.cr_fcfdfd));
                    mView.getBuyingView().setClickable(false);
                    Integer diff = detailBean.getActivity().getEnd_sec();
                    if (diff.intValue() > 0) {
                        initTimer(diff.intValue());
                        // Text is set to 12sp for the countdown label.
                        mView.getBuyingView().setTextSize(12);
                    }
                }
                break;

            //已完售
            case 5:
                mView.getBuyingView().setBackgroundResource(R.drawable.shape_r2_e0e0e0);
                mView.getBuyingView().setTextColor(mView.getAct().getResources().getColor(R.color.cr_ef9a9a));
                mView.getBuyingView().setText(R.string.sell_end);
                mView.getBuyingView().setClickable(false);
                break;
            /**
             * 隐藏底栏  购票
             */
            case 2:
                // Status 2 hides the whole buy bar and zeroes the list's bottom padding.
                mView.getViewBuy().setVisibility(View.GONE);
                recyclerView.setPadding(0, 0, 0, 0);
                break;
            default:
        }
    }

    /**
     * Ticks once per second, the first tick arriving after one second, on a new thread and
     * delivers on the main thread; the subscription is registered through addSubscribe.
     */
    private void initTimer(final long date) {

        // 多取一次，倒计时归零时恢复可购买
        addSubscribe(Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .take(date + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<Long>(mView) {
                    @Override
                    public void onNext(Long aLong) {
                        // Example: date = 3725 and aLong = 0 give s = 3725, h = 1, m = (3725 -
                        // 3600) / 60 = 2, s = 5, shown as 1:2:5 with no zero padding; the final
                        // tick aLong = date gives s = 0, which re-enables the button.
                        int h = 0;
                        int m = 0;
                        long s = date - aLong;
                        if (s > 0) {
                            h = (int) (s / (60 * 60));
                            m = (int) ((s - (h * 60 * 60)) / 60);
                            s = s - h * 60 * 60 - m * 60;
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("等待开售：");
                            buffer.append(h);
                            buffer.append(":");
                            buffer.append(m);
                            buffer.append(":");
                            buffer.append(s);

                            mView.getBuyingView().setText(buffer.toString());

                        } else {
                            mView.getBuyingView().setClickable(true);
                            mView.getBuyingView().setText("点击购买");

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                }));


    }

    /**
     * 获取详情
     */
    private void requestData() {

        addSubscribe(mDataManager.getActivityDetail(mId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ActivityDetailBean>(mView) {
                    @Override
                    public void onNext(ActivityDetailBean result) {
                        // On success the loading view is replaced by content, then initView builds
                        // the list from the new bean; errors go through CommonSubscriber's
                        // handling via super.
                        mView.getRecyclerView().refreshComplete();
                        mView.getRecyclerView().showContentView();
                        //数据处理
                        detailBean = result;
                        initView();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * 跳转至speech  content detail
     */
    private  void toSpeechDetail(String  speeck_id){

        // The speech opens in ContentDetailAct with its id and extra_type 1000.
        mView.getAct().startActivity(new Intent(mView.getAct(), ContentDetailAct.class).putExtra("extra_id",speeck_id).putExtra("extra_type",1000));

    }

    //调起高德或百度地图导航
    private void toOtherApp() {

        // Starts navigation to the activity's address and coordinates in the first of two
        // installed map apps, building each app's own URI; a URISyntaxException is only printed or
        // logged, and nothing happens when neither app is installed.
        if (Tools.isAvilible(mView.getAct().getBaseContext(), "com.autonavi.minimap")) {

            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=&poiname=" + detailBean.getActivity().getAddress() + "&lat=" + detailBean.getActivity().getLatitude() + "&lon=" + detailBean.getActivity().getLongitude() + "&dev=0");
                mView.getAct().startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        } else if (Tools.isAvilible(mView.getAct().getBaseContext(), "com.baidu.BaiduMap")) {
            //bd地图
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + detailBean.getActivity().getLatitude() + "," + detailBean.getActivity().getLongitude() + "|name:" + detailBean.getActivity().getAddress() + "&" +         //终点信息
                        "mode=driving&" +           //导航路线方式
                        "region=" +
                        "&src=#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                mView.getAct().startActivity(intent); //启动调用

            } catch (URISyntaxException e) {

                Log.e("intent", e.getMessage());
            }
        }
    }


    private void initPopMap() {
    }


}
