/*
 * Backs the offline-video list screen. init loads every VideoCache row from the database, reverses
 * them into a DelegateAdapter made of the list adapter and a footer, and wires the item callbacks
 * to play, delete, pause or restart a download, and open the source content. Downloads go through
 * FileDownloader with a VideoNotificationListener, whose callbacks write a percentage text into
 * the matching VideoCache row and post an RxBus message with code 1016. registerRxBus, called from
 * onResume, copies that text into the in-memory list and refreshes the adapter. The listener reads
 * mType and videoTitle, so the toggle callback sets them before it starts a task.
 */
package com.gartario.yixi.module.mine.presenter;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.model.entity.mine.UpdateLoading;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.db.VideoCache;
import com.gartario.yixi.module.db.VideoCacheDao;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.mine.adapter.CacheAdapter;
import com.gartario.yixi.module.mine.contract.VideoCacheContract;
import com.gartario.yixi.module.mine.ui.CacheAct;
import com.gartario.yixi.module.mine.ui.CachePlayAct;
import com.gartario.yixi.module.music.FloatViewService;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.utils.LogUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class VideoCachePresenter extends RxPresenter<VideoCacheContract.MVPView>
        implements VideoCacheContract.MVPPresenter {

    private DataManager mDataManager;
    private CustomRecyclerView recyclerView;
    private List<VideoCache> videoList;
    private CacheAdapter cacheAdapter;
    private SearchFooterAdapter footerAdapter;
    private VideoCacheDao videoCacheDao;
    /**
     * videoCache, videoTitle and mType are written by the download-toggle callback and read later
     * by VideoNotificationListener.create. mPos is written by the play callback and read by
     * toPlay. mNotifId is overwritten by every new VideoNotificationItem.
     */
    private VideoCache videoCache;
    private int mPos, mType, mNotifId, mSize, itemH;
    private String videoTitle;

    @Inject
    public VideoCachePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init() {
        // Pull refresh is turned off because the list only changes through init, deletion and bus
        // updates.
        recyclerView = mView.getRecyclerView();
        recyclerView.setRefreshEnable(false);
        recyclerView.hideSlogen();
        videoCacheDao = App.getInstance().getDaoSession().getVideoCacheDao();
        // Rows are reversed from the order loadAll returns them. deleteDownloadCache applies the
        // same reversal after reloading, so adapter positions keep the same meaning.
        videoList = videoCacheDao.loadAll();
        Collections.reverse(videoList);
        if (videoList != null && !videoList.isEmpty()) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
            recyclerView.getRecyclerView().setLayoutManager(layoutManager);
            // This is a dedicated pool that keeps up to 10 recycled views of view type 0.
            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
            recycledViewPool.setMaxRecycledViews(0, 10);
            // The delegate adapter stacks its adapters in list order, so the cache rows come first
            // and the footer comes last.
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            // CacheAdapter receives four callbacks in this order: play, delete, download toggle,
            // and open the source content.
            cacheAdapter = new CacheAdapter(mView.getAct(), videoList, new ActionValueListener() {
                @Override
                public void action(int position) {
                    mPos = position;
                    toPlay();
                }
            }, new ActionValueListener() {
                @Override
                public void action(int position) {
                    deleteDownloadCache(position);
                }
            }, new ActionValueListener() {
                @Override
                public void action(int position) {
                    // The row is looked up again in the database by video path, so the URL and
                    // path come from stored state. unique() expects at most one row per path.
                    videoCache = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.VideoPath.eq(cacheAdapter.getItem(position).getVideoPath())).unique();
                    videoTitle = videoCache.getVideoTitle();
                    mType = videoCache.getType();
                    // a running download is paused, anything else is (re)started
                    if (!Tools.isNullOrEmpty(cacheAdapter.getItem(position).getDownloadId())
                            && FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cacheAdapter.getItem(position).getDownloadId())) == FileDownloadStatus.progress) {
                        // The download id stored on the row by started() is the same
                        // FileDownloader id used here to pause the running task.
                        FileDownloader.getImpl().pause(Integer.parseInt(cacheAdapter.getItem(position).getDownloadId()));
                    } else {
                        // This builds a fresh task for the stored URL and target path, with up to
                        // 100 automatic retries. Its started callback saves the task id on the
                        // row, and the pause branch above reads that id back.
                        FileDownloader.getImpl().create(videoCache.getDownloadURL())
                                .setPath(videoCache.getVideoPath())
                                .setListener(new VideoNotificationListener(new FileDownloadNotificationHelper()))
                                .setAutoRetryTimes(100)
                                .start();
                    }
                }
            }, new ActionValueListener() {
                @Override
                public void action(int position) {
                    toSpeech(position);
                }
            });
            // A tap on the empty parent area, or on the footer below, calls setViewState on the
            // list adapter.
            recyclerView.setParentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cacheAdapter.setViewState();
                }
            });
            adapters.add(cacheAdapter);
            footerAdapter = new SearchFooterAdapter(mView.getAct().getApplicationContext(), true);
            adapters.add(footerAdapter);
            footerAdapter.setClick(new SearchFooterAdapter.actionClick() {
                @Override
                public void click() {
                    cacheAdapter.setViewState();
                }
            });
            delegateAdapter.setAdapters(adapters);
            // mSize is kept in step with the list length here and again after every deletion.
            mSize = videoList.size();
            recyclerView.showContentView();
            recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        } else {
            // In this branch no adapters are created, so cacheAdapter and footerAdapter stay null.
            recyclerView.showSlogen();
            recyclerView.showEmptyView(R.string.empty_cache, R.drawable.icon_erro);
        }
    }

    @Override
    public void onResume() {
        // The bus subscription is made on resume, not in init.
        registerRxBus();
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Messages are dispatched by business code. Code 1016 carries an UpdateLoading
                // with a download URL and a progress text. Code 1033 positions the footer.
                switch (rxBusMessage.getRxBizCode()) {
                    case 1016:
                        UpdateLoading loading = (UpdateLoading) rxBusMessage.getSource();
                        if (videoList != null && !videoList.isEmpty()) {
                            for (VideoCache videoCache : videoList) {
                                if (videoCache != null && loading != null) {
                                    // Entries are matched by download URL, so every list entry
                                    // with that URL receives the new progress text.
                                    if (videoCache.getDownloadURL().equals(loading.getUrl())) {
                                        videoCache.setVideoProgress(loading.getProgress());
                                    }
                                }
                            }
                        }
                        // This runs even when the list was empty at init. In that case
                        // cacheAdapter is null and there is no list to refresh.
                        if (cacheAdapter != null) {
                            cacheAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 1033:
                        // The row heights reported by the adapter are added up, then 45dp and the
                        // status bar height are added. For example, three 100px rows, 45dp = 135px
                        // at density 3 and a 72px status bar give 300 + 135 + 72 = 507px.
                        List<Integer> itemHights = cacheAdapter.getHeightList();
                        int hight = 0;
                        for (int i = 0; i < itemHights.size(); i++) {
                            hight += itemHights.get(i);
                        }
                        footerAdapter.showSlogen(hight + SystemUtil.dp2px(45.0F) +
                                SystemUtil.getStatusBarHeight(mView.getAct()));
                        break;
                }
            }
        });
    }

    /**
     * The text is written to the row whose download URL matches. If no row matches, for example
     * after it was deleted, nothing happens.
     */
    private void updateVideoCacheProgress(String url, String progress) {
        VideoCache videoCache = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.DownloadURL.eq(url)).unique();
        if (videoCache != null) {
            videoCache.setVideoProgress(progress);
            videoCacheDao.update(videoCache);
        }
    }

    /**
     * A position equal to getItemCount lies one past the last item and is ignored. Otherwise the
     * database row is deleted, then the file, and the whole list is reloaded from the database.
     */
    private void deleteDownloadCache(int position) {
        if (cacheAdapter.getItemCount() != position) {
            // Both reads of the item at this position happen before setNewData replaces the list,
            // so they refer to the same entry.
            VideoCache videoCache = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.VideoPath.eq(cacheAdapter.getItem(position).getVideoPath())).unique();
            videoCacheDao.delete(videoCache);
            Tools.fileDelete(cacheAdapter.getItem(position).getVideoPath());
            List<VideoCache> videoCaches = videoCacheDao.loadAll();
            Collections.reverse(videoCaches);
            cacheAdapter.setNewData(videoCaches);
            mSize = videoCaches.size();
            // When the last row is removed, the empty view is shown.
            if (videoCaches.size() == 0) {
                recyclerView.showEmptyView(R.string.cache_empty);
            }
        }
    }

    /**
     * Music playback is stopped before the player opens. The bundle carries the row's fields, and
     * its "id" is chosen by type: speech id for 0, video id plus branch id for 1, record id for 2,
     * activity id for 3, goods id for 4. Any other type sends no id.
     */
    private void toPlay() {
        stopMusic();
        Intent intent = new Intent(mView.getAct(), CachePlayAct.class);
        VideoCache videoCache = cacheAdapter.getItem(mPos);
        Bundle bundle = new Bundle();
        bundle.putString("title", videoCache.getVideoTitle());
        bundle.putString("author", videoCache.getVideoAuthor());
        bundle.putString("path", videoCache.getVideoPath());
        bundle.putString("img", videoCache.getVideoImg());
        bundle.putString("time", videoCache.getVideoTime());
        bundle.putString("content", videoCache.getVideoContent());
        bundle.putInt("type", videoCache.getType());
        bundle.putInt("collect", 0);
        if (videoCache.getType() == 0) {
            bundle.putString("id", videoCache.getSpeechId());
        } else if (videoCache.getType() == 1) {
            bundle.putString("id", videoCache.getVideoId());
            bundle.putString("branchId", videoCache.getBranchId());
        } else if (videoCache.getType() == 2) {
            bundle.putString("id", videoCache.getRecordId());
        } else if (videoCache.getType() == 3) {
            bundle.putString("id", videoCache.getActivityId());
        } else if (videoCache.getType() == 4) {
            bundle.putString("id", videoCache.getGoodsId());
        }
        intent.putExtras(bundle);
        mView.getAct().startActivity(intent);
    }

    /**
     * A STOP action is sent as an intent limited to this app's package, and FloatViewService is
     * stopped. App.show is cleared, the stored speed is reset to "1", and a bus message with code
     * 1027 is posted.
     */
    private void stopMusic() {
        Intent action = new Intent();
        action.setAction("STOP");
        action.setPackage(mView.getAct().getPackageName());
        mView.getAct().startService(action);
        mView.getAct().stopService(new Intent(mView.getAct(), FloatViewService.class));
        com.gartario.yixi.app.App.show = false;
        mDataManager.setSpeed("1");
        RxBus.getDefault().post(new RxBusMessage(1027));
    }

    /**
     * The row type is mapped to extra_id and extra_type: 0 sends the speech id with 1000, 1 the
     * branch id with 1001, 2 the row id with 1002. Type 3 sends its id with 1004 only for a
     * logged-in member whose status is 1. The activity is started whichever branch ran.
     */
    private void toSpeech(int position) {
        VideoCache videoCache = cacheAdapter.getItem(position);
        Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
        switch (cacheAdapter.getItem(position).getType()) {
            case 0:
                intent.putExtra("extra_id", videoCache.getSpeechId());
                intent.putExtra("extra_type", 1000);
                break;
            case 1:
                intent.putExtra("extra_id", videoCache.getBranchId());
                intent.putExtra("extra_type", 1001);
                break;
            case 2:
                intent.putExtra("extra_id", videoCache.getId());
                intent.putExtra("extra_type", 1002);
                break;
            case 3:
                if (isLogin() && isMemberInfo()) {
                    intent.putExtra("extra_id", videoCache.getWanXiangVideoId());
                    intent.putExtra("extra_type", 1004);
                }
                break;
        }
        mView.getAct().startActivity(intent);
    }

    /**
     * A user counts as logged in when the stored token is neither null nor empty.
     */
    private boolean isLogin() {
        if (Tools.isNullOrEmpty(mDataManager.getToken())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This returns true only when saved member info exists and its status equals 1.
     */
    public boolean isMemberInfo() {
        MemberInfoBean memberInfoBean = mDataManager.getSaveMemberInfo();
        if (memberInfoBean == null) {
            return false;
        } else {
            return memberInfoBean.getStatus() == 1;
        }
    }

    /**
     * Each item builds a notification whose tap opens a back stack of MainActivity under CacheAct.
     * The constructor copies its id into the outer mNotifId, which show() uses when posting, so
     * show() posts under the id of the most recently created item.
     */
    private class VideoNotificationItem extends BaseNotificationItem {
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;

        private VideoNotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            mNotifId = id;
            // getActivities builds the task stack from this array. The last intent, CacheAct with
            // type 0, ends up on top.
            Intent mIntents[] = new Intent[2];
            mIntents[0] = new Intent(Intent.ACTION_MAIN);
            mIntents[0].addCategory(Intent.CATEGORY_LAUNCHER);
            mIntents[0].setClass(com.gartario.yixi.app.App.getInstance(), MainActivity.class);
            mIntents[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mIntents[1] = new Intent(com.gartario.yixi.app.App.getInstance(), CacheAct.class);
            mIntents[1].putExtra("type", 0);
            pendingIntent = PendingIntent.getActivities(com.gartario.yixi.app.App.getInstance(), 0, mIntents, PendingIntent.FLAG_UPDATE_CURRENT);
            // From Android O on, the channel group and the "1000" channel, with minimum
            // importance, must exist before the builder posts to that channel id. Creating them
            // again with the same ids leaves one channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) mView.getAct().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup("1000", "yixi");
                notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                NotificationChannel channel = new NotificationChannel("1000", "download", NotificationManager.IMPORTANCE_MIN);
                channel.setGroup("1000");
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(mView.getAct().getApplicationContext(), "1000");
                builder.setOngoing(true).setPriority(NotificationCompat.PRIORITY_MIN).setContentTitle(getTitle()).setContentText(desc).setNumber(3).setContentIntent(pendingIntent).setSmallIcon(R.drawable.icon_logo);
            } else {
                builder = new NotificationCompat.Builder(mView.getAct().getApplicationContext(), "1000");
                builder.setOngoing(true).setPriority(NotificationCompat.PRIORITY_MIN).setContentTitle(getTitle()).setContentText(desc).setNumber(3).setContentIntent(pendingIntent).setSmallIcon(R.drawable.icon_logo).setDefaults(8);
            }
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            // The status word appended to desc is used only as the ticker, and only when the
            // status changed.
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " pending";
                    break;
                case FileDownloadStatus.started:
                    desc += " started";
                    break;
                case FileDownloadStatus.progress:
                    desc += " progress";
                    break;
                case FileDownloadStatus.completed:
                    desc += " completed";
                    break;
                case FileDownloadStatus.retry:
                    desc += " retry";
                    break;
                case FileDownloadStatus.error:
                    desc += " error";
                    break;
                case FileDownloadStatus.paused:
                    desc += " paused";
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    break;
                default:
                    break;
            }
            builder.setContentTitle(getTitle());
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            // The content text is replaced by a percentage only when the total is known. For
            // example, 2,500,000 of 10,000,000 bytes shows "25%".
            if (getTotal() > 0) {
                builder.setContentText(numberFormat.format((float) getSofar() / getTotal() * 100) + "%");
            }
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // The bar is drawn as indeterminate whenever the caller asks not to show progress.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(mNotifId, builder.build());
        }
    }

    /**
     * create names the notification with a type prefix for types 0 to 2 followed by videoTitle;
     * other types get the title only. progress and paused save the total size in preferences under
     * the task id, persist a percentage text and post it as code 1016. completed persists and
     * posts the final text.
     */
    public class VideoNotificationListener extends FileDownloadNotificationListener {

        public VideoNotificationListener(FileDownloadNotificationHelper helper) {
            super(helper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            StringBuffer descBuffer = new StringBuffer();
            switch (mType) {
                case 0:
                    descBuffer.append("演讲视频--");
                    break;
                case 1:
                    descBuffer.append("枝桠视频--");
                    break;
                case 2:
                    descBuffer.append("纪录视频--");
                    break;

            }
            descBuffer.append(videoTitle);
            VideoNotificationItem item = new VideoNotificationItem(task.getId(), descBuffer.toString(), "");
            return item;
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            String path = task.getUrl();
            // A row with this download URL must exist, because its result is used without a null
            // check.
            VideoCache videoCache = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.DownloadURL.eq(path)).unique();
            videoCache.setDownloadId(task.getId() + "");
            videoCacheDao.update(videoCache);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            App.getInstance().getSpUtil().setVideoCacheTotalSize(task.getId() + "", totalBytes);
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            // The ratio is rounded to a whole percent. For example, 3,000,000 of 12,000,000 bytes
            // gives 25, so the text is the cached prefix followed by "25%".
            String videoPro = "已缓存" + numberFormat.format((float) soFarBytes / totalBytes * 100) + "%";
            updateVideoCacheProgress(task.getUrl(), videoPro);
            UpdateLoading updateLoading = new UpdateLoading();
            updateLoading.setUrl(task.getUrl());
            updateLoading.setProgress(videoPro);
            RxBus.getDefault().post(new RxBusMessage(1016, updateLoading));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // Both branches persist and post the same final text. The toast appears only while the
            // screen and its activity still exist.
            if (mView == null || mView.getAct() == null) {
                updateVideoCacheProgress(task.getUrl(), "已缓存");
                UpdateLoading updateLoading = new UpdateLoading();
                updateLoading.setUrl(task.getUrl());
                updateLoading.setProgress("已缓存");
                RxBus.getDefault().post(new RxBusMessage(1016, updateLoading));
            } else {
                mView.getAct().showMsg("视频缓存完成");
                updateVideoCacheProgress(task.getUrl(), "已缓存");
                UpdateLoading updateLoading = new UpdateLoading();
                updateLoading.setUrl(task.getUrl());
                updateLoading.setProgress("已缓存");
                RxBus.getDefault().post(new RxBusMessage(1016, updateLoading));
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            App.getInstance().getSpUtil().setVideoCacheTotalSize(task.getId() + "", totalBytes);
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            String videoPro = "已缓存" + numberFormat.format((float) soFarBytes / totalBytes * 100) + "%";
            updateVideoCacheProgress(task.getUrl(), videoPro);
            // The bus post is delayed by 200 ms, while the database row is updated at once. The
            // Runnable captures task and videoPro, which never change after assignment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UpdateLoading updateLoading = new UpdateLoading();
                    updateLoading.setUrl(task.getUrl());
                    updateLoading.setProgress(videoPro);
                    RxBus.getDefault().post(new RxBusMessage(1016, updateLoading));
                }
            }, 200);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            // FileDownloader reports warn when an identical task is already running. The toast is
            // skipped once the screen is gone.
            if (mView != null && mView.getAct() != null) {
                mView.getAct().showMsg("缓存列表中已存在此任务");
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // On error the failure is only logged, so the row keeps the last progress text it was
            // given.
            LogUtil.e(String.valueOf(e));
        }
    }
}
