package com.selderia.module_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.model.AudioInfo;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.SmallVideoMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VplayerHomeAc extends BaseLandAc {
    YixiVideoPlayer player_video;
    YixiSimpleMusicPlayer player_audio;
    ImageView ivLockCover;
    ConstraintLayout player_lock;
    ImageView ivMemberSeeCover;
    ConstraintLayout member_see_lock;
    TextView ivFreeSee;
    TextView ivBtnMemberSee;

    private Context mContext;

    private boolean isPlay;
    private int video_id = 0;
    List<VideoDownloadEntity> arrayListDownload = new ArrayList<>();

    private OrientationUtils orientationUtils;
    boolean mNeedRefreshContent = false;
    private boolean isAudioPlayer = false;
    private VideoResourceEntity mVideoEntity = null;
    private AudioInfo mAudioInfo=null;
    private ApiPlayDetailEntity mApiPlayDetailEntity=null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean=null;
    private boolean isLocked = false;

    /**
     * Configures the ExoPlayer-backed video player and wires its callbacks. This must run after
     * the player views are bound, because it dereferences player_video and player_audio.
     */
    public void initVideoPlayer() {
        // Clears the pushed resource and resets the playback speed to 1x, so nothing from an
        // earlier item carries over.
        mVideoEntity = null;
        C.fVideoPlayScale = 1.0f;
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);

        // Selects the ExoPlayer engine globally. It has to run before the builder is applied to
        // the view.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        resolveNormalVideoUI();
        // Auto-rotation starts disabled and is only turned on in onPrepared. On tablets in
        // landscape, no orientation helper is attached.
        orientationUtils = new OrientationUtils(this, player_video);
        orientationUtils.setEnable(false);
        player_video.setOrientationUtils(!C.isPadLandscape(mContext)?orientationUtils:null);

        Map<String, String> header = new HashMap<>();
        // These headers are sent with every media request. allowCrossProtocolRedirects lets http
        // and https redirects be followed.
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");
        GSYVideoOptionBuilder mGSYVideoOptionBuilder = new GSYVideoOptionBuilder();
        mGSYVideoOptionBuilder
                .setIsTouchWiget(true)
                .setSeekRatio(3.0f)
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
                .setNeedOrientationUtils(!C.isPadLandscape(mContext))
                .setSpeed(C.fVideoPlayScale)
                .setDismissControlTime(5000)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation follows the system setting only once media is ready, so the
                        // screen does not rotate during loading.
                        orientationUtils.setEnable(player_video.isRotateWithSystem());
                        isPlay = true;
                        player_video.setPlay(isPlay);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Video completion and audio completion both advance to the next episode.
                        autoPlayNextEpisode();
                    }


                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns to portrait on leaving fullscreen, except on tablets in
                        // landscape, where no orientation helper is used.
                        if (orientationUtils != null && !C.isPadLandscape(mContext)) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // While the screen is locked, rotation is suspended.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player_video);

        player_video.setNeedAutoAdaptation(true);
        player_video.setOnChangeAlarmClockListener(new YixiVideoPlayer.OnChangeAlarmClockListener() {
            @Override
            public void OnChangeAlarmClock(int state) {
                startAlarmClock(state);
            }
        });
        player_video.setOnEventListener(new YixiVideoPlayer.OnEventListener() {
            @Override
            public void autoComplete() {

            }
        });

        player_audio.setOnEventListener(new YixiSimpleMusicPlayer.OnEventListener() {
            @Override
            public void autoComplete() {
                autoPlayNextEpisode();
            }
        });

        player_video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                player_video.currentPosition = currentPosition;
                player_video.duration = duration;
                // currentTime is kept in whole seconds: for example, 65432 ms becomes 65.
                player_video.currentTime = currentPosition / 1000;
                onMediaPosition(currentPosition, duration);
            }
        });



    }

    /**
     * Turns a base item into player state. It sorts the URLs by type code (1 = high, 2 = medium,
     * any other value = low), builds the download list, and either shows a lock overlay or loads
     * the video and audio info. A null entity is ignored.
     */
    public void setMediaPlayerData(ApiPlayDetailEntity.BaseItemsBean entity, int type) {
        if (entity == null) return;
        String cover = entity.getVideo_cover();
        List<ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean> urlBeanList = entity.getVideo_url();
        String urlHigh = "";
        String urlMedium = "";
        String urlLow = "";
        for (int i = 0; i < urlBeanList.size(); i++) {
            ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean entity1 = urlBeanList.get(i);
            if (entity1.getType() == 1) {
                urlHigh = entity1.getVideo_url();
            } else if (entity1.getType() == 2)
            {
                urlMedium = entity1.getVideo_url();
            } else {
                urlLow = entity1.getVideo_url();
            }
        }
        // When no low-quality URL came back, one is derived from the high-quality URL by removing
        // its "-2" suffix, so "clip-2.mp4" becomes "clip.mp4". If only a medium URL exists, the
        // medium URL itself is rewritten ("clip-3.mp4" to "clip.mp4") and low stays blank.
        if (StringUtils.isSpace(urlLow)) {
            if (!StringUtils.isSpace(urlHigh)) {
                urlLow = urlHigh.replace("-2.", ".");
            } else if (!StringUtils.isSpace(urlMedium)) {
                urlMedium = urlMedium.replace("-3.", ".");
            }
        }
        String title = entity.getTitle();
        String duration = entity.getVideo_duration();

        // The download list is rebuilt for every item. Entries keep quality codes 1, 2 and 3 and
        // are added only for non-blank URLs, so the list holds zero to three entries.
        arrayListDownload.clear();
        if (!StringUtils.isSpace(urlHigh))
            arrayListDownload.add(new VideoDownloadEntity(C.getUserid(), type, video_id, cover, duration, title, 1, urlHigh, entity.getMember_type()));
        if (!StringUtils.isSpace(urlMedium))
            arrayListDownload.add(new VideoDownloadEntity(C.getUserid(), type, video_id, cover, duration, title, 2, urlMedium, entity.getMember_type()));
        if (!StringUtils.isSpace(urlLow))
            arrayListDownload.add(new VideoDownloadEntity(C.getUserid(), type, video_id, cover, duration, title, 3, urlLow, entity.getMember_type()));

        // Reaching here with all three URLs blank means the item cannot be played. The code then
        // picks which overlay to show and returns before any player, push config or audio info is
        // touched.
        if (StringUtils.isSpace(urlHigh) && StringUtils.isSpace(urlMedium) && StringUtils.isSpace(urlLow)) {

            if (mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else if (mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else {
                // Type 2 is gated by the zhiyavideo flag. Types 0 and 10 are gated by the
                // speechother flag and then member_type. Any other type falls through to the
                // paid-content lock.
                if (type == 2) {
                    if (mBaseItemsBean != null) {
                        //指摘会员专属
                        if(mBaseItemsBean.getZhiyavideo_type()==2&&!C.isYixiMember()){
                            showMemberSeeLock(true);
                        }else{
                            showMemberSeeLock(false);
                        }
                    }else{
                        showMemberSeeLock(false);
                    }
                } else if (type == 0 || type == 10) {
                    if (mBaseItemsBean != null) {
                        //干货会员专属
                        if(mBaseItemsBean.getSpeechother_type()==2&&!C.isYixiMember()){
                            showMemberSeeLock(true);
                        }else{
                            if(mBaseItemsBean!=null){
                                if(mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()){
                                    showMemberSeeLock(true);
                                }else{
                                    showMemberSeeLock(false);
                                }
                            }else{
                                showMemberSeeLock(false);
                            }
                        }
                    } else {
                        showMemberSeeLock(false);
                    }

                } else {
                    showPlayLock(true);
                }
            }
            return;
        } else {
            // Playable URLs exist, so any paid lock left over from a previous item is hidden
            // first.
            showPlayLock(false);
        }

        String audioUrl = entity.getAudio_url();
        int id=entity.getId();
        // The same entity is passed to PushConfig and to setData, so both see this item's URLs and
        // ids.
        mVideoEntity = new VideoResourceEntity(urlHigh, urlMedium, urlLow, title, cover, audioUrl, entity.getId(), type,id);
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);
        // A fresh thumbnail view is created for each item so the cover matches the current item.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(imageView, cover);
        player_video.setThumbImageView(imageView);
        setData(mVideoEntity);

        mAudioInfo=new AudioInfo();
        mAudioInfo.setAudioId(entity.getId());
        mAudioInfo.setAudioPath(entity.getAudio_url());
        mAudioInfo.setAudioCover(entity.getVideo_cover());
        mAudioInfo.setTitle(entity.getTitle());
        String nickname="";
        if(entity.getSpeaker()!=null)
        {
            // The description has the form "name · intro". It stays empty when the item has no
            // speaker.
            nickname=entity.getSpeaker().getName() + " · " + entity.getSpeaker().getIntro();
        }
        mAudioInfo.setDesp(nickname);
        mAudioInfo.setAudioName(entity.getTitle());
        mAudioInfo.setNickname(nickname);
        mAudioInfo.setTag_id(entity.getId() + "");
        // Only the active player is reset, which keeps audio mode in audio when the item changes.
        if (isAudioPlayer) {
            resetAudioPlayer(true);
        } else {
            resetVideoPlayer(false);
        }
    }


    /**
     * Hides or shows the paid-content overlay and records it in isLocked. Locking stops both
     * players and sets an empty click listener on the overlay. The cover view is hidden when the
     * cover string is blank or whitespace.
     */
    private void showPlayLock(boolean lock) {
        player_lock.setVisibility(lock ? View.VISIBLE : View.GONE);
        isLocked = lock;
        if (lock) {
            player_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            player_audio.stop();
            player_video.resetPlayer();
            String cover = mBaseItemsBean.getVideo_cover();
            if (StringUtils.isSpace(cover)) {
                ivLockCover.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadImage(ivLockCover, cover);
                ivLockCover.setVisibility(View.VISIBLE);
            }
            YixiToastUtils.toast(mContext,"本集为付费内容，购买后可观看", 0, false);

        }
    }

    /**
     * Hides or shows the members-only overlay and records it in isLocked. Locking stops both
     * players, wires the join-member button and the free-preview button, and shows the
     * free-preview button only when small-video items exist. The "no permission" toast appears
     * only for users who are already members.
     */
    private void showMemberSeeLock(boolean lock) {
        member_see_lock.setVisibility(lock ? View.VISIBLE : View.GONE);
        isLocked = lock;
        if (lock) {
            member_see_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
            player_audio.stop();
            player_video.resetPlayer();
            String cover = mBaseItemsBean.getVideo_cover();
            if (StringUtils.isSpace(cover)) {
                ivMemberSeeCover.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadImage(ivMemberSeeCover, cover);
                ivMemberSeeCover.setVisibility(View.VISIBLE);
            }
            if (C.isYixiMember()) {
                YixiToastUtils.toast(mContext, "暂无观看权限", 0, false);
            }

            ivBtnMemberSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YixiUmengUtils.onEvent(mContext, "v_5_2_4_event_play_detail_player_joinmember");
                    // Set before routing to the join page so the screen knows to reload content
                    // when it comes back.
                    mNeedRefreshContent = true;
                    RouterUtil.launchMemberJoin(true);

                }
            });

            ivFreeSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The free preview always opens the first small video in speaker mode.
                    SmallVideoEntity smallVideoEntity = mApiPlayDetailEntity.getSmall_video_items().get(0);
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.SPEAKER, smallVideoEntity.getId(), smallVideoEntity.getSpeakerId(),0,0);
                }
            });
            if (mApiPlayDetailEntity != null) {
                ivFreeSee.setVisibility(!mApiPlayDetailEntity.getSmall_video_items().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ivFreeSee.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Works like setMediaPlayerData for a directory entry. It returns early when the current base
     * item is null, because the cover, the speaker and every lock check come from that base item
     * rather than from the entry.
     */
    public void setMediaPlayerDataWanxiangDirs(ApiPlayDetailEntity.WanxiangDirItemsBean entity, int type) {
        if (entity == null) return;
        if(mBaseItemsBean==null) return;
        String cover = mBaseItemsBean.getVideo_cover();
        List<ApiPlayDetailEntity.WanxiangDirItemsBean.VideoUrlBean> urlBeanList = entity.getVideo_url();
        String title = "";
        String urlHigh = "";
        String urlMedium = "";
        String urlLow = "";
        for (int i = 0; i < urlBeanList.size(); i++) {
            ApiPlayDetailEntity.WanxiangDirItemsBean.VideoUrlBean entity1 = urlBeanList.get(i);
            if (entity1.getType() == 1) {
                urlHigh = entity1.getVideo_url();
            } else if (entity1.getType() == 2)
            {
                urlMedium = entity1.getVideo_url();
            } else {
                urlLow = entity1.getVideo_url();
            }
        }
        if (StringUtils.isSpace(urlLow)) {
            if (!StringUtils.isSpace(urlHigh)) {
                urlLow = urlHigh.replace("-2.", ".");
            } else if (!StringUtils.isSpace(urlMedium)) {
                urlMedium = urlMedium.replace("-3.", ".");
            }
        }

        // The same lock selection as for a base item, except that member_type is checked first for
        // every type.
        if (StringUtils.isSpace(urlHigh) && StringUtils.isSpace(urlMedium) && StringUtils.isSpace(urlLow)) {
            if (mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else if (type == 2) {
                if (mBaseItemsBean != null) {
                    if(mBaseItemsBean.getZhiyavideo_type()==2&&!C.isYixiMember()){
                        showMemberSeeLock(true);
                    }else{
                        showMemberSeeLock(false);
                    }
                }else{
                    showMemberSeeLock(false);
                }
            } else if (type == 0 || type == 10) {
                if (mBaseItemsBean != null) {
                    if(mBaseItemsBean.getSpeechother_type()==2&&!C.isYixiMember()){
                        showMemberSeeLock(true);
                    }else {
                        if(mBaseItemsBean!=null){
                            if(mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()){
                                showMemberSeeLock(true);
                            }else{
                                showMemberSeeLock(false);
                            }
                        }else{
                            showMemberSeeLock(false);
                        }
                    }
                } else {
                    showMemberSeeLock(false);
                }
            } else {
                showPlayLock(true);
            }
            return;
        } else {
            showPlayLock(false);
        }

        title = entity.getTitle();
        String audioUrl = entity.getAudio_url();
        int id=entity.getId();
        mVideoEntity = new VideoResourceEntity(urlHigh, urlMedium, urlLow, title, cover, audioUrl, entity.getId(), type,id);
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(imageView, cover);
        player_video.setThumbImageView(imageView);
        setData(mVideoEntity);

        mAudioInfo=new AudioInfo();
        mAudioInfo.setAudioId(entity.getId());
        mAudioInfo.setAudioPath(entity.getAudio_url());
        mAudioInfo.setAudioCover(mBaseItemsBean.getVideo_cover());
        mAudioInfo.setTitle(entity.getTitle());
        String nickname="";
        if(mBaseItemsBean.getSpeaker()!=null)
        {
            nickname=mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro();
        }
        mAudioInfo.setDesp(nickname);
        mAudioInfo.setAudioName(entity.getTitle());
        mAudioInfo.setNickname(nickname);
        mAudioInfo.setTag_id(entity.getId() + "");
        if (isAudioPlayer) {
            resetAudioPlayer(true);
        } else {
            // Unlike setMediaPlayerData, the video player is reset with true here.
            resetVideoPlayer(true);
        }

    }


}
