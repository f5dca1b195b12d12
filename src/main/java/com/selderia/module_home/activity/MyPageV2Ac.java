/*
 * Shows a user's profile page. The user comes from the "user_id" intent extra, or from the
 * signed-in user when that extra is absent. initViews wires the click handlers, then starts two
 * requests: user_center fills the header and follow controls, and mycomments fills a paged comment
 * list, with both results applied on the UI thread. mUserCenterEntity is the shared profile state;
 * follow actions update it locally, and onResume fetches it again when mNeedRefreshUserInfo was
 * set before leaving for another page. Scrolling fades the toolbar in, and load-more fetches
 * further comment pages until page_total is reached.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.R2;
import com.selderia.module_home.adapters.MyMessageAdapter;
import com.selderia.module_home.dialog.ChoiceCommDialog;
import com.selderia.module_home.dialog.YixiTipDialog;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserCenterEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.widget.CustomToolbarEx;
import com.jalromex.module_base.widget.HYXinRenWenSong75TextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class MyPageV2Ac extends BaseLandAc {

    private Context mContext;

    /**
     * Id of the profile being shown; it stays 0 only until initViews reads the intent extra or
     * falls back to C.getUserid().
     */
    private int user_id = 0;
    /**
     * Set just before launching a page that can change follow counts or profile data; onResume
     * clears it and calls user_center again so the header reflects those changes.
     */
    private boolean mNeedRefreshUserInfo = false;
    /**
     * Stays null until the first user_center success, so every reader (initUserInfo, initLike,
     * initUserPicture, the talk button, onResume) checks for null first.
     */
    private ApiUserCenterEntity mUserCenterEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_mypage_v2;
    }

    @BindView(R2.id.toolbar)
    CustomToolbarEx toolbar;

    @BindView(R2.id.ivBack)
    ImageView ivBack;

    @BindView(R2.id.top_view)
    ImageView top_view;

    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R2.id.ivAvatarV)
    ImageView ivAvatarV;

    @BindView(R2.id.tvNickName)
    TextView tvNickName;

    @BindView(R2.id.tvNickTag)
    TextView tvNickTag;

    @BindView(R2.id.tvYixiAccount)
    TextView tvYixiAccount;

    @BindView(R2.id.tvIntro)
    TextView tvIntro;

    @BindView(R2.id.llFrameLike)
    LinearLayoutCompat llFrameLike;

    @BindView(R2.id.ivRedLike)
    ImageView ivRedLike;

    @BindView(R2.id.ivEachOtherLike)
    ImageView ivEachOtherLike;

    @BindView(R2.id.ivHasLike)
    ImageView ivHasLike;

    @BindView(R2.id.ivTalk)
    ImageView ivTalk;

    @BindView(R2.id.llLikeNumber)
    LinearLayoutCompat llLikeNumber;

    @BindView(R2.id.tvLikeNumber)
    TextView tvLikeNumber;

    @BindView(R2.id.llBeLikeNumber)
    LinearLayoutCompat llBeLikeNumber;

    @BindView(R2.id.tvBeLikeNewNumber)
    TextView tvBeLikeNewNumber;

    @BindView(R2.id.tvBeLikeNumber)
    TextView tvBeLikeNumber;

    @BindView(R2.id.viewBottom)
    View viewBottom;

    @BindView(R2.id.scrollViewFrame)
    NestedScrollView scrollViewFrame;

    @BindView(R2.id.ivSearch)
    ImageView ivSearch;

    @Override
    public void initViews() {
        super.initViews();
        mContext=this;

        Intent intent = getIntent();
        // A missing extra and an explicit 0 both mean "show my own page", so both fall back to the
        // signed-in user's id.
        user_id = intent.getIntExtra("user_id", 0);
        if(user_id == 0){
            user_id = C.getUserid();
        }

        setImmerse(true);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("个人主页");


        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_back);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.black));
        ivBack.setImageDrawable(drawable);

        // On a pad, the title and message frames are narrowed to 65% of Config.nPhoneWidth; for
        // example, a width of 1000 gives 650. Each frame is null-checked because findViewById may
        // not find it in this layout.
        if(C.isPad) {
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, 0);
            layoutParams.width = (int)(Config.nPhoneWidth * 0.65);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            LinearLayoutCompat llFrameTitle = (LinearLayoutCompat) findViewById(R.id.llFramePadTitle);
            if (llFrameTitle != null) {
                llFrameTitle.setLayoutParams(layoutParams);
            }

            LinearLayoutCompat llFrameMyMessage = (LinearLayoutCompat) findViewById(R.id.llFrameMyMessage);
            if (llFrameMyMessage != null) {
                llFrameMyMessage.setLayoutParams(layoutParams);
            }
        }


        // This handler and the next one both require login and set mNeedRefreshUserInfo before
        // opening the concern list, which gets 1 for the following list and 2 for the follower
        // list. Changes made there are picked up when this page resumes.
        llLikeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                YixiUmengUtils.onEvent(v.getContext(), "v_5_1_9_event_hp_like");
                //打开 我的关注 页面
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
                //打开 关注我的 页面
                mNeedRefreshUserInfo = true;
                RouterUtil.launchMyConcern(user_id, 2);
            }
        });

        // Only one of ivRedLike, ivHasLike and ivEachOtherLike is visible at a time (see
        // initLike). The first sends type 1 (follow); the other two both send type 2 (unfollow).
        ivRedLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                //添加关注
                user_follow(1, user_id);
            }
        });

        ivHasLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                //取消关注
                user_follow(2, user_id);
            }
        });

        ivEachOtherLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                //取消关注
                user_follow(2, user_id);
            }
        });

        ivTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // The talk button needs the id and nickname from the profile response, so a tap
                // before user_center has succeeded does nothing.
                if(mUserCenterEntity == null) {//如果数据还没获取到，那直接结束
                    return;
                }
                //进入私聊页面
                RouterUtil.launchPrivateTalk(mUserCenterEntity.getUser().getId(), mUserCenterEntity.getUser().getNickname());
            }
        });

        Drawable dr = getResources().getDrawable(C.isPad ? R.mipmap.icon_talk_msg : R.mipmap.icon_talk_null);
        dr = DrawableCompat.wrap(dr);
        DrawableCompat.setTint(dr, getResources().getColor(R.color.black));
        ivTalk.setImageDrawable(dr);


        scrollViewFrame.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once both the old and new offsets are past 400, the toolbar is already fully
                // opaque and redrawing would change nothing. When a fast fling jumps from 300 to
                // 800, the new offset still gets handled and is clamped to 1.0. At scrollY 200 the
                // ratio is 200 / 400 = 0.5.
                if (scrollY > 400 && oldScrollY > 400) {
                    return;
                }
                float f = Math.min(1.0f, scrollY * 1.0f / 400);
                initTitleBar(f);
            }
        });


        // The item indexes 0 and 1 given here are the values that showChoiceCommDialog's
        // choiceItem receives.
        arraylist_edit.add(new ChoiceCommDialog.ChoiceCommItem("编辑个人资料", 0));
        arraylist_edit.add(new ChoiceCommDialog.ChoiceCommItem("更改封面图", 1));
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                //编辑
                MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_edit_click");
                showChoiceCommDialog(0, arraylist_edit);
            }
        });
        // The edit button appears only when a signed-in user is viewing their own page; for any
        // other profile it is hidden.
        if (!C.isLogin() || C.getUserid() != user_id) {
            ivSearch.setVisibility(View.GONE);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
        }


        // Starts the toolbar in its fully transparent state, matching scroll offset 0.
        initTitleBar(0);


        // The loading dialog shown here is dismissed in mycomments' onFinish, so it stays up until
        // the first comment request completes, whether it succeeds or fails.
        showLoadingTip("");
        // mUserCenterEntity is still null at this point, so this call returns at once; the header
        // is actually filled when user_center succeeds.
        initUserInfo();
        user_center();

        // Always starts the list at page 1; currentPage is overwritten only after a page request
        // succeeds.
        currentPage = 1;
        mycomments(mContext, currentPage, page_size);

        initSmartRefreshList();
    }

    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;
    private void showLoadingTip(String message) {
        miniLoadingDialogLoader.updateMessage(message);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip() {
        miniLoadingDialogLoader.dismissLoading();
    }

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Pull-to-refresh is disabled, so the footer's load-more is the only gesture that fetches
     * data. When currentPage has reached page_total, the footer is closed with "no more data" and
     * load-more is turned off instead of issuing a request.
     */
    private void initSmartRefreshList() {
        //刷新
        refreshLayout.setEnableRefresh(false);//false:禁止下拉刷新
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//设置 Footer 为 经典 样式
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currentPage < page_total) {
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-blank C.user_cover is applied as the new cover and then cleared, so it is applied
        // only once. It is skipped while the profile has not loaded yet.
        if (!StringUtils.isSpace(C.user_cover) && null != mUserCenterEntity) {
            mUserCenterEntity.setCover(C.user_cover);
            initUserPicture();
            C.user_cover = null;
        }
        // The flag is cleared before fetching so that a second resume does not fetch again.
        if (mNeedRefreshUserInfo) {
            mNeedRefreshUserInfo = false;
            user_center();
        }
        MobclickAgent.onResume(this);
    }

    /**
     * The welcome tip appears at most once per install, and only on the signed-in user's own page.
     * The MMKV flag is written as soon as the dialog is shown, whether or not the user taps its
     * button.
     */
    private void initTip() {
        boolean hasShowMypageTip = MMKVUtils.getBoolean("hasShowMypageTip", false);
        if (C.isLogin() && C.getUserid() == user_id && !hasShowMypageTip) {
            showTipDialog();
            MMKVUtils.put("hasShowMypageTip", true);
        }
    }

    private void showTipDialog() {
        final View tipView = View.inflate(this, R.layout.dialog_tip, null);
        YixiTipDialog dialogTip = new YixiTipDialog(this, R.style.DialogTheme);
        dialogTip.setContentView(tipView);
        dialogTip.setCanceledOnTouchOutside(true);
        dialogTip.setContent("欢迎来到个人主页", "这里会展示你在一席留下的痕迹。选择一张喜欢的一席门票，作为个人主页的封面图吧。", "去选择");
        // Clears C.user_cover before opening the photo picker, so that onResume only applies a
        // cover chosen after this point.
        dialogTip.setOnEventListener(new YixiTipDialog.OnEventListener() {
            @Override
            public void clickBtn() {
                MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_welcome_choose_click");
                C.user_cover = null;
                RouterUtil.launchChoicePhoto();
            }
        });

        Window dialogWindow = dialogTip.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int dialogWidth = d.widthPixels; // 宽度
        int dialogHeight = d.heightPixels; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        dialogTip.show();
    }

    /**
     * radio runs from 0 (top of page) to 1 (scrolled 400 px or more). evaluate3 is the toolbar
     * background, blended from 0 (fully transparent) to white. evaluate2 is the icon tint, blended
     * from white to black. Below 0.3 both blends use the white_FF and black_00 colors instead. At
     * radio 0.5 the background is half-transparent white and the title alpha is 0.5.
     */
    private void initTitleBar(float radio) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        Integer evaluate2 = (Integer) argbEvaluator.evaluate(radio, (getResources().getColor(R.color.white)), (getResources().getColor(R.color.black)));
        Integer evaluate3 = (Integer) argbEvaluator.evaluate(radio, 0, (getResources().getColor(R.color.white)));
        if (radio < 0.3) {
            evaluate2 = (Integer) argbEvaluator.evaluate(radio, (getResources().getColor(R.color.white_FF)), (getResources().getColor(R.color.black_00)));
            evaluate3 = (Integer) argbEvaluator.evaluate(radio, 0, (getResources().getColor(R.color.white_FF)));
        }
        toolbar.setBackgroundColor(evaluate3);
        tvTitle.setAlpha(radio);

        // The edit and back icons are reloaded and retinted on every call, so their color follows
        // evaluate2 at each scroll step.
        Drawable toolBarSearch = ResUtils.getDrawable(mContext, R.mipmap.icon_edit_info);
        toolBarSearch = DrawableCompat.wrap(toolBarSearch);
        DrawableCompat.setTint(toolBarSearch, evaluate2);
        ivSearch.setImageDrawable(toolBarSearch);

        Drawable toolBarBack = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.drawable.ic_vector_back);
        toolBarBack = DrawableCompat.wrap(toolBarBack);
        DrawableCompat.setTint(toolBarBack, evaluate2);
        ivBack.setImageDrawable(toolBarBack);

        // The status bar style flips at the same 0.3 threshold: true is passed below it and false
        // from 0.3 up.
        if (radio < 0.3) {
            StatusBarUtils.initStatusBarStyle(this, true);
        } else {
            StatusBarUtils.initStatusBarStyle(this, false);
        }
    }

    /**
     * Rebuilds the whole header from mUserCenterEntity. It runs after each user_center or
     * user_follow success and does nothing while the profile or its user is missing.
     */
    private void initUserInfo() {
        if (null == mUserCenterEntity || null == mUserCenterEntity.getUser()) {
            return;
        }
        ApiUserCenterEntity.UserBean userBean = mUserCenterEntity.getUser();

        //头像
        if (userBean.getAvatar().isEmpty()) {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
        } else {
            GlideUtil.getInstance().loadCircleImage(ivAvatar, mUserCenterEntity.getUser().getAvatar());
        }

        //特邀证
        ivAvatarV.setVisibility(userBean.getAccount_type() == 2 ? View.VISIBLE : View.GONE);

        //名字
        tvNickName.setText(userBean.getNickname());

        //超级会员
        tvNickTag.setVisibility(userBean.getIs_member() == 1 ? View.VISIBLE : View.GONE);

        //特邀证文案
        if(userBean.getAccount_type() == 2){
            tvYixiAccount.setVisibility(View.VISIBLE);
            tvYixiAccount.setText(userBean.getAuth_info());
        }else {
            tvYixiAccount.setVisibility(View.GONE);
        }

        //简介
        String desc = userBean.getDesc();
        // A non-blank description is wrapped in curly quotes unless it already starts with one;
        // for example, "hello" becomes "“ hello ”". A blank or null description hides the intro
        // line.
        if (!StringUtils.isSpace(desc)) {
            if (!desc.startsWith("“")) {
                desc = "“ " + desc + " ”";
            }
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(desc);
        } else {
            tvIntro.setVisibility(View.GONE);
        }

        //更改封面图
        initUserPicture();

        //点赞数据
        initLike();


        // The tip check runs 500 ms later on the UI thread. This happens after every header
        // refresh, but the MMKV flag in initTip keeps the dialog from appearing more than once.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                initTip();
            }
        }, 500);

    }

    private void initLike() {
        if (null == mUserCenterEntity) {
            return;
        }

        // A follow_type of 0 hides the whole follow area; any other value shows it.
        llFrameLike.setVisibility(mUserCenterEntity.getFollow_type() == 0 ? View.GONE : View.VISIBLE);

        // Chooses one of three buttons. is_follow 0 shows the follow button. is_follow non-zero
        // with is_followed 0 shows "following". Both non-zero shows the mutual button. For
        // example, is_follow 1 and is_followed 1 selects ivEachOtherLike.
        if (mUserCenterEntity.getIs_follow() == 0) {
            ivRedLike.setVisibility(View.VISIBLE);
            ivHasLike.setVisibility(View.GONE);
            ivEachOtherLike.setVisibility(View.GONE);
        } else if (mUserCenterEntity.getIs_followed() == 0) {
            ivRedLike.setVisibility(View.GONE);
            ivHasLike.setVisibility(View.VISIBLE);
            ivEachOtherLike.setVisibility(View.GONE);
        } else {
            ivRedLike.setVisibility(View.GONE);
            ivHasLike.setVisibility(View.GONE);
            ivEachOtherLike.setVisibility(View.VISIBLE);
        }

        tvLikeNumber.setText(mUserCenterEntity.getFollower_num() + "");
        tvBeLikeNumber.setText(mUserCenterEntity.getFollowed_num() + "");

        // The count of new followers is shown only when it is positive; 1 to 99 appear as digits,
        // and 100 or more appear as "···".
        if (mUserCenterEntity.getNew_followed_num() > 0) {
            tvBeLikeNewNumber.setVisibility(View.VISIBLE);
            if (mUserCenterEntity.getNew_followed_num() > 99) {
                tvBeLikeNewNumber.setText("···");
            } else {
                tvBeLikeNewNumber.setText(mUserCenterEntity.getNew_followed_num() + "");
            }
        } else {
            tvBeLikeNewNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 更改封面图
     */
    private void initUserPicture() {
        if (null == mUserCenterEntity) {
            return;
        }

        // A blank cover URL leaves the current header image as it is instead of clearing it.
        if (StringUtils.isSpace(mUserCenterEntity.getCover())) {
            return;
        }

        GlideUtil.getInstance().loadImage(top_view, mUserCenterEntity.getCover());
    }

    /**
     * 用户个人主页信息，包括 个人信息、点赞关注编号、封面图。页面默认的入参userId可以是自己（查看自己的），也可以别人（查看别人的）。
     */
    private void user_center() {
        ApiUtil.getProjectApi().user_center(user_id).observe(this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserCenterEntity>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<ApiUserCenterEntity> data) {
                        // Assigned on the callback's thread; the view work is posted to the UI
                        // thread so that initUserInfo touches views only there.
                        mUserCenterEntity = data.getData();

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initUserInfo();
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(@NonNull String errMsg) {
                        YixiToastUtils.toast(MyPageV2Ac.this, errMsg, Toast.LENGTH_SHORT, false);
                        // A failed profile load closes the page after showing the error, since the
                        // header cannot be shown without it.
                        finish();
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }


    /**
     * 添加、取消关注
     *
     * @param type    关注类型（1.添加关注 2.取消关注）
     * @param user_id
     */
    private void user_follow(final int type, int user_id) {
        if (type == 1) {
            MobclickAgent.onEvent(mContext, "v_5_1_6_event_primsg_user_follow_add");
        } else {
            MobclickAgent.onEvent(mContext, "v_5_1_6_event_primsg_user_follow_cancel");
        }
        ApiUtil.getProjectApi().user_follow(type, user_id).observe(this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<ApiUserFollowEntity> data) {

                        // On success the local profile is patched instead of fetched again. A
                        // follow sets follow_type 1 and is_follow 1 and calls addFollowed. An
                        // unfollow sets follow_type 2 and is_follow 0 and calls minusFollowed.
                        // is_followed is left unchanged, so after an unfollow initLike shows the
                        // plain follow button.
                        if (null != mUserCenterEntity) {
                            if (type == 1) {//添加关注
                                mUserCenterEntity.setFollow_type(1);
                                mUserCenterEntity.setIs_follow(1);
                                mUserCenterEntity.addFollowed();
                                YixiToastUtils.toast(mContext, "已成功关注", Toast.LENGTH_SHORT, false);
                            }

                            if (type == 2) {//取消关注
                                mUserCenterEntity.setFollow_type(2);
                                mUserCenterEntity.setIs_follow(0);
                                mUserCenterEntity.minusFollowed();
                                YixiToastUtils.toast(mContext, "已取消关注", Toast.LENGTH_SHORT, false);
                            }
                        }

                        // Redraws the header even when mUserCenterEntity is null; initUserInfo
                        // then returns without changes.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initUserInfo();
                            }
                        });

                    }

                    @Override
                    public boolean showErrorMsg(@NonNull String errMsg) {
                        YixiToastUtils.toast(MyPageV2Ac.this, errMsg, Toast.LENGTH_SHORT, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }


    //编辑
    private List<ChoiceCommDialog.ChoiceCommItem> arraylist_edit = new ArrayList<>();
    /**
     * type 0 is the edit menu, and in it item 0 opens profile editing while item 1 opens the cover
     * picker. Any other type or item index is ignored. The window is anchored to the bottom with
     * width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT).
     */
    private void showChoiceCommDialog(final int type, List<ChoiceCommDialog.ChoiceCommItem> arraylist) {
        final View view = View.inflate(mContext, R.layout.dialog_choice_comm, null);
        ChoiceCommDialog dialogChoiceComm = new ChoiceCommDialog(mContext, R.style.DialogTheme, new ChoiceCommDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int item) {
                if (type == 0) {
                    if (item == 0) {
                        //编辑个人资料
                        MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_edit_change_profile_click");
                        // Set before launching profile editing so that onResume fetches the edited
                        // profile.
                        mNeedRefreshUserInfo = true;
                        RouterUtil.launchMyInfo();
                    } else if (item == 1) {
                        //更改封面图
                        MobclickAgent.onEvent(mContext, "v_5_0_7_event_homepage_edit_change_cover_click");
                        C.user_cover = null;
                        RouterUtil.launchChoicePhoto();
                    }
                }
            }
        });
        dialogChoiceComm.setContentView(view);
        dialogChoiceComm.setArrayList(arraylist);
        dialogChoiceComm.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialogChoiceComm.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(-1, -2); // 宽度占满屏幕，高度自适应

        dialogChoiceComm.show();
    }




    /**
     * Holds the most recent successful comment response; its total feeds the tab title and the
     * count helpers below.
     */
    ApiCommentsEntity apiCommentsEntity;

    /**
     * Returns 0 until the first comment response arrives.
     */
    public int getMessageTotal() {
        if(apiCommentsEntity != null) {
            return apiCommentsEntity.getTotal();
        } else {
            return 0;
        }
    }

    public void delOneMessageTotal(){
        //删除一条评论之后，Total也要更新
        if(apiCommentsEntity != null) {
            int total = apiCommentsEntity.getTotal();
            // Clamped at zero, so deleting when the total is already 0 keeps it at 0.
            total = Math.max(total - 1, 0);
            apiCommentsEntity.setTotal(total);
        }
    }

    @BindView(R2.id.llFrameContent)
    LinearLayoutCompat llFrameContent;

    @BindView(R2.id.llFrameEmpty)
    LinearLayoutCompat llFrameEmpty;

    @BindView(R2.id.tvMessageEmpty)
    TextView tvMessageEmpty;

    MyMessageAdapter adapter;
    List<ApiCommentsEntity.ItemsBean> arrayListMessage = new ArrayList<>();
    /**
     * Builds the list the first time comments arrive. It filters the items, switches between the
     * empty frame and the content frame, and attaches a new adapter. Null data or a null item list
     * leaves the views as they are.
     */
    private void intiMessage(ApiCommentsEntity data, int pageTotal) {
        if (null == data || null == data.getItems()) {
            return;
        }
        arrayListMessage = reinitData(data.getItems());

        llFrameEmpty.setVisibility(arrayListMessage.size() == 0 ? View.VISIBLE : View.GONE);
        llFrameContent.setVisibility(arrayListMessage.size() == 0 ? View.GONE : View.VISIBLE);

        if (arrayListMessage.size() == 0) {
            tvMessageEmpty.setVisibility(View.VISIBLE);
            tvMessageEmpty.setText("这位朋友什么也没说");
        }

        // The bottom spacer is shown only for short lists of 2 items or fewer, including an empty
        // list.
        viewBottom.setVisibility(arrayListMessage.size() <= 2 ? View.VISIBLE : View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessage.setLayoutManager(layoutManager);

        adapter = new MyMessageAdapter(arrayListMessage, 1);
        adapter.setUmeng_flag(4);
        adapter.setUser_id(user_id);
        rvMessage.setAdapter(adapter);

        C.wanxiangPlayAuthItemBean = null;
    }

    /**
     * Asks for the page after currentPage. currentPage advances only in the success callback, so
     * if a request fails the next load-more asks for the same page again. bShowRefreshLoadMore
     * tells onFinish to close the footer animation.
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore = true;
        mycomments(mContext, currentPage + 1, page_size);
    }

    @BindView(R2.id.tvTabTitle)
    HYXinRenWenSong75TextView tvTabTitle;

    @BindView(R2.id.rvMessage)
    RecyclerView rvMessage;

    /**
     * Decrements the cached total, then writes "想法 " plus the new count into the tab title. For
     * example, a total of 12 becomes 11.
     */
    public void refreshMessageTotal() {
        //删除一条评论之后，更新TabTitle
        delOneMessageTotal();
        int messageTotal = getMessageTotal();
        if (tvTabTitle != null) {
            tvTabTitle.setText("想法 " + messageTotal);
        }
    }

    private int currentPage = 1;
    private int page_size = 20;
    private int page_total = 0;

    /**
     * This flag is not read or written anywhere in this class.
     */
    private boolean isEnd = false;
    boolean bShowRefreshLoadMore = false;
    private static String TAG = "yixiAndroid:MyPageV2Ac";

    /**
     * Fetches one page of this user's comments. On success it records the page, recomputes
     * page_total, marks the last item on the final page, updates the tab title, and either hands
     * the filtered items to the existing adapter or builds the list. onFinish always hides the
     * loading dialog.
     */
    private void mycomments(final Context context, final int page, final int page_size) {
        ApiUtil.getProjectApi().mycomments(1, user_id, page, page_size).observe(this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentsEntity>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<ApiCommentsEntity> data) {
                        Log.i(TAG, "mycomments:onSuccess()");
                        apiCommentsEntity = data.getData();


                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentPage = page;
                                // page_total is the total divided by page_size, rounded up. For
                                // example, a total of 45 with page_size 20 gives ceil(2.25) = 3,
                                // so load-more stops after page 3.
                                page_total = (int) Math.ceil(data.getData().getTotal() * 1.0f / page_size);

                                // On the final page, the last item is flagged via setLastItem so
                                // the adapter can treat it specially, and load-more is switched
                                // off.
                                if (page == page_total){
                                    List<ApiCommentsEntity.ItemsBean> list = apiCommentsEntity.getItems();
                                    if(!list.isEmpty()){
                                        if(list.size() > 0){
                                            list.get(list.size()-1).setLastItem(true);
                                        }
                                    }
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvTabTitle != null) {
                                            tvTabTitle.setText("想法 " + apiCommentsEntity.getTotal());
                                        }
                                        // After the first successful page, the adapter exists and
                                        // only its content is reset with this response's filtered
                                        // items; before that, intiMessage creates the layout
                                        // manager and adapter.
                                        if (rvMessage != null && adapter != null) {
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
                    public boolean showErrorMsg(@NonNull String errMsg) {
                        //请求异常
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                YixiToastUtils.toast(mContext, errMsg, Toast.LENGTH_SHORT, false);
                            }
                        }, 250);
                        return true;
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the load-more footer only when loadMore started this request; the
                        // first request from initViews leaves the footer alone.
                        if (bShowRefreshLoadMore) {
                            bShowRefreshLoadMore = false;
                            refreshLayout.finishLoadMore();
                        }
                        hideLoadingTip();
                    }
                })
        );
    }

    /**
     * On the signed-in user's own page the list is returned as is, including items marked deleted.
     * On anyone else's page, items whose is_del equals 1 are dropped and the rest keep their order
     * in a new list.
     */
    private List<ApiCommentsEntity.ItemsBean> reinitData(List<ApiCommentsEntity.ItemsBean> arr) {
        List<ApiCommentsEntity.ItemsBean> arrayList = new ArrayList<>();

        if (user_id == C.getUserid()) {
            return arr;
        }

        for (int i = 0; i < arr.size(); i++) {
            ApiCommentsEntity.ItemsBean itemsBean = arr.get(i);
            int is_del = itemsBean.getIs_del();
            if (is_del != 1) {//不是被删除的
                arrayList.add(itemsBean);
            }
        }

        return arrayList;
    }
}
