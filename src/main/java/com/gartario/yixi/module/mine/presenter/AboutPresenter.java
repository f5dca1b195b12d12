/*
 * Drives an about screen that plays one video in an embedded player and resizes the player between
 * portrait and landscape. init builds the player, and each lifecycle method forwards to it once it
 * exists. onConfigurationChanged and onKeyDown share the isLandscape flag. In landscape, back asks
 * the activity for portrait, and the next configuration change flips the flag, restores the bar
 * and shrinks the video area back to a 16:9 box.
 */
package com.gartario.yixi.module.mine.presenter;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.contract.AboutContract;
import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;
import com.gartario.yixi.module.player.widget.AboutPlayerView;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AboutPresenter extends RxPresenter<AboutContract.MVPView>
        implements AboutContract.MVPPresenter {

    private DataManager mDataManager;

    private AboutPlayerView player;


    /**
     * Records which layout was last applied. Only onConfigurationChanged changes it, and it starts
     * false, so the first change is handled as a switch into landscape.
     */
    private boolean isLandscape;
    //播放器的宽高
    private int width, height;

    @Inject
    public AboutPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void onResume() {
        // player is created only in init, so these lifecycle calls do nothing if they arrive
        // before it.
        if (player != null)
            player.onResume();
    }

    @Override
    public void onPause() {
        if (player != null)
            player.onPause();
    }

    @Override
    public void onDestroy() {
        if (player != null)
            player.onDestroy();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The flag is flipped on every call, and newConfig is only passed to the player at the
        // end. The branch taken therefore depends on the previous state, not on the orientation
        // inside newConfig.
        if (isLandscape) {
            isLandscape = false;
            mView.getBarView().setVisibility(View.VISIBLE);
            if (player != null)
                player.hideHideTopBar(true);
            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            //设置宽
            ViewGroup.LayoutParams lp = mView.getViewVideo().getLayoutParams();
            lp.width = width;
            // The height is integer 9/16 of the width. A 1080 px wide screen gives 1080 * 9 / 16 =
            // 607.
            lp.height = (width * 9 / 16);
            mView.getViewVideo().setLayoutParams(lp);
        } else {
            isLandscape = true;
            mView.getBarView().setVisibility(View.GONE);
            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            // In landscape the video area takes the full screen width and height. The bar is set
            // to GONE so that it gives up its space.
            height = SystemUtil.getScreenHeight(mView.getAct().getBaseContext());
            //设置宽
            ViewGroup.LayoutParams lp = mView.getViewVideo().getLayoutParams();
            lp.width = width;
            lp.height = height;
            mView.getViewVideo().setLayoutParams(lp);
            if (player != null)
                player.hideHideTopBar(false);
        }
        // Forwarded in both branches, after the container's layout params have been updated.
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back only requests portrait and returns true without finishing.
            // isLandscape is left for onConfigurationChanged to clear.
            if (isLandscape)
                mView.getAct().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                mView.getAct().finish();
            return true;
        }
        // Any other key is reported as not consumed.
        return false;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onStop() {

    }


    private void initData(){
        // The source list holds a single entry with only its URL set.
        List<VideoijkBean> listsource = new ArrayList<>();
        VideoijkBean m1 = new VideoijkBean();
        m1.setUrl("https://cdn.media.example/about-video.mp4");
        listsource.add(m1);
        // Builds the player inside the view's video container. Each setter returns the player, so
        // the configured instance at the end of the chain is what gets stored in player. The top
        // bar starts hidden, which matches the portrait branch of onConfigurationChanged.
        player = new AboutPlayerView(mView.getAct(), mView.getViewVideo())
                .hideHideTopBar(true)
                .setScaleType(4)
                .forbidTouch(false)
                .setOnlyFullScreen(false)
                .hideFullscreen(false)
                .hideCenterPlayer(false)
                .setPlaySource(listsource)
                .setVideoFrom(0)
                .setVideoImg("https://cdn.media.example/almond/15446003596484.png")
                .setNetWorkTypeTie(true)
                .setIsEndAutoToggleBegin(true)
                .setForbidDoulbeUp(true)
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        // The player's own back control closes the activity directly, even in
                        // landscape, unlike the hardware back key handled in onKeyDown.
                        mView.getAct().finish();
                    }
                })
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // The thumbnail is cropped to fill its view and loaded from the same image
                        // URL that was passed to setVideoImg.
                        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtil.showImg(
                                mView.getAct(),
                                ivThumbnail,
                                "https://cdn.media.example/almond/15446003596484.png");
                    }
                });
    }
}
