/*
 * Plays the member video in landscape inside the view's player container. init turns each
 * VideoBean into a VideoijkBean carrying the URL and a stream name from its type name, then builds
 * a NewPlayerView over those sources with the cover as thumbnail. It starts playback, seeks to the
 * given position and forces landscape. The back and full-screen callbacks both finish the activity
 * and pause the player. destroyPlay releases the player, which exists only after init.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.content.VideoBean;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.contract.MemberHomePlayContract;
import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnFullScreenListener;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;
import com.gartario.yixi.module.player.widget.NewPlayerView;
import com.gartario.yixi.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemberHomePlayPresentr  extends RxPresenter<MemberHomePlayContract.MVPView> implements MemberHomePlayContract.MVPPresenter  {
    private DataManager mDataManager;
    private NewPlayerView player;
    /**
     * Start position passed to init; it is used once, for the seek right after playback starts.
     */
    private Integer mseek;
    /**
     * Data for the current video as passed to init.
     */
    private WanxiangBasicBean mbasicBean;
    @Inject
    public MemberHomePlayPresentr(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init(final WanxiangBasicBean basicBean , Integer seek){
        this.mbasicBean = basicBean;
        this.mseek = seek;
        // One source is made per VideoBean, keeping the list order; an empty list leaves the
        // player with no sources.
        List<VideoBean> videoBeanList = basicBean.getWanxiang_basic().getVideo_url();
        List<VideoijkBean> videoijkBeanList = new ArrayList<>();
        for (VideoBean vb : videoBeanList){
            VideoijkBean videoijkBean = new VideoijkBean();
            videoijkBean.setUrl(vb.getVideo_url());
            videoijkBean.setStream(vb.getType_name());
            videoijkBeanList.add(videoijkBean);
        }
        //初始化横竖屏转换需要的Configuration
        Configuration configuration = new Configuration();
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;

        player = new NewPlayerView(mView.getAct(),mView.getPlayerView())
                .hideHideTopBar(true)
                .setScaleType(4)
                .forbidTouch(false)
                .hideFullscreen(false)
                .hideCenterPlayer(false)
                .setPlaySource(videoijkBeanList)
                .setOnlyFullScreen(true)
                .setVideoFrom(0)
                .setVideoImg(basicBean.getWanxiang_basic().getVideo_cover())
                .setNetWorkTypeTie(true)
                .setForbidDoulbeUp(true)
                .setAlwaysShowFullButton(true)
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        // The activity is finished before the player is paused, so leaving does
                        // not wait on the player.
                        mView.getAct().finish();
                        player.pausePlay();
                    }
                })
                .setFullScreenListener(new OnFullScreenListener() {
                    @Override
                    public void onFullScreen() {
                        mView.getAct().finish();
                        player.pausePlay();
                    }
                })
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The cover image is loaded into the thumbnail with centre-crop, filling
                        // the frame before playback shows.
                        ImageUtil.showImg(mView.getAct(), ivThumbnail,
                                basicBean.getWanxiang_basic().getVideo_cover());
                    }
                });
        // The seek follows startPlay, so playback resumes at mseek rather than from the start.
        player.startPlay();
        player.seekTo(mseek);
        player.onConfigurationChanged(configuration);
        mView.getAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void destroyPlay() {
        // player is assigned only in init, so this must follow init.
        player.onDestroy();
    }
}
