package com.selderia.module_home.activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.IntroOtherVideoFg;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import java.util.Arrays;
import java.util.TimerTask;

public class VplayerHomeAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:VplayerHomeAc";

    LinearLayout llBuyOne, llBuyMember, llFrameBuy, llFrameMessage;
    TextView tvGift;
    TextView tvBuyOnePrice;
    TextView tvBuyOneOrignPrice;  // 原价
    TextView tvBtnHasSee;   // 已看（已学习）标记
    IntroOtherVideoFg fgOtherVideo;  // 其他视频（平板横屏专用）
    YixiVideoPlayer player_video;   //自定义视频播放器

    private static int HASSEE_OVER = 2;

    private void showBottomUI() {
        // Nothing is drawn until play detail data has loaded.
        if (mApiPlayDetailEntity == null) return;

        ApiPlayDetailEntity.BaseItemsBean base_items = mApiPlayDetailEntity.getBase_items();

        boolean show_buy = false;

        // Purchase UI is considered only when the auth item reports payStatus 0. Any other status,
        // or a null auth item, leaves show_buy false.
        if (mWanxiangPlayAuthItemBean != null &&
                mWanxiangPlayAuthItemBean.getPayStatus() == 0) {
            if (mWanxiangPlayAuthItemBean.getPayType() == 1) {  // 价格类型（单课）
                show_buy = true;

                if (base_items != null) {
                    // 价格为0时显示原价
                    if (base_items.getPrice() == 0) {
                        tvBuyOnePrice.setText("\u00a5" + base_items.getCourse_original_price());
                        tvBuyOneOrignPrice.setVisibility(View.GONE);
                    } else {
                        tvBuyOnePrice.setText("\u00a5" + base_items.getPrice());
                        tvBuyOneOrignPrice.setText("" + base_items.getCourse_original_price());

                        if (base_items.getCourse_original_price() == base_items.getPrice()) {
                            tvBuyOneOrignPrice.setVisibility(View.GONE);
                        } else {
                            tvBuyOneOrignPrice.setVisibility(View.GONE);
                            tvBuyOneOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                    }
                }
            } else {
                show_buy = false;
            }
        }

        // 限免期间不显示购买
        ApiPlayDetailEntity.WanxiangPlayAuthItemBean wanxiang_play_auth_item2 = mApiPlayDetailEntity.getWanxiang_play_auth_item();
        // A free-time flag of 1 hides the buy frame even for a single-course price, and the
        // message frame is shown instead. This check reads the auth item from
        // mApiPlayDetailEntity, not from mWanxiangPlayAuthItemBean.
        if (wanxiang_play_auth_item2 != null && wanxiang_play_auth_item2.getIsFreeTime() == 1) {
            show_buy = false;
        }
        // The buy frame and the message frame are always opposite: exactly one of them is visible.
        llFrameBuy.setVisibility(show_buy ? View.VISIBLE : View.GONE);
        llFrameMessage.setVisibility(show_buy ? View.GONE : View.VISIBLE);

        // 判断是否有讲义
        if (base_items != null) {
            // Material is assumed to exist only when the article discount price is above zero. If
            // base_items is null, hasMaterial keeps its previous value.
            if (base_items.getArticle_discount_price() > 0) {
                hasMaterial = true;
            } else {
                hasMaterial = false;
            }
        }

        // 购买一门课
        llBuyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_buy_course_click");//用户点击购买单课

                // Without a login, the click is only counted in analytics and nothing else
                // happens. The member button, by contrast, opens the login page.
                if (!C.isLogin()) {
                    return;
                }

                // The second argument is 13 when hasMaterial is set, otherwise 11. The same rule
                // is used by the gift button below.
                RouterUtil.launchOrderPay(0,
                        hasMaterial ? 13 : 11, wanxiang_id, 0, true);

                // The activity is closed 250 ms after the pay page is launched, instead of
                // immediately.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                }, 250);
            }
        });

        // 购买会员
        llBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event name depends on payType: payType 1 (single course) reports
                // the bottom-bar member event, and anything else reports the player join-member
                // event.
                String note_id = "v_5_0_5_event_play_detail_player_join_member_btn_click";
                if (mWanxiangPlayAuthItemBean != null &&
                        mWanxiangPlayAuthItemBean.getPayType() == 1)
                    note_id = "v_5_0_4_event_play_detail_bottom_buy_member_click";

                MobclickAgent.onEvent(mContext, note_id); //用户点击观看页底部购买会员

                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }

                RouterUtil.launchMemberJoin(false);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                }, 250);
            }
        });

        // 赠送功能
        tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_gift_click");//用户点击底部赠送

                if (!C.isLogin()) {
                    return;
                }

                RouterUtil.launchOrderPay(1,
                        hasMaterial ? 13 : 11, wanxiang_id, 1, true);
            }
        });

    }

    private void play_count(int video_type, int video_id) {
        ApiUtil
                .getProjectApi()
                .play_count(video_type, video_id)
                .observe(
                        this,
                        new BaseObserver<ApiResponse<EmptyDataEntity>>(
                                new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                                        Log.i(TAG,
                                                "====> play_count:onSuccess():video_type=" + video_type + "  video_id=" + video_id);
                                    }

                                    @Override
                                    public boolean showErrorMsg(String msg) {
                                        return true;
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        super.onFail(msg);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                    }
                                })
                );
    }

    /**
     * 仅平板（横屏）进行判断使用，展示其他视频列表
     */
    private void initOtherVideoOfPad(ApiPlayDetailEntity mApiPlayDetailEntity) {
        // Only pad landscape layouts host the other-video fragment. On other devices this method
        // does nothing.
        if (!C.isPadLandscape(mContext)) return;

        fgOtherVideo = new IntroOtherVideoFg();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fgOtherVideo, fgOtherVideo);
        transaction.commit();

        // album_id selects the listener. -1 means a playlist, above 0 means an album with
        // children, and 0 branches on video_type. For video types not listed in the switch,
        // initData is never called.
        if (album_id == -1) {   // 播放列表，显示播放列表中其他视频
            fgOtherVideo.initData(mApiPlayDetailEntity, false, -1, new IntroOtherVideoFg.OnClickVideoListener() {
                @Override
                public void playVideo(int video_type, int video_id, int album_id) {
                    // Inside a playlist, an item with album_id -1 stays on this page. Any other
                    // item opens a new player page and closes this one.
                    if (album_id == -1) {  // 切换到其他播放列表
                        playVideoPlaylist(video_type, video_id);
                    } else {
                        // 打开新的播放页
                        YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, album_id, false, true);
                        exitActivity();
                    }
                }
            });
        } else if (album_id > 0) {  // album_id（视频下面存在集合）
            fgOtherVideo.initData(mApiPlayDetailEntity, false, album_id, new IntroOtherVideoFg.OnClickVideoListener() {
                @Override
                public void playVideo(int video_type, int video_id, int child_id) {
                    // A child_id above 0 replays in place, keeping album_id and resuming from the
                    // saved start position. Otherwise a fresh player page is opened.
                    if (child_id > 0) {
                        startPosition = getStartPosition(video_type, video_id, 0, child_id);
                        isAnotherContent = true;
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                        play_detail(mContext, video_type, video_id, child_id, isAutoPlay, false);
                    } else {
                        // 打开新的播放页
                        YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, 0, false, true);
                        exitActivity();
                    }
                }
            });
        } else {   // album_id = 0
            switch (video_type) {
                case 0:
                case 4:
                case 10:
                    fgOtherVideo.initData(mApiPlayDetailEntity, false, 0, new IntroOtherVideoFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int video_type, int video_id, int album_id) {
                            boolean isAutoPlay2 = MMKVUtils.getBoolean("autoplay", false);
                            startPosition = getStartPosition(video_type, video_id, 0, 0);
                            isAnotherContent = true;
                            play_detail(mContext, video_type, video_id, 0, isAutoPlay2, false);
                        }
                    });
                    break;

                case 2:
                case 12:
                    // Types 2 and 12 pass true as the second initData argument. The album_id from
                    // the click is forwarded as the child id to both getStartPosition and
                    // play_detail.
                    fgOtherVideo.initData(mApiPlayDetailEntity, true, 0, new IntroOtherVideoFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int video_type, int video_id, int album_id) {
                            startPosition = getStartPosition(video_type, video_id, 0, album_id);
                            isAnotherContent = true;
                            boolean isAutoPlay2 = MMKVUtils.getBoolean("autoplay", false);
                            play_detail(mContext, video_type, video_id, album_id, isAutoPlay2, false);
                        }
                    });
                    break;

                case 7:
                    fgOtherVideo.initData(mApiPlayDetailEntity, false, 0, new IntroOtherVideoFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int video_type, int video_id, int album_id) {
                            // For video type 7, the child position is reset to the first index and
                            // saved before loading the new video, and startPosition is not
                            // recomputed.
                            child_id = 0;
                            child_index = 1;
                            saveParam();
                            boolean isAutoPlay2 = MMKVUtils.getBoolean("autoplay", false);
                            play_detail(mContext, video_type, video_id, 0, isAutoPlay2, false);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 首次进入时显示已看标记的引导
     */
    private void showHasSeeTips() {
        boolean first = MMKVUtils.getBoolean("USER_PLAY_SEE_" + C.getUserid(), true);
        boolean isMessage = needShowPrice();
        // The guide is shown once per user id. It is skipped when the stored flag is already
        // false, or when needShowPrice() returns true.
        if (first == false) return;

        if (isMessage) return;

        focusView(tvBtnHasSee);
    }

    private GuideCaseView guideCaseView;

    // 在指定的View上显示引导浮层
    private void focusView(View view) {
        // The rect and center values computed here are not used by the builder below. Focus
        // placement comes from focusOn(view).
        view.getLayoutParams();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int left = rect.left;
        int centerX = rect.width() / 2;
        int top = rect.top;
        int centerY = rect.height() / 2;
        GuideCaseView.Builder builder = new GuideCaseView.Builder(this);
        guideCaseView = builder.customView(R.layout.ac_vplayer_tips, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        ImageView ivTipClose = view.findViewById(R.id.ivTipClose);
                        if (ivTipClose != null) {
                            ivTipClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // hide() is guarded by the attach check so that tapping close
                                    // after the overlay has been detached does nothing.
                                    if (view1 != null && view1.isAttachedToWindow()) {
                                        guideCaseView.hide();
                                    }
                                }
                            });
                        }
                    }
                })
                .backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask))   // 背景遮罩颜色
                .focusShape(FocusShape.CIRCLE)   // 焦点形状
                .focusOn(view)   // 在哪里设置焦点
                .roundRectRadius(30)    // 设置绘制矩形的圆角
                .disableFocusAnimation() // 禁用焦点动画
                .closeOnTouch(true) // 点击关闭
                .build();

        guideCaseView.show();

        // The shown flag is written right after show(), so the guide does not reappear even if it
        // is dismissed before being read.
        MMKVUtils.put("USER_PLAY_SEE_" + C.getUserid(), false);
    }

    private ApiPlayDetailEntity mApiPlayDetailEntity = null;

    private Context mContext;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean = null;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean mWanxiangPlayAuthItemBean = null;
    boolean hasMaterial = false;
    // 视频类型
    private int video_type = 0;     //视频类型
    private int album_id = 0;       //专辑课主表id
    private int wanxiang_id = 0;    //万象视频id或子集id
    private int child_id = 0;       //子集id
    private int child_index = 0;    //子集索引
    private boolean isAnotherContent = false;   // 是否切换新的视频
    long startPosition = 0;

    private boolean isAudioPlayer = false;

    /**
     * 设置已看标识
     */
    private void looked_count(Context activity, int type, final int markType, Object[] params) {
        // The params array is sent as its Arrays.toString form, for example {1, 2} becomes "[1,
        // 2]".
        ApiUtil.getProjectApi()
                .looked_count(Arrays.toString(params), type, markType)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 标记已看
                                hasSeeStatus = HASSEE_OVER;
                                if (markType == 1) {// 标记
                                    YixiToastUtils.toast(mContext, "已标记", 0, false);

                                    if (mBaseItemsBean != null)
                                        mBaseItemsBean.setIs_looked(1);
                                } else {
                                    YixiToastUtils.toast(mContext, "已取消标记", 0, false);

                                    if (mBaseItemsBean != null)
                                        mBaseItemsBean.setIs_looked(0);
                                }
                                // The bottom UI is redrawn from mBaseItemsBean after the looked
                                // flag changes, and this still runs when mBaseItemsBean is null.
                                initBottomUI(mBaseItemsBean);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        // Returning true after the toast means the error has been shown here. The
                        // same return in play_count shows nothing.
                        YixiToastUtils.toast(mContext, msg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Timer task run off the UI thread. UI work is posted through ThreadUtils, while the countdown
     * is decremented in the finally block.
     */
    public class PlayTimerTask extends TimerTask {

        @Override
        public void run() {
            // The finally block still runs after the early return and after a caught
            // RuntimeException, so every tick outside TV mode lowers TIMER_DURTION by one,
            // including the tick that pauses media.
            try {
                // TIMER_DURTION counts down once per tick. It starts at Long.MAX_VALUE, so the
                // countdown never practically reaches zero unless something sets a smaller value.
                // Once it reaches zero or below, media is paused right away, and the timer is
                // stopped and resetAlarmClock(4) is called 250 ms later on the UI thread.
                if (TIMER_DURTION <= 0) { // === 播放时间到，关闭所有
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopTimer();
                            resetAlarmClock(4);
                        }
                    }, 250);
                    pauseMedia();
                    return;
                }

                // === 音频播放情况
                if (!player_video.getTV() && isAudioPlayer) {
                    long total = YixiSimpleMusicPlayerManager.getInstance().getDurtion();
                    long position = YixiSimpleMusicPlayerManager.getInstance().getCurrentPosition();
                    onMediaPosition(position, total);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            } finally {
                // TV模式下不倒计时
                if (!player_video.getTV())
                    TIMER_DURTION -= 1;
            }
        }
    }

    private long TIMER_DURTION = Long.MAX_VALUE;

    //是否显示已看
    private int hasSeeStatus = HASSEE_NORMAL;

    private void showLoading(int loadingShowin) {
    }

    public static void openPDFInNative(Context mContext, String pdfUrl) {
    }

    private void openVideoPlayCount(int videID, int videoType) {
    }

}
