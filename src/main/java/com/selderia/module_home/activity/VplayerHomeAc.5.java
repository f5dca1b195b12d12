package com.selderia.module_home.activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_vplayer.model.AudioInfo;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.selderia.module_home.fragment.IntroPaperFg;
import com.selderia.module_home.fragment.IntroSpeechFg;
import com.selderia.module_home.fragment.IntroWanxiangFg;
import com.selderia.module_home.fragment.IntroZhiyaAlbumFg;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiCommentShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class VplayerHomeAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:" + VplayerHomeAc.class.getSimpleName();

    YixiVideoPlayer player_video;
    YixiSimpleMusicPlayer player_audio;
    ConstraintLayout player_lock;

    TabSegment tabSegment;
    private Context mContext;

    private int video_type = 0;

    private int video_id = 0;
    private int album_id = 0;

    private int child_id = 0;
    private int child_index = 0;

    private boolean isAnotherContent = false;

    long startPosition = 0;

    private OrientationUtils orientationUtils;

    private FragmentStateAdapter<BaseFg> adapterFragment;

    private IntroZhiyaAlbumFg fgAlbum; // 专辑
    private IntroWanxiangFg fgWanxiang; // 万象
    private IntroZhiyaAlbumFg fgZhiya; // 枝丫
    private IntroSpeechFg fgSpeech; // 演讲
    private IntroPaperFg fgPaper; // 稿子
    IntroMessageFg fgMessage; // 留言

    private boolean isAudioPlayer = false;
    private AudioInfo mAudioInfo = null;


    public void initSketch(ApiPlayDetailEntity data) {
        // album_id selects the first tab. A value of -1 gives the "watch later" list, a positive
        // value gives an album, and anything else (0 or another negative) gives the tab for
        // video_type. The other branches add no tab for types outside 7, 2/12 and 0/4/10.
        if (album_id==-1) {
            fgAlbum.initData(data, false,
                    -1,
                    new IntroZhiyaAlbumFg.OnClickGoListener() {
                        @Override
                        public void go(int type, int id) {

                        }

                        @Override
                        public void showUserInfoInputDialog() {

                        }
                    },
                    new IntroZhiyaAlbumFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int _type, int _id, int child_id) {
                            // A child_id of -1 means the whole playlist plays inside this
                            // activity. Any other id opens a new player page and closes this one.
                            if (child_id==-1) {
                                // 播放列表
                                playVideoPlaylist(_type, _id);
                            } else {
                                YixiPlayerUtils.launchPlayerHome(_type, _id, 0, 0, child_id, false, true);
                                VplayerHomeAc.this.exitActivity();
                            }
                        }
                    });
            adapterFragment.addFragment(fgAlbum, "稍后再看");
        } else
        if (album_id>0) {
            fgAlbum.initData(data, false,
                    album_id,
                    new IntroZhiyaAlbumFg.OnClickGoListener() {
                        @Override
                        public void go(int type, int id) {
                            // Only type 0, the "all comments" action, is handled. It jumps to the
                            // message tab.
                            if (type==0) {
                                gotoMessageTab(mFgMessageIndex);
                            }
                        }

                        @Override
                        public void showUserInfoInputDialog() {
                            // 修改用户信息
                            boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                            // The user-info dialog is shown only when the server asks for a change
                            // and this user has not already set it locally. The MMKV key is per
                            // user id. The 300 ms delay lets the current UI action finish first.
                            if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputUserInfoDialog();
                                    }
                                }, 300);
                            }
                        }
                    },
                    new IntroZhiyaAlbumFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int _type, int _id, int child_id) {
                            // A positive child_id stays in this activity and resumes from the
                            // saved position. Otherwise a new player page is launched for the item
                            // and this activity exits.
                            if (child_id>0) {
                                startPosition = getStartPosition(_type, _id, 0, child_id);
                                isAnotherContent = true;
                                boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                                play_detail(mContext, _type, _id, child_id, isAutoPlay, false);
                            } else {
                                YixiPlayerUtils.launchPlayerHome(_type, _id, 0, 0, 0, false, true);
                                VplayerHomeAc.this.exitActivity();
                            }
                        }
                    });
            adapterFragment.addFragment(fgAlbum, "专辑");
        } else { // 无专辑
            // 万象
            if (video_type == 7) {
                fgWanxiang.initData(data,

                        new IntroWanxiangFg.OnClickGoListener() {
                            @Override
                            public void go(int type, int id) {
                                if (type==0) {
                                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_comment_all_click");
                                    gotoMessageTab(mFgMessageIndex);
                                } else if (type==1) {
                                    // type 1 opens the Wanxiang home for the given id and closes
                                    // this player.
                                    RouterUtil.launchWanxiangHome(id);
                                    exitActivity();
                                }
                            }

                            @Override
                            public void showUserInfoInputDialog() {
                                // 修改用户信息
                                boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                                if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputUserInfoDialog();
                                        }
                                    }, 300);
                                }
                            }
                        },
                        new IntroWanxiangFg.OnClickVideoListener() {
                            @Override
                            public void playVideo(int _type, int _id) {
                                // Picking a whole Wanxiang item clears the chapter selection.
                                // child_index 1 with child_id 0 is saved before playback starts,
                                // so the stored state matches the new item.
                                child_id = 0; child_index = 1;
                                saveParam();
                                boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                                play_detail(mContext, _type, _id, 0, isAutoPlay, false);
                            }
                    @Override
                    public void playVideoChoice(ApiPlayDetailEntity.WanxiangChoiceItemsBean wanxiangChoice) {
                        if (wanxiangChoice==null) return;
                        child_id = 0;  child_index = 1;
                        saveParam();
                        // For a Wanxiang choice the saved position is looked up by the choice id,
                        // with type fixed to 7.
                        startPosition = getStartPosition(7, wanxiangChoice.getId(), 0, 0);
                        isAnotherContent = true;
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                        play_detail(mContext, 7, wanxiangChoice.getId(), 0, isAutoPlay, false);
                    }
                            @Override
                            public void playVideoDir(ApiPlayDetailEntity.WanxiangDirItemsBean wanxiangDir) {
                                if (wanxiangDir==null) return;
                                child_id = wanxiangDir.getId();
                                child_index = wanxiangDir.getIndex();
                                saveParam();
                                // A chapter (dir) entry keeps the current video_id and passes the
                                // chapter id as the child. This means the resume position is
                                // stored per chapter.
                                startPosition = getStartPosition(7, video_id, child_id, 0);
                                isAnotherContent = true;
                                setMediaPlayerDataWanxiangDirs(wanxiangDir, video_type);
                                // The video starts only when the video player is active and the
                                // lock overlay is hidden. In audio mode, or while locked, only the
                                // media data is updated.
                                if (!isAudioPlayer &&player_lock.getVisibility()==View.GONE) {
                                    // Seeking is skipped for saved positions of 2000 ms or less.
                                    // For example, 1500 ms starts from the beginning, while 5000
                                    // ms seeks to 5 s.
                                    if (startPosition>2000) {
                                        player_video.setSeekOnStart(startPosition);
                                        Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition="+startPosition);
                                    }
                                    player_video.startPlayLogic();
                                }
                            }
                        });
                adapterFragment.addFragment(fgWanxiang,"万象");
            } else if (video_type == 2 || video_type == 12) { // 枝丫
                fgZhiya.initData(data, true, 0,
                        new IntroZhiyaAlbumFg.OnClickGoListener() {
                            @Override
                            public void go(int type, int id) {
                                if (type==0) {
                                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_comment_all_click");
                                    gotoMessageTab(mFgMessageIndex);
                                }
                            }

                            @Override
                            public void showUserInfoInputDialog() {
                                // 修改用户信息
                                boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                                if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputUserInfoDialog();
                                        }
                                    }, 300);
                                }
                            }
                        },
                        new IntroZhiyaAlbumFg.OnClickVideoListener() {
                    @Override
                    public void playVideo(int _type, int _id, int child_id) {
                        startPosition = getStartPosition(_type, _id, 0, child_id);
                        isAnotherContent = true;
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                        play_detail(mContext, _type, _id, child_id, isAutoPlay, false);
                    }
                });
                adapterFragment.addFragment(fgZhiya, "枝丫");
            } else if (video_type == 0 || video_type == 4 || video_type == 10) { // 演讲
                fgSpeech.initData(data, new IntroSpeechFg.OnAllMessageListener() {
                    @Override
                    public void goAllMessage() {
                        MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_comment_all_click");
                        gotoMessageTab(mFgMessageIndex);
                    }

                    @Override
                    public void showUserInfoInputDialog() {
                        // 修改用户信息
                        boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                        if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInputUserInfoDialog();
                                }
                            }, 300);
                        }
                    }
                }, new IntroSpeechFg.OnClickVideoListener() {
                    @Override
                    public void playVideo(int _type, int _id) {
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                            startPosition = getStartPosition(_type, _id, 0, 0);
                            isAnotherContent = true;
                            play_detail(mContext, _type, _id, 0, isAutoPlay, false);
                    }
                });
                adapterFragment.addFragment(fgSpeech, "演讲记录");
            }
        }

    }

    /**
     * 切换到留言标签页
     * @param index 留言标签页的位置
     */
    private void gotoMessageTab(int index) {
        tabSegment.selectTab(index);
    }
    public void playVideoPlaylist(int _type, int _id) {
        // A child id of -1 marks playlist mode, for both the resume-position lookup and
        // play_detail. Playlist playback always autoplays, whatever the "autoplay" preference
        // says.
        startPosition = getStartPosition(_type, _id, 0, -1);
        isAnotherContent = true;
        play_detail(mContext, _type, _id, -1, true, false);
    }


    /**
     * This is the tab position used to select and relabel the message tab. It assumes the message
     * tab is the third tab added. If initPaper adds no paper tab, the index may not match the real
     * order.
     */
    int mFgMessageIndex = 2;
    /**
     * Returns false and adds no tab when the draft URL is empty or only whitespace. Callers can
     * use this to know whether the paper tab exists.
     */
    public boolean initPaper(ApiPlayDetailEntity data) {
        // 空链接不显示
        if (StringUtils.isSpace(data.getBase_items().getDraft_url())) {
            return false;
        }

        // The fragment is added before initData. The order of addFragment calls decides the tab
        // positions.
        adapterFragment.addFragment(fgPaper,"文稿");
        fgPaper.initData(data.getBase_items().getDraft_url(),data);
        return true;
    }

    public void initMessage(ApiPlayDetailEntity data) {
        // 留言
        fgMessage.initData(video_type, video_id, data);
        // mContext must be a LifecycleOwner, meaning this activity. Any other context fails the
        // cast.
        fgMessage.setLifecycleOwner((LifecycleOwner) mContext);
        fgMessage.setUmeng_flag(2);
        fgMessage.setOnShowtotal(new IntroMessageFg.OnShowTotal() {
            @Override
            public void showTotal(int total) {
                // The tab label shows the count only when it is above zero. For example, a total
                // of 12 gives "留言 12", and 0 gives the bare "留言".
                tabSegment.updateTabText(mFgMessageIndex, total>0?"留言 "+ total :"留言");
            }

            @Override
            public void showUserInfoInputDialog() {
                // 修改用户信息
                boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputUserInfoDialog();
                        }
                    }, 300);
                }
            }
        });
        adapterFragment.addFragment(fgMessage,"留言");
    }
    /**
     * 获取展示信息
     */
    public void getCommentShow(int videoType, int videoId) {
        // This requests the first page of comments, 20 per page, to fill the message header and
        // the tab count.
        ApiUtil.getProjectApi()
                .comment_show(videoType, videoId, 1, 1, 20)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentShowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiCommentShowEntity> response) {
                        Log.i(TAG, "comment_show:onSuccess()");
                        // The UI work is posted to the main thread. The fragment and tab are
                        // null-checked, since the response can arrive after they are gone.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fgMessage!=null)
                                    fgMessage.initBasicData(response.getData());
                                if (tabSegment==null) return;
                                // This assumes response.getData() is non-null on success. A null
                                // body would throw here.
                                int total = response.getData().getTotal();
                                tabSegment.updateTabText(mFgMessageIndex, total>0?"留言 "+ total :"留言");
                            }
                        });
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                    @Override
                    public boolean showErrorMsg(String msg) {
                        // Returning true means this request displays no error message.
                        return true;
                    }
                }));
    }
    public void switchAudioPlayer(Boolean isAudio, boolean isImmediatelyPlay) {
        // Nothing happens when the requested mode is already active, so the players are not reset
        // and no timer is started twice. isAudio is a boxed Boolean, so a null argument fails on
        // unboxing here.
        if (isAudioPlayer ==isAudio) return;
        // The flag is updated before the players are swapped, so callbacks fired during the reset
        // see the new mode.
        isAudioPlayer = isAudio;
        if (isAudio) { // 修改player_video为player_audio
            player_video.setVisibility(View.GONE);
            player_audio.setVisibility(View.VISIBLE);
            // Read the video position before resetPlayer, because the reset would lose it. The
            // audio player then resumes from the same point.
            long currentPosition = player_video.getSeekBarPosition();
            long stime = System.currentTimeMillis();
            player_video.resetPlayer();
            Log.i(TAG, "---> player_video time = "+(System.currentTimeMillis()-stime));
            player_audio.resetPlayerDelay(mAudioInfo, currentPosition, video_id, video_type, isImmediatelyPlay);
            YixiSimpleMusicPlayerManager.getInstance().setSpeed(C.fVideoPlayScale);
            // Orientation changes are turned off while audio plays. The video branch restores
            // rotation through resetRotateView instead.
            orientationUtils.setEnable(false);
        } else { // 修改player_audio为player_video
            player_video.setVisibility(View.VISIBLE);
            player_audio.setVisibility(View.GONE);

            player_video.setSpeed(C.fVideoPlayScale);
            // When switching back, the audio player's current position becomes the video start.
            // Positions of 2000 ms or less are not sought, so playback starts from the beginning.
            startPosition = player_audio.mCurrentDurtion;
            if (startPosition>2000) {
                player_video.setSeekOnStart(startPosition);
                Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition="+startPosition);
            }
            player_video.startPlayLogic();
            // startPlayLogic always begins playback. To honour isImmediatelyPlay=false, the video
            // is paused 400 ms later, once the start has had time to take effect.
            if (!isImmediatelyPlay) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player_video.pause();
                    }
                }, 400);
            }
            resetRotateView();
        }
        // The timer is restarted after every successful mode switch.
        startTimer();
    }

    public void resetVideoPlayer(boolean isImmediatelyPlay) {
        isAudioPlayer = false;
        player_video.setVisibility(View.VISIBLE);
        player_audio.setVisibility(View.GONE);
        // Leaving TV mode and stopping audio makes sure only the video player holds the media.
        // Playback starts only if isImmediatelyPlay is true.
        player_video.exitTV();
        player_audio.stop();
        player_video.setSpeed(C.fVideoPlayScale);
        if (isImmediatelyPlay)
            player_video.startPlayLogic();
        resetRotateView();
        startTimer();
    }
    public void resetAudioPlayer(boolean isImmediatelyPlay) {
        // Re-initialise when the audio player is not yet active, or when a different item was
        // picked (isAnotherContent). Otherwise only reload the audio from position 0 and leave the
        // video player alone.
        if (!isAudioPlayer|| isAnotherContent) { // 当前是视频播放才重置,[内容ID不一样，也要更新]
            isAudioPlayer = true;
            // 视频切音频时，用startPosition作为留声机的起始时间
            long currentPosition = startPosition;
            // The video player is reset and the audio stopped before reloading. This keeps two
            // sources from playing at once.
            player_video.resetPlayer();
            player_audio.stop();
            player_audio.resetPlayerDelay(mAudioInfo, currentPosition, video_id, video_type, true);
            // resetPlayerDelay is always asked to autoplay here. When the caller wants no
            // immediate playback, the audio is stopped right after instead of being started
            // paused.
            if (!isImmediatelyPlay) {
                player_audio.stop();
            }
        } else {
            player_audio.resetPlayerDelay(mAudioInfo, 0, video_id, video_type, true);
        }
        player_video.setVisibility(View.GONE);
        player_audio.setVisibility(View.VISIBLE);
        orientationUtils.setEnable(false);
        startTimer();
    }
    public void continueAudioPlayer() {
        isAudioPlayer = true;
        // Resumes audio at the video seek bar position. Unlike switchAudioPlayer, this does not
        // reset the video player.
        long currentPosition = player_video.getSeekBarPosition();
        player_audio.continuePlayer(mAudioInfo, currentPosition, video_id, video_type);
        player_video.setVisibility(View.GONE);
        player_audio.setVisibility(View.VISIBLE);
        orientationUtils.setEnable(false);
        startTimer();
    }
}
