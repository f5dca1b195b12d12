/*
 * Shows a user's profile page: a header with cover, avatar, badges and intro, follow counts with
 * follow and unfollow buttons, a horizontal list of content and product items split by two tabs, a
 * small-video strip, and a paged list of posts. initViews wires the listeners and starts two
 * requests: user_center for the profile and mycomments for page 1 of the posts. Their callbacks
 * store mUserCenterEntity and apiCommentsEntity, then redraw through initUserInfo, and through
 * intiMessage or the existing adapter. Owner-only parts (edit menu, post button, welcome tip,
 * guide) are gated on C.isLogin() and C.getUserid() equalling user_id. Follow changes, EventBus
 * events and returns from other screens (onResume, onActivityResult) request data again and redraw
 * the same views.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyMessageAdapter;
import com.selderia.module_home.adapters.YixiMemberContentProductAdapter;
import com.selderia.module_home.adapters.YixiSmallVideoAdapter;
import com.selderia.module_home.dialog.ChoiceCommDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.dialog.YixiTipDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserCenterEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarEx;
import com.jalromex.module_base.widget.HYXinRenWenSong75TextView;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity keeps one fetched profile (mUserCenterEntity) and one page of posts
 * (apiCommentsEntity) as shared state. Nearly every drawing method reads them and returns early
 * while they are still null.
 */
public class MyPageV3Ac extends BaseLandAc {
    /**
     * Prefix used for this page's log lines; a few other logs here use the bare prefix string
     * instead.
     */
    private static String TAG = "yixiAndroid:" + MyPageV3Ac.class.getSimpleName();

    private Context mContext;
    /**
     * Id of the profile shown. It is 0 until initViews reads the intent, where a missing or 0
     * extra falls back to the logged-in user's own id.
     */
    private int user_id = 0;
    /**
     * Read from the intent once in initViews. Each successful user_center call checks it and, when
     * it is true, switches to the product tab after a 400 ms delay.
     */
    private boolean initTabProduct = false;//是否直接点击切换到了“制作周边”的tab
    /**
     * Set just before opening the follow lists or profile editing. onResume consumes it to fetch
     * the profile once more when the user comes back.
     */
    private boolean mNeedRefreshUserInfo = false;
    /**
     * Latest user_center payload. It is null until the first success, and is edited in place by
     * follow changes and by a newly chosen cover.
     */
    private ApiUserCenterEntity mUserCenterEntity;
    /**
     * Page scroll container whose vertical offset drives the title bar's fade in initViews.
     */
    NestedScrollView scrollViewFrame;

    //****************** 头部菜单 ***************
    CustomToolbarEx toolbar;
    TextView tvTitle;
    ImageView ivBack, ivShare, ivSearch;
    ImageView top_view;
    LinearLayoutCompat llFrameSettings;
    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;
    /**
     * Rows for the settings sheet. Their second values, 0 and 1, line up with the positions
     * handled in showChoiceCommDialog's switch.
     */
    private List<ChoiceCommDialog.ChoiceCommItem> arraylist_edit = new ArrayList<>();

    //*********** 基本信息 **************
    ImageView ivAvatar, ivAvatarV;
    TextView tvNickName, tvNickTag;
    LinearLayoutCompat llFrameAccount;
    TextView tvYixiAccount;
    ExpandedTextView tvIntro;
    //****** 关注 ********
    LinearLayoutCompat llFrameBtn;//关注、已关注，按钮组
    LinearLayoutCompat llFrameRedLike;//关注
    TextView tvHasLike;//变成已关注，取消关注
    LinearLayoutCompat llFrameTalk;//私信
    LinearLayoutCompat llLikeNumber;//关注
    TextView tvLikeNumber;//关注数
    LinearLayoutCompat llBeLikeNumber;//关注
    TextView tvBeLikeNumber;//关注数

    //************** tab ***************
    HYXinRenWenSong75TextView tvTabTitle;//内容
    //***动态信息***
    RecyclerView rvMessage;//评论
    TextView tvMessageEmpty;
    LinearLayoutCompat llFrameEmpty, llFrameContent;
    View viewBottom;
    /**
     * The two horizontal-list tabs. The highlighted one is kept in nTabSelected so that each
     * redraw in showYixiTab can restore it.
     */
    public enum TabContent {//选择的tab
        CONTENT,//内容
        PRODUCT;//产品
    }

    private TabContent nTabSelected = TabContent.CONTENT;
    MyMessageAdapter adapter;
    /**
     * Posts as filtered by reinitData. The list is replaced in intiMessage and cleared when a
     * newly published post returns to this page.
     */
    List<ApiCommentsEntity.ItemsBean> arrayListMessage = new ArrayList<>();
    /**
     * Last page response. Its total drives the tab title, page_total and the empty state, and
     * refreshMessageTotal lowers it locally.
     */
    ApiCommentsEntity apiCommentsEntity;
    /**
     * Last page loaded with success. loadMore asks for currentPage + 1, and only mycomments'
     * success callback moves this value.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request, and the divisor for page_total.
     */
    private final int page_size = 20;
    /**
     * Page count, ceil(total / page_size). It stays 0 until the first response, so a load-more
     * before then ends with no more data.
     */
    private int page_total = 0;
    private boolean isEnd = false;
    SmartRefreshLayout refreshLayout;
    LinearLayoutCompat llFrameSpeakerContent;//制作，周边
    LinearLayoutCompat llTabYixiContent;
    MediumBoldTextView tvYixiContent;
    TextView tvYixiContentNumber;
    View viewTabLineYixiContent;
    LinearLayoutCompat llTabProduct;

    MediumBoldTextView tvProduct;
    TextView tvProductNumber;
    View viewTabLineProduct;
    RecyclerView rvAllContent;
    /**
     * Adapter for the combined content and product row. It is created once, in showYixiTab, and
     * the tab highlight and scroll listener both depend on it.
     */
    YixiMemberContentProductAdapter adapterYixiContentProduct;
    LinearLayoutCompat llFrameSquareAdd;
    LinearLayoutCompat llFrameSmallVideo;
    TextView tvSmallVideoNumber;
    RecyclerView rvYixiSmallVideo;
    /**
     * Horizontal small-video adapter, built once by initSmallVideo from the first non-empty list.
     */
    YixiSmallVideoAdapter adapterSmallVideo;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        // Only looks up views here; no listener, text or data is set.
        scrollViewFrame = findViewById(R.id.scrollViewFrame);
        //*********** 头部菜单 ***************
        toolbar =  findViewById(R.id.toolbar);
        // The back icon is looked up with the base module's id, not this module's R.
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        llFrameSettings = findViewById(R.id.llFrameSettings);
        ivShare = findViewById(R.id.ivShare);
        ivSearch = findViewById(R.id.ivSearch);
        top_view = findViewById(R.id.top_view);

        //*********** 基本信息 **************
        ivAvatar = findViewById(R.id.ivAvatar);
        ivAvatarV = findViewById(R.id.ivAvatarV);
        tvNickName = findViewById(R.id.tvNickName);
        tvNickTag = findViewById(R.id.tvNickTag);
        tvIntro = findViewById(R.id.tvIntro);
        llFrameAccount = findViewById(R.id.llFrameAccount);
        tvYixiAccount = findViewById(R.id.tvYixiAccount);
        //****** 关注 ********
        llFrameBtn = findViewById(R.id.llFrameBtn);//关注、已关注，按钮组
        llFrameRedLike = findViewById(R.id.llFrameRedLike);//关注
        tvHasLike = findViewById(R.id.tvHasLike);//变成已关注，取消关注
        llFrameTalk = findViewById(R.id.llFrameTalk);//私信
        llLikeNumber = findViewById(R.id.llLikeNumber);//关注数left
        tvLikeNumber = findViewById(R.id.tvLikeNumber);
        llBeLikeNumber = findViewById(R.id.llBeLikeNumber);//关注数right
        tvBeLikeNumber = findViewById(R.id.tvBeLikeNumber);//关注数

        //************** tab ***************
        tvTabTitle = findViewById(R.id.tvTabTitle);//内容
        //***动态信息***
        rvMessage = findViewById(R.id.rvMessage);//评论
        tvMessageEmpty = findViewById(R.id.tvMessageEmpty);
        llFrameEmpty = findViewById(R.id.llFrameEmpty);
        llFrameContent = findViewById(R.id.llFrameContent);
        viewBottom = findViewById(R.id.viewBottom);
        refreshLayout = findViewById(R.id.refreshLayout);
        llFrameSpeakerContent = findViewById(R.id.llFrameSpeakerContent);
        //********** 制作 **********
        llTabYixiContent = findViewById(R.id.llTabYixiContent);
        tvYixiContent = findViewById(R.id.tvYixiContent);
        tvYixiContentNumber = findViewById(R.id.tvYixiContentNumber);
        viewTabLineYixiContent = findViewById(R.id.viewTabLineYixiContent);
        //*****产品********
        llTabProduct = findViewById(R.id.llTabProduct);
        tvProduct = findViewById(R.id.tvProduct);
        tvProductNumber = findViewById(R.id.tvProductNumber);
        viewTabLineProduct = findViewById(R.id.viewTabLineProduct);
        //**** rv
        rvAllContent = findViewById(R.id.rvAllContent);
        llFrameSquareAdd = findViewById(R.id.llFrameSquareAdd);
        //********* 小视频 **********
        llFrameSmallVideo = findViewById(R.id.llFrameSmallVideo);
        tvSmallVideoNumber = findViewById(R.id.tvSmallVideoNumber);
        rvYixiSmallVideo = findViewById(R.id.rvYixiSmallVideo);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this page; every id looked up in initXMLVriables must exist in it.
        return R.layout.ac_category_mypage_v3;
    }


    @Override
    public void initViews() {
        super.initViews();
        // mContext is the activity itself. The dialogs, requests, toasts and adapters below all
        // use it.
        mContext = this;

        // EventBus throws when the same object registers twice, so registration is guarded here.
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A missing or 0 user_id extra means the page shows the logged-in user's own profile.
        user_id = getIntent().getIntExtra("user_id", 0);
        if (user_id == 0) {
            user_id = C.getUserid();
        }
        // Read once; user_center's success callback acts on it every time that callback runs.
        initTabProduct = getIntent().getBooleanExtra("initTabProduct", false);

        // Status-bar style follows dark mode here only until initTitleBar sets it again from the
        // scroll ratio.
        setImmerse(true);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // The title starts fully transparent; initTitleBar raises its alpha as the page scrolls.
        tvTitle.setText("个人主页");

        // One loader serves the whole page. It is shown before the first posts request and
        // dismissed in that request's onFinish.
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The wrapped back icon is tinted black here. initTitleBar(0) a few lines on replaces it
        // with an icon tinted by scroll position.
        Drawable back_colors = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(back_colors, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(back_colors);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatar();
            }
        });

        llLikeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                YixiUmengUtils.onEvent(v.getContext(), "v_5_1_9_event_hp_like");
                // Both count rows need login. Each marks the profile for a fresh fetch on return,
                // then opens the concern list for this user with mode 1 or mode 2.
                mNeedRefreshUserInfo = true;
                RouterUtil.launchMyConcern(user_id, 1);
            }
        });
        llBeLikeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                YixiUmengUtils.onEvent(v.getContext(), "v_5_1_9_event_hp_liked");
                mNeedRefreshUserInfo = true;
                RouterUtil.launchMyConcern(user_id, 2);
            }
        });

        //关注，按钮组
        llFrameRedLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // follow_type 1 asks to follow; the other button sends 2 to unfollow. Both buttons
                // redraw through initUserInfo on success.
                user_follow(1, user_id);
            }
        });
        //关注，按钮组
        tvHasLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                user_follow(2, user_id);

            }
        });
        //私聊
        llFrameTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // Private chat needs the loaded profile for the target's id and nickname, so taps
                // before user_center succeeds do nothing.
                if (mUserCenterEntity == null) {
                    return;
                }
                RouterUtil.launchPrivateTalk(mUserCenterEntity.getUser().getId(), mUserCenterEntity.getUser().getNickname());
            }
        });
        ///////////////////////////////////
        //处理自己
        if (C.isLogin() && C.getUserid() == user_id) {
            // Chat is hidden on one's own page even before data arrives. initLike applies the same
            // rule again after each profile load.
            llFrameTalk.setVisibility(View.GONE);
        } else {
            llFrameTalk.setVisibility(View.VISIBLE);
        }
        ///////////////////////////////////
        scrollViewFrame.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once both the new and the old offsets are past 300 px, the bar is already fully
                // opaque, so further scrolling is skipped. A jump from 280 to 450 still runs and
                // sets ratio 1.
                if (scrollY > 300 && oldScrollY > 300) {
                    return;
                }

                // The ratio grows linearly over the first 300 px. scrollY 150 gives 0.5, and
                // anything from 300 up is capped at 1.
                float ratioNew = Math.min(1.0f, scrollY * 1.0f / 300);
                initTitleBar(ratioNew);
            }
        });

        // Row order must match the position switch in showChoiceCommDialog: 0 opens profile
        // editing, 1 opens the cover picker.
        arraylist_edit.add(new ChoiceCommDialog.ChoiceCommItem("编辑个人资料", 0));
        arraylist_edit.add(new ChoiceCommDialog.ChoiceCommItem("更改封面图", 1));
        llFrameSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // Opens the edit sheet with type 0, the only type its choice handler acts on.
                MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_edit_click");
                showChoiceCommDialog(0, arraylist_edit);
            }
        });

        ivSearch.setVisibility(View.GONE);//搜索暂不做
        ivShare.setVisibility(View.VISIBLE);
        //***分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the profile's share_info, so taps before the profile loads, or
                // when it has no share data, do nothing.
                if (mUserCenterEntity == null || mUserCenterEntity.getShare_info() == null) {
                    return;
                }
                //***弹窗
                showSharePop(mUserCenterEntity.getShare_info());
            }
        });

        //跳到发表页
        llFrameSquareAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(mContext, "v_5_2_4_event_user_write");
                // Request code 42001 is the one onActivityResult checks, so that the post list
                // reloads after a new post is published.
                Intent intent = new Intent(mContext, SquareAddAc.class);
                intent.putExtra("typeIn", 1);
                startActivityForResult(intent, 42001);
            }
        });

        // The intro is limited to three lines; the line-count callback below is left empty.
        tvIntro.setMaxLinesValue(3);
        tvIntro.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int nowLines) {

            }
        });

        // Owner-only controls and a fully transparent title bar are set before any data arrives.
        showAddSquare();
        initTitleBar(0);

        // The loading tip is closed in mycomments' onFinish, so it stays up until the first posts
        // request ends, whatever user_center does.
        showLoadingTip("");
        initTab();
        // mUserCenterEntity is still null at this point, so this returns at once. The real fill
        // happens after user_center succeeds.
        initUserInfo();
        user_center();
        //////////////////////////////////////////////////////////////////
        currentPage = 1;
        // Posts start at page 1. Load-more is wired afterward and only ever moves forward from
        // currentPage.
        mycomments(mContext, currentPage, page_size);
        initSmartRefreshList();
    }

    /**
     * 查看头像大图
     */
    private void showAvatar() {
        // Needs the loaded profile with a user; an empty avatar string means there is nothing to
        // preview.
        if (mUserCenterEntity == null || mUserCenterEntity.getUser() == null) {
            return;
        }
        String mUserHeadUrl = mUserCenterEntity.getUser().getAvatar();
        if (mUserHeadUrl.isEmpty()) {
            return;
        }
        // C.avatarTag is removed from the URL before preview, the same way initUserInfo treats it
        // before loading the avatar.
        mUserHeadUrl = mUserHeadUrl.replace(C.avatarTag, "");

        ImagesPreviewEntity entity = new ImagesPreviewEntity();
        //***设置当前点击了哪一个
        entity.setFocusIndex(0);

        List<String> imgList = new ArrayList<>();
        imgList.add(mUserHeadUrl);
        entity.setImgList(imgList);

        List<ImgOptionEntity> imageOptionList = new ArrayList<>();
        // The preview gets a single URL at focus index 0, plus the avatar view's on-screen
        // position and size in one ImgOptionEntity.
        int[] itemLocation = new int[2];
        ImageView targetView = ivAvatar;
        targetView.getLocationOnScreen(itemLocation);

        ImgOptionEntity imageOption = new ImgOptionEntity(
                itemLocation[0],
                itemLocation[1],
                targetView.getWidth(),
                targetView.getHeight()
        );
        imageOption.setImgUrl(imgList.get(0));
        imageOption.setImgWidth(targetView.getWidth());
        imageOption.setImgHeight(targetView.getHeight());
        imageOptionList.add(imageOption);

        entity.setImgOptionEntityList(imageOptionList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ImagesPreviewEntity", entity);
        bundle.putBoolean("simple", false);//简化图片id文本

        // The preview data is built on every tap, but navigation only happens when
        // NoDoubleClickUtil accepts the click.
        if (NoDoubleClickUtil.isValidClick()) {//防多次点击
            ARouter.getInstance().build("/module_home/ImagesPreview")
                    .withBundle("bundle", bundle)
                    .withTransition(0, 0)
                    .navigation(mContext);
        }
    }

    //跳到发表页-->我的主页、单独的子主页才有
    private void showAddSquare() {

        // Same ownership test used across the page: logged in and viewing one's own id shows the
        // post button and settings; every other case hides both.
        if (C.isLogin()&& C.getUserid()==user_id) {
            llFrameSquareAdd.setVisibility(View.VISIBLE);
            llFrameSettings.setVisibility(View.VISIBLE);
        } else {//单独展示、非我的主页、作者主页
            llFrameSquareAdd.setVisibility(View.GONE);
            llFrameSettings.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no later event reaches this page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Subscribes to Object, so it receives every event posted on the default bus, on the main
     * thread. It keeps only YixiMessageEvent, matched by simple class name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object obj) {
        Log.i(TAG, TAG + " ----------- onBaseEvent");
        if (obj.getClass().getSimpleName().equals("YixiMessageEvent")) {
            YixiMessageEvent event = (YixiMessageEvent) obj;
            // TYPE_MYPAGE is what user_follow posts, here or on another instance of this page, so
            // it is skipped rather than refetched. TYPE_GOTO_SQUARE is ignored,
            // TYPE_GOTO_SQUARE_MYCONCERN closes the page, and any other YixiMessageEvent reloads
            // the profile.
            if (event.source_type == YixiMessageEvent.TYPE_MYPAGE) {
                return;
            }else if(event.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE){//回到小广场
                return;
            }else if(event.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN){//回到小广场
                finish();
                return;
            }

            //***重新获取用户数据
            user_center();
        }
    }

    /**
     * 开启各种引导
     */
    public void showGuideTips() {
        // Owner only. The guide shows while the per-user MMKV flag GUIDE_MYPAGE_ADD_ plus the id
        // is still true, which is also its default.
        if (!C.isLogin()) {
            return;
        }
        if (C.getUserid() != user_id) {
            return;
        }

        boolean isFirst = MMKVUtils.getBoolean("GUIDE_MYPAGE_ADD_" + C.getUserid(), true);
        if (isFirst) {
            // Delayed 400 ms before focusView measures the post button's on-screen rect.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    focusView(llFrameSquareAdd);
                }
            }, 400);
        }
    }

    /**
     * Held as a field so the close icon's listener, created inside the builder's inflate callback,
     * can hide this same instance.
     */
    private GuideCaseView guideCaseView;
    /**
     * Vertical offset for the tip panel. focusView computes it from the target's centre, and the
     * inflate callback reads it.
     */
    int topMargin;

    //***设置焦点特效
    private void focusView(View view) {
        boolean bNight = DarkModeUtils.isDarkMode(mContext);
        int pad = SizeUtils.dp2px(8);
        //叠加边距
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        Rect outRect = new Rect();
        // getGlobalVisibleRect gives the visible part of the view in window coordinates. A partly
        // hidden view yields a smaller rect, and so a smaller focus hole.
        view.getGlobalVisibleRect(outRect);
        //view在页面中的真实坐标X,Y
        int centerX = outRect.left + outRect.width() / 2;
        int centerY = outRect.top + outRect.height() / 2;
        // The tip panel is placed 90 dp above the target's centre. Example at density 3: a centre
        // y of 1050 px minus 270 px gives a top margin of 780 px.
        topMargin = centerY - SizeUtils.dp2px(90);

        // The focus hole is centred on the target and made 8 dp wider and 16 dp taller than its
        // visible rect, with 22 dp corners. A touch anywhere closes it.
        guideCaseView = new GuideCaseView.Builder(this)
                .customView(R.layout.ac_guide_mypage_add, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NonNull View view) {
                        ImageView ivTipClose = view.findViewById(R.id.ivTipClose);
                        if (ivTipClose != null) {
                            ivTipClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // hide is only called while the tapped view is still attached
                                    // to a window.
                                    if (v != null && v.isAttachedToWindow()) {
                                        guideCaseView.hide();
                                    }
                                }
                            });
                        }
                        LinearLayoutCompat llFrameTips = view.findViewById(R.id.llFrameTips);
                        if (llFrameTips != null) {
                            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) llFrameTips.getLayoutParams();
                            lp2.topMargin = topMargin;
                            llFrameTips.setLayoutParams(lp2);
                        }
                    }
                })
                .backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusRectAtPosition(centerX, centerY, outRect.width() + pad, outRect.height() + pad * 2)
                .roundRectRadius(SizeUtils.dp2px(22))
                .disableFocusAnimation()
                .closeOnTouch(true)
                .build();

        guideCaseView.show();
        // The flag is cleared right after showing, so the guide appears at most once per user id,
        // however it is closed.
        MMKVUtils.put("GUIDE_MYPAGE_ADD_" + C.getUserid(), false);
    }

    /* loading提示 */
    private void showLoadingTip(String content) {

        // When SystemUtil.isContextExisted reports the context gone, the loader is not touched and
        // an error is logged instead.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip)");
            return;
        }

        miniLoadingDialogLoader.updateMessage(content);
        miniLoadingDialogLoader.showLoading();
    }

    /**
     * 隐藏加载提示。
     */
    private void hideLoadingTip() {

        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip)");
            return;
        }

        miniLoadingDialogLoader.dismissLoading();
    }

    private void initSmartRefreshList() {
        // Pull-to-refresh is off; only the footer's load-more is used, driven by currentPage and
        // page_total.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a total of 45 gives a page_total of 3. At currentPage 2 one more page
                // is fetched; at 3 the footer shows no more data and load-more is switched off.
                if (currentPage < page_total) {//只有一页，就不需要加载更多了
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableLoadMore(false);//关闭加载更多
                }
            }
        });
    }

    /* ***** 重写  onPause onResume 统计应用时长 ***** */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // C.user_cover is a shared static. A non-blank value is written into the cached profile,
        // drawn, then cleared so it applies once. If the profile has not loaded yet, the value is
        // kept for a later resume.
        if (!StringUtils.isSpace(C.user_cover)) {
            if (mUserCenterEntity != null) {
                mUserCenterEntity.setCover(C.user_cover);
                initUserPicture();
                C.user_cover = null;
            }
        }

        // Reset before the request, so a second resume during the fetch does not start another
        // one.
        if (mNeedRefreshUserInfo) {
            mNeedRefreshUserInfo = false;
            user_center();
        }
        MobclickAgent.onResume(this);
    }


    //****** 第一次进入我的主页，弹窗提示 ******
    private void initTip() {
        // Owner only. The welcome dialog shows once under the key hasShowMypageTip, which, unlike
        // the guide's key, has no user id in it. Later calls go straight to the guide.
        if (!C.isLogin()) {
            return;
        }
        if (C.getUserid() != user_id) {
            return;
        }
        boolean hasShown = MMKVUtils.getBoolean("hasShowMypageTip", false);
        if (!hasShown) {
            showTipDialog();
            // The flag is set as the dialog opens, so closing it without choosing still counts as
            // shown. The guide then runs from closeDialog.
            MMKVUtils.put("hasShowMypageTip", true);
        } else {
            showGuideTips();
        }
    }

    private void showTipDialog() {
        View addDialogLayout = View.inflate(this, R.layout.dialog_tip, null);
        YixiTipDialog dialog = new YixiTipDialog(this, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setContentView(addDialogLayout);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContent("欢迎来到个人主页",
                "这里会展示你在一席留下的痕迹。选择一张喜欢的一席门票，作为个人主页的封面图吧。",
                "去选择");
        dialog.setOnEventListener(new YixiTipDialog.OnEventListener() {
            @Override
            public void clickBtn() {
                MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_welcome_choose_click");
                // C.user_cover is cleared first, so onResume only applies a cover chosen after
                // this point.
                C.user_cover = null;
                RouterUtil.launchChoicePhoto();
            }

            @Override
            public void closeDialog() {
                // The guide after closing uses the same owner check as initTip.
                if (C.isLogin() && C.getUserid() == user_id) {
                    showGuideTips();
                }

            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); //获取屏幕尺寸
        int dialog_width = d.widthPixels;
        int dialog_height = d.heightPixels;
        //设置dialog的位置
        params.gravity = Gravity.CENTER;//加此设置，可以保证一定在中间
        dialogWindow.setAttributes(params);
        dialog.show();
    }

    /**
     * 初始化Title
     */
    private float moveRatioLast = -1;

    /**
     * Redraws the toolbar background, title alpha, icon tints and status-bar style for a scroll
     * ratio from 0 to 1. moveRatioLast starts at -1, so the first call always runs. After that
     * only a repeat of 0, or a repeat of 1, is skipped; every ratio in between redraws.
     */
    private void initTitleBar(float moveRatio) {
        boolean bNeedReInit = true;
        //********这个方法会调用多次，加判断*******
        if (moveRatioLast > -1) {
            if (moveRatio == 0 && moveRatioLast == 0) {
                bNeedReInit = false;
            } else if (moveRatio == 1 && moveRatioLast == 1) {
                bNeedReInit = false;
            }
        }
        if (!bNeedReInit) {
            return;
        }
        moveRatioLast = moveRatio;
        //过渡计算
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // At ratio 0.5 the icon tint sits halfway between the white and black resources, and the
        // background halfway from 0 (transparent) to white, alpha included.
        int color_font = (int) argbEvaluator.evaluate(moveRatio, getResources().getColor(com.jalromex.module_base.R.color.white), getResources().getColor(com.jalromex.module_base.R.color.black));
        int color_bg = (int) argbEvaluator.evaluate(moveRatio, 0, getResources().getColor(com.jalromex.module_base.R.color.white));

        //在大图上，反转持续到30%
        if (moveRatio < 0.3) {
            // Below 0.3 the same interpolation is redone with the white_FF and black_00 resources
            // instead.
            color_font = (int) argbEvaluator.evaluate(moveRatio, getResources().getColor(com.jalromex.module_base.R.color.white_FF), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            color_bg = (int) argbEvaluator.evaluate(moveRatio, 0, getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }

        toolbar.setBackgroundColor(color_bg);
        // Title text fades in with the ratio: invisible at 0, opaque at 1.
        tvTitle.setAlpha(moveRatio);
        Drawable drawable_right = ResUtils.getDrawable(mContext, R.mipmap.icon_share_wx);
        drawable_right = DrawableCompat.wrap(drawable_right);
        DrawableCompat.setTint(drawable_right, color_font);
        ivShare.setImageDrawable(drawable_right);

        Drawable drawable_back = ResUtils.getDrawable(mContext, (com.jalromex.module_base.R.drawable.ic_vector_back));
        drawable_back = DrawableCompat.wrap(drawable_back);
        DrawableCompat.setTint(drawable_back, color_font);
        ivBack.setImageDrawable(drawable_back);

        //********* 状态栏颜色 **********
        if (moveRatio < 0.3) {//在大图上，反转状态栏
            // true is passed while the ratio is below 0.3, the same threshold as the icon colours
            // above.
            StatusBarUtils.initStatusBarStyle(this, true);
        } else {
            StatusBarUtils.initStatusBarStyle(this, false);
        }
    }

    /**
     * 初始化基本信息
     */
    private void initUserInfo() {
        // Does nothing until user_center has stored a profile with a user. After that it redraws
        // header, counts, tabs and cover from that entity, and it runs again after each follow
        // change.
        if (mUserCenterEntity == null || mUserCenterEntity.getUser() == null) {
            return;
        }

        ApiUserCenterEntity.UserBean item = mUserCenterEntity.getUser();
        String mUserHeadUrl = item.getAvatar();
        // An empty avatar falls back to the default icon. Otherwise avatarTag is removed and the
        // image loads as a circle.
        if (mUserHeadUrl.isEmpty()) {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
        } else {
            mUserHeadUrl = mUserHeadUrl.replace(C.avatarTag, "");
            GlideUtil.getInstance().loadCircleImage(ivAvatar, mUserHeadUrl);
        }

        // Account types 2 and 3 each get their own badge beside the avatar and their own icon in
        // the auth row. Any other value hides the badge.
        if (item.getAccount_type() == 2) {
            ivAvatarV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_v_28));
            ivAvatarV.setVisibility(View.VISIBLE);
        } else if (item.getAccount_type() == 3) {
            ivAvatarV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_speaker_v28));
            ivAvatarV.setVisibility(View.VISIBLE);
        } else {//普通号
            ivAvatarV.setVisibility(View.GONE);
        }
        tvNickName.setText(item.getNickname());
        // The member tag shows only when is_member is exactly 1.
        tvNickTag.setVisibility(item.getIs_member() == 1 ? View.VISIBLE : View.GONE);


        // The auth row needs a non-blank auth_info even for type 3, although the type 3 text comes
        // from getSpeakerAuthInfo.
        if (StringUtils.isSpace(item.getAuth_info())) {
            llFrameAccount.setVisibility(View.GONE);
        } else {
            // Icon size is 14 dp, or 18 dp when C.isPadLandscape is true; it is used for both
            // width and height through dp2px.
            int nFontSize = 14;
            if (C.isPadLandscape(mContext)) {
                nFontSize = 18;
            }
            if (item.getAccount_type() == 2) {
                llFrameAccount.setVisibility(View.VISIBLE);
                tvYixiAccount.setVisibility(View.VISIBLE);
                String text = "  " + item.getAuth_info();//加空格处理，确保vicon和title样式正确
                SpannableString ss = new SpannableString(text);
                Drawable d = getResources().getDrawable(R.mipmap.icon_tag_v);
                d.setBounds(0, 0, SizeUtils.dp2px(nFontSize), SizeUtils.dp2px(nFontSize));
                // The icon replaces only character 0, the first of the two leading spaces; the
                // second space keeps a gap before the text.
                ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvYixiAccount.setText(ss);
            } else if (item.getAccount_type() == 3) {
                llFrameAccount.setVisibility(View.VISIBLE);
                tvYixiAccount.setVisibility(View.VISIBLE);

                String text = "  " + item.getSpeakerAuthInfo();//加空格处理，确保vicon和title样式正确
                SpannableString ss = new SpannableString(text);
                Drawable d = getResources().getDrawable(R.mipmap.icon_speaker_v);
                d.setBounds(0, 0, SizeUtils.dp2px(nFontSize), SizeUtils.dp2px(nFontSize));
                ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvYixiAccount.setText(ss);
            } else {//普通号
                llFrameAccount.setVisibility(View.GONE);
            }
        }

        String desc = item.getDesc();
        if (!StringUtils.isSpace(desc)) {
            // The intro is wrapped in curly quotes; a blank desc hides it.
            tvIntro.setText("“" + desc + "”");
            tvIntro.setVisibility(View.VISIBLE);
        } else {
            tvIntro.setVisibility(View.GONE);
        }

        // Cover, follow buttons and tabs are redrawn from the same entity on every call, including
        // after follow changes.
        initUserPicture();

        initLike();

        showYixiTab();

        // Delayed 500 ms so the header has been laid out before the dialog or guide measures
        // views. This runs after every initUserInfo call, not only the first, and not once the
        // page has been left.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    initTip();
                }
            }
        }, 500);
    }

    /**
     * 初始化关注信息
     */
    private void initLike() {
        if (mUserCenterEntity == null) {
            return;
        }

        // Counts are shown raw: tvLikeNumber gets follower_num and tvBeLikeNumber gets
        // followed_num.
        tvLikeNumber.setText(mUserCenterEntity.getFollower_num() + "");
        tvBeLikeNumber.setText(mUserCenterEntity.getFollowed_num() + "");
        // On one's own page the follow button, followed label and chat are all hidden. Elsewhere
        // is_follow 0 shows the follow button. Any other value shows tvHasLike, with the plain
        // followed text when is_followed is 0 and the mutual text otherwise.
        if (C.isLogin() && C.getUserid() == user_id) {//***我自己
            llFrameRedLike.setVisibility(View.GONE);
            tvHasLike.setVisibility(View.GONE);
            llFrameTalk.setVisibility(View.GONE);
        } else {//***点进别人的主页-----展示关注
            llFrameRedLike.setVisibility(View.VISIBLE);
            tvHasLike.setVisibility(View.VISIBLE);
            llFrameTalk.setVisibility(View.VISIBLE);

            //关注、已关注
            if (mUserCenterEntity.getIs_follow() == 0) {
                llFrameRedLike.setVisibility(View.VISIBLE);
                tvHasLike.setVisibility(View.GONE);

            } else {
                llFrameRedLike.setVisibility(View.GONE);
                tvHasLike.setVisibility(View.VISIBLE);
                if (mUserCenterEntity.getIs_followed() == 0) {
                    tvHasLike.setText("已关注");
                } else {
                    tvHasLike.setText("已互关");
                }
            }
        }


    }

    /**
     * 初始化封面图
     */
    private void initUserPicture() {
        if (mUserCenterEntity == null) {
            return;
        }

        // A blank cover leaves whatever top_view already shows.
        if (StringUtils.isSpace(mUserCenterEntity.getCover())) {
            return;
        }
        GlideUtil.getInstance().loadImage(top_view, mUserCenterEntity.getCover());
    }

    //****************** user_center ******************
    private void user_center() {
        // Fetches the profile for user_id. On success the entity is stored first, then header,
        // default tab, button group, video strip and cover notice are drawn in one UI task. An
        // error toasts and closes the page, so a profile that fails to load is never shown
        // half-filled.
        ApiUtil.getProjectApi().user_center(user_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserCenterEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUserCenterEntity> data) {
                mUserCenterEntity = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initUserInfo();

                        // Runs after initUserInfo because it reads the tab visibility that
                        // showYixiTab has just set.
                        selectTabDefault();

                        llFrameBtn.setVisibility(View.VISIBLE);
                        initSmallVideo(mUserCenterEntity.getSmall_video_items());
                        showCoverTips(mUserCenterEntity.getCover_update_timestamp());
                        // The flag is read but not cleared, so every successful reload repeats the
                        // switch to the product tab after 400 ms.
                        if (initTabProduct) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initTabProduct();
                                }
                            }, 400);
                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                YixiToastUtils.toast(MyPageV3Ac.this, errMsg, 0, false);
                finish();
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Owner only. A toast appears whenever the server's cover_update_timestamp differs from the
     * value last stored under USER_CENTER_COVER_ plus the id, and then that value is stored. On a
     * first visit nothing is stored yet, so any non-blank stamp shows the toast once.
     */
    private void showCoverTips(String cover_update_timestamp) {
        if (!C.isLogin()) {
            return;
        }
        if (C.getUserid() != user_id) {
            return;
        }

        if (StringUtils.isSpace(cover_update_timestamp)) {
            return;
        }


        String key = "USER_CENTER_COVER_" + C.getUserid();
        String str_last = MMKVUtils.getString(key, "");

        if (cover_update_timestamp.compareTo(str_last) == 0) {//相等就不显示
            return;
        }

        YixiToastUtils.toast(mContext, "您上传的主页封面图未通过审核，已为您推荐新的封面图", 1, false);

        MMKVUtils.put(key, cover_update_timestamp);
    }


    //****************** 关注、取消关注 ******************

    //**** 关注请求 ****
    private void user_follow(int follow_type, int target_user_id) {
        // Analytics use one event name for type 1 and another for every other type.
        if (follow_type == 1) {
            MobclickAgent.onEvent(mContext, "v_5_1_6_event_primsg_user_follow_add");
        } else {
            MobclickAgent.onEvent(mContext, "v_5_1_6_event_primsg_user_follow_cancel");
        }
        ApiUtil.getProjectApi().user_follow(follow_type, target_user_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUserFollowEntity> data) {
                // C.user_follow_api is a shared counter, raised on each successful follow change.
                C.user_follow_api++;
                // The event carries the target id and the server's followType. Other pages receive
                // it, while this page skips TYPE_MYPAGE in onBaseEvent and patches its copy below
                // instead.
                int followType = data.getData().getFollowType();
                //通知所有页面，去修改
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_MYPAGE, target_user_id, followType));

                //重新设置数据
                if (mUserCenterEntity != null) {
                    // Local data is patched instead of refetched. Following sets is_follow to 1
                    // and calls addFollowed; unfollowing sets it to 0 and calls minusFollowed.
                    // initUserInfo then redraws the counts and buttons.
                    if (follow_type == 1) {
                        mUserCenterEntity.setFollow_type(1);
                        mUserCenterEntity.setIs_follow(1);
                        mUserCenterEntity.addFollowed();
                        YixiToastUtils.toast(mContext, "已成功关注", 0, false);
                    }
                    if (follow_type == 2) {
                        mUserCenterEntity.setFollow_type(2);
                        mUserCenterEntity.setIs_follow(0);
                        mUserCenterEntity.minusFollowed();
                        YixiToastUtils.toast(mContext, "已取消关注", 0, false);
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initUserInfo();
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                // Unlike user_center, a failed follow only shows a toast and keeps the page open.
                YixiToastUtils.toast(MyPageV3Ac.this, errMsg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }


    //****************** 图片选择弹窗 ******************
    //编辑弹窗
    private void showChoiceCommDialog(int type, List<ChoiceCommDialog.ChoiceCommItem> list) {
        // Only type 0 is handled. Position 0 marks the profile for refetch and opens profile
        // editing; position 1 clears C.user_cover and opens the cover picker, whose result
        // onResume applies.
        View addDialogLayout = View.inflate(mContext, R.layout.dialog_choice_comm, null);
        ChoiceCommDialog dialog = new ChoiceCommDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new ChoiceCommDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                if (type == 0) {//编辑
                    switch (position) {
                        case 0:
                            MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_edit_change_profile_click");
                            mNeedRefreshUserInfo = true;
                            RouterUtil.launchMyInfo();
                            break;
                        case 1:
                            MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_edit_change_cover_click");
                            C.user_cover = null;
                            RouterUtil.launchChoicePhoto();
                            break;
                    }

                }

            }
        });
        dialog.setContentView(addDialogLayout);
        dialog.setArrayList(list);
        dialog.setCanceledOnTouchOutside(true);

        // Shown as a full-width sheet at the bottom of the screen; tapping outside closes it.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }


    //**************** 动态列表逻辑 ********************
    // 处理评论列表数据

    public int getMessageTotal() {
        // Zero until the first page arrives.
        return apiCommentsEntity != null ? apiCommentsEntity.getTotal() : 0;
    }

    /**
     * 删除一个评论，统一减1
     */
    public void delOneMessageTotal() {
        if (apiCommentsEntity != null) {
            int total = apiCommentsEntity.getTotal();
            // Clamped so that repeated deletes never go below zero: 1 becomes 0, and 0 stays 0.
            total = Math.max(total - 1, 0);
            apiCommentsEntity.setTotal(total);
        }
    }



    /**
     * 初始化视频列表
     */
    private void initSmallVideo(List<SmallVideoEntity> smallVideoEntity) {
        // An empty list hides the strip. The adapter is built once, from the first non-empty list;
        // later calls only update the count text.
        if (smallVideoEntity.isEmpty()) {
            llFrameSmallVideo.setVisibility(View.GONE);
        } else {
            llFrameSmallVideo.setVisibility(View.VISIBLE);
            tvSmallVideoNumber.setText(smallVideoEntity.size() + "");
            if (adapterSmallVideo == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvYixiSmallVideo.setLayoutManager(layoutManager);
                adapterSmallVideo = new YixiSmallVideoAdapter(smallVideoEntity, new YixiSmallVideoAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(SmallVideoEntity item) {

                    }
                });
                rvYixiSmallVideo.setAdapter(adapterSmallVideo);
            }
        }
    }

    /**
     * 初始化消息
     */
    private void intiMessage(ApiCommentsEntity apiCommentsEntity, int totalPage) {
        if (apiCommentsEntity == null || apiCommentsEntity.getItems() == null) {
            return;
        }
        // Called only while adapter is null, to build the post list the first time.
        arrayListMessage = reinitData(apiCommentsEntity.getItems());

        // No posts left after filtering shows the empty panel and its text in place of the list.
        llFrameEmpty.setVisibility(arrayListMessage.size() == 0 ? View.VISIBLE : View.GONE);
        llFrameContent.setVisibility(arrayListMessage.size() == 0 ? View.GONE : View.VISIBLE);
        if (arrayListMessage.size() == 0) {
            tvMessageEmpty.setVisibility(View.VISIBLE);
            tvMessageEmpty.setText("这位朋友什么也没说");
        }
        // viewBottom shows when there are two or fewer posts.
        viewBottom.setVisibility(arrayListMessage.size() <= 2 ? View.VISIBLE : View.GONE);

        //初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessage.setLayoutManager(layoutManager);
        // The adapter is given the owning user id and analytics flag 4, and it gets the same list
        // object held in arrayListMessage.
        adapter = new MyMessageAdapter(arrayListMessage, 1);
        adapter.setUmeng_flag(4);
        adapter.setUser_id(user_id);
        adapter.setmListener(new MyMessageAdapter.OnChoiceListener() {
            @Override
            public void resetData() {
                // resetData sets the page to 0 so that loadMore fetches page 1 again.
                currentPage = 0;
                loadMore();
            }
        });
        rvMessage.setAdapter(adapter);
        // Clears the shared C.wanxiangPlayAuthItemBean each time the list is built.
        C.wanxiangPlayAuthItemBean = null;

    }


    /**
     * 加载更多
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");

        // Load-more is re-enabled and the no-more state cleared before each request, so paging can
        // resume after a reset. bShowRefreshLoadMore tells onFinish to close the footer spinner.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore = true;
        mycomments(mContext, currentPage + 1, page_size);
    }


    /**
     * Set by loadMore and cleared in mycomments' onFinish. The first-page loads from initViews and
     * onActivityResult leave it false, so no footer finish runs for them.
     */
    boolean bShowRefreshLoadMore = false;

    /**
     * Public hook that lowers the cached total by one, then redraws the tab title and the empty
     * state from it. The list itself is not changed here.
     */
    public void refreshMessageTotal() {
        delOneMessageTotal();
        int nTotal = getMessageTotal();
        if (tvTabTitle != null) {
            tvTabTitle.setText("动态 " + nTotal);
        }

        llFrameEmpty.setVisibility(nTotal == 0 ? View.VISIBLE : View.GONE);
        llFrameContent.setVisibility(nTotal > 0 ? View.VISIBLE : View.GONE);
        if (nTotal == 0) {
            tvMessageEmpty.setVisibility(View.VISIBLE);
            tvMessageEmpty.setText("这位朋友什么也没说");
        }
    }

    //******************** 评论列表 *************************
    private void mycomments(Context context, int page, int page_size) {
        // Requests one page of posts for user_id, with 1 as the first argument. On success it
        // records the page, computes page_total, marks the last item on the final page, then
        // either refills the existing adapter or builds the list through intiMessage.
        ApiUtil.getProjectApi().mycomments(1, user_id, page, page_size).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentsEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiCommentsEntity> data) {
                Log.i(TAG, "mycomments:onSuccess()");

                apiCommentsEntity = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = page;
                        // page_total is ceil(total / page_size): a total of 41 with size 20 gives
                        // 3, a total of 20 gives 1, and a total of 0 gives 0.
                        page_total = (int) Math.ceil(data.getData().getTotal() * 1.0f / page_size);
                        //最后一页
                        if (page == page_total) {
                            // On the final page the last item is flagged with setLastItem and
                            // load-more is switched off. With a total of 0, page_total is 0, so
                            // page 1 never matches and nothing is flagged.
                            List<ApiCommentsEntity.ItemsBean> itemList = apiCommentsEntity.getItems();
                            if (!itemList.isEmpty()) {
                                itemList.get(itemList.size() - 1).setLastItem(true);
                            }
                            refreshLayout.setEnableLoadMore(false);//关闭加载更多
                        }

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvTabTitle != null) {
                                    tvTabTitle.setText("动态 " + apiCommentsEntity.getTotal());
                                }
                                // Once the adapter exists, the page's filtered items go to
                                // resetContent and the empty panel is hidden. Before that,
                                // intiMessage builds the list.
                                if (rvMessage != null && adapter != null) {
                                    llFrameEmpty.setVisibility(View.GONE);
                                    llFrameContent.setVisibility(View.VISIBLE);
                                    adapter.resetContent(reinitData(apiCommentsEntity.getItems()));
                                } else {
                                    intiMessage(apiCommentsEntity, page_total);
                                }


                            }
                        });
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(mContext, errMsg, 0, false);
                    }
                }, 250);//绘制完成后显示toast，确保toast显示在绘制部分的上层

                return true;
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both the footer spinner and the page-wide loading tip are closed whenever the
                // observer reports the request finished.
                if (bShowRefreshLoadMore) {
                    bShowRefreshLoadMore = false;
                    refreshLayout.finishLoadMore();
                }
                hideLoadingTip();
            }
        }));
    }

    private List<ApiCommentsEntity.ItemsBean> reinitData(List<ApiCommentsEntity.ItemsBean> arrayList) {
        // The owner sees every post. Other viewers get a new list without the items whose is_del
        // is 1; for example, is_del values 0, 1, 0 keep two items.
        if (user_id == C.getUserid()) {
            return arrayList;
        } else {
            //过滤掉被隐藏的
            List<ApiCommentsEntity.ItemsBean> list = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                ApiCommentsEntity.ItemsBean item = arrayList.get(i);
                if (item.getIs_del() != 1) {//未被隐藏
                    list.add(item);
                }
            }
            return list;
        }
    }

    //***************** Tab处理 **************************
    private void initTab() {
        //默认全隐藏
        hideYixiContentTab();
        // Both tabs and the whole section start hidden; showYixiTab reveals them once the counts
        // are known.
        hideProductTab();
        llFrameSpeakerContent.setVisibility(View.GONE);
        llTabYixiContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTabContent();
            }
        });
        llTabProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTabProduct();
            }
        });


    }


    private void initTabContent() {
        // forbiddenScrollEvent blocks the row's scroll listener for 500 ms, so the programmatic
        // jump to the first item does not move the highlight back to a tab it scrolls past.
        forbiddenScrollEvent = true;
        selectTabYixiContent(true);
        selectTabProduct(false);
        nTabSelected = TabContent.CONTENT;
        gotoFirstContent();
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                forbiddenScrollEvent = false;
            }
        }, 500);

    }

    private void initTabProduct() {
        // Mirror of initTabContent for products, and also the target of the delayed switch after
        // user_center.
        forbiddenScrollEvent = true;
        selectTabYixiContent(false);
        selectTabProduct(true);
        nTabSelected = TabContent.PRODUCT;
        gotoFirstProduct();
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                forbiddenScrollEvent = false;
            }
        }, 500);
    }

    private void selectTabDefault() {
        // Only highlights the first visible tab. It neither changes nTabSelected nor clears the
        // other tab, and with neither tab visible it does nothing.
        if (llTabYixiContent.getVisibility() == View.VISIBLE) {
            selectTabYixiContent(true);
        } else if (llTabProduct.getVisibility() == View.VISIBLE) {
            selectTabProduct(true);
        }
    }

    private void selectTabYixiContent(boolean select) {
        if (select) {
            tvYixiContent.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            tvYixiContentNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            viewTabLineYixiContent.setVisibility(View.VISIBLE);
        } else {
            tvYixiContent.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvYixiContentNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            viewTabLineYixiContent.setVisibility(View.INVISIBLE);
        }
        // Either selection call leaves rvAllContent visible.
        rvAllContent.setVisibility(View.VISIBLE);
    }

    private void selectTabProduct(boolean select) {
        if (select) {
            tvProduct.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            tvProductNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            viewTabLineProduct.setVisibility(View.VISIBLE);
        } else {
            tvProduct.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvProductNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            viewTabLineProduct.setVisibility(View.INVISIBLE);
        }
        rvAllContent.setVisibility(View.VISIBLE);
    }

    private void hideYixiContentTab() {
        llTabYixiContent.setVisibility(View.GONE);
    }

    private void showYixiContentTab() {
        llTabYixiContent.setVisibility(View.VISIBLE);
    }

    private void hideProductTab() {
        llTabProduct.setVisibility(View.GONE);
    }

    private void showProductTab() {
        llTabProduct.setVisibility(View.VISIBLE);
    }

    private void gotoFirstContent() {
        // Before showYixiTab creates the adapter, a tab tap only changes the highlight.
        if (adapterYixiContentProduct == null) {
            return;
        }
        adapterYixiContentProduct.gotoFirstContent();
    }

    private void gotoFirstProduct() {
        if (adapterYixiContentProduct == null) {
            return;
        }
        adapterYixiContentProduct.gotoFirstProduct();
    }

    private void showYixiTab() {
        // With no profile, or with both counts at 0, the whole section stays hidden.
        if (mUserCenterEntity == null) {
            llFrameSpeakerContent.setVisibility(View.GONE);
            return;
        }
        int nNumberYixiContent = mUserCenterEntity.getYixiContentNumber();
        int nNumberProduct = mUserCenterEntity.getPeripheryNumber();

        if (nNumberYixiContent == 0 && nNumberProduct == 0) {
            llFrameSpeakerContent.setVisibility(View.GONE);
            return;
        }
        llFrameSpeakerContent.setVisibility(View.VISIBLE);

        if (nNumberYixiContent == 0) {
            hideYixiContentTab();
        } else {
            showYixiContentTab();
        }
        // A count of 0 hides both the tab and its number.
        tvYixiContentNumber.setText(nNumberYixiContent + "");
        tvYixiContentNumber.setVisibility(nNumberYixiContent > 0 ? View.VISIBLE : View.GONE);

        if (nNumberProduct == 0) {
            hideProductTab();
        } else {
            showProductTab();
        }
        tvProductNumber.setText(nNumberProduct + "");
        tvProductNumber.setVisibility(nNumberProduct > 0 ? View.VISIBLE : View.GONE);

        if (nNumberYixiContent + nNumberProduct > 0) {
            // The adapter and its scroll listener are set up once, from the first profile that has
            // items; later reloads do not hand new content to it.
            if (adapterYixiContentProduct == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvAllContent.setLayoutManager(layoutManager);
                adapterYixiContentProduct = new YixiMemberContentProductAdapter(mUserCenterEntity.getAllContent(), new YixiMemberContentProductAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(SpeakerPeripheryItemBean item) {
                        // Analytics record whether the item has a non-blank path, then the mini
                        // program is launched with that path.
                        boolean bHasData = !StringUtils.isSpace(item.getPath());
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", bHasData ? "可购买" : "不可购买");
                        YixiUmengUtils.onEventObject(mContext, "v_5_2_3_event_speakerhomepage_work", map);
                        YixiPlayerUtils.launchMiniProgram(mContext, item.getPath());
                    }

                    @Override
                    public void choiceItem(int media_type, int media_id) {
                        // media_type 17 opens RouterUtil.launchWanxiangHome; every other type goes
                        // to the player screen.
                        if (media_type == 17) {
                            RouterUtil.launchWanxiangHome(media_id);
                        } else {
                            YixiPlayerUtils.launchPlayerHome(media_type, media_id);
                        }
                    }

                    @Override
                    public void showTab(int position) {
                        // The highlight changes only when the reported section differs from
                        // nTabSelected, so repeated scroll reports do not redraw it.
                        if (position == ApiUserCenterEntity.ContentItemBean.TYPE_CONTENT) {
                            if (nTabSelected != TabContent.CONTENT) {
                                selectTabYixiContent(true);
                                selectTabProduct(false);
                                nTabSelected = TabContent.CONTENT;
                            }
                        } else if (position == ApiUserCenterEntity.ContentItemBean.TYPE_PRODUCT) {
                            if (nTabSelected != TabContent.PRODUCT) {
                                selectTabYixiContent(false);
                                selectTabProduct(true);
                                nTabSelected = TabContent.PRODUCT;
                            }
                        }
                    }

                    @Override
                    public void gotoItem(int position) {
                        // Posted so the scroll runs after pending layout. Items after the first
                        // sit 12 dp from the left edge, while item 0 sits flush.
                        rvAllContent.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) rvAllContent.getLayoutManager();
                                int firstVisiblePosition = position;
                                int marginLeft = position == 0 ? 0 : SizeUtils.dp2px(12);
                                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, marginLeft);
                            }
                        });
                    }
                });
                rvAllContent.setAdapter(adapterYixiContentProduct);
                rvAllContent.addOnScrollListener(rvAllContentOnScrollListener);
            }


        }


        // Restores the remembered tab on each redraw, but only if that tab still has items.
        if (nTabSelected == TabContent.CONTENT && nNumberYixiContent > 0) {
            selectTabYixiContent(true);
            selectTabProduct(false);
        } else if (nTabSelected == TabContent.PRODUCT && nNumberProduct > 0) {

            selectTabYixiContent(false);
            selectTabProduct(true);
        }


    }
    //***************** Tab End **************************

    //****************** 显示分享弹窗 ******************
    private void showSharePop(ShareInfoEntity shareInfoEntity) {
        // The tapped row position goes straight to startShare, whose branches 0 to 6 decide what
        // each row does.
        View addDialogLayout = View.inflate(mContext, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, true, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int position) {
                startShare(position, shareInfoEntity);
            }
        });
        dialog.setContentView(addDialogLayout);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }


    /**
     * 分享逻辑
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The share callbacks only log; nothing is shown to the user.
            Log.i(TAG, "分享结束");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消");
        }
    };


    /**
     * Positions 0 to 3 send a UMWeb card (url, title, intro, cover thumb) to WEIXIN,
     * WEIXIN_CIRCLE, QQ and SINA. 4 copies the URL, 5 opens the system chooser with the URL as
     * plain text, and 6 builds a poster. Any other value does nothing.
     */
    public void startShare(int shareType, ShareInfoEntity shareInfoEntity) {
        if (shareInfoEntity == null) {
            return;
        }

        String uShareUrl1 = shareInfoEntity.getUrl();
        String uShareTitle = shareInfoEntity.getName();
        String uShareText = shareInfoEntity.getIntro();
        String uShareUrl2 = shareInfoEntity.getCover();
        UMImage image = new UMImage(mContext, uShareUrl2);

        UMWeb web = new UMWeb(uShareUrl1.toString());
        web.setTitle(uShareTitle);
        web.setThumb(image);
        web.setDescription(uShareText);

        if (shareType == 0) {
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (shareType == 1) {
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (shareType == 2) {
            Tencent.setIsPermissionGranted(true);//防止申请权限
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        } else if (shareType == 3) {
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (shareType == 4) {
            ClipboardUtils.copyText(uShareUrl1, mContext);
            YixiToastUtils.toast(this,"复制成功",0,false);
        } else if (shareType == 5) {
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_TEXT, uShareUrl1.toString());
            startActivity(Intent.createChooser(textIntent, uShareTitle));
        } else if (shareType == 6) {//海报
            // The poster needs the loaded profile and its user; without them the tap does nothing.
            if (mUserCenterEntity == null) {
                return;
            }
            ApiUserCenterEntity.UserBean userBean = mUserCenterEntity.getUser();
            if (userBean == null) {
                return;
            }
            //************* 进入分享页 ********************
            String avatar = userBean.getAvatar();
            if (!avatar.isEmpty()) {
                avatar = avatar.replace(C.avatarTag, "");
            }
            // The poster data holds the cover, the avatar without avatarTag, nickname, desc, auth
            // text and share URL, then account type, member flag and speaker rank.
            YixiShareUtils.ShareInfoEntity shareInfoEntity2 = new YixiShareUtils.ShareInfoEntity(
                    0
                    , mUserCenterEntity.getCover()
                    , ""
                    , avatar
                    , userBean.getNickname()
                    , userBean.getDesc()
                    , userBean.getAuth_info()
                    , uShareUrl1
            );
            shareInfoEntity2.setAccount_type(userBean.getAccount_type());
            shareInfoEntity2.setMember(userBean.getIs_member() == 1 ? true : false);
            shareInfoEntity2.setSpeaker_rank(userBean.getSpeaker_rank());
            // The cover is loaded with Glide; the poster is finished in onResourceReady once the
            // drawable is ready.
            Glide.with(this).load(shareInfoEntity2.getCover())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bitmap;
                            // A GIF cover uses its first frame, matched by simple class name; any
                            // other drawable is read as a BitmapDrawable.
                            if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                                bitmap = ((GifDrawable) resource).getFirstFrame();
                            } else {
                                bitmap = ((BitmapDrawable) resource).getBitmap();
                            }
                            Palette currentPalette = Palette.from(bitmap).generate();
                            // White serves as the missing marker: each getter returns it when that
                            // swatch is absent, and the next one is tried. The order is muted,
                            // dark muted, dark vibrant, vibrant, light muted, light vibrant, then
                            // plain gray. A swatch that really is pure white is treated as missing
                            // too.
                            int bgColor = currentPalette.getMutedColor(Color.WHITE);
                            if (bgColor == Color.WHITE) {
                                bgColor = currentPalette.getDarkMutedColor(Color.WHITE);
                            }
                            if (bgColor == Color.WHITE) {
                                bgColor = currentPalette.getDarkVibrantColor(Color.WHITE);
                            }
                            if (bgColor == Color.WHITE) {
                                bgColor = currentPalette.getVibrantColor(Color.WHITE);
                            }
                            if (bgColor == Color.WHITE) {
                                bgColor = currentPalette.getLightMutedColor(Color.WHITE);
                            }
                            if (bgColor == Color.WHITE) {
                                bgColor = currentPalette.getLightVibrantColor(Color.WHITE);
                            }
                            if (bgColor == Color.WHITE) {
                                bgColor = Color.GRAY;
                            }
                            shareInfoEntity2.setBgColor(bgColor);
                            shareInfoEntity2.setBitmap(bitmap);
                            // The entity is handed over through the YixiShareUtils singleton
                            // before the share-picture screen is launched with 6.
                            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity2);

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RouterUtil.launchSharePicture(6);
                                }
                            });
                        }
                    });
        }

    }


    /**
     * 横向滚动
     */
    final private RecyclerView.OnScrollListener rvAllContentOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Ignored while a tab tap has set forbiddenScrollEvent.
            if (forbiddenScrollEvent) {
                return;
            }
            // 获取 RecyclerView 的 LayoutManager
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 获取第一个可见 item 的位置
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            Log.d("yixiAndroid:", "First visible item position: " + firstVisibleItemPosition);
            // The first visible position goes to the adapter's showTab on every scroll step.
            adapterYixiContentProduct.showTab(firstVisibleItemPosition);
        }
    };
    /**
     * Set to true by each tab tap and back to false 500 ms later.
     */
    private boolean forbiddenScrollEvent = false;//滚动事件、切换事件冲突---加延迟

    //---------------- 发表页返回 ----------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share platforms reporting through activity
        // results reach the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 42001 with result 1 is the post screen's return after publishing. Page, list and adapter
        // data are reset, and page 1 is fetched again under the loading tip.
        if (requestCode == 42001 && resultCode == 1) {
            int id = data.getExtras().getInt("id");

            currentPage = 1;
            arrayListMessage.clear();
            if (adapter != null) {
                adapter.arrayList.clear();
            }
            showLoadingTip("");
            mycomments(mContext, currentPage, page_size);
        }
    }


}
