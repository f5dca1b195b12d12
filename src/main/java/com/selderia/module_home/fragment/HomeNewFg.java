package com.selderia.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.calrodex.drawer.OnDrawerChange;
import cn.calrodex.drawer.SwipeDrawer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.efs.sdk.base.core.util.NetworkUtil;
import com.music.player.lib.model.MusicPlayerConfig;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.selderia.module_home.adapters.AlbumContentAdapter;
import com.selderia.module_home.adapters.AlbumNewContentAdapter;
import com.selderia.module_home.adapters.HomeMarketContentAdapter;
import com.selderia.module_home.adapters.NewContentAdapter;
import com.selderia.module_home.adapters.NewContentLandAdapter;
import com.selderia.module_home.adapters.TopHotContentAdapter;
import com.selderia.module_home.adapters.TopNewContentLandAdapter;
import com.selderia.module_home.adapters.TopTenContentAdapter;
import com.selderia.module_home.adapters.WanxiangSelectedAdapter;
import com.selderia.module_home.adapters.WeekContentAdapter;
import com.selderia.module_home.adapters.YixiActivitiesAdapter;
import com.selderia.module_home.adapters.YixiHomeSmallVideoV2Adapter;
import com.selderia.module_home.adapters.YixiMainCategoryPhoneAdapter;
import com.selderia.module_home.adapters.YixiSpeakerAdapter;
import com.selderia.module_home.adapters.YixizhidiMessageAdapter;
import com.selderia.module_home.bean.CategoryEntity;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.bean.UpgradeEntity;
import com.selderia.module_home.dialog.ActivityMessageDialog;
import com.selderia.module_home.dialog.AppUpgradeDialog;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiDownloadUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.AutoVerticalScrollTextView;
import com.selderia.module_home.widget.BreathView;
import com.selderia.module_home.widget.RadiusImageBanner;
import com.selderia.module_home.widget.UpRoundImageBanner;
import com.selderia.module_home.widget.YixiBannerItem;
import com.selderia.module_home.widget.YixiBaseBanner;
import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiAppVersionEntity;
import com.jalromex.module_base.base_api.res_data.ApiPreVideoEntity;
import com.jalromex.module_base.base_api.res_data.ApiPushSettingEntity;
import com.jalromex.module_base.base_api.res_data.ApiRedPointEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.res_data.ApiWantJoinEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerBeanEntity;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.res_data.ThumbDataEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UrlEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.AppUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.loadsir.MiniLoadingView;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment. It fills every home section from the shared C.systhesisEntity and refreshes
 * it by pull-down, login/logout events and configuration changes. It also drives the message
 * badge, the version-upgrade prompt and app-internal jumps. Navigation outside this screen goes
 * through OnChoiceItemListener.
 */
public class HomeNewFg extends BaseFg {
    private static String TAG = "qingheAndroid:HomeNewFg:";

    ScrollView nsView;
    public SysthesisEntity systhesisEntity = null;
    public long page_start = 0;
    private long stop_time = 0;
    private boolean mHasShowBreathDot = false;

    private boolean hasGetRedpoint = false;

    // 消息
    private BadgeView badgeViewNotify;
    ConstraintLayout clFrameNotifyBadge;
    ConstraintLayout clNewsNotify;
    View viewRedDot;
    // HomeNewFg_ViewBinding 绑定的控件
    ImageView ivMine, ivMineDef, ivBellReddot, ivTopWanxiang;
    LinearLayoutCompat llFrameMine, llFrameBreathView;
    ConstraintLayout clFrameMine;
    BreathView bvReddot;
    LinearLayout llFrameTopWanxiang;
    RecyclerView rvWxIntro2;

    // 新的
    LinearLayoutCompat llFrameSearch;
    LinearLayoutCompat llFrametopNewBanner;
    UpRoundImageBanner rib_top_new;
    UpRoundImageBanner rib_top_new_one;                         //只有一项时使用

    RecyclerView rvNewContent;
    RecyclerView rvCategroyMain, rvCategroySub;
    RadiusImageBanner rib_simple_usage;

    // 公告
    TextView tvYixiMore;
    RecyclerView rvNewActivities;                               //活动

    //市场
    LinearLayoutCompat llFrameYixiMarket;
    TextView tvMarketMore;
    ConstraintLayout clFrameMarket;
    RadiusImageBanner rib_simple_market;

    // 小视频专区
    LinearLayoutCompat llFrameYixiSmallVideo;
    TextView tvSmallVideoMore;
    RecyclerView rvSmallVideo;

    // 讲者专区
    LinearLayoutCompat llFrameYixiSpeaker;
    TextView tvSpeakerMore;
    RecyclerView rvSpeakerContent;

    // 每周推荐
    TextView tvSpeechMore;
    TextView tvAllSpeechMore;
    RecyclerView rvAdvice;

    //万象专区
    TextView tvIntroMore;
    RecyclerView rvWanxiangSelected;

    //广场
    TextView tvChatMore;
    RecyclerView rvTopHotContent;

    //推荐的专辑
    TextView tvCollectMore;
    RecyclerView rvTop10Content;
    RecyclerView rvTopCollect;

    UpRoundImageView ivAlbumCover;
    TextView tvAlbumTitle;
    TextView tvAlbumSubTitle;
    TextView tvAlbumCount;
    RecyclerView rvAlbumContent;


    //没数据
    LinearLayoutCompat llFrameEmpty;
    TextView tvBtnRetry;

    //下拉刷新
    SwipeDrawer mainDrawer;
    TextView reTopText;
    View viewFrame;
    MiniLoadingView miniLoadingView;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        nsView = (ScrollView) view.findViewById(R.id.nsView);
        mainDrawer = (SwipeDrawer) view.findViewById(R.id.mainDrawer);
        reTopText = (TextView) view.findViewById(R.id.reTopText);
        viewFrame = view.findViewById(R.id.viewFrame);
        miniLoadingView = (MiniLoadingView) view.findViewById(R.id.miniLoadingView);

        clFrameNotifyBadge = (ConstraintLayout) view.findViewById(R.id.clFrameNotifyBadge);
        clNewsNotify = (ConstraintLayout) view.findViewById(R.id.clNewsNotify);
        viewRedDot = (View) view.findViewById(R.id.viewRedDot);

        //新的
        llFrameSearch = (LinearLayoutCompat) view.findViewById(R.id.llFrameSearch);

        llFrametopNewBanner = (LinearLayoutCompat) view.findViewById(R.id.llFrametopNewBanner);
        rib_top_new = (UpRoundImageBanner) view.findViewById(R.id.rib_top_new);
        rib_top_new_one = (UpRoundImageBanner) view.findViewById(R.id.rib_top_new_one);

        rvNewContent = (RecyclerView) view.findViewById(R.id.rvNewContent);

        rvCategroyMain = (RecyclerView) view.findViewById(R.id.rvCategroyMain);
        rvCategroySub = (RecyclerView) view.findViewById(R.id.rvCategroySub);
        rib_simple_usage = (RadiusImageBanner) view.findViewById(R.id.rib_simple_usage);


        //公告
        tvYixiMore = (TextView) view.findViewById(R.id.tvYixiMore);
        rvNewActivities = (RecyclerView) view.findViewById(R.id.rvNewActivities);

        //市场
        llFrameYixiMarket = (LinearLayoutCompat) view.findViewById(R.id.llFrameYixiMarket);
        tvMarketMore = (TextView) view.findViewById(R.id.tvMarketMore);
        clFrameMarket = (ConstraintLayout) view.findViewById(R.id.clFrameMarket);
        llFrameYixiSmallVideo = (LinearLayoutCompat) view.findViewById(R.id.llFrameYixiSmallVideo);
        tvSmallVideoMore = (TextView) view.findViewById(R.id.tvSmallVideoMore);
        rvSmallVideo = (RecyclerView) view.findViewById(R.id.rvSmallVideo);
        rib_simple_market = (RadiusImageBanner) view.findViewById(R.id.rib_simple_market);

        tvIntroMore = (TextView) view.findViewById(R.id.tvIntroMore);
        rvWanxiangSelected = (RecyclerView) view.findViewById(R.id.rvWanxiangSelected);

        rvAdvice = (RecyclerView) view.findViewById(R.id.rvAdvice);
        tvSpeechMore = (TextView) view.findViewById(R.id.tvSpeechMore);
        tvAllSpeechMore = (TextView) view.findViewById(R.id.tvAllSpeechMore);


        rvTopHotContent = (RecyclerView) view.findViewById(R.id.rvTopHotContent);
        tvChatMore = (TextView) view.findViewById(R.id.tvChatMore);

        //讲者专区
        llFrameYixiSpeaker = (LinearLayoutCompat) view.findViewById(R.id.llFrameYixiSpeaker);
        tvSpeakerMore = (TextView) view.findViewById(R.id.tvSpeakerMore);
        rvSpeakerContent = (RecyclerView) view.findViewById(R.id.rvSpeakerContent);

        rvTop10Content = (RecyclerView) view.findViewById(R.id.rvTop10Content);
        rvTopCollect = (RecyclerView) view.findViewById(R.id.rvTopCollect);
        tvCollectMore = (TextView) view.findViewById(R.id.tvCollectMore);

        ivAlbumCover = (UpRoundImageView) view.findViewById(R.id.ivAlbumCover);
        tvAlbumTitle = (TextView) view.findViewById(R.id.tvAlbumTitle);
        tvAlbumSubTitle = (TextView) view.findViewById(R.id.tvAlbumSubTitle);
        tvAlbumCount = (TextView) view.findViewById(R.id.tvAlbumCount);
        rvAlbumContent = (RecyclerView) view.findViewById(R.id.rvAlbumContent);


        //没数据
        llFrameEmpty = (LinearLayoutCompat) view.findViewById(R.id.llFrameEmpty);
        tvBtnRetry = (TextView) view.findViewById(R.id.tvBtnRetry);
    }

    public interface OnChoiceItemListener {
        void choiceItemExplore(int index);

        void choiceItemExplore(int index, String name);

        void gotoSquareSelected();

        void gotoSquareSmallVideo();

        void gotoMysee();

        void gotoSquare();

        void gotoSquareMyconcern();

        void refreshData();

        void gotoMine();

        void refreshMe(Drawable drawable);

        void showMyConcern();

        void showSquareRedDot(boolean show);

        void showGiftRedDot(boolean show);

        void refreshRedPoint();
    }

    private OnChoiceItemListener mChoiceItemListener;

    public void setOnChoiceItemListener(OnChoiceItemListener listener) {
        this.mChoiceItemListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_v1;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (miniLoadingView != null) {
            if (DarkModeUtils.isDarkMode(getContext())) {
                miniLoadingView.setColor(getResources().getColor(com.jalromex.module_base.R.color.white_FF));
            } else {
                miniLoadingView.setColor(getResources().getColor(com.jalromex.module_base.R.color.black_00));
            }
        }
        //消息 角标
        badgeViewNotify = new BadgeView(getContext());
        badgeViewNotify.bindTarget(clFrameNotifyBadge);
        badgeViewNotify.setBadgeBackgroundColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        badgeViewNotify.stroke(getResources().getColor(com.jalromex.module_base.R.color.white_FF), 1, true);
        badgeViewNotify.setBadgeNumber(0);
        // 设置BadgeView字体大小
        badgeViewNotify.setBadgeTextSize(10, true);
        // 角标位于父View的右上角
        badgeViewNotify.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeViewNotify.setGravityOffset(0, true);

        hideRedDot();

        mainDrawer.setOnDrawerChange(new OnDrawerChange() {
            @Override
            public void onChange(SwipeDrawer drawer, int status, float percent) {
                int dir = drawer.getDirection();
                boolean isPullDown = false;
                // Only direction 2 counts as a pull-down here. Other directions never trigger a
                // refresh or change the hint text.
                if (dir == 2) {
                    isPullDown = true;
                }

                switch (status) {
                    // Status 1 while pulling down starts the actual reload. Statuses 8 and 9 only
                    // switch the hint text, and only while the drawer is not yet shown.
                    case 1:
                        if (isPullDown) {
                            Log.i("qingheAndroid:", "正在刷新");
                            reTopText.setText("正在刷新");

                            refreshHome();              //刷新首页内容

                            YixiUmengUtils.onEvent(getActivity(), "v_5_2_0_event_home_pull_refresh");
                        }
                        break;
                    case 8:
                        if (!drawer.getShow() && isPullDown) {
                            Log.i("qingheAndroid:", "松开刷新");
                            reTopText.setText("松开刷新");
                        }
                        break;
                    case 9:
                        if (!drawer.getShow() && isPullDown) {
                            Log.i("qingheAndroid:", "下拉刷新");
                            reTopText.setText("下拉刷新");
                        }
                        break;
                }
            }
        });

        mainDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches on the drawer while viewFrame is visible. This
                // blocks dragging during that state; otherwise touches pass through.
                return viewFrame.getVisibility() == View.VISIBLE;
            }
        });

        viewFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.i(TAG, motionEvent.toString());
                // viewFrame swallows every touch it receives, so content underneath is not
                // clickable while it is visible.
                return true;
            }
        });

        //设置重新加载按钮监听
        tvBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.refreshData();
                }
                loginUser();                //检查用户

                //检查版本更新
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        app_version_download(getContext());
                    }
                }, 1000);

                initData(false);//填充数据
                synthesis(getContext(), false);             //更新首页数据
            }
        });

        // When the HW parallel-window mode is active, the user is asked to turn it off in system
        // display settings. The confirm button opens those settings.
        if (AppUtil.isHWMagicWindow(getContext())) {
            showHWMagicDialog(getContext(), "系统检测提示", "系统检测到当前开启了平行视界功能，需要用户手动关闭系统设置菜单中青禾的平行视界开关（操作示例：设置-显示和亮度-平行视界-青禾)", "取消", "设置");
        }
    }

    private void push_put(Integer content, Integer activity, Integer reply_thumb, Integer prim_msg, Integer system) {
        ApiUtil.getProjectApi().push_put(content,activity,reply_thumb,prim_msg,system).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPushSettingEntity>>() {
            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(getContext(),msg,0,false);
                return super.showErrorMsg(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<ApiPushSettingEntity> pushSettingEntityApiResponse) {
            }
        }));
    }

    /**
     * The flags are stored per user id, except the settings marker and the OS flag, which are
     * shared by all users.
     */
    private void saveToLocal(int content,int activity,int reply_thumb,int prim_msg,int system,boolean os) {
        MMKVUtils.put("USER_PUSH_SETTINGS", 1);
        MMKVUtils.put("USER_PUSH_SETTINGS_OS_", os);
        MMKVUtils.put("USER_PUSH_SETTINGS_CONTENT_" + C.getUserid(), content);
        MMKVUtils.put("USER_PUSH_SETTINGS_ACTIVITY_" + C.getUserid(), activity);
        MMKVUtils.put("USER_PUSH_SETTINGS_REPLYTHUMB_" + C.getUserid(), reply_thumb);
        MMKVUtils.put("USER_PUSH_SETTINGS_PRIMSG_" + C.getUserid(), prim_msg);
        MMKVUtils.put("USER_PUSH_SETTINGS_SYSTEM_" + C.getUserid(), system);
    }

    protected void initViewsContent() {
        Log.i(TAG, "initViews start");
        // 初始化视频
        initVideoConstants();
        //初始化music
        initIMusic();

        loginUser();                //检查用户

        // 初始化数据
        initData(false);

        Log.i(TAG, "initViews end");
    }

    //启动检查版本更新
    public void startCheckVersion() {
        // Version check after startup, delayed 500 ms.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                app_version_download(getContext());
            }
        }, 500);
    }

    //初始化方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards against a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        // Data setup runs in onCreate. View-bound work in initData returns early while
        // llFrameEmpty or nsView are still null, and fills in once views exist.
        initViewsContent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "HomeNewFg onConfigurationChanged");
        // Rebuilds the home page 500 ms after a configuration change, so layouts that depend on
        // orientation or pad landscape are chosen again.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHome();
            }
        }, 500);
    }

    // 平行视界提示弹窗，确认后打开系统显示设置
    private void showHWMagicDialog(Context context, String title, String desc, String cancel, String assert_title) {
        AssertDialog dialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, desc, cancel, assert_title, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {

            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    // 获取用户信息
    private void loginUser() {
        // Already logged in: the session is not restored a second time.
        if (C.isLogin()) {
            return;
        }

        //获取本地存储的token，如果存在，则用它恢复登录
        String local_token = MMKVUtils.getString("USER_TOKEN", "");

        // An empty stored token means no earlier login, so no request is sent. A non-empty one is
        // placed in U.token first, so the loginUser request carries it.
        if (local_token.isEmpty()) {
            return;
        } else {
            U.token = local_token;
        }

        ApiUtil.getProjectApi().loginUser().observe(getActivity(), new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> data) {
                Log.i(TAG, "loginUser:onSuccess()");

                data.getData().getUser();

                // User info must be saved before reading C.uVerifyEntity on the next line, which
                // depends on the saved state.
                YixiAppUtils.getInstance().saveUserInfo(data.getData());

                UserBean userBean1 = C.uVerifyEntity.getUser();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getContext())
                                .load(userBean1.getAvatar())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .transform(new CircleCrop()) //圆形
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // GIF and bitmap avatars are told apart by class name.
                                        // Either way the loaded drawable itself is passed to the
                                        // host.
                                        if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                                            ((GifDrawable) resource).getFirstFrame();
                                        } else {
                                            ((BitmapDrawable) resource).getBitmap();
                                        }

                                        if (mChoiceItemListener != null) {
                                            mChoiceItemListener.refreshMe(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                });

                //设置推送别名
                setUMengAlias();

                //初始化下载
                YixiDownloadUtils.getInstance().initDownloadVideo();
                YixiDownloadUtils.getInstance().initDownloadPaper();

                //获取消息红点
                red_point();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Returning true suppresses the error message. A failed silent restore shows
                // nothing to the user.
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    private void setUMengAlias() {
        if (!C.isLogin()) {
            return;
        }

        final String alias = C.getUserMobile();
        // No alias is set for a blank mobile number.
        if (StringUtils.isSpace(alias)) {
            return;
        }

        // The alias is registered under the fixed type "uid" while its value is the user's mobile
        // number.
        final String unionID = "uid";

        //是否已经设置过该别名
        String old_alias = MMKVUtils.getString("alias", "");
        // Skips the push call when this mobile number was already sent.
        if (alias.contentEquals(old_alias)) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushAgent.getInstance(context).setAlias(alias, unionID, new UPushAliasCallback() {

                    @Override
                    public void onMessage(boolean b, String message) {
                        // The alias is stored only when the push service reported success, so a
                        // failed attempt is retried for the same number.
                        if (b) MMKVUtils.put("alias", alias);
                    }
                });
            }
        });
    }

    //初始化推送设置
    private void reinitPushSettings() {
        if (!C.isLogin()) {
            return;
        }
    }

    // 删除当前用户所有下载过的简报
    private void deleteAllPaper() {

        if (!C.isLogin()) {
            return;
        }

        // Only logged-in members' downloaded papers are deleted. For others this does nothing.
        if (!C.isYixiMember()) {
            return;
        }

        PaperDownloadDao paperDownloadDao = DbUtil.getInstance().getAppDataBase().paperDownloadDao();
        List<PaperDownloadEntity> records = paperDownloadDao.selectAll(C.getUserid());
        int i = 0;
        for (i = 0; i < records.size(); i++) {
            PaperDownloadEntity item = records.get(i);
            // Each database row is removed first, then its local file if a path is set. Rows
            // without a path are only removed from the database.
            paperDownloadDao.deleteById(item.getId());
            if (!StringUtils.isSpace(item.getPaperLocal())) {
                FileUtils.delete(new File(item.getPaperLocal()));
            }
        }
    }

    /**
     * failed_data decides what happens when no home data exists. With true the retry page is shown
     * and the content hidden. With false the retry page stays hidden, so a first load does not
     * flash an error before the request finishes.
     */
    public void initData(boolean failed_data) {
        if (llFrameEmpty == null) {
            return;
        }
        if (nsView == null) {
            return;
        }

        //没有首页数据，提示重新加载
        systhesisEntity = C.systhesisEntity;
        if (systhesisEntity == null) {
            if(llFrameEmpty != null) {
                llFrameEmpty.setVisibility(failed_data == true ? View.VISIBLE : View.GONE);
                if(failed_data==true) {
                    if (nsView != null)
                        nsView.setVisibility(View.GONE);
                }
            }

            return;
        }

        llFrameEmpty.setVisibility(View.GONE);
        nsView.setVisibility(View.VISIBLE);

        llFrameSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_home_search_click");
                RouterUtil.launchSearch(false);
            }
        });

        clNewsNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of the message center.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }

                // The message center opens only after red-point data was loaded at least once.
                // Before that a tap does nothing.
                if (C.apiRedPointEntity != null) {
                    RouterUtil.launchNewsNotifyV2(C.apiRedPointEntity.getShow_push_point(),
                            C.apiRedPointEntity.getShow_message_point(),
                            C.apiRedPointEntity.getShow_primsg_point(),
                            0);

                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "首页");
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_3_event_user_list_messagecenter", params);
                }
            }
        });

        // Sections are filled in screen order. Each one hides itself or returns early when its
        // part of the data is null or empty.
        initMine();

        initNewContent();

        initActivities();                   //填充活动数据

        initMainCategory();

        initFindYixi();

        rib_simple_usage();
        initWxSelected();

        initWeekContent();
        initTopHotContent();

        //市场
        initMarketContent();

        //小视频区域
        initSmallVideoContent();

        //讲者区域
        initYixiSpeaker();

        //TOP10
        initTop10Content();
        //推荐的专辑
        initTopAlbum();
    }

    private void initFindYixi() {

        tvYixiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users and non-members both go to the join page. Only members go to
                // the joined page.
                if (!C.isLogin()) {
                    RouterUtil.launchMemberJoin(true);
                } else if (C.isYixiMember()) {
                    RouterUtil.launchMemberJoined();
                } else {
                    RouterUtil.launchMemberJoin(true);
                }
            }
        });
    }

    // 获取未读的红点信息
    private void red_point() {
        long now = System.currentTimeMillis();
        // Throttles red-point requests to one per second, but only once a result is cached. If the
        // last request was at 10000 ms and now is 10500 ms, the call is skipped. With
        // C.apiRedPointEntity still null, the request always goes out.
        if ((now - C.lastRedPoint) < 1000 && C.apiRedPointEntity != null) {            //1秒内不能获取两次
            return;
        }

        // The timestamp is stored before the login check. A logged-out call also resets the
        // one-second window.
        C.lastRedPoint = now;

        if (!C.isLogin()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    hideRedDot();
                }
            });
            return;
        }

        Log.i(TAG, "----->/v3/api/h5/show/red/point/");

        ApiUtil.getProjectApi().red_point().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiRedPointEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRedPointEntity> data) {
                C.apiRedPointEntity = data.getData();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (badgeViewNotify != null) {
                            //显示消息角标
                            int point_num = C.apiRedPointEntity.getShow_message_point() +
                                    C.apiRedPointEntity.getShow_primsg_point();
                            int show_push_point = C.apiRedPointEntity.getShow_push_point();

                            showRedDot(point_num, show_push_point > 0);

                            //显示关注角标
                            int show_square_point = C.apiRedPointEntity.getShow_square_point();
                            int show_follow_point = C.apiRedPointEntity.getShow_follow_point();

                            if (mChoiceItemListener != null) {
                                // The square tab dot is shown if either square or follow points
                                // are pending.
                                mChoiceItemListener.showSquareRedDot((show_square_point > 0 || show_follow_point > 0));
                            }


                            //会员中心礼品提示
                            if (mChoiceItemListener != null) {
                                boolean gift_tip_status = showGuideMemberTips();

                                mChoiceItemListener.showGiftRedDot(gift_tip_status);
                            }
                        }
                    }
                });


                // This flag is cleared 10 seconds after each successful red-point fetch. Nothing
                // in this class reads it.
                hasGetRedpoint = true;          //10秒后复位

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasGetRedpoint = false;
                    }
                }, 10000);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    //是否显示会员礼品提示
    public boolean showGuideMemberTips() {
        // Logged-out users and non-members never get the gift dot, even if gift or coupon counts
        // are positive.
        if (!C.isLogin()) {
            return false;
        }

        if (!C.isYixiMember()) {
            return false;
        }

        if (C.myGiftYearNumber > 0) {
            long m1Guide = MMKVUtils.getLong("GUIDE_MINE_MEMBER_GIFT_" + C.getUserid(), 0);
            // The gift reminder is shown if the user has never dismissed it, or if the stored
            // dismissal is older than 90 days. A stored value of 0 means never dismissed.
            if (m1Guide == 0 || C.isWithin90Days(m1Guide) == false) { // 从未点击或已超过90日时显示
                return true;
            }
        }

        if (C.myVipGiftCouponNumber > 0) {
            long m2Guide = MMKVUtils.getLong("GUIDE_MINE_MEMBER_COUPON_" + C.getUserid(), 0);
            if (m2Guide == 0 || C.isWithin90Days(m2Guide) == false) { // 从未点击或已超过90日时显示
                return true;
            }
        }

        return false;
    }

    //根据保存的状态显示小红点
    public void autoShowRedpoint() {
        // Restore the badge from the last stored counts without a network call. Both zero count
        // and no system notice means hidden.
        if (C.redPointNumber <= 0 && !C.systemNotify) {
            hideRedDot();
        } else {
            showRedDot(C.redPointNumber, C.systemNotify);
        }
    }

    //隐藏消息红点
    private void hideRedDot() {
        //隐藏消息角标
        if (badgeViewNotify != null) {
            badgeViewNotify.hide(false);
        }

        //隐藏消息红点
        if (viewRedDot != null) {
            viewRedDot.setVisibility(View.GONE);
        }

        // Hiding also clears the shared counters. A later autoShowRedpoint then keeps the badge
        // hidden until fresh counts arrive.
        C.redPointNumber = 0;
        C.systemNotify = false;
    }

    //显示消息红点
    private void showRedDot(int redPointNumber, boolean systemNotify1) {

        // The counts are written to C first, so autoShowRedpoint can restore the same badge state
        // after the view is recreated or resumed.
        C.redPointNumber = redPointNumber;
        C.systemNotify = systemNotify1;

        // A positive count shows the numeric badge and hides the plain dot. A zero count shows
        // only the plain dot, and only when a system notification is pending.
        if (redPointNumber > 0) {
            //显示消息角标
            if (badgeViewNotify != null) {
                // A two-digit count of 11 gets one extra pixel of padding. Every other count uses
                // 4.
                if (redPointNumber == 11) {
                    badgeViewNotify.setBadgePadding(5, true);
                } else {
                    badgeViewNotify.setBadgePadding(4, true);
                }
                badgeViewNotify.setBadgeNumber(redPointNumber);
                badgeViewNotify.setVisibility(View.VISIBLE);
            }

            //隐藏消息红点
            if (viewRedDot != null) {
                viewRedDot.setVisibility(View.GONE);
            }
        } else {
            //隐藏消息角标
            if (badgeViewNotify != null) {
                badgeViewNotify.hide(false);
            }
            //显示消息红点
            if (viewRedDot != null) {
                viewRedDot.setVisibility(systemNotify1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void initActivities() {
        // Pads show only the rotating title above the list and never the activity list itself.
        if (C.isPad) {
            //只保留了上方的滚动文字
            rvNewActivities.setVisibility(View.GONE);
            initActivityPad();
            return;
        }

        if (systhesisEntity == null) {
            rvNewActivities.setVisibility(View.GONE);
            return;
        }

        if (systhesisEntity.getActivity_items() == null) {
            rvNewActivities.setVisibility(View.GONE);
            return;
        }
        rvNewActivities.setVisibility(View.VISIBLE);

        List<SysthesisEntity.ActivityItem> list = systhesisEntity.getActivity_items();
        YixiActivitiesAdapter adapterYixiActivities = new YixiActivitiesAdapter(getContext(), list, new YixiActivitiesAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(SysthesisEntity.ActivityItem item) {
                YixiUmengUtils.onEvent(getContext(), "v_5_1_9_event_home_activity_click");

                String activity_detail_url = item.getActivity_detail_url();
                int activity_id = item.getId();
                // An activity opens only when it has a detail URL. The page address is the scene
                // base plus the activity id, for example id 42 gives base + "42".
                if (!StringUtils.isSpace(activity_detail_url)) {
                    RouterUtil.launchSceneXQ(C.getSceneXQH5() + activity_id, activity_id);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNewActivities.setLayoutManager(linearLayoutManager);
        rvNewActivities.setAdapter(adapterYixiActivities);

    }

    int currentActivityIndex = 0;
    SysthesisEntity.ActivityItem currentActivityItem = null;
    boolean isShowActivityTips = true;

    private void initActivityPad() {
        LinearLayoutCompat llFrameActivityTop = (LinearLayoutCompat) view.findViewById(R.id.llFrameActivityTop);
        if (llFrameActivityTop == null)
            return;

        // Pad activity setup runs only once per fragment. After the first item is chosen, later
        // initData calls leave the ticker and its timer untouched, so no second rotation loop
        // starts.
        if (currentActivityItem != null)
            return;

        currentActivityItem = getNextActivityItem();
        if (currentActivityItem == null) {
            llFrameActivityTop.setVisibility(View.GONE);
            return;
        } else {
            llFrameActivityTop.setVisibility(View.VISIBLE);
        }
        AutoVerticalScrollTextView tsActivity = (AutoVerticalScrollTextView) view.findViewById(R.id.tsActivity);
        if (tsActivity == null)
            return;

        tsActivity.setText(currentActivityItem.getIndex_title());
        updateActivityTips();

        TextView tvActivityInfo = (TextView) view.findViewById(R.id.tvActivityInfo);
        if (tvActivityInfo == null)
            return;

        tvActivityInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentActivityItem == null) {
                    return;
                }

                YixiUmengUtils.onEvent(getContext(), "v_5_1_9_event_home_activity_click");

                String activity_detail_url = currentActivityItem.getActivity_detail_url();
                int activity_id = currentActivityItem.getId();
                if (!StringUtils.isSpace(activity_detail_url)) {
                    RouterUtil.launchSceneXQ(C.getSceneXQH5() + activity_id, activity_id);
                }
            }
        });
    }

    // 每4秒轮换一条活动标题
    private void updateActivityTips() {
        // Reschedules itself every 4 seconds. It stops when isShowActivityTips turns false in
        // onDestroy, when the text view is gone, or when no activity item remains.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowActivityTips)
                    return;
                AutoVerticalScrollTextView tsActivity = (AutoVerticalScrollTextView) view.findViewById(R.id.tsActivity);
                if (tsActivity == null)
                    return;

                currentActivityItem = getNextActivityItem();
                if (currentActivityItem == null)
                    return;

                tsActivity.setText(currentActivityItem.getIndex_title());

                updateActivityTips();

            }
        }, 4000);
    }

    private SysthesisEntity.ActivityItem getNextActivityItem() {
        if (systhesisEntity == null) {
            return null;
        }

        if (systhesisEntity.getActivity_items() == null) {
            return null;
        }

        List<SysthesisEntity.ActivityItem> list = systhesisEntity.getActivity_items();
        if (list.size() == 0)
            return null;

        // Wrap the rotation index back to the start when it passes the end. With 3 items, the
        // titles are shown in the order 0,1,2,0,1,…
        if (currentActivityIndex >= list.size())
            currentActivityIndex = 0;

        // The chosen item is also stored in currentActivityItem, so the click handler always opens
        // the title currently displayed.
        SysthesisEntity.ActivityItem nextItem = currentActivityItem = list.get(currentActivityIndex);
        currentActivityIndex++;
        return nextItem;
    }

    private void initMainCategory() {

        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getColumn_items() == null) {
            return;
        }

        ArrayList<CategoryEntity> list = new ArrayList<>();

        for (int ii = 0; ii < systhesisEntity.getColumn_items().size(); ii++) {
            SysthesisEntity.ColumnItemsBean columnItem = systhesisEntity.getColumn_items().get(ii);
            UrlEntity columnItemUrlEntity = columnItem.getUrlEntity();
            if (columnItemUrlEntity == null) {
                continue;
            }

            // The icon is chosen by the current dark-mode setting at build time. A theme switch
            // needs initData to run again to change icons.
            if (DarkModeUtils.isDarkMode(getContext())) {
                list.add(new CategoryEntity(columnItem.getName(),
                        columnItem.getIcon_dark(),
                        0,
                        columnItemUrlEntity.getSub_type()));
            } else {
                list.add(new CategoryEntity(columnItem.getName(),
                        columnItem.getIcon(),
                        0,
                        columnItemUrlEntity.getSub_type()));
            }
            // At most 5 main categories are shown, matching the 5-column grid. Items without a URL
            // entity are skipped and do not count toward the 5.
            if (list.size() >= 5) {
                break;
            }
        }

        if (C.isPadLandscape(getContext())) {
            initMainCategoryPad(list);
        } else {
            initMainCategoryPhone(list);
        }

    }

    private void initMainCategoryPad(ArrayList<CategoryEntity> list) {
        YixiMainCategoryPhoneAdapter mainCategoryPhonePadAdapter = new YixiMainCategoryPhoneAdapter(getContext(), list, 0, new YixiMainCategoryPhoneAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int id, String name) {
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.choiceItemExplore(id, name);
                }
            }

            @Override
            public void onUMengEvent(String eventName) {
                MobclickAgent.onEvent(getContext(), eventName);
            }
        });

        StaggeredGridLayoutManager linearLayoutManagerLand = new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL);
        rvCategroyMain.setLayoutManager(linearLayoutManagerLand);
        rvCategroyMain.setAdapter(mainCategoryPhonePadAdapter);

    }

    //初始化主频道
    private void initMainCategoryPhone(ArrayList<CategoryEntity> list) {

        YixiMainCategoryPhoneAdapter mainCategoryPhoneAdapter = new YixiMainCategoryPhoneAdapter(getContext(), list, 0, new YixiMainCategoryPhoneAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int id, String name) {
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.choiceItemExplore(id, name);
                }
            }

            @Override
            public void onUMengEvent(String eventName) {
                MobclickAgent.onEvent(getContext(), eventName);
            }
        });

        StaggeredGridLayoutManager linearLayoutManagerLand = new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL);
        rvCategroyMain.setLayoutManager(linearLayoutManagerLand);
        rvCategroyMain.setAdapter(mainCategoryPhoneAdapter);
    }

    // 展示最新上新内容
    private void initNewContent(){
        if (systhesisEntity == null) {
            return;
        }

        if(C.isPad){
            initNewContentLand();
            return;
        }

        // On phones the top banner is filled before the new-content list, so it still shows when
        // shangxin_items is null.
        initTopNewContent();

        if (systhesisEntity.getShangxin_items() == null) {
            return;
        }

        List<ContentNewItemEntity> list = new ArrayList<>();
        int i = 0;
        for (i = 0; i < systhesisEntity.getShangxin_items().size(); i++) {
            SysthesisEntity.ShangxinItemsBean shangxinItemsBean = systhesisEntity.getShangxin_items().get(i);
            SysthesisEntity.ShangxinItemsBean.SpeakerBean spearkerEntity = shangxinItemsBean.getSpeaker();

            ContentNewItemEntity itemEntity = new ContentNewItemEntity(
                    shangxinItemsBean.getId(),
                    shangxinItemsBean.getType(),
                    shangxinItemsBean.getVideo_cover(),
                    shangxinItemsBean.getTitle(),
                    spearkerEntity.getName(),
                    shangxinItemsBean.getType() == 0 ? "演讲" : "万象",
                    0,
                    shangxinItemsBean.getMember_type()
            );
            list.add(itemEntity);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvNewContent.setLayoutManager(linearLayoutManager);

        NewContentAdapter adapterContentNew = new NewContentAdapter(list);
        rvNewContent.setAdapter(adapterContentNew);

        adapterContentNew.setOnChoiceItemListenter(new NewContentAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int position) {
                // Only taps at positions 0–7 are reported to analytics, with a 1-based index. Taps
                // outside that range still do whatever the adapter does, but are not logged here.
                if(position <0||position>7){
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("index", (position + 1));
                YixiUmengUtils.onEventObject(getActivity(), "v_5_0_4_event_home_small_video_click", params);
            }
        });

    }

    private void initNewContentLand(){
        if (systhesisEntity == null) {
            return;
        }

        initTopNewContentLand();

        // On pads the new-content list is always installed, and is left empty when shangxin_items
        // is null.
        List<ContentNewItemEntity> list = new ArrayList<>();
        if (systhesisEntity.getShangxin_items() != null) {
            int i = 0;
            for (i = 0; i < systhesisEntity.getShangxin_items().size(); i++) {
                SysthesisEntity.ShangxinItemsBean shangxinItemsBean = systhesisEntity.getShangxin_items().get(i);
                SysthesisEntity.ShangxinItemsBean.SpeakerBean spearkerEntity = shangxinItemsBean.getSpeaker();

                ContentNewItemEntity itemEntity = new ContentNewItemEntity(
                        shangxinItemsBean.getId(),
                        shangxinItemsBean.getType(),
                        shangxinItemsBean.getVideo_cover(),
                        shangxinItemsBean.getTitle(),
                        spearkerEntity.getName(),
                        shangxinItemsBean.getTitlelanguage(),
                        shangxinItemsBean.getType() == 0 ? "演讲" : "万象",
                        false,
                        shangxinItemsBean.getMember_type()
                );
                list.add(itemEntity);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvNewContent.setLayoutManager(linearLayoutManager);

        NewContentLandAdapter adapterContentNew = new NewContentLandAdapter(list);
        rvNewContent.setAdapter(adapterContentNew);

        adapterContentNew.setOnChoiceItemListenter(new NewContentLandAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int position) {
                Map<String, Object> params = new HashMap<>();
                params.put("index", (position + 1));
                YixiUmengUtils.onEventObject(getActivity(), "v_5_0_4_event_home_small_video_click", params);

            }

            @Override
            public void choiceBannerItem(int position) {
                 topNewItemClick(position);
            }
        });

    }

    //Pad新版顶部横滑
    private void initTopNewContentLand(){

        RecyclerView rvTopNewContent = (RecyclerView) view.findViewById(R.id.rvTopNewContent);
        if (rvTopNewContent == null) {
            return;
        }
        // The pad layout uses its horizontal list for the top items and hides the phone banner
        // frame.
        rvTopNewContent.setVisibility(View.VISIBLE);

        if (llFrametopNewBanner != null) {
            llFrametopNewBanner.setVisibility(View.GONE);
        }

        List<ContentNewItemEntity> list = new ArrayList<>();

        // An empty or missing first-item list still installs the pad adapter, just with no
        // entries.
        List<SysthesisEntity.ShangxinFirstItemBean> shangxinFirstItems = systhesisEntity.getShangxin_first_item();
        if (shangxinFirstItems == null || shangxinFirstItems.isEmpty()) {
        } else {
            int i = 0;
            for (i = 0; i < shangxinFirstItems.size(); i++) {
                SysthesisEntity.ShangxinFirstItemBean shangxinItemsBean = shangxinFirstItems.get(i);

                ContentNewItemEntity itemEntity = new ContentNewItemEntity(
                        shangxinItemsBean.getId(),
                        shangxinItemsBean.getType(),
                        shangxinItemsBean.getBg_pic(),
                        shangxinItemsBean.getTitle(),
                        shangxinItemsBean.getCreator(),
                        shangxinItemsBean.getIntro(),
                        shangxinItemsBean.getTag(),
                        true,
                        shangxinItemsBean.getMember_type()
                );
                list.add(itemEntity);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTopNewContent.setLayoutManager(linearLayoutManager);

        TopNewContentLandAdapter adapterContentNewLand = new TopNewContentLandAdapter(list);
        rvTopNewContent.setAdapter(adapterContentNewLand);

        adapterContentNewLand.setOnChoiceItemListenter(new TopNewContentLandAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int position) {

            }

            @Override
            public void choiceBannerItem(int position) {
                topNewItemClick(position);
            }
        });
    }

    //顶部Banner
    private void initTopNewContent() {
        if (systhesisEntity.getShangxin_first_item() == null) {
            return;
        }

        List<YixiBannerItem> list = getTopNewBannerList();
        if (list.size() == 0) {
            llFrametopNewBanner.setVisibility(View.GONE);
            return;
        }

        // A single top item uses the separate one-item banner with auto-scroll, indicator and
        // looping turned off. The multi-item banner is hidden so only one of the two is ever
        // visible.
        if (list.size() == 1) {
            llFrametopNewBanner.setVisibility(View.VISIBLE);

            rib_top_new.setVisibility(View.GONE);
            rib_top_new_one.setVisibility(View.VISIBLE);
            rib_top_new_one.setSource(list).startScroll();
            rib_top_new_one.setAutoScrollEnable(false);
            rib_top_new_one.setIndicatorShow(false);
            rib_top_new_one.pauseScroll();
            rib_top_new_one.setIsOnePageLoop(false);
            rib_top_new_one.setOnItemClickListener(new YixiBaseBanner.OnItemClickListener<YixiBannerItem>() {
                @Override
                public void onItemClick(View view, YixiBannerItem model, int position) {
                    topNewItemClick(position);
                }
            });

        } else {
            llFrametopNewBanner.setVisibility(View.VISIBLE);

            rib_top_new.setVisibility(View.VISIBLE);
            rib_top_new_one.setVisibility(View.GONE);
            // Several items rotate, with delay and period both set to 4.
            rib_top_new.setSource(list).setDelay(4).setPeriod(4).startScroll();

            rib_top_new.setOnItemClickListener(new YixiBaseBanner.OnItemClickListener<YixiBannerItem>() {
                @Override
                public void onItemClick(View view, YixiBannerItem model, int position) {
                    topNewItemClick(position);
                }
            });
        }
    }

    private void topNewItemClick(int position){
        // The banner position is checked against shangxin_first_item, which is the list the banner
        // was built from by getTopNewBannerList, so indexes match one to one.
        if (position < 0 || position >= systhesisEntity.getShangxin_first_item().size()) {
            return;
        }
        SysthesisEntity.ShangxinFirstItemBean item = systhesisEntity.getShangxin_first_item().get(position);

        Map<String, Object> params = new HashMap<>();
        params.put("index", (position + 1));

        // Type 1 opens the H5 page. Type 2 reads sub_type and params from the JSON app_path. A
        // malformed app_path is ignored, and no analytics event is sent in that case because
        // logging happens after parsing.
        if (item.getType() == 1) {
            params.put("type", "h5");
            params.put("device", "android");
            YixiUmengUtils.onEventObject(getActivity(), "v_5_0_6_event_home_large_video_click", params);

            RouterUtil.launchWebviewJs(item.getTitle(), item.getH5_path(), null, true);
        }

        if (item.getType() == 2) {
            String app_path = item.getApp_path();
            try {
                JSONObject appPath = new JSONObject(app_path);
                int sub_type = appPath.getInt("sub_type");
                String params1 = appPath.getString("params");

                params.put("type", "app");
                params.put("device", "android");
                YixiUmengUtils.onEventObject(getActivity(), "v_5_0_6_event_home_large_video_click", params);

                goAppUrl(sub_type, params1);

            } catch (JSONException e) {
            }
        }
    }


    //全屏广告的自动跳转
    public void splashAutoGo() {
        if (C.fullScreenItemsBean == null) {
            return;
        }

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int type = C.fullScreenItemsBean.getType();
                String h5_path = C.fullScreenItemsBean.getH5_path();
                String app_path = C.fullScreenItemsBean.getApp_path();

                String splashTitle = C.fullScreenItemsBean.getTitle();

                if (type == 1) {
                    RouterUtil.launchWebviewJs(splashTitle, h5_path, null, true);
                }

                if (type == 2) {
                    try {
                        JSONObject appPath = new JSONObject(app_path);
                        int sub_type = appPath.getInt("sub_type");
                        String params = appPath.getString("params");

                        goAppUrl(sub_type, params);
                    } catch (JSONException e) {
                    }
                }
            }
        }, 200);
    }

    SnapHelper snapHelper = new LinearSnapHelper();
    boolean bInitSnapHelper = false;
    int maxRecycleItemHeight = 0;
    List<SysthesisEntity.AllHotItemsBean> arrayList_topHotFirst3 = new ArrayList<>();

    //初始化广场热门内容
    private void initTopHotContent() {
        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getAll_hot_items() == null) {
            return;
        }


        // On a pad in landscape the hot list scrolls horizontally. Its height must then be set by
        // hand to the tallest item, because wrap-content in a horizontal list would take only the
        // visible children.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            // Pad横屏时以所有子项中的最大高度作为列表高度
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                if (C.isPadLandscape(getContext()) == true) {
                    // The measured height is cached in maxRecycleItemHeight so every item is
                    // created and measured only once. synthesisThread resets it to 0 after each
                    // successful load, so new data is measured again.
                    if(maxRecycleItemHeight > 0) {
                        setMeasuredDimension(widthSpec, maxRecycleItemHeight);
                        return;
                    }

                    Log.i("qingheAndroid:", "onMeasure------>");
                    int maxHeight = 0;

                    try {
                        for (int i = 0; i < state.getItemCount(); i++) {
                            View view = recycler.getViewForPosition(i);
                            measureChild(view, widthSpec, heightSpec);
                            int childHeight = view.getMeasuredHeight();

                            if (childHeight > maxHeight) {
                                maxHeight = childHeight;
                            }
                        }
                    } catch (Exception e) {
                        maxRecycleItemHeight = maxHeight;
                        setMeasuredDimension(widthSpec, maxRecycleItemHeight);
                        return;
                    } catch (Throwable t) {
                        maxRecycleItemHeight = maxHeight;
                        setMeasuredDimension(widthSpec, maxRecycleItemHeight);
                        return;
                    }
                    maxRecycleItemHeight = maxHeight;
                    setMeasuredDimension(widthSpec, maxRecycleItemHeight);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };
        linearLayoutManager.setOrientation(C.isPadLandscape(getContext()) == true ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        rvTopHotContent.setLayoutManager(linearLayoutManager);
        adapterYixiSquare = new YixizhidiMessageAdapter(systhesisEntity.getAll_hot_items());
        adapterYixiSquare.setmListener(new YixizhidiMessageAdapter.OnChoiceListener() {
        });
        rvTopHotContent.setAdapter(adapterYixiSquare);

        tvChatMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getContext(), "v_5_2_6_event_homepage_yxgc_more");

                if (mChoiceItemListener != null) {
                    mChoiceItemListener.gotoSquareSelected();
                }
            }
        });

    }

    //展示小视频区域
    YixiHomeSmallVideoV2Adapter adapterSmallVideo;
    private void initSmallVideoContent() {
        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getSmall_videos() == null || systhesisEntity.getSmall_videos().size() == 0) {
            llFrameYixiSmallVideo.setVisibility(View.GONE);
            return;
        }

        llFrameYixiSmallVideo.setVisibility(View.VISIBLE);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSmallVideo.setLayoutManager(linearLayoutManager);
        adapterSmallVideo = new YixiHomeSmallVideoV2Adapter(systhesisEntity.getSmall_videos());
        rvSmallVideo.setAdapter(adapterSmallVideo);

        tvSmallVideoMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.gotoSquareSmallVideo();
                }
            }
        });
    }

    private void initMarketContent() {
        if (systhesisEntity == null) {
            return;
        }
        if (systhesisEntity.getMarkets() == null || systhesisEntity.getMarkets().size() == 0) {
            llFrameYixiMarket.setVisibility(View.GONE);
            return;
        }

        llFrameYixiMarket.setVisibility(View.VISIBLE);

        // Pads show markets as a horizontal list and hide both the phone frame and the banner. If
        // rvMarket is missing from the layout, only the banner is hidden.
        if (C.isPad) {          // 如果是Pad就显示横向列表
            RecyclerView rvMarket = (RecyclerView) view.findViewById(R.id.rvMarket);
            if (rvMarket != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                rvMarket.setLayoutManager(linearLayoutManager);
                HomeMarketContentAdapter adapterMarketContent = new HomeMarketContentAdapter(systhesisEntity.getMarkets(), new HomeMarketContentAdapter.OnChoiceItemListener() {
                    @Override
                    public void onClickItem(SysthesisEntity.MarketItemsBean marketItemsBean) {
                        clickMarketItem(marketItemsBean);
                    }
                });
                rvMarket.setAdapter(adapterMarketContent);

                if (clFrameMarket != null) {
                    clFrameMarket.setVisibility(View.GONE);
                }
            }

            rib_simple_market.setVisibility(View.GONE);

        } else {
            initMarketBannerIPhone();
        }

        tvMarketMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMarket(0,0);

            }
        });
    }

    private void initMarketBannerIPhone() {
        if (systhesisEntity == null) {
            return;
        }
        if (systhesisEntity.getMarkets() == null) {
            return;
        }

        ImageView ivMarket = (ImageView) view.findViewById(R.id.ivMarket);

        // With fewer than two markets a static image is used instead of the banner. get(0) cannot
        // fail here because initMarketContent hides the section when the list is empty.
        if (systhesisEntity.getMarkets().size() < 2) {
            if (ivMarket != null) {
                ivMarket.setVisibility(View.VISIBLE);
                SysthesisEntity.MarketItemsBean marketItemsBean = systhesisEntity.getMarkets().get(0);
                // The image and its click are bound only when a background picture URL is present.
                if (!marketItemsBean.getBgPic().isEmpty()) {
                    GlideUtil.getInstance().loadRoundImage(ivMarket, marketItemsBean.getBgPic(), SizeUtils.dp2px(10));
                    ivMarket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickMarketItem(marketItemsBean);
                        }
                    });
                }
            }
            rib_simple_market.setVisibility(View.GONE);
        } else {
            rib_simple_market.setVisibility(View.VISIBLE);
            rib_simple_market();
            if (ivMarket != null) {
                ivMarket.setVisibility(View.GONE);
            }
        }
    }

    private void clickMarketItem(SysthesisEntity.MarketItemsBean item) {
        int type = item.getType();
        // Type 1 opens the H5 path with a fixed title. Type 2 jumps in-app from app_path JSON. A
        // JSON parse error drops the click silently.
        if (type == 1) {
            RouterUtil.launchWebviewJs("讲者的书" ,item.getH5Path(), null, true);
        }
        if (type == 2) {
            String app_path = item.getAppPath();
            try {
                JSONObject appPath = new JSONObject(app_path);
                int sub_type = appPath.getInt("sub_type");
                String params = appPath.getString("params");

                goAppUrl(sub_type, params);
            } catch (JSONException e) {
            }
        }
    }

    //展示讲者专区
    YixiSpeakerAdapter adapterYixiSpeaker;
    private void initYixiSpeaker() {
        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getSpeaker_items() == null || systhesisEntity.getSpeaker_items().size() == 0) {
            llFrameYixiSpeaker.setVisibility(View.GONE);
            return;
        }

        llFrameYixiSpeaker.setVisibility(View.VISIBLE);

        // The speaker adapter is created once and later refreshed with resetContent. Follow-state
        // updates from events and from user_follow therefore reach the same adapter instance.
        if (adapterYixiSpeaker == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvSpeakerContent.setLayoutManager(linearLayoutManager);
            adapterYixiSpeaker = new YixiSpeakerAdapter(systhesisEntity.getSpeaker_items(), new YixiSpeakerAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SpeakerBeanEntity item) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("title", "其他位置");
                    YixiUmengUtils.onEventObject(getContext(), "v_5_2_4_event_homepage_speaker", params);


                    if (item != null) {
                        // Speakers with account type 3 are plain users and open a personal page by
                        // user id. All others open the speaker page by speaker id.
                        if (item.getAccountType() == 3) {          //user type
                            RouterUtil.launchMyPage(item.getUserId());
                        } else {
                            RouterUtil.launchSpeaker(item.getId());
                        }
                    }
                }

                @Override
                public void addLike(SpeakerBeanEntity item) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("title", "关注");
                    YixiUmengUtils.onEventObject(getContext(), "v_5_2_4_event_homepage_speaker", params);


                    // Following requires login. A logged-out tap goes to login without changing
                    // any state.
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    // Follow type 2 sends request type 1 (follow). Types 1 and 3 send request type
                    // 2 (unfollow). Any other type sends nothing.
                    if (item.getFollowType() == 2) {
                        user_follow(1, item.getUserId(), item);
                    } else if (item.getFollowType() == 1 || item.getFollowType() == 3) {
                        user_follow(2, item.getUserId(), item);
                    }
                }
            });
            rvSpeakerContent.setAdapter(adapterYixiSpeaker);
        } else {
            adapterYixiSpeaker.resetContent(systhesisEntity.getSpeaker_items());
        }


        tvSpeakerMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent( getContext(),"v_5_2_4_event_homepage_speaker_all");
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.choiceItemExplore(0);
                }
            }
        });
    }


    private void user_follow(int type, int id, SpeakerBeanEntity item) {
        ApiUtil.getProjectApi().user_follow(type, id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUserFollowEntity> data) {
                // Counts successful follow calls in shared state, so other screens can tell that
                // follow data changed.
                C.user_follow_api++;

                ApiUserFollowEntity userFollowEntity = data.getData();
                int follow_type = userFollowEntity.getFollowType();

                // Posted with TYPE_MAIN_HOME so other screens update their follow state, while
                // onBaseEvent here ignores it.
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_MAIN_HOME, id, follow_type));
                YixiToastUtils.toast(getContext(), type == 1 ? "已成功关注" : "已取消关注", 0, false);

                if (item != null) {
                    // The item takes the follow type returned by the server, not the one
                    // requested, so the button shows the server's state.
                    item.setFollowType(follow_type);
                    if (adapterYixiSpeaker != null) {
                        adapterYixiSpeaker.setFollowType(item);
                    }
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(getContext(), msg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * @param ids 小视频id
     * @param type 点赞操作
     */
    private void small_video_thumb(int ids, int type, int user_id) {
        ApiUtil.getProjectApi().small_video_thumb(ids, type).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ThumbDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ThumbDataEntity> data) {
                int current = data.getData().getCount();
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SMALL_VIDEO_THUMB, ids, type,current));
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(getContext(), msg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object event) {
        Log.i(TAG, TAG + "  ------------- onBaseEvent");

        // Only YixiMessageEvent instances are handled. Any other object posted on the default bus
        // reaches this method and is dropped here.
        if (!event.getClass().getSimpleName().equals("YixiMessageEvent")) {
            return;
        }
        YixiMessageEvent messageEvent = (YixiMessageEvent) event;
        // Events this fragment posted itself (TYPE_MAIN_HOME, sent from user_follow) are ignored.
        // Without this, the fragment would re-apply its own follow change and could post in a
        // loop.
        if (messageEvent.source_type == YixiMessageEvent.TYPE_MAIN_HOME) {     //发射方自己，就不接收了,防止循环
            return;
        }

        if (messageEvent.source_type == YixiMessageEvent.TYPE_SMALL_VIDEO_THUMB) {
            resetSmallVideoThumb(messageEvent.small_video_id, messageEvent.action,messageEvent.like_count);
        }

        // Square navigation events return early. They never reach the follow-state update below.
        if(messageEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE){
            if (mChoiceItemListener != null) {
                mChoiceItemListener.gotoSquare();
            }
            return;
        }

        if(messageEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN){
            if (mChoiceItemListener != null) {
                mChoiceItemListener.gotoSquareMyconcern();
            }
            return;
        }

        // Any event that is not login, logout or one of the handled types above is treated as a
        // follow-state change. Its user_id and follow_type are applied to the speaker list. A
        // TYPE_SMALL_VIDEO_THUMB event therefore also reaches this branch.
        if (messageEvent.source_type == YixiMessageEvent.TYPE_LOGIN || messageEvent.source_type == YixiMessageEvent.TYPE_LOGOUT) {
            refreshHome();
        } else {
            int user_id = messageEvent.user_id;                     //更新关注状态
            int follow_type = messageEvent.follow_type;

            if (adapterYixiSpeaker != null) {
                adapterYixiSpeaker.setFollowType(user_id, follow_type);
            }
        }

        // The avatar is refreshed only for a login event that carries a non-blank avatar.
        if (messageEvent.source_type == YixiMessageEvent.TYPE_LOGIN && !StringUtils.isSpace(messageEvent.avatar)) {       //如果登录成功后，刷新我的
            refreshMine();
        }
    }

    TopTenContentAdapter adapterTopTen = null;
    private void initTop10Content() {
        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getTop_ten_items() == null) {
            return;
        }

        // The top-ten adapter is created once and refreshed in place on later loads.
        if (adapterTopTen == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvTop10Content.setLayoutManager(linearLayoutManager);
            adapterTopTen = new TopTenContentAdapter(systhesisEntity.getTop_ten_items(), this, new TopTenContentAdapter.OnChoiceItemListener() {
                @Override
                public void onClickItem(int position) {

                }

                @Override
                public void onUMengEvent(String eventName) {
                    YixiUmengUtils.onEvent(getContext(), eventName);
                }
            });
            rvTop10Content.setAdapter(adapterTopTen);
        } else {
            adapterTopTen.refreshContent(systhesisEntity.getTop_ten_items());
        }

    }

    private void initTopAlbum() {
        if (systhesisEntity == null) {
            return;
        }

        tvCollectMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_home_album_all_click");
                RouterUtil.launchCategoryCollectAll();
            }
        });

        // A pad in landscape shows all albums as a vertical list. Other layouts show only the
        // first album in the expanded card.
        if (C.isPadLandscape(getContext())) {
            if (systhesisEntity.getAlbum_items() == null) {
                return;
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvTopCollect.setLayoutManager(linearLayoutManager);
            AlbumContentAdapter adapterTop10Collect = new AlbumContentAdapter(systhesisEntity.getAlbum_items(), new AlbumContentAdapter.OnChoiceItemListener() {
                @Override
                public void onUMengEvent() {
                    YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_home_album_list");
                }
            });
            rvTopCollect.setAdapter(adapterTop10Collect);
        } else {
            List<SysthesisEntity.AlbumItemsBean> albumItemsBeans = systhesisEntity.getAlbum_items();
            if (albumItemsBeans == null || albumItemsBeans.isEmpty()) {
                return;
            }
            initAlbumNew(albumItemsBeans.get(0));
        }
    }

    public void initAlbumNew(SysthesisEntity.AlbumItemsBean item) {
        if (item == null) {
            return;
        }

        tvAlbumTitle.setText(item.getTitle());
        // Subtitle and count are built as plain number-plus-text strings, for example 12 and 5
        // give "12人收藏" and "5个内容".
        tvAlbumSubTitle.setText(item.getCollections() + "人收藏");
        tvAlbumCount.setText(item.getCount() + "个内容");
        if (!StringUtils.isSpace(item.getCover())) {
            GlideUtil.getInstance().loadImage(ivAlbumCover, item.getCover());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAlbumContent.setLayoutManager(linearLayoutManager);
        AlbumNewContentAdapter adapterAlbumContent = new AlbumNewContentAdapter(item.getItems(), new AlbumNewContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent() {
                YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_home_album_list");
            }
        });
        rvAlbumContent.setAdapter(adapterAlbumContent);

        ivAlbumCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps so the album page is not opened twice.
                if (!NoDoubleClickUtil.isValidClick()) {
                    return;
                }
                YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_home_album_cover");
                Intent i = new Intent(getContext(), CategoryCollectAc.class);
                i.putExtra("id", item.getId());
                i.putExtra("title", item.getTitle());
                view.getContext().startActivity(i);
            }
        });
    }

    private List<YixiBannerItem> mData;
    private List<YixiBannerItem> mDataMarket;

    private void rib_simple_usage() {
        mData = getBannerList();
        // Banner spacing is 0 on a pad in landscape and 32 elsewhere. The same rule is used for
        // the market banner.
        rib_simple_usage.setScape(C.isPadLandscape(getContext()) ? 0 : 32)
                .setSource(mData)
                .setOnItemClickListener(new YixiBaseBanner.OnItemClickListener<YixiBannerItem>() {
                    @Override
                    public void onItemClick(View view, YixiBannerItem model, int position) {
                        // The click position indexes banner_items directly. This relies on
                        // getBannerList building mData in the same order and with the same length.
                        if (position < 0 || position >= systhesisEntity.getBanner_items().size()) {
                            return;
                        }
                        SysthesisEntity.BannerItemsBean item = systhesisEntity.getBanner_items().get(position);

                        Map<String, Object> params = new HashMap<>();
                        params.put("index", (position + 1));
                        if (item.getType() == 1) {
                            params.put("type", "h5");
                            params.put("path", item.getH5_path());
                            YixiUmengUtils.onEventObject(getActivity(), "v_5_0_4_event_home_banner_click", params);

                            RouterUtil.launchWebviewJs(item.getTitle(), item.getH5_path(), item.getShareInfoEntity(), true);
                        }

                        if (item.getType() == 2) {
                            String app_path = item.getApp_path();
                            try {
                                JSONObject appPath = new JSONObject(app_path);
                                int sub_type = appPath.getInt("sub_type");
                                String params1 = appPath.getString("params");

                                params.put("type", "app");
                                params.put("path", sub_type + "");
                                YixiUmengUtils.onEventObject(getActivity(), "v_5_0_4_event_home_banner_click", params);

                                goAppUrl(sub_type, params1);

                                // Sub-types 8 and 13 are the member-related targets in goAppUrlX.
                                // Their banner taps send an extra member-banner event.
                                if(sub_type == 8 || sub_type == 13){
                                    YixiUmengUtils.onEvent(context,"event_homepage_member_banner_click");
                                }

                            } catch (JSONException e) {
                            }
                        }
                    }
                }).startScroll();
    }

    private void rib_simple_market() {
        if (systhesisEntity == null) {
            return;
        }
        if (systhesisEntity.getMarkets() == null) {
            return;
        }
        mDataMarket = getMarketBannerList();
        rib_simple_market.setScape(C.isPadLandscape(getContext()) ? 0 : 32)
                .setSource(mDataMarket)
                .setOnItemClickListener(new YixiBaseBanner.OnItemClickListener<YixiBannerItem>() {
                    @Override
                    public void onItemClick(View view, YixiBannerItem model, int position) {
                        // Market banner clicks are matched by id instead of position, so the item
                        // found is the one whose id was copied into the banner in
                        // getMarketBannerList.
                        for (int ii = 0; ii < systhesisEntity.getMarkets().size(); ii++) {
                            SysthesisEntity.MarketItemsBean item = systhesisEntity.getMarkets().get(ii);
                            if (item.getId() == model.getId()) {
                                clickMarketItem(item);
                                break;
                            }
                        }
                    }
                }).startScroll();
    }


      public void goAppUrlX(int sub_type, String param) {
        try {
            // A blank param string is parsed as an empty object. Sub-types that need no fields
            // still work, while ones that read fields fail parsing and do nothing.
            String params1 = "{}";
            if (!StringUtils.isSpace(param)) {
                params1 = param;
            }

            JSONObject params = new JSONObject(params1);
            switch (sub_type) {
                case 1: {
                    int video_type = params.getInt("video_type");
                    int video_id = params.getInt("video_id");
                    int album_id = params.getInt("album_id");

                    // A video type of 2 is sent to the player as type 12. Other types pass through
                    // unchanged.
                    if (video_type == 2) {
                        video_type = 12;
                    }

                    YixiPlayerUtils.launchPlayerHome(video_type,video_id,0,0, album_id,false,false);
                }
                break;
                case 2: {
                    int type = params.getInt("type");
                    int id = params.getInt("id");

                    // Only pre-video types 1 and 2 are fetched. Other values are ignored.
                    if (type == 1 || type == 2) {
                        pre_video(getContext(), id, type);
                    }
                }
                break;
                case 3: {
                    int landGroupId = params.getInt("wanxiang_id");
                    RouterUtil.launchWanxiangHome(landGroupId);

                }
                break;
                case 4: {
                    int id = params.getInt("id");
                    String title = "专辑";
                    RouterUtil.launchCategoryCollect(id,title);

                }
                break;
                case 5: {
                    int type = params.getInt("activity_type");
                    int id = params.getInt("id");
                    // Only activity type 1 opens the scene page. Other activity types do nothing.
                    if (type == 1) {
                        RouterUtil.launchSceneXQ(C.getSceneXQH5() + id, id);
                    }
                }
                break;
                case 6: {
                    String date = params.getString("name");
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceItemExplore(7, date);
                    }
                }
                break;
                case 7: {
                    int speaker_id = params.getInt("speaker_id");
                    RouterUtil.launchSpeaker(speaker_id);
                }
                break;
                case 8: {
                    // Membership is checked before login. A member always goes to the joined page,
                    // a logged-out user to login, and anyone else to the join page.
                    if (C.isYixiMember()) {          //是会员
                        RouterUtil.launchMemberJoined();
                    } else if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        RouterUtil.launchMemberJoin(true);
                    }
                }
                break;
                case 9: {
                    RouterUtil.launchVersion(true);
                }
                break;
                case 10: {
                    RouterUtil.launchMyAdvice();
                }
                break;
                case 11: {
                    int id = params.getInt("id");
                    RouterUtil.launchMyAdviceAdd(id);
                }
                break;
                case 12: {
                    RouterUtil.launchCategoryWanxiang();
                }
                break;
                // Logged-in non-members get no navigation for sub-type 13.
                case 13: {
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    if (C.isYixiMember()) {
                        RouterUtil.launchMemberJoined();
                    }
                }
                break;
                case 14: {
                    if (mChoiceItemListener != null) {
                         mChoiceItemListener.gotoMysee();
                    }
                }
                break;
                case 15:
                    RouterUtil.launchNewsNotifyV2(0,0,0,0);
                break;
                case 16:
                    RouterUtil.launchNewsNotifyV2(0,0,0,1);
                break;
                case 17:
                    RouterUtil.launchNewsNotifyV2(0,0,0,2);
                    break;
                case 18:{               //广场文章
                    int id = params.getInt("id");
                    RouterUtil.launchSquareMessage(id,false,true);
                }
                break;
                case 19: {            //个人主页
                    int id = params.getInt("user_id");
                    RouterUtil.launchMyPage(id);
                }
                break;
                case 20: {            //市场商品
                    int id = params.getInt("id");
                    RouterUtil.launchMarketProductInfo(false, id);
                }
                break;
                case 21: {            //小程序
                    String url = params.getString("url");
                    YixiPlayerUtils.launchMiniProgram(getContext(), url);
                }
                break;
                case 22: {            //市场分类
                    int id = params.getInt("category_id");
                    RouterUtil.launchMarket(id,0);
                }
                break;
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Live in-app jumps are delegated to YixiAppUtils with this fragment's listener, so tab
     * switches (explore, my-see and others) still reach the host.
     */
    public void goAppUrl(int sub_type, String param) {
        YixiAppUtils.getInstance().goAppUrl(getContext(), sub_type, param, mChoiceItemListener);
    }

    public void gotoAppFromOut() {            //来自外部的跳转
        // Nothing to do when no external jump is pending. This runs on every resume.
        if (StringUtils.isSpace(C.extInfo)) {
            return;
        }

        Log.i(TAG, "extinfo:" + C.extInfo);
        // The external jump runs one second after resume, so the home screen is in place before
        // another page opens on top.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String extInfo1 = C.extInfo;
                    JSONObject extInfo2 = new JSONObject(extInfo1);

                    int type = extInfo2.getInt("type");
                    String params = extInfo2.getString("params");

                    // Type 1 needs non-blank params holding a non-blank url. Type 2 needs sub_type
                    // at the top level and passes the raw params string on.
                    if (type == 1 && !StringUtils.isSpace(params)) {
                        JSONObject js = new JSONObject(params);
                        String url = js.getString("url");
                        if (!StringUtils.isSpace(url)) {
                            RouterUtil.launchWebviewJs("", url, null, false);
                        }
                    }

                    if (type == 2) {                      //打开app界面
                        int sub_type = extInfo2.getInt("sub_type");
                        goAppUrl(sub_type, params);
                    }

                    // The pending external info is cleared only after it was parsed without error.
                    // On a JSON error it stays set and is tried again on the next resume.
                    C.extInfo = "";
                } catch (JSONException e) {
                }

            }
        }, 1000);
    }

    //获取Banner数据项目
    public List<YixiBannerItem> getBannerList() {
        if (systhesisEntity == null) {
            return null;
        }

        if (systhesisEntity.getBanner_items() == null) {
            return null;
        }

        ArrayList<YixiBannerItem> list = new ArrayList<>();

        for (int ii = 0; ii < systhesisEntity.getBanner_items().size(); ii++) {
            SysthesisEntity.BannerItemsBean item = systhesisEntity.getBanner_items().get(ii);

            YixiBannerItem bannerItem = new YixiBannerItem();
            bannerItem.imgUrl = item.getBg_pic();
            bannerItem.title = item.getTitle();

            list.add(bannerItem);
        }

        return list;
    }

    //获取市场Banner数据项目
    public List<YixiBannerItem> getMarketBannerList() {
        if (systhesisEntity == null) {
            return null;
        }

        if (systhesisEntity.getMarkets() == null) {
            return null;
        }

        ArrayList<YixiBannerItem> list = new ArrayList<>();

        for (int ii = 0; ii < systhesisEntity.getMarkets().size(); ii++) {
            SysthesisEntity.MarketItemsBean item = systhesisEntity.getMarkets().get(ii);

            YixiBannerItem bannerItem = new YixiBannerItem();
            bannerItem.imgUrl = item.getBgPic();
            bannerItem.title = item.getTitle();
            bannerItem.id = item.getId();

            list.add(bannerItem);
        }

        return list;
    }

    //获取顶部Banner数据项目
    public List<YixiBannerItem> getTopNewBannerList() {
        if (systhesisEntity == null) {
            return null;
        }

        if (systhesisEntity.getShangxin_first_item() == null) {
            return null;
        }

        ArrayList<YixiBannerItem> list = new ArrayList<>();

        for (int ii = 0; ii < systhesisEntity.getShangxin_first_item().size(); ii++) {
            SysthesisEntity.ShangxinFirstItemBean item = systhesisEntity.getShangxin_first_item().get(ii);

            YixiBannerItem bannerItem = new YixiBannerItem();
            bannerItem.imgUrl = item.getBg_pic();
            bannerItem.title = item.getTag();
            bannerItem.contentTitle = item.getTitle_first_line();
            bannerItem.contentCreator = item.getCreator();
            bannerItem.contentSubTitle = item.getTitle_second_line();

            bannerItem.setTag(item.getTag());

            list.add(bannerItem);
        }

        return list;
    }

    //万象精选列表
    WanxiangSelectedAdapter wanxiangSelectedAdapter;

    private void initWxSelected() {

        tvIntroMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_home_wanxiang_more_click");

                RouterUtil.launchCategoryWanxiang();
            }
        });

        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getWanxiang_selected_items() == null) {
            return;
        }

        // The wanxiang adapter is created once. Its orientation is fixed at that time, so a later
        // change between pad landscape and other layouts keeps the first orientation until the
        // fragment is rebuilt.
        if (wanxiangSelectedAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(C.isPadLandscape(getContext()) == true ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
            rvWanxiangSelected.setLayoutManager(linearLayoutManager);
            wanxiangSelectedAdapter = new WanxiangSelectedAdapter(systhesisEntity.getWanxiang_selected_items(), this, new WanxiangSelectedAdapter.OnChoiceItemListener() {
                @Override
                public void onClickItem(SysthesisEntity.WanxiangSelectedItemsBean item) {
                    YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_home_wanxiang");
                }

            });
            rvWanxiangSelected.setAdapter(wanxiangSelectedAdapter);
        } else {
            wanxiangSelectedAdapter.refreshContent(systhesisEntity.getWanxiang_selected_items());
        }
    }

    //每周精选
    private void initWeekContent() {
        if (systhesisEntity == null) {
            return;
        }

        if (systhesisEntity.getAll_watch_items() == null) {
            return;
        }

        // The weekly grid has 4 columns on a pad in landscape and 2 otherwise.
        StaggeredGridLayoutManager linearLayoutManagerLand = new StaggeredGridLayoutManager(C.isPadLandscape(getContext()) ? 4 : 2, RecyclerView.VERTICAL);
        rvAdvice.setLayoutManager(linearLayoutManagerLand);
        WeekContentAdapter adapterWeek = new WeekContentAdapter(systhesisEntity.getAll_watch_items(), new WeekContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String eventName) {
                MobclickAgent.onEvent(getContext(), eventName);
            }
        });
        rvAdvice.setAdapter(adapterWeek);

        tvSpeechMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_home_weekly_recommand_all_click");
                RouterUtil.launchCategoryHome(1);
            }
        });

        tvAllSpeechMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RouterUtil.launchCategoryHome(1);
            }
        });
    }

    private void initVideoConstants() {

        // Resets playback defaults in shared state each time this fragment is created: alarm model
        // 0, quality 1 and speed 1.0.
        C.alarmModel = 0;
        C.qualityVideo = 1;
        C.fVideoPlayScale = 1.0f;
    }

    private void initIMusic() {
        // Sets the music player's default alarm model to 5 and play model to 1 before the player
        // manager is initialized with the application context.
        MusicPlayerConfig.Build().setDefaultAlarmModel(5).setDefaultPlayModel(1);

        YixiSimpleMusicPlayerManager.getInstance().init(getContext().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        gotoAppFromOut();                   //外部跳转
        autoShowRedpoint();                 //消息显示

        // Page-time tracking, avatar refresh and the background red-point fetch run only while the
        // home tab (index 0) is selected. External jumps and the badge restore above run on every
        // resume.
        if (C.currentNavIndex != 0) {
            return;
        }

        Log.i(TAG, "HomeNewFg onResume------------>");

        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(getActivity());

        //设置最新的用户信息
        refreshMine();

        //从后台返回时，重新获取消息红点
        if (hasStop) {
            red_point();
        }

        hasStop = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Viewing time is measured from the page_start set in onResume. If onResume returned early
        // because another tab was selected, page_start keeps its older value.
        stop_time = System.currentTimeMillis();
        long viewTime = System.currentTimeMillis() - page_start;

        Map<String, Object> params = new HashMap<>();
        params.put("page_time", viewTime);
        YixiUmengUtils.onEventObject(getActivity(), "pv_homepage", params);

        MobclickAgent.onPause(getActivity());
    }

    private boolean hasStop = false;                //是否收到过Stop

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the fragment really went to the background, so the next home resume fetches
        // red points again.
        hasStop = true;
    }

    boolean bRefreshNow = false;

    //刷新首页
    public void refreshHome() {
        // Only one home refresh runs at a time. bRefreshNow is set inside the delayed runnable and
        // cleared only in synthesisThread's onFinish. A second call that arrives within the 300 ms
        // delay still passes this check and queues another request.
        if (bRefreshNow) {
            return;
        }

        Log.i(TAG, "刷新首页");
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Set the flag here, not before the delay, so the flag marks a request that is
                // really in flight. onFinish clears it on success and on failure alike.
                bRefreshNow = true;
                synthesis(getContext(), false);

                autoShowRedpoint();
            }
        }, 300);
    }

    //下拉刷新
    public void refreshDataDropdown() {
        Log.i(TAG, "下拉刷新");

        // No pull-down refresh while viewFrame is visible, matching the drawer's touch block.
        if (viewFrame.getVisibility() == View.VISIBLE) {
            return;
        }

        // Scroll to the top first so the drawer opening 300 ms later is visible.
        nsView.scrollTo(0, 0);

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (mainDrawer != null) {
                    mainDrawer.openDrawer(2);
                }
            }
        }, 300);
    }

    //获取最新的用户信息，用于刷新头像
    public void refreshMine() {
        if (!C.isLogin()) {
            return;
        }

        // Assumes C.uVerifyEntity is set whenever C.isLogin() is true.
        UserBean userBean = C.uVerifyEntity.getUser();
        Glide.with(getContext())
                .load(userBean.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop()) //圆形
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                            ((GifDrawable) resource).getFirstFrame();
                        } else {
                            ((BitmapDrawable) resource).getBitmap();
                        }

                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.refreshMe(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

    }

    //主动刷新红点
    public void refreshRedPoint() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                red_point();
            }
        }, 200 );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister only if registered, mirroring the guard in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stops the 4-second activity title rotation on its next tick.
        isShowActivityTips = false;
    }

    TopHotContentAdapter adapterTopHotContent;
    YixizhidiMessageAdapter adapterYixiSquare;


    //查询是否弹出活动消息
    private void want_join(Context context) {

        ApiUtil.getProjectApi().want_join().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiWantJoinEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWantJoinEntity> data) {
                if (data.getData().getItem() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showActivityMessageDialog(data.getData());
                        }
                    });
                    return;
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        }));
    }

    //上报活动消息已处理
    private void want_join_put(Context context, int show_message_id) {
        ApiUtil.getProjectApi().want_join_put(show_message_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

        }));
    }

    private void showActivityMessageDialog(ApiWantJoinEntity activityViewEntity) {
        if (!ToolsUtil.isContextExisted(getContext())) {
            return;
        }

        View view = View.inflate(getContext(), R.layout.dialog_activity_message, null);
        ActivityMessageDialog dialog = new ActivityMessageDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme);
        dialog.setOnEventListener(new ActivityMessageDialog.OnEventListener() {
            @Override
            public void onClickBtnGo(ApiWantJoinEntity.ItemDTO itemDTO) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String,Object> params = new HashMap<>();
                        params.put("type","写评论");
                        YixiUmengUtils.onEventObject(getContext(),"v_5_2_3_event_homepage_invitecomment",params);

                        // Both buttons report the message id as handled, so the server will not
                        // offer the same invite again. Only "go" also opens the talk page.
                        want_join_put(getContext(), itemDTO.getId());
                        RouterUtil.launchSceneXQToTalk(itemDTO.getUrl(), itemDTO.getId());
                    }
                });
            }

            @Override
            public void onClickBtnNo(ApiWantJoinEntity.ItemDTO itemDTO) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String,Object> params = new HashMap<>();
                        params.put("type","先不了");
                        YixiUmengUtils.onEventObject(getContext(),"v_5_2_3_event_homepage_invitecomment",params);

                        want_join_put(getContext(), itemDTO.getId());
                    }
                });
            }

        });

        dialog.setContentView(view);
        dialog.setWantJoinEntity(activityViewEntity);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();

        layoutParams.gravity = Gravity.CENTER;
        // The activity invite dialog has a fixed size of 260×336 dp, centered, and cannot be
        // closed by tapping outside.
        layoutParams.width = SizeUtils.dp2px(260);
        layoutParams.height = SizeUtils.dp2px(336);

        window.setAttributes(layoutParams);
        dialog.show();
    }

    private boolean showUpgradeDialog(UpgradeEntity upGradeEntity) {
        if (!ToolsUtil.isContextExisted(getContext())) {
            return false;
        }

        // Builds from the honor channel get only an informational bar pointing to the app market,
        // and the method returns false as if no dialog had been shown.
        if (U.channel.equals("honor")) {          //honor渠道只提示去应用市场升级
            YixiCookieBar.builder(getActivity())
                    .setTitle("青禾新版本：" + upGradeEntity.getNew_version())
                    .setMessage("建议您上应用市场升级最新版本！\n" + upGradeEntity.getUpdate_log()).show();
            return false;
        }

        View view = View.inflate(getContext(), R.layout.dialog_upgrade, null);

        AppUpgradeDialog dialog = new AppUpgradeDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme);
        dialog.setUpgradeEntity(upGradeEntity);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        layoutParams.gravity = Gravity.CENTER;
        // The upgrade dialog spans the screen width minus 64 dp, for example 1080 px minus 64 dp,
        // centered.
        layoutParams.width = width - SizeUtils.dp2px(64);

        window.setAttributes(layoutParams);
        dialog.show();

        return true;
    }

    //把版本接口数据转换为升级信息
    public UpgradeEntity api_checkVersion(ApiAppVersionEntity apiAppVersionEntity) {
        if (apiAppVersionEntity == null) {
            return null;
        }

        UpgradeEntity upgradeEntity = new UpgradeEntity();

        // The server's integer flags map to booleans: 1 means true, any other value false.
        upgradeEntity.setUpdate(apiAppVersionEntity.getUpdate() == 1);
        upgradeEntity.setNew_version(apiAppVersionEntity.getVersion_code());
        upgradeEntity.setApk_file_url(apiAppVersionEntity.getDownload_url());
        upgradeEntity.setTarget_size(apiAppVersionEntity.getSize());
        upgradeEntity.setConstraint(apiAppVersionEntity.getForce() == 1);

        String new_versionNote = "";
        if (apiAppVersionEntity.getContent() != null) {
            for (int mm = 0; mm < apiAppVersionEntity.getContent().size(); mm++) {
                String versionNoteItem = apiAppVersionEntity.getContent().get(mm);
                // Notes are numbered from 1 and joined with newlines. ["修复", "优化"] becomes
                // "1.修复\n2.优化". While the text built so far is blank, the next note restarts the
                // string instead of adding a line.
                if (StringUtils.isSpace(new_versionNote)) {
                    new_versionNote = (mm + 1) + "." + versionNoteItem;
                } else {
                    new_versionNote = new_versionNote + "\n" + String.format("%d.", (mm + 1)) + versionNoteItem;
                }
            }
        }

        upgradeEntity.setUpdate_log(new_versionNote);

        return upgradeEntity;
    }

    //比较是否有更新的apk，如果有则弹框提示更新
    public boolean checkUpgrade(UpgradeEntity upgradeEntity) {
        //如果正在显示没数据页面，退出
        if (llFrameEmpty != null && llFrameEmpty.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (!upgradeEntity.isUpdate()) {
            MMKVUtils.put("showVersionRedPoint", false);              //不需要更新，不显示红点
            return false;
        }

        String tagNewVersion = upgradeEntity.getNew_version();
        String nowNewVersion = U.appversion;
        boolean dialogShow = false;
        // A forced update always shows the dialog and records the running version as the last
        // prompted one.
        if (upgradeEntity.isConstraint()) {          //强制更新
            MMKVUtils.put("lastUpgradeVersion", nowNewVersion);
            MMKVUtils.put("isConstraintUpgrade", 1);
            MMKVUtils.put("showVersionRedPoint", true);

            dialogShow = showUpgradeDialog(upgradeEntity);
        } else {                                    //没有强制更新
            // For optional updates the comparison baseline is the last stored prompt version. On
            // first run this defaults to the running version. The dialog appears only when
            // C.hasNewUpgradeApk reports the server version as newer.
            String startVersion = MMKVUtils.getString("lastUpgradeVersion", nowNewVersion);
            if (C.hasNewUpgradeApk(tagNewVersion, startVersion)) {
                // The stored baseline is written back unchanged, not replaced with the new
                // version.
                MMKVUtils.put("lastUpgradeVersion", startVersion);
                MMKVUtils.put("isConstraintUpgrade", 0);
                MMKVUtils.put("showVersionRedPoint", true);

                dialogShow = showUpgradeDialog(upgradeEntity);
            } else {
                MMKVUtils.put("showVersionRedPoint", false);              //不需要更新，不显示红点
            }
        }

        return dialogShow;
    }

    private void app_version_download(Context context) {

        ApiUtil.getProjectApi().app_version_download().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiAppVersionEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiAppVersionEntity> data) {
                Log.i(TAG, "app_version_download:onSuccess()");
                ApiAppVersionEntity apiAppVersionEntity = data.getData();

                // Version handling waits 200 ms after the response before building and checking
                // the upgrade entity.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpgradeEntity upgradeEntity = api_checkVersion(apiAppVersionEntity);
                        if (upgradeEntity == null) {
                            return;
                        }
                        checkUpgrade(upgradeEntity);
                    }
                }, 200);

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    private void pre_video(Context context, int id, int type) {

        ApiUtil.getProjectApi().pre_video(id, type).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPreVideoEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiPreVideoEntity> data) {
                ApiPreVideoEntity apiPreVideoEntity = data.getData();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pre-video item is built with source type 17 and marked disabled,
                        // then stored in shared state for the simple player that is launched next.
                        SimpleVideoPlayerDataEntity.ItemBean videoListEntity = new SimpleVideoPlayerDataEntity().new ItemBean(apiPreVideoEntity.getCover(),
                                apiPreVideoEntity.getTitle(), apiPreVideoEntity.getSpeaker().getName(),
                                apiPreVideoEntity.getId(), 17);

                        videoListEntity.setDisable(true);

                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(
                                apiPreVideoEntity.getCover(),
                                apiPreVideoEntity.getVideo_url(),
                                apiPreVideoEntity.getTitle(),
                                type,
                                apiPreVideoEntity.getIntro(),
                                videoListEntity, apiPreVideoEntity.getShare_info());

                        RouterUtil.launchPlayerHomeSimple(0, 0, 0);
                    }
                });


            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }));
    }

    //数据更新
    private void synthesis(Context context, boolean resetTop) {
        // The request is started on the UI thread so the LiveData observer is registered from the
        // main thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synthesisThread(context, resetTop);
            }
        });
    }

    //请求首页综合数据
    private void synthesisThread(Context context, boolean resetTop) {
        ApiUtil.getProjectApi().synthesis().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<SysthesisEntity>>() {
            @Override
            public void onSuccess(ApiResponse<SysthesisEntity> data) {
                Log.i(TAG, "synthesis:onSuccess()");

                C.systhesisEntity = data.getData();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Clear the cached hot-list height before the sections are rebuilt, so the
                        // horizontal list is measured against the new items.
                        maxRecycleItemHeight = 0;               //重新设置
                        // With resetTop only the top content, the banner and the wanxiang section
                        // are rebuilt. Otherwise initData(true) rebuilds everything and shows the
                        // empty page if no data arrived.
                        if (resetTop) {
                            systhesisEntity = C.systhesisEntity;
                            initNewContent();
                            rib_simple_usage();
                            initWxSelected();
                        } else {
                            initData(true);                    //填充所有的数据
                        }
                    }
                });

            }

            @Override
            public boolean showErrorMsg(String msg) {
                // The busy-system toast is shown only when the device is online. With no network,
                // only the empty/retry page appears through initData(true).
                if (NetworkUtil.isConnected(context)) {
                    YixiToastUtils.toast(context, "系统繁忙，重新打开APP试试", 0, false);
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error and failure paths both call initData(true). If C.systhesisEntity
                        // is still null this shows llFrameEmpty and hides the scroll view. If
                        // older data exists, that data is shown again.
                        initData(true);                    //填充所有的数据
                    }
                });

                return super.showErrorMsg(msg);
            }

            @Override
            public void onFail(String msg) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData(true);                    //填充所有的数据
                    }
                });

                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                // Closing the drawer here ends the pull-to-refresh animation for every outcome. It
                // must come before bRefreshNow is cleared so the next pull starts from a closed
                // drawer.
                topOver();

                bRefreshNow = false;
                super.onFinish();
            }
        }));
    }

    private void topOver() {
        Log.i("qingheAndroid:", "*** 刷新完毕 ***");

        // The drawer closes 600 ms after the request ends, so the "正在刷新" state stays visible
        // briefly even on a fast response.
        reTopText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mainDrawer != null) {
                    mainDrawer.closeDrawer();
                }
            }
        }, 600);
    }

    private void initMine() {
    }

    private void resetSmallVideoThumb(int small_video_id, int action,int currentLike) {
    }

    public int getMusicAlarmModel(int playType) {
        // Maps play types 1–4 to alarm models 2–5. Any other play type also gets 5.
        int alarmModel = 5;
        switch (playType) {
            case 1:
                alarmModel = 2;
                break;
            case 2:
                alarmModel = 3;
                break;
            case 3:
                alarmModel = 4;
                break;
            case 4:
                alarmModel = 5;
                break;
        }
        return alarmModel;

    }
}
