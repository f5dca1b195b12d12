/*
 * Plays one cached video full screen, using values passed in the launching Intent. init must run
 * first: it copies the extras into fields, builds a PlayerView from them and starts playback. The
 * lifecycle, configuration and key methods only forward to that player or guard on it. Back closes
 * the activity at once, and so does the player's own back control.
 */
package com.gartario.yixi.module.mine.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.contract.CachePlayContract;
import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.widget.PlayerView;

import javax.inject.Inject;

public class CachePlayPresenter extends RxPresenter<CachePlayContract.MVPView> implements CachePlayContract.MVPPresenter {

    private DataManager mDataManager;

    private PlayerView player;

    private String videoPath, videoImg, videoTime;

    private String title, author, content;
    private int type;

    private int isCollect;
    private String videoId;

    @Inject
    public CachePlayPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init(Intent intent) {
        // Without extras, every field keeps its default of null or 0, and the player is still
        // built and started from those values.
        if (intent.getExtras() != null) {
            title = intent.getExtras().getString("title");
            author = intent.getExtras().getString("author");
            content = intent.getExtras().getString("content");
            videoImg = intent.getExtras().getString("img");
            videoTime = intent.getExtras().getString("time");
            videoPath = intent.getExtras().getString("path");
            // Bundle.getInt returns 0 for an absent key, so collect and type fall back to 0.
            isCollect = intent.getExtras().getInt("collect");
            type = intent.getExtras().getInt("type");
            videoId = intent.getExtras().getString("id");
        }

        // The single source gets a fixed stream label and the path taken from the extras.
        VideoijkBean m3 = new VideoijkBean();
        m3.setStream("高清");
        m3.setUrl(videoPath);
        // setLandscape is applied before startPlay. The player field is assigned only after
        // startPlay returns.
        player = new PlayerView(mView.getAct(), mView.getRootView())
                .setTitle(title)
                .setContent(content)
                .setAuthor(author)
                .setScaleType(0)
                .forbidTouch(false)
                .hideMenu(true)
                .setOnlyFullScreen(true)
                .setPlaySource(m3)
                .setVideoImg(videoImg)
                .setVideoTime(videoTime)
                .setVideoFrom(1)
                .setType(type)
                .setVideoId(videoId)
                .setCollection(isCollect)
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        mView.getAct().finish();
                    }
                })
                .setLandscape()
                .startPlay();

        // branchId is applied after playback has started, and only when the key is present.
        // Otherwise setBranchId is never called.
        if (intent.getExtras() != null && intent.getExtras().getString("branchId") != null)
            player.setBranchId(intent.getExtras().getString("branchId"));

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
        // These guards cover calls that arrive before init has created the player.
        if (player != null)
            player.onPause();
    }

    @Override
    public void onResume() {
        if (player != null)
            player.onResume();
    }

    @Override
    public void onDestroy() {
        if (player != null)
            player.onDestroy();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the about screen, back never rotates to portrait first. It finishes at once and
        // consumes the key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            mView.getAct().finish();
            return true;
        }
        return false;
    }
}
