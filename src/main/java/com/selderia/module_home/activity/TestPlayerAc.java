/*
 * Plays one video, fetched by the type and id passed in the launching intent, inside a player
 * widget that can go fullscreen in landscape. onCreate reads the two ids, sets up the player and
 * its orientation helper in initVideoPlayer, then requests the play details. The success callback
 * turns the returned URL list into quality options and hands them to the player through
 * setMediaPlayerData and then setData. The orientation helper and the player are shared by the
 * fullscreen, lock, quit-fullscreen and back handlers so that rotation follows fullscreen state,
 * while the lifecycle methods pause, resume and release whichever player instance is currently
 * shown.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.LandLayoutVideo;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.StatusBarUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestPlayerAc extends BaseAc {
    private boolean isPlay;
    private boolean isPause;
    LandLayoutVideo player_video;
    private OrientationUtils orientationUtils;
    private Context mContext;
    private static String TAG = "yixiAndroid:TestPlayerAc";

    /**
     * Assigned by setMediaPlayerData right before it calls setData, which reads its URLs from this
     * field rather than from its argument.
     */
    private VideoResourceEntity mVideoEntity = null;
    private int video_type = 0;//要播放的视频的类型
    private int video_id = 0;//要播放的视频的id

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        player_video = findViewById(R.id.player_video);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_vplayer_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //状态栏设为黑色
        StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
        // Both extras default to 0 when the intent lacks them, and the same values go to the
        // detail request and to the player's setUp.
        video_type = getIntent().getIntExtra("video_type", 0);
        video_id = getIntent().getIntExtra("video_id", 0);

        initVideoPlayer();

        // Rotates to landscape through the helper first, then opens the fullscreen window player;
        // orientationUtils is already non-null here because initVideoPlayer ran just before.
        player_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player_video.startWindowFullscreen(mContext, true, true);
            }
        });

        // The detail request starts only after the player and its fullscreen listener exist, since
        // its success path ends in setUp on player_video.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_detail(mContext, video_type, video_id);
            }
        });


    }

    public void initVideoPlayer() {
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player_video);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // Headers handed to the player with setMapHeadData for its media requests.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // setSpeed is called twice, and the later C.fVideoPlayScale value is the one left in the
        // builder; controls auto-hide after 5000 ms.
        gsyVideoOption.setIsTouchWiget(true)
                .setSeekRatio(3)
                .setThumbPlay(true)
                .setSpeed(1)
                .setShowDragProgressTextOnSeekBar(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setMapHeadData(header)
                .setCacheWithPlay(true)
                .setNeedShowWifiTip(true)
                .setSpeed(C.fVideoPlayScale)
                .setDismissControlTime(5000)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation stays disabled from initialization until the source is
                        // prepared, then follows the player's rotate-with-system setting, which
                        // this builder sets to false.
                        orientationUtils.setEnable(player_video.isRotateWithSystem());
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        // Returns the screen to portrait when the player leaves fullscreen on its
                        // own, not only through the back button.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // Locking the screen turns orientation handling off and unlocking turns it
                        // back on, so a locked player does not rotate.
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(player_video);

        player_video.setNeedAutoAdaptation(true);
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first; backFromWindowFull returns true when it closed a fullscreen
        // window, which consumes the back press and keeps the activity open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Both pause and resume go through getCurPlay, so while fullscreen is shown the
        // full-window player is the one paused or resumed.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isPlay is set once the player has been given its sources in setData, so release() runs
        // whenever a video was set up.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    /**
     * Prefers the full-window player when one exists, otherwise the inline widget, so lifecycle
     * calls reach the instance on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player_video.getFullWindowPlayer() != null) {
            return player_video.getFullWindowPlayer();
        }
        return player_video;
    }

    private void resolveNormalVideoUI() {
        //隐藏标题和返回按钮
        player_video.getTitleTextView().setVisibility(View.GONE);
        player_video.getBackButton().setVisibility(View.GONE);
    }

    private void play_detail(Context context, int video_type, int video_id) {
        //显示加载中界面
        showLoading();
        // The third argument is fixed at 0; the result is observed with this activity as lifecycle
        // owner, so callbacks stop once it is destroyed.
        ApiUtil.getProjectApi().play_detail(video_type, video_id, 0).observe(this,
                new BaseObserver<>(
                        new BaseObserverCallBack<ApiResponse<ApiPlayDetailEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<ApiPlayDetailEntity> data) {

                                Log.i(TAG, "play_detail:onSuccess()" );
                                // The item is applied on the UI thread because setMediaPlayerData
                                // creates views and calls setUp; a null base item is ignored
                                // there.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setMediaPlayerData(data.getData().getBase_items());
                                    }
                                });

                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                // Shows the server message as a short toast and returns true to
                                // report it as handled.
                                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                                return true;
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                // Replaces the loading view opened at the start of play_detail
                                // with the content view.
                                super.onFinish();

                                //显示成功界面
                                showSuccess();
                            }
                        }
                )
        );

    }

    /**
     * 根据传递过来的数据来设置MediaPlayer控件属性
     */
    public void setMediaPlayerData(ApiPlayDetailEntity.BaseItemsBean bean) {

        // A null item leaves the player without sources and isPlay false, so onDestroy skips
        // release.
        if (bean == null) {
            return;
        }
        String pic = bean.getVideo_cover();
        List<ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean> video_url = bean.getVideo_url();
        String mUrlStandard = "", mUrlHD = "", customSD = "";

        // Sorts URLs by type: 1 goes to standard, 2 to HD, anything else to custom, and a later
        // entry of the same type overwrites an earlier one. For types [1, 2, 5] all three slots
        // are filled; for [1] only mUrlStandard is set and the other two stay empty strings.
        for (int i = 0; i < video_url.size(); i++) {
            ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean videoUrlBean = video_url.get(i);
            if (videoUrlBean.getType() == 1) {//type 1:标清, 2:高清, 其他:自定义
                mUrlStandard = videoUrlBean.getVideo_url();
            } else if (videoUrlBean.getType() == 2) {
                mUrlHD = videoUrlBean.getVideo_url();
            } else {
                customSD = videoUrlBean.getVideo_url();
            }
        }


        // The cover is loaded into an ImageView created here and set as the player's thumbnail
        // before setData calls setUp.
        ImageView image_1 = new ImageView(this);
        image_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(image_1, pic);
        player_video.setThumbImageView(image_1);


        // Only the three URLs, the cover and the item id come from the response; the remaining
        // arguments are fixed empty strings and zeros.
        VideoResourceEntity videoResourceEntity = new VideoResourceEntity(
                mUrlStandard, mUrlHD, customSD,
                "", pic, "",
                bean.getId(),
                0, 0);
        mVideoEntity = videoResourceEntity;
        setData(videoResourceEntity);
    }

    /**
     * 设置视频播放数据
     *
     * @param videoResourceEntity 视频资源对象
     */
    public void setData(VideoResourceEntity videoResourceEntity) {
        if (videoResourceEntity == null) {
            return;
        }
        // URLs are read from mVideoEntity, not from the argument, so this only works after
        // mVideoEntity has been assigned; the argument only decides the early return.
        String mUrlStandard = mVideoEntity.getmUrlStandard();
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("流畅", "480P 流畅", mUrlStandard, SwitchVideoModel.DIMENSION_480);
        String mUrlHD = mVideoEntity.getmUrlHD();
        SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("高清", "720P 高清", mUrlHD, SwitchVideoModel.DIMENSION_720);
        String customSD = mVideoEntity.getCustomSD();
        SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("超清", "1080P 超清(会员)", customSD, SwitchVideoModel.DIMENSION_1080);
        List<SwitchVideoModel> videoModelList = new ArrayList<>();
        // Options are added highest quality first and skipped when their URL is empty or
        // whitespace: with only standard and HD URLs the list is 720P then 480P, and with none it
        // is empty.
        if (!StringUtils.isSpace(customSD))//1080P地址为空就不添加这个视频
            videoModelList.add(switchVideoModel2);
        if (!StringUtils.isSpace(mUrlHD))//720P地址为空就不添加这个视频
            videoModelList.add(switchVideoModel1);

        if (!StringUtils.isSpace(mUrlStandard))//480P地址为空就不添加这个视频
            videoModelList.add(switchVideoModel);

        // The title is passed as an empty string, and the type and id from the intent travel with
        // the option list.
        player_video.setUp(videoModelList, true, "",video_type, video_id);
        isPlay = true;
    }
}
