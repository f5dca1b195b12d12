/*
 * Extends the shared player with detail and share fields, a type code, and collect and download
 * hooks, all set through chained setters that return this. Callers configure it before startPlay,
 * because startPlay reads type, videoId and author to decide whether to write a row to the local
 * history table and what it contains. The collect and download menu actions only forward to
 * whichever listener was registered, and do nothing when none is.
 */
package com.gartario.yixi.module.player.widget;

import android.app.Activity;
import android.view.View;

import com.gartario.yixi.app.App;
import com.gartario.yixi.module.db.History;
import com.gartario.yixi.module.db.HistoryDao;
import com.gartario.yixi.utils.CalendarUtils;

/**
 * 节目详情与本地缓存的播放器：多了收藏、下载、分享等信息
 */
public class PlayerView extends BasePlayerView<PlayerView> {

    private String content;
    private String author;
    private String shareTitle;
    private String shareUrl;
    private String videoTime;
    private String videoId;
    private String branchId;
    /**
     * Read by startPlay, where only 0 records history, and passed unchanged to the collect
     * listener.
     */
    private int type;
    private int collection;
    private onCollect mCollectLisener;
    private downLoadListener mDownloadListener;

    public PlayerView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public PlayerView setContent(String content) {
        this.content = content;
        return this;
    }

    public PlayerView setAuthor(String author) {
        this.author = author;
        return this;
    }

    public PlayerView setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public PlayerView setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public PlayerView setVideoTime(String videoTime) {
        this.videoTime = videoTime;
        return this;
    }

    public PlayerView setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public PlayerView setBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    /**
     * 0 演讲，1 智雅，2 录播（收藏时回传）
     */
    public PlayerView setType(int type) {
        this.type = type;
        return this;
    }

    public PlayerView setCollection(int collection) {
        this.collection = collection;
        return this;
    }

    public PlayerView setCollectLisener(onCollect listener) {
        this.mCollectLisener = listener;
        return this;
    }

    public PlayerView setmDownloadListener(downLoadListener listener) {
        this.mDownloadListener = listener;
        return this;
    }

    /**
     * 演讲开播时记入播放历史：一个演讲一行，最新的在最后
     */
    @Override
    public PlayerView startPlay() {
        // History is written first and the base start runs afterwards.
        if (type == 0) {
            HistoryDao historyDao = App.getInstance().getDaoSession().getHistoryDao();
            // unique() expects at most one row per speech id. Deleting the old row before
            // inserting keeps that true. The new insert with a null id gets a fresh key, so a
            // replayed speech moves to the end.
            History unique = historyDao.queryBuilder().where(HistoryDao.Properties.SpeechId.eq(videoId)).unique();
            if (unique != null) {
                historyDao.delete(unique);
            }
            // The timestamp uses the shared yyyy-MM-dd HH:mm formatter, so it is stored to the
            // minute, without seconds.
            historyDao.insert(new History(null, 0, videoId, null, null, null, getVideoImg(), getTitle(), author,
                    CalendarUtils.formatter.print(System.currentTimeMillis())));
        }
        return super.startPlay();
    }

    /**
     * 播放器菜单里的收藏
     */
    public void collect() {
        if (mCollectLisener != null) {
            // The listener receives exactly the value given to setType; nothing is computed here.
            mCollectLisener.action(type);
        }
    }

    /**
     * 播放器菜单里的下载
     */
    public void download() {
        if (mDownloadListener != null) {
            mDownloadListener.action();
        }
    }

    public interface onCollect {
        void action(int type);
    }

    public interface downLoadListener {
        void action();
    }
}
