/*
 * Shows a vertically paged feed of short videos whose source list is chosen by the launching
 * intent, plus a landscape full-screen player, a share dialog and a comment dialog. beforeOnCreate
 * reads the intent extras, initData fetches the list over the project API, and each success path
 * stores the items and builds the ViewPager2 adapter on the UI thread. Adapter callbacks drive the
 * rest. Thumb and collect requests post a YixiMessageEvent whose handler in this same class pushes
 * the server count back into the adapter. A full-screen request stores the entity and forces
 * landscape so onConfigurationChanged can swap the pager for the sized player.
 * mCurrentSmallVideoEntity follows the selected page and feeds sharing, while
 * current_smallVideoEntity follows the full-screen video and its progress.
 */
package com.selderia.module_home.activity;

import static androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.gartario.module_vplayer.widget.YixiDouyinVideoPlayer;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiDouyinSmallVideoAdapter;
import com.selderia.module_home.dialog.DouyinCommentDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiDouyinSmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.ThumbDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.TimeUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.constant.SmallVideoMode;
import com.jalromex.module_base.widget.CustomToolbarDouyin;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YixiDouyinAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:" + YixiDouyinAc.class.getSimpleName();
    private Context mContext;


    /**
     * Picks which list initData requests; the HISTORY default is replaced in beforeOnCreate by the
     * intent's "mode" extra.
     */
    SmallVideoMode mode = SmallVideoMode.HISTORY;
    /**
     * Read from the intent's "id" extra and passed as the first argument of whichever list request
     * initData makes.
     */
    private int id_2 = 0;
    private int speaker_id = 0;
    private int video_type = 0;
    private int video_id = 0;

    /**
     * Starts empty and is replaced wholesale by the list each fetch returns; onPageSelected
     * indexes it by pager position, so it must stay the same list the adapter was built with.
     */
    private List<SmallVideoEntity> arrayList = new ArrayList<>();
    /**
     * Stays null until a non-empty list arrives, which is why lifecycle, event and dialog code all
     * check it before use.
     */
    YixiDouyinSmallVideoAdapter adapterSmallVideo;

    CustomToolbarDouyin toolbar;
    private ImageView ivShare;

    private ImageView viewBack;
    ViewPager2 viewPager;

    /**
     * Holds the landscape full-screen player; hidden in initViews and shown only by the landscape
     * branch of onConfigurationChanged.
     */
    FrameLayout flViewPlayer;

    private ImageView viewBack_full;

    YixiDouyinVideoPlayer videoPlayer_full;
    SeekBar seekBar;
    TextView tvCurrentPos;
    TextView tvDuration;
    ImageView ivPlayButton;
    /**
     * The video shown full screen; set by gotoFullScreen, then its currentTime and seconds (both
     * in seconds) are rewritten by the progress listener and the seek bar.
     */
    SmallVideoEntity current_smallVideoEntity;
    /**
     * Set by gotoFullScreen; the full-screen back button only rotates back to portrait while it is
     * true.
     */
    boolean isFullScreen = false;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbarDouyin) findViewById(R.id.toolbar);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        viewBack = (ImageView) findViewById(R.id.viewBack);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        flViewPlayer = (FrameLayout) findViewById(R.id.flViewPlayer);
        viewBack_full = (ImageView) findViewById(R.id.viewBack_full);
        videoPlayer_full = (YixiDouyinVideoPlayer) findViewById(R.id.videoPlayer_full);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        tvCurrentPos = (TextView) findViewById(R.id.tvCurrentPos);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        ivPlayButton = (ImageView) findViewById(R.id.ivPlayButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_douyin_smallvideo;
    }


    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        mContext = this;
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //获取跳转页面值
        int mode = getIntent().getIntExtra("mode", 0);
        // The "mode" extra is an ordinal: an extra of 0 selects SmallVideoMode.values()[0], and a
        // missing extra also yields index 0.
        this.mode = SmallVideoMode.values()[mode];
        this.id_2 = getIntent().getIntExtra("id", 0);
        this.video_type = getIntent().getIntExtra("video_type", 0);
        this.speaker_id = getIntent().getIntExtra("speaker_id", 0);
        this.video_id = getIntent().getIntExtra("video_id", 0);
    }


    @Override
    public void initViews() {
        super.initViews();
        //显示沉浸式状态栏
        setImmerse(true);
        toolbar.setBackgroundColor(Color.TRANSPARENT);


        //设置状态栏字体图标为深色，需要当前Android版本支持
        StatusBarUtils.initStatusBarStyle(this, true);
        // Lets the window draw behind the status bar, matching the transparent toolbar and
        // immersive mode set above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiDouyinAc.this.finish();
            }
        });

        viewBack_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotating back is all this does; the portrait branch of onConfigurationChanged
                // then restores the pager and hides the full-screen player.
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = false;
                }

            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        // Kept hidden until the landscape branch shows it.
        flViewPlayer.setVisibility(View.GONE);


        // The request starts only after the views are wired, so its success path can attach the
        // adapter to viewPager.
        initData();


    }

    @Override
    protected void onDestroy() {
        // releaseAllVideos stops any player started by the pages or the full-screen view; the
        // guarded unregister matches the guarded register in beforeOnCreate.
        super.onDestroy();
        //释放所有
        GSYVideoManager.releaseAllVideos();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        // Pauses and resumes page playback with the activity; before the feed loads the adapter is
        // null and nothing happens.
        super.onPause();
        if (adapterSmallVideo != null) {
            adapterSmallVideo.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapterSmallVideo != null) {
            adapterSmallVideo.play();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Swaps between pager and full-screen player on rotation; when C.isPad is true no views
        // change at all.
        super.onConfigurationChanged(newConfig);


        if (!C.isPad) {
            // Landscape hides the pager, share button and toolbar, then starts the full player
            // from current_smallVideoEntity at its saved position.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewPager.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                flViewPlayer.setVisibility(View.VISIBLE);
                initViewPlayer(current_smallVideoEntity);

                FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) flViewPlayer.getLayoutParams());
                int phone_width = Config.nPhoneWidth;
                int phone_height = Config.nPhoneHeight;
                // Fits a 16:9 box into the screen, taking Config's width and height as portrait
                // sizes. For 1080 by 2400: t1_width = 1080*16/9 = 1920, and 2400 > 1920, so the
                // box is 1920 by 1080, centred.
                int t1_width = phone_width * 16 / 9;
                int t2_height = phone_height * 9 / 16;
                if (phone_height > t1_width) {
                    layoutParams.width = t1_width;
                    layoutParams.height = phone_width;
                    layoutParams.gravity = Gravity.CENTER;
                    flViewPlayer.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = phone_height;
                    layoutParams.height = t2_height;
                    layoutParams.gravity = Gravity.CENTER;
                    flViewPlayer.setLayoutParams(layoutParams);
                }


            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewPager.setVisibility(View.VISIBLE);
                ivShare.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                flViewPlayer.setVisibility(View.GONE);
                // Page playback resumes 400 ms after the pager is shown again, and only once an
                // adapter exists.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapterSmallVideo != null)
                            adapterSmallVideo.play();
                    }
                }, 400);

            }
        }


    }

    /**
     * 初始化播放器
     */
    void initViewPlayer(SmallVideoEntity videoEntity) {
        if (videoEntity == null) return;
        if (videoPlayer_full == null) return;
        //释放所有
        GSYVideoManager.releaseAllVideos();
        videoPlayer_full.setUp(videoEntity.getVideo720(), false, "");
        videoPlayer_full.setPlayTag(videoEntity.getPlayTag());
        // The entity stores seconds while the player seeks in milliseconds: a currentTime of 42
        // seeks to 42000.
        videoPlayer_full.setSeekOnStart(videoEntity.getCurrentTime() * 1000);
        videoPlayer_full.startPlayLogic();
        // Converts player milliseconds to seconds for the entity and the seek bar: a position of
        // 65400 ms becomes 65, so max and progress are both in whole seconds.
        videoPlayer_full.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            current_smallVideoEntity.currentTime = (int) (currentPosition / 1000l);
            current_smallVideoEntity.seconds = (int) (duration / 1000l);

            tvCurrentPos.setText(TimeUtil.getPlayerTime(current_smallVideoEntity.getCurrentTime()));
            tvDuration.setText(TimeUtil.getPlayerTime(current_smallVideoEntity.getSeconds()));
            seekBar.setMax(current_smallVideoEntity.getSeconds());
            seekBar.setProgress(current_smallVideoEntity.getCurrentTime());
        });
        // Dragging writes the second value straight into the entity; on release the player
        // restarts with a seek to that position.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvCurrentPos.setText(TimeUtil.getPlayerTime(progress));

                current_smallVideoEntity.setCurrentTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //暂停，当用户开始拖动SeekBar时，暂停视频播放
                GSYVideoManager.onPause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //恢复，当用户停止拖动SeekBar时，恢复视频播放
                videoPlayer_full.setSeekOnStart(current_smallVideoEntity.getCurrentTime() * 1000);
                videoPlayer_full.startPlayLogic();
            }
        });
        ivPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayPause();
            }
        });

        // Tapping the video surface toggles playback just as the play button does.
        videoPlayer_full.setOnTouchListener(new YixiDouyinVideoPlayer.OnChoiceListener() {
            @Override
            public void touchSurfaceUp() {
                switchPlayPause();
            }
        });
    }

    /**
     * 控制播放与暂停
     */
    public void switchPlayPause() {
        if (videoPlayer_full.isPlaying()) {
            videoPlayer_full.clickStart();
            ivPlayButton.setImageDrawable(getResources().getDrawable(com.gartario.module_vplayer.R.mipmap.icon_video_play_small));
        } else {
            videoPlayer_full.clickStart();
            ivPlayButton.setImageDrawable(getResources().getDrawable(com.gartario.module_vplayer.R.mipmap.icon_video_pause_small));
        }
    }

    private boolean checkCurrentOrientationLandscape() {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            Log.d("Orientation", "当前是横屏");
            return true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            Log.d("Orientation", "当前是竖屏");

            return false;
        } else {
            // 未知方向
            Log.d("Orientation", "未知的屏幕方向");
            return false;
        }
    }


    /**
     * Every callback only logs; the user sees no feedback from the share result.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable t) {
            Log.i(TAG, "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete callbacks when the platform's app returns
        // to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 配置分享dialog
     */
    private void showSharePop() {
        View popview = View.inflate(mContext, R.layout.dialog_choice_share, null);
        //创建dialog
        VideoSwitchShareDialog pw = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int position) {
                startShare(position);
            }
        });
        pw.setContentView(popview);
        //点击外部可关闭
        pw.setCanceledOnTouchOutside(true);

        Window win = pw.getWindow();
        //设置对齐模式
        win.setGravity(Gravity.BOTTOM);

        //宽度铺满，高度自适应
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.show();

    }


    /**
     * The entity of the selected page: set to the first item in initAdapter and updated by
     * onPageSelected; startShare reads it.
     */
    private SmallVideoEntity mCurrentSmallVideoEntity;

    /**
     * 分享跳转
     */
    public void startShare(int position) {
        if (mCurrentSmallVideoEntity == null) return;
        ShareInfoEntity shareInfo = mCurrentSmallVideoEntity.getShareInfo();
        if (shareInfo == null) {
            return;
        }
        //分享跳转dialog
        String url = shareInfo.getUrl();//直接跳转Url
        String shareName = shareInfo.getName();
        String shareIntro = shareInfo.getIntro();
        String cover = shareInfo.getCover();
        //显示图片连接
        UMImage image = new UMImage(mContext, cover);
        //显示内容Url
        UMWeb web = new UMWeb(url.toString());
        web.setTitle(shareName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareIntro);//描述

        // Positions 0 to 3 send the same card to the SHARE_MEDIA platforms WEIXIN, WEIXIN_CIRCLE,
        // QQ and SINA, each reporting to shareListener.
        if (position == 0) {
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (position == 1) {
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (position == 2) {
            // The Tencent SDK's permission flag is set just before the QQ share.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        } else if (position == 3) {
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (position == 4) {
            // Position 4 copies only the url and shows a toast.
            ClipboardUtils.copyText(url, mContext);
            YixiToastUtils.toast(this, "复制成功", 0, false);
        } else if (position == 5) {
            // Position 5 sends the url as plain text through the system chooser titled with the
            // share name; any other position does nothing.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            startActivity(Intent.createChooser(intent, shareName));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object o) {
        Log.i(TAG, TAG + "  ------------- onBaseEvent");
        if (!o.getClass().getSimpleName().equals("YixiMessageEvent"))
            return;
        YixiMessageEvent messageEvent = (YixiMessageEvent) o;
        // Home-page events are ignored; thumb, collect and comment events each pass their id,
        // action and count to the adapter.
        if (messageEvent.source_type == YixiMessageEvent.TYPE_MAIN_HOME) {
            return;
        }
        if (messageEvent.source_type == YixiMessageEvent.TYPE_SMALL_VIDEO_THUMB) {
            resetSmallVideoThumb(messageEvent.small_video_id, messageEvent.action, messageEvent.like_count);
        }
        if (messageEvent.source_type == YixiMessageEvent.TYPE_SMALL_VIDEO_COLLECT) {
            resetSmallVideoCollect(messageEvent.small_video_id, messageEvent.action, messageEvent.like_count);
        }

        if (messageEvent.source_type == YixiMessageEvent.TYPE_SMALL_VIDEO_COMMENT) {
            resetSmallVideoComment(messageEvent.small_video_id, messageEvent.action, messageEvent.like_count);
        }

    }

    /**
     * 重置点赞数量
     */
    private void resetSmallVideoThumb(int small_video_id, int action, int like_count) {
        if (adapterSmallVideo != null) {
            adapterSmallVideo.resetSmallVideoThumb(small_video_id, action, like_count);
        }
    }

    /**
     * 重置评论数量
     */
    private void resetSmallVideoComment(int small_video_id, int action, int like_count) {
        if (adapterSmallVideo != null) {
            adapterSmallVideo.resetSmallVideoComment(small_video_id, action, like_count);
        }
    }

    /**
     * 重置收藏数量
     */
    private void resetSmallVideoCollect(int small_video_id, int action, int like_count) {
        if (adapterSmallVideo != null) {
            adapterSmallVideo.resetSmallVideoCollect(small_video_id, action, like_count);
        }
    }

    /**
     * Builds the adapter and pager once data exists.
     */
    private void initAdapter() {
        // An empty list leaves the adapter null, so the pager stays empty and every null check
        // elsewhere skips its work.
        if (arrayList.isEmpty()) {
            return;
        }
        // Making the first item current lets sharing work before any swipe.
        mCurrentSmallVideoEntity = arrayList.get(0);
        adapterSmallVideo = new YixiDouyinSmallVideoAdapter(arrayList, mCurrentSmallVideoEntity);
        adapterSmallVideo.setmListener(new YixiDouyinSmallVideoAdapter.OnChoiceListener() {

            @Override
            public void showComment(SmallVideoEntity entity) {
                toolbar.setVisibility(View.GONE);
                showCommentDialog(entity);
            }

            @Override
            public void addThumb(SmallVideoEntity entity) {
                // Sends action 2 (unthumb) when already thumbed, otherwise 1; the result arrives
                // later as an event.
                if (entity.getIsThumb() == 1) {
                    small_video_thumb(entity.getId(), 2, entity.getLikeCount());
                } else {
                    small_video_thumb(entity.getId(), 1, entity.getLikeCount());
                }
            }

            @Override
            public void addCollect(SmallVideoEntity entity) {
                // Same toggle for collecting: already collected (1) sends 2, otherwise 1.
                if (entity.getIs_collect() == 1) {
                    small_video_collect(entity.getId(), 2, entity.getCollect_count());
                } else {
                    small_video_collect(entity.getId(), 1, entity.getCollect_count());
                }
            }

            @Override
            public void gotoLongVideo(SmallVideoEntity.LongVideoDTO longVideoDTO) {
                // Logged-out users are sent to login and the long video is not opened.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }

                if (longVideoDTO == null) {
                    return;
                }
                int video_type = longVideoDTO.getVideoType();
                // Video types 0, 4, 7, 10 and 12 open the player home, type 17 opens the Wanxiang
                // home, and any other type does nothing.
                if (video_type == 0 || video_type == 4 || video_type == 7 || video_type == 10 || video_type == 12) {
                    RouterUtil.launchPlayerHome(longVideoDTO.getVideoType(), longVideoDTO.getVideoId(), 0, 0);
                } else if (video_type == 17) {
                    RouterUtil.launchWanxiangHome(longVideoDTO.getVideoId());
                }
            }

            @Override
            public void gotoFullScreen(SmallVideoEntity smallVideoEntity) {
                current_smallVideoEntity = smallVideoEntity;
                // Forcing landscape leads to the landscape branch of onConfigurationChanged, which
                // builds the full player from the entity stored here.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isFullScreen = true;
            }

            @Override
            public void addViewLook(int id) {
                // The watch report is sent 1000 ms after the adapter asks for it.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        small_video_look(id);
                    }
                }, 1000);
            }

            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {

            }
        });
        viewPager.setOrientation(ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapterSmallVideo);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.i(TAG, "onPageSelected: " + position);
                // Nothing changes when the page's entity has the same id as the current one, so
                // the first report of position 0, already set in initAdapter, restarts nothing.
                if (mCurrentSmallVideoEntity == null) return;
                SmallVideoEntity currentEntity = arrayList.get(position);
                if (currentEntity.getId() == mCurrentSmallVideoEntity.getId())
                    return;
                mCurrentSmallVideoEntity = currentEntity;
                if (adapterSmallVideo != null) {
                    // Stops the old page's video before the adapter gets the new current entity.
                    GSYVideoManager.releaseAllVideos();
                    adapterSmallVideo.setCurrentEntity(mCurrentSmallVideoEntity);
                }
            }

            //状态===
            //SCROLL_STATE_IDLE             空闲
            //SCROLL_STATE_DRAGGING         开始往某一个方向滑动了
            //SCROLL_STATE_SETTLING         滑动到了下一个界面，但是却并没有将这个界面显示出来

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.i(TAG, "onPageScrollStateChanged: " + state);

            }
        });

    }

    /**
     * 配置评论的dialog
     *
     * @param smallVideoEntity
     */
    private void showCommentDialog(SmallVideoEntity smallVideoEntity) {
        View popview = View.inflate(mContext, R.layout.dialog_douyin_comment, null);
        //创建dialog
        DouyinCommentDialog pw = new DouyinCommentDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, smallVideoEntity, new DouyinCommentDialog.OnChoiceListener() {
            @Override
            public void close() {
                // Closing tells the adapter and restores the toolbar that showComment hid, but
                // only when the adapter exists.
                Log.i("yixiAndroid:", "********->DouyinCommentDialog is closed");
                if (adapterSmallVideo != null) {
                    adapterSmallVideo.closeComment(smallVideoEntity);
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        pw.setContentView(popview);
        //点击外部可关闭
        pw.setCanceledOnTouchOutside(true);

        Window win = pw.getWindow();
        //设置对齐模式
        win.setGravity(Gravity.BOTTOM);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height_all = displayMetrics.heightPixels;
        int width_all = displayMetrics.widthPixels;
        int height_player = 0;
        // On a pad in landscape the strip is 44 dp; otherwise it is a 16:9 player across the
        // screen width.
        if (C.isPadLandscape(mContext)) {
            height_player = SizeUtils.dp2px(44);//当前是一个播放器高度
        } else {
            height_player = (int) (width_all * 9f / 16f);
        }

        // For a 1080 by 2400 display: 1080*9/16 = 607, so the dialog is 2400 - 607 = 1793 px high.
        int height_ds = height_all - height_player;

        //宽度铺满，高度为屏幕高度减去播放器高度
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) height_ds);
        pw.show();

    }

    private void initData() {
        // SPEAKER sends id_2 and speaker_id, while COLLECT and HISTORY send only id_2; any other
        // mode requests nothing.
        switch (mode) {
            case SPEAKER:
                small_video_speaker(mContext, id_2, speaker_id);
                break;
            case COLLECT:
                small_video_bycollect(mContext, id_2);
                break;
            case HISTORY:
                small_video_history(mContext, id_2);
                break;
        }
    }


    /**
     * 获取小视频列表（来自讲者）
     */
    private void small_video_speaker(Context mContext, int video_id, int speaker_id) {
        // Shows loading and observes the request. On success the returned items replace arrayList
        // and initAdapter runs on the UI thread; onFinish clears the loading state.
        showLoading();

        ApiUtil.getProjectApi().small_video_speaker(video_id, speaker_id).observe(YixiDouyinAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiDouyinSmallVideoEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiDouyinSmallVideoEntity> data) {
                arrayList = data.getData().getItems();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));

    }

    /**
     * 获取小视频列表（来自浏览历史）
     */
    private void small_video_history(Context mContext, int video_id) {
        // Same flow as the speaker request, keyed only by the video id.
        showLoading();

        ApiUtil.getProjectApi().small_video_history(video_id).observe(YixiDouyinAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiDouyinSmallVideoEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiDouyinSmallVideoEntity> data) {
                arrayList = data.getData().getItems();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));

    }

    /**
     * 获取小视频列表（来自收藏列表）
     */
    private void small_video_bycollect(Context mContext, int video_id) {
        // Same flow again for the collected list.
        showLoading();
        ApiUtil.getProjectApi().small_video_bycollect(video_id).observe(YixiDouyinAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiDouyinSmallVideoEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiDouyinSmallVideoEntity> data) {
                arrayList = data.getData().getItems();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));

    }

    /**
     * 小视频点赞 1赞 2取消赞
     */
    private void small_video_thumb(int small_video_id, int action, int like_count) {

        ApiUtil.getProjectApi().small_video_thumb(small_video_id, action).observe(YixiDouyinAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ThumbDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ThumbDataEntity> data) {
                int like_count = data.getData().getCount();
                //同步事件===回调
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SMALL_VIDEO_THUMB, small_video_id, action, like_count));
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // Errors are shown as a toast.
                YixiToastUtils.toast(mContext, errorMsg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));

    }

    /**
     * 小视频收藏 1收藏 2取消收藏
     */
    private void small_video_collect(int small_video_id, int action, int like_count) {

        ApiUtil.getProjectApi().small_video_collect(small_video_id, action).observe(YixiDouyinAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ThumbDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ThumbDataEntity> data) {
                int like_count = data.getData().getCount();
                //同步事件===回调
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SMALL_VIDEO_COLLECT, small_video_id, action, like_count));
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));

    }

    /**
     * 汇报小视频观看记录
     */
    private void small_video_look(int id) {

        // Reports a watch for the id; success is only logged.
        ApiUtil.getProjectApi().small_video_look(id).observe(YixiDouyinAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                Log.i(TAG, "观看记录汇报成功->id=" + id);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));

    }

}
