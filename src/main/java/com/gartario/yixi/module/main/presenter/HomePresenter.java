/*
 * Drives the home speech feed. init reads widgets from the view, builds a DelegateAdapter holding
 * HomeAdapter and a page footer, shows a loading view and fetches the first page through
 * DataManager. Results replace or extend the adapter data, and pull-to-refresh and two RxBus codes
 * reset to page 1 and reload. Item callbacks open the detail screen, toggle favourites or open a
 * share popup. The popup and the chosen speech live in fields shared by showSharePop, onClick and
 * the ShareSDK callbacks.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.app.Constants;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.home.CollectReq;
import com.gartario.yixi.model.entity.home.SpeechBean;
import com.gartario.yixi.model.entity.home.SpeechListBean;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.main.adapter.HomeAdapter;
import com.gartario.yixi.module.main.contract.HomeContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ShareSdkUtils;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * One instance serves as the pull-to-refresh listener, the click listener of every share popup
 * button and the ShareSDK result listener.
 */
public class HomePresenter extends RxPresenter<HomeContract.MVPView> implements HomeContract.MVPPresenter,
        PullRefreshLayout.OnRefreshListener, View.OnClickListener, PlatformActionListener {

    /**
     * Set from the view in init and null before it.
     */
    private Context mContext;

    private DataManager mDataManager;

    private CustomRecyclerView recyclerView;

    /**
     * Created in initView; collect, the listeners and onLoadData index into it by position, so
     * they rely on init having run first.
     */
    private HomeAdapter homeAdapter;

    /**
     * Only DataManager arrives by injection; every view-dependent field waits for init.
     */
    @Inject
    public HomePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void init() {
        mContext = mView.getContext();
        // The widget must be fetched before initView, which installs the adapter that the load
        // callbacks fill.
        recyclerView = mView.getCustomRecyclerView();
        initView();
        recyclerView.showLoadingView(mView.getFrag());
        onLoadData();
        setmScrolListener(mView.getScrolListener());
    }

    @Override
    public void onLoadData() {
        // Requests the current page and page_size, applies rxSchedulerHelper and handleResult, and
        // hands the Disposable from subscribeWith to addSubscribe.
        addSubscribe(mDataManager.getSpeechList(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<SpeechListBean>(mView) {
                    @Override
                    public void onNext(SpeechListBean speechListBean) {
                        mView.getCustomRecyclerView().refreshComplete();
                        mView.getCustomRecyclerView().showContentView();
                        // checkPage gets the server total and a count: page_size on page 1,
                        // otherwise the adapter's item count before this page is added. For
                        // example, page 3 with 20 items shown and a total of 45 passes (45, 20).
                        checkPage(speechListBean.getTotal(), page == 1 ? page_size : homeAdapter.getItemCount());
                        // mIsFirstPage is not set in this class; it decides between replacing the
                        // list (first load or refresh) and appending (load more).
                        if (mIsFirstPage) {
                            homeAdapter.setNewData(speechListBean.getItems());
                        } else {
                            homeAdapter.addData(speechListBean.getItems());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error view is shown before CommonSubscriber's own error handling
                        // runs.
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(t);
                    }
                }));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRefresh() {
        // Resetting page before onLoadData makes the request fetch page 1 again.
        page = 1;
        onLoadData();
    }

    private void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mView.getContext());
        // The same manager goes to DelegateAdapter below, which lays out its sub-adapters through
        // it.
        recyclerView.getRecyclerView().setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(pool);
        // Caps recycled views of view type 0 at 10 in a pool owned by this list.
        pool.setMaxRecycledViews(0, 10);

        DelegateAdapter adapter = new DelegateAdapter(manager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // HomeAdapter receives three callbacks in order: item tap, collect and share; its second
        // argument is null.
        homeAdapter = new HomeAdapter(mView.getFrag(), null, new ActionValueListener() {
            @Override
            public void action(int pos) {
                // Opens ContentDetailAct with the tapped item's id and the fixed type 1000.
                mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), ContentDetailAct.class)
                        .putExtra("extra_id", homeAdapter.getItem(pos).getId()).putExtra("extra_type", 1000));
            }
        }, new ActionCollectListener() {
            @Override
            public void action(int pos) {
                collect(pos);
            }
        }, new ActionValueListener() {
            @Override
            public void action(int pos) {
                // Stored before the popup opens because onClick reads mSpeech to build the link
                // and share texts.
                mSpeech = homeAdapter.getItem(pos);
                showSharePop();
            }
        });
        // Adapter order sets display order, with feed items first and the footer last.
        adapters.add(homeAdapter);
        adapters.add(new BasePageFooterAdapter(mView.getFrag().getContext()));
        adapter.setAdapters(adapters);
        recyclerView.getRecyclerView().setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        // Load-more is attached to the inner RecyclerView, while refresh is attached to the
        // wrapper widget.
        setLoadMoreListener(recyclerView.getRecyclerView());
    }

    @Override
    public void collect(int pos) {
        // Without a token the user is sent to LoginAct and no request is made.
        if (Tools.isNullOrEmpty(mDataManager.getToken())) {
            toLogin();
            return;
        }
        CollectReq req = new CollectReq();
        req.setSpeech_id(homeAdapter.getItem(pos).getId());
        addSubscribe(mDataManager.collect(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The same request serves both directions, so the outcome is read from the
                        // local flag. A collected item (1) becomes 0 with a cancel toast;
                        // otherwise 0 becomes 1 with a success toast. The whole adapter is then
                        // redrawn.
                        if (Tools.isTrue(homeAdapter.getItem(pos).getIs_collect())) {
                            Toast.makeText(mView.getFrag().getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                            homeAdapter.getItem(pos).setIs_collect(0);
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mView.getFrag().getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                            homeAdapter.getItem(pos).setIs_collect(1);
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    private void toLogin() {
        mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), LoginAct.class));
    }

    /**
     * Replaced on each showSharePop. It is dismissed by copy, topView and the three ShareSDK
     * callbacks.
     */
    private PopupWindow sharePop;
    private SpeechBean mSpeech;

    private void showSharePop() {
        // Every button, including topView and viewSystem, routes to this presenter's onClick.
        View view = LayoutInflater.from(mView.getFrag().getContext()).inflate(R.layout.dialog_share_home, null);
        view.findViewById(R.id.dialog_share_weixin).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_friend).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_weibo).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_copy).setOnClickListener(this);
        view.findViewById(R.id.topView).setOnClickListener(this);
        view.findViewById(R.id.viewSystem).setOnClickListener(this);
        sharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the bottom-anchored popup dismiss
        // it.
        sharePop.setFocusable(true);
        sharePop.setOutsideTouchable(true);
        sharePop.showAtLocation(mView.getCustomRecyclerView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The link is built on every click, topView included, from HOST, a fixed path and the
        // speech id. For example, id 42 yields HOST + "wx/h5/#/speech/speech/42".
        StringBuffer str = new StringBuffer();
        str.append(Constants.HOST);
        str.append("wx/h5/#/speech/speech/");
        str.append(mSpeech.getId());
        switch (v.getId()) {
            case R.id.dialog_share_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mView.getFrag().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("", str.toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(mView.getFrag().getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                sharePop.dismiss();
                break;
            case R.id.dialog_share_friend:
                // Share calls pass this as listener, so the popup is closed in onComplete, onError
                // or onCancel rather than here.
                ShareSdkUtils.shareWXM(mSpeech.getTitle(),
                        mSpeech.getTitlelanguage(), mSpeech.getVideo_cover(), str.toString(), this);
                break;
            case R.id.dialog_share_qq:
                ShareSdkUtils.shareQQ(mSpeech.getTitle(),
                        mSpeech.getTitlelanguage(), mSpeech.getVideo_cover(), str.toString(), this);
                break;
            case R.id.dialog_share_weibo:
                // Unlike the other platforms, the Weibo share gets no titlelanguage text, only the
                // title, cover and link.
                ShareSdkUtils.shareSina(mSpeech.getTitle(),
                        mSpeech.getVideo_cover(), str.toString(), this);
                break;
            case R.id.dialog_share_weixin:
                ShareSdkUtils.shareWX(mSpeech.getTitle(),
                        mSpeech.getTitlelanguage(), mSpeech.getVideo_cover(), str.toString(), this);
                break;
            case R.id.topView:
                sharePop.dismiss();
                break;
            case R.id.viewSystem:
                // Sends the link as plain text through the system chooser, titled with the speech
                // title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, str.toString());
                mView.getFrag().getActivity().startActivity(Intent.createChooser(intent, mSpeech.getTitle()));
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each ShareSDK callback dismisses the current popup and then toasts the outcome.
        sharePop.dismiss();
        Toast.makeText(mView.getFrag().getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        sharePop.dismiss();
        Toast.makeText(mView.getFrag().getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        sharePop.dismiss();
        Toast.makeText(mView.getFrag().getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Codes 1001 and 1024 both reset to page 1 and reload; every other code is
                // ignored.
                switch (rxBusMessage.getRxBizCode()) {
                    case 1001:
                    case 1024:
                        page = 1;
                        onLoadData();
                        break;
                }
            }
        });
    }
}
