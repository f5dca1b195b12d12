/*
 * Shows the locally stored viewing history and opens a tapped entry's detail screen. init builds a
 * DelegateAdapter holding history rows and then a footer. It then reads the video and music
 * history tables from App's DAO session, reversed from loadAll's order, and shows an empty state
 * when there is no video history. onResume reloads the video rows. While deleteState is set, a tap
 * on a row or on the footer only leaves delete mode. onStart binds MusicService so that a new song
 * opens MusicAct, and onStop unbinds it.
 */
package com.gartario.yixi.module.mine.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.music.MusicBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.db.History;
import com.gartario.yixi.module.db.HistoryDao;
import com.gartario.yixi.module.db.MusicHistory;
import com.gartario.yixi.module.db.MusicHistoryDao;
import com.gartario.yixi.module.mine.adapter.HistoryAdapter;
import com.gartario.yixi.module.mine.contract.HistoryContract;
import com.gartario.yixi.module.music.MusicService;
import com.gartario.yixi.module.music.OnPlaybackStateChangeListener;
import com.gartario.yixi.module.music.ui.MusicAct;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class HistoryPresenter extends RxPresenter<HistoryContract.MVPView> implements HistoryContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    private DataManager mDataManager;
    private CustomRecyclerView recyclerView;
    private HistoryAdapter collectAdapter;
    private SearchFooterAdapter footerAdapter;

    /**
     * DAOs for the video and music history tables, assigned in initData; onResume and hasData need
     * them.
     */
    private HistoryDao historyDao;
    private MusicHistoryDao musicHistoryDao;
    private List<History> videoHistoryList;
    private List<MusicHistory> musicHistoryList;

    /**
     * Set through setDeleteState. While true, the next row or footer tap clears it, deselects the
     * action view and hides the action text, and no screen opens.
     */
    private boolean deleteState;
    /**
     * MusicBean copies of the music history, in the same reversed order as mMusicHistoryList; both
     * are rebuilt in initData.
     */
    private List<MusicBean> mMusicList = new ArrayList<>();
    private List<MusicHistory> mMusicHistoryList = new ArrayList<>();
    /**
     * Non-null only from onServiceConnected until onStop.
     */
    private MusicService.MusicPlaybackLocalBinder mMusicServiceBinder;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs MusicService to return its MusicPlaybackLocalBinder. The listener is
            // registered as soon as the connection exists.
            mMusicServiceBinder = (MusicService.MusicPlaybackLocalBinder) service;
            mMusicServiceBinder.registerOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private OnPlaybackStateChangeListener mOnPlaybackStateChangeListener = new OnPlaybackStateChangeListener() {

        @Override
        public void onMusicPlayed() {
        }

        @Override
        public void onMusicPaused() {
        }

        @Override
        public void onMusicStopped() {

        }

        @Override
        public void onPlayProgressUpdate(final int progress) {

        }

        @Override
        public void onPlayNewSong(final MusicBean song) {
            // Each new song opens the player screen, with the song under the "song" key as a
            // Parcelable.
            Intent intent = new Intent(mView.getAct(), MusicAct.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("song", song);
            intent.putExtras(bundle);
            mView.getAct().startActivity(intent);
        }
    };

    @Inject
    public HistoryPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void init() {
        recyclerView = mView.getRecyclerView();
        recyclerView.setRefreshEnable(false);

        recyclerView.hideSlogen();
        // initView must run before initData, because initData fills collectAdapter.
        initView();
        initData();
        registerRxBus();
    }

    @Override
    public void onStart() {
        // BIND_AUTO_CREATE creates the service if it is not running, so the connection callback
        // follows.
        Intent intent = new Intent(mView.getAct(), MusicService.class);
        mView.getAct().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // The listener is unregistered only if the connection completed, that is, if the binder
        // was set.
        mView.getAct().unbindService(mServiceConnection);
        if (mMusicServiceBinder != null) {
            mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            mMusicServiceBinder = null;
        }
    }

    @Override
    public void onResume() {
        // Rereads both tables each time the screen resumes and reverses the video rows to match
        // initData's order before replacing the adapter's data.
        videoHistoryList = historyDao.loadAll();
        musicHistoryList = musicHistoryDao.loadAll();
        Collections.reverse(videoHistoryList);
        collectAdapter.setNewData(videoHistoryList);
    }

    @Override
    public void deleteAll() {
        // Clears only the video history table; the music history table is left as it is.
        historyDao.deleteAll();
        recyclerView.showEmptyView(R.string.empty_history);
    }

    /**
     * 本模块下需要初始化的代码如下
     */
    private void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        //初始化DelegateAdapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(pool);
        // Keeps up to 10 spare views of view type 0 in a pool private to this list.
        pool.setMaxRecycledViews(0, 10);

        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
        // Starts with no rows; initData or onResume fills it.
        collectAdapter = new HistoryAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int pos) {
                if (deleteState) {
                    deleteState = false;
                    mView.getViewAction().setSelected(false);
                    mView.getActionText().setVisibility(View.INVISIBLE);
                } else toSpeech(pos);

            }
        });
        mAdapters.add(collectAdapter);
        //底部适配器
        footerAdapter = new SearchFooterAdapter(mView.getAct().getApplicationContext(), true);
        // A footer tap in delete mode leaves that mode without deleting anything.
        footerAdapter.setClick(new SearchFooterAdapter.actionClick() {
            @Override
            public void click() {
                if (deleteState) {
                    deleteState = false;
                    mView.getViewAction().setSelected(false);
                    mView.getActionText().setVisibility(View.INVISIBLE);
                }
            }

        });
        mAdapters.add(footerAdapter);

        delegateAdapter.setAdapters(mAdapters);

        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        recyclerView.setRefreshListener(this);
        setLoadMoreListener(recyclerView.getRecyclerView());
    }

    private void initData() {
        // Both DAOs come from the single session held by App.
        historyDao = App.getInstance().getDaoSession().getHistoryDao();
        musicHistoryDao = App.getInstance().getDaoSession().getMusicHistoryDao();
        videoHistoryList = historyDao.loadAll();
        Collections.reverse(videoHistoryList);
        musicHistoryList = musicHistoryDao.loadAll();
        // Each music history row is copied field by field into a MusicBean, with the numeric song
        // id turned into a string.
        if (musicHistoryList != null && musicHistoryList.size() > 0) {
            Collections.reverse(musicHistoryList);
            mMusicHistoryList.clear();
            mMusicHistoryList.addAll(musicHistoryList);
            mMusicList.clear();
            for (int i = 0; i < mMusicHistoryList.size(); i++) {
                MusicHistory musicHistory = mMusicHistoryList.get(i);
                MusicBean bean = new MusicBean();
                bean.setUrl(musicHistory.getUrl());
                bean.setCurrent(musicHistory.getCurrent());
                bean.setSongName(musicHistory.getSongName());
                bean.setAuthor(musicHistory.getAuthor());
                bean.setDuration(musicHistory.getDuration());
                bean.setSongId(String.valueOf(musicHistory.getSongId()));
                mMusicList.add(bean);
            }
        }
        // With no video history, the action view is made unclickable and the empty view and slogan
        // are shown, and the adapter is left untouched.
        if (videoHistoryList == null || videoHistoryList.isEmpty()) {
            mView.getViewAction().setClickable(false);
            recyclerView.showSlogen();
            recyclerView.showEmptyView(R.string.empty_history, R.drawable.icon_erro);
            return;
        }
        collectAdapter.setNewData(videoHistoryList);
    }

    /**
     * 按历史记录类型跳转到内容详情
     */
    private void toSpeech(int i) {
        // Maps the row type to an id and extra_type: 0 gives the speech id and 1000, 1 the branch
        // id and 1001, 2 the record id and 1002, 5 the WanXiang id and 1004. Any other type starts
        // the activity without either extra.
        History bean = collectAdapter.getItem(i);

        Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
        switch (collectAdapter.getItem(i).getType()) {
            case 0: //演说
                intent.putExtra("extra_id", bean.getSpeechId());
                intent.putExtra("extra_type", 1000);
                break;
            case 1://分论坛
                intent.putExtra("extra_id", bean.getBranchId());
                intent.putExtra("extra_type", 1001);
                break;
            case 2: //名人录
                intent.putExtra("extra_id", bean.getRecordId());

                intent.putExtra("extra_type", 1002);
                break;
            case 5: //万象
                intent.putExtra("extra_id", bean.getWanXiangId());

                intent.putExtra("extra_type", 1004);
                break;
        }

        mView.getAct().startActivity(intent);

    }


    /**
     * True when the video history table has rows; the table is read on every call.
     */
    public boolean hasData() {
        return historyDao.loadAll() != null && !historyDao.loadAll().isEmpty();
    }

    public void setDeleteState(boolean isDelete) {
        deleteState = isDelete;
    }

    /**
     * 注册rx事件
     */
    @Override
    public void registerRxBus() {

        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage integerRxBusMessage) {
                // On bus code 1032 the footer gets the summed history row heights plus dp2px(45)
                // and the status bar height. Example: rows of 200 and 250, with 135 and 72, give
                // 657.
                if (integerRxBusMessage.getRxBizCode() == 1032) {
                    List<Integer> list = collectAdapter.getHeightList();
                    int total = 0;
                    for (int i = 0; i < list.size(); i++) {
                        total = total + list.get(i);
                    }
                    footerAdapter.showSlogen(total + (SystemUtil.dp2px(45))
                            + SystemUtil.getStatusBarHeight(mView.getAct()));
                }
            }
        });
    }


    @Override
    public void onRefresh() {
    }
}
