/*
 * Runs the membership purchase screen, where a user picks a price plan, agrees to the terms and
 * goes on to login or payment, and which also shows benefits, yearly gifts, featured content,
 * rules and agreement links. onCreate binds listeners and builds the price, equity and gift-tip
 * widgets with empty data, then calls loginUser. That call either sends an existing member to the
 * joined screen and finishes, or reaches member_join, whose success callback fills every section
 * from one server response. The bRefreshUserData flag is set before leaving for login or payment
 * and is consumed in onResume to reload. buy_type, set by the price list, drives the buy button,
 * the agreement text and analytics.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.EquityContentAdapter;
import com.selderia.module_home.adapters.GoodContentAdapter;
import com.selderia.module_home.adapters.MemberGiftAdapter;
import com.selderia.module_home.adapters.MemberJoinPriceAdapter;
import com.selderia.module_home.adapters.PayOrderRulesAdapter;
import com.selderia.module_home.dialog.ChoiceGiftSpecDialog;
import com.selderia.module_home.dialog.ChoiceMemberMoreDialog;
import com.selderia.module_home.dialog.RejoinMemberDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.dialog.YixiMessageCommonDialog;
import com.selderia.module_home.utils.PrivacyUtils;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarMember;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberJoinAc extends BaseLandAc {
    /**
     * Log tag used by the network success callbacks and the share listener.
     */
    private static String TAG = "yixiAndroid:MemberJoinAc";
    private Context mContext;
    /**
     * Buy type of the currently chosen price item. It starts at 1 and is replaced whenever the
     * price adapter reports a choice. The analytics labels below map 1 and 2 to continuous plans
     * and 3 and 4 to single purchases.
     */
    private int buy_type = 1;
    private boolean gotoJoined = true;
    /**
     * Wall-clock start of the current visible period, set in onResume and read in onPause to
     * report dwell time.
     */
    private long page_start = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle = findViewById(com.jalromex.module_base.R.id.tvTitle);
        ivShare = findViewById(com.jalromex.module_base.R.id.ivShare);
        ivMore = findViewById(com.jalromex.module_base.R.id.ivMore);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvLogin = findViewById(R.id.tvLogin);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvIntro = findViewById(R.id.tvIntro);
        llUserInfo = findViewById(R.id.llUserInfo);

        tvPriceTip = findViewById(R.id.tvPriceTip);
        tvBtnBuy = findViewById(R.id.tvBtnBuy);
        ivCheckbox = findViewById(R.id.ivCheckbox);
        tvAgreePrivacy = findViewById(R.id.tvAgreePrivacy);
        tvMemberJoinWhy = findViewById(R.id.tvMemberJoinWhy);
        rvPrice = findViewById(R.id.rvPrice);

        rvEquity = findViewById(R.id.rvEquity);

        llFrameGoodContent = findViewById(R.id.llFrameGoodContent);
        rvGoodContent = findViewById(R.id.rvGoodContent);
        llFrameAllMemberProgram = findViewById(R.id.llFrameAllMemberProgram);

        llFrameMemberYearGift = findViewById(R.id.llFrameMemberYearGift);
        llFrameYearRecord = findViewById(R.id.llFrameYearRecord);
        tvYearRecord = findViewById(R.id.tvYearRecord);
        tvYearGiftTip = findViewById(R.id.tvYearGiftTip);
        rvYearGift = findViewById(R.id.rvYearGift);
        tvYearGiftButton = findViewById(R.id.tvYearGiftButton);

        llFrameVipMemberYearGift = findViewById(R.id.llFrameVipMemberYearGift);
        llFrameVipTips = findViewById(R.id.llFrameVipTips);
        tvVipYearGiftTip = findViewById(R.id.tvVipYearGiftTip);
        rvVipYearGift = findViewById(R.id.rvVipYearGift);
        tvVipYearGiftButton = findViewById(R.id.tvVipYearGiftButton);
        tvVipYearGiftBuyButton = findViewById(R.id.tvVipYearGiftBuyButton);
        tvVipYearGiftBuyMember = findViewById(R.id.tvVipYearGiftBuyMember);
        tvVipYearRecord = findViewById(R.id.tvVipYearRecord);

        llFrameMessage = findViewById(R.id.llFrameMessage);
        llFrameRules = findViewById(R.id.llFrameRules);
        rvRules = findViewById(R.id.rvRules);
        clFramePrivacy = findViewById(R.id.clFramePrivacy);
        tvLinkPrivacy = findViewById(R.id.tvLinkPrivacy);
        clFrameQA = findViewById(R.id.clFrameQA);
        tvLinkQA = findViewById(R.id.tvLinkQA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_join;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Launch options come from intent extras. vip_buy makes the price list select the VIP plan
        // once the data has loaded. The two scroll flags are read further down.
        gotoJoined = getIntent().getBooleanExtra("gotoJoined", true);
        vip_buy = getIntent().getBooleanExtra("vip_buy", false);

        // In dark mode only the dark status bar style is applied. In light mode the status bar
        // also gets a fixed light grey fill.
        if (DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
            com.jalromex.module_base.base_util.StatusBarUtils.setStatusBar(this.getWindow(), Color.rgb(246, 246, 246));
        }

        toolbar.initEvents(ivBack, tvTitle, ivMore, ivShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title and the buy button text are chosen once, from membership status at creation
        // time. The buy button text is overwritten later when a price item is chosen.
        toolbar.setTitle(C.isYixiMember() ? "续费会员" : "加入一席会员");
        toolbar.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_member_share_click");//分享按钮的点击
                showSharePop();
            }
        });

        llFrameMessage.setVisibility(View.GONE);

        scroll_to_yeargift = getIntent().getBooleanExtra("scroll_to_yeargift", false);
        scroll_to_vipgift = getIntent().getBooleanExtra("scroll_to_vipgift", false);

        ArgbEvaluator evaluator = new ArgbEvaluator();
        // The back, share and more icons are all wrapped and tinted with the same black resource
        // color, so their look does not depend on the bitmaps' own colors. The drawable and
        // compatDrawable variables are reused for the more icon.
        int color = getResources().getColor(com.jalromex.module_base.R.color.black);
        Drawable drawable = ResUtils.getDrawable(mContext, R.mipmap.icon_goback_black);
        Drawable compatDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(compatDrawable, color);
        ivBack.setImageDrawable(compatDrawable);

        Drawable drawable2 = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_share_speaker);
        Drawable compatDrawable2 = DrawableCompat.wrap(drawable2);
        DrawableCompat.setTint(compatDrawable2, color);
        ivShare.setImageDrawable(compatDrawable2);

        drawable = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_more_member);
        compatDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(compatDrawable, color);
        ivMore.setImageDrawable(compatDrawable);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });

        // Each tap flips the agreement state and swaps the checkbox image. The buy button refuses
        // to proceed while isChecked is false.
        ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                if (isChecked) {
                    ivCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_checked));
                } else {
                    ivCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_no));
                }
            }
        });
        tvBtnBuy.setText(C.isYixiMember() ? "立即续费" : "立即开通");
        tvBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement the user only gets a toast. For buy types below 3 the toast
                // names the auto-renew rules as well as the service agreement.
                if (!isChecked) {
                    YixiToastUtils.toast(mContext, buy_type < 3 ? "同意《一席会员服务协议》《一席会员自动续费服务规则》?" : "同意《一席会员服务协议》", Toast.LENGTH_SHORT, false);
                    return;
                }

                // Builds the analytics label from buy_type. A value outside 1 to 4, such as 5,
                // sends the event with an empty map.
                Map<String,Object> map = new HashMap<>();
                if (buy_type == 1) map.put("type", "连续包季");
                if (buy_type == 2) map.put("type", "连续包年");
                if (buy_type == 3) map.put("type", "单季");
                if (buy_type == 4) map.put("type", "单度");
                YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_member_join_click", map);//加入会员点击

                // Both branches set bRefreshUserData so that onResume reloads user and page data
                // after the user returns from login or payment.
                if (!C.isLogin()) {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
                else {
                    bRefreshUserData = true;
                    // checked_type is true only for the single-purchase types. For example,
                    // buy_type 3 gives true and buy_type 2 gives false.
                    boolean checked_type = buy_type == 1 || buy_type == 2 ? false : true;
                    RouterUtil.launchOrderPay(0, buy_type, 0, 0, checked_type);
                }
            }
        });

        // 全部会员权益
        llFrameAllMemberProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_7_event_member_contents_all_click");
                RouterUtil.launchMemberProgram();
            }
        });

        // The login text and the avatar act as login shortcuts only while logged out. Once logged
        // in, taps do nothing.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });

        // The adapters must exist before loginUser starts the request. The member_join success
        // callback refreshes adapterPrice and adapterEquity only when they are non-null. The two
        // gift-tip listeners read their rule lists at click time, so they may be installed before
        // the data arrives.
        initUserInfo();
        initPrice();
        initEquity();
        initYearGift();
        initYearGiftVip();
        loginUser();

        // 跳转到会员专享里
        if (scroll_to_vipgift && !C.isPadLandscape(mContext)) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    NestedScrollView scrollview = findViewById(R.id.myScrollView);
                    // The VIP gift flag scrolls to the VIP year-gift frame, while the year-gift flag
                    // below scrolls to llFrameRights.
                    LinearLayoutCompat view = findViewById(R.id.llFrameVipMemberYearGift);
                    if (scrollview != null && view != null) {
                        int y = view.getTop();
                        scrollview.scrollTo(0, y);
                    }
                }
            }, 2000);
        }
        else if (scroll_to_yeargift && !C.isPadLandscape(mContext)) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    NestedScrollView scrollview = findViewById(R.id.myScrollView);
                    LinearLayout view = findViewById(R.id.llFrameRights);
                    if (scrollview != null && view != null) {
                        int y = view.getTop();
                        scrollview.scrollTo(0, y);
                    }
                }
            }, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);

        // After a login or payment round trip the user state is fetched again, and that fetch goes
        // on to reload the page. Otherwise only the header is redrawn from the cached user in C.
        if (bRefreshUserData) {
            bRefreshUserData = false;
            loginUser();    // 刷新当前的用户状态
        }
        else {
            initUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dwell time is in milliseconds since the last onResume. For example, resuming at 10000
        // and pausing at 15000 reports 5000, sent with the current membership flag.
        long time = System.currentTimeMillis() - page_start;
        Map<String,Object> map = new HashMap<>();
        map.put("time",time);
        map.put("member",C.isYixiMember()); //是否是会员用户传true/false
        map.put("type",0);
        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_pv_member_home_page", map);//一席会员首页浏览
    }

    /**
     * One-shot reload request. It is set true before launching login or payment, cleared and acted
     * on in the next onResume, and set false by the gift-membership options in showMoreDialog.
     */
    boolean bRefreshUserData = false;

    /**
     * Shows the login prompt or the user block depending on login state. It then fills the user
     * block from C.uVerifyEntity, stopping early when logged out or when no user is cached. The
     * avatar and phone are only updated for non-blank values, so earlier content stays otherwise.
     * The phone is shown masked in parentheses. An is_member of 0 shows the not-joined text, and
     * any other value shows the end time.
     */
    private void initUserInfo() {
        tvLogin.setVisibility(C.isLogin() ? View.GONE : View.VISIBLE);
        llUserInfo.setVisibility(C.isLogin() ? View.VISIBLE : View.GONE);
        if (!C.isLogin()) return;
        UserBean userBean = C.uVerifyEntity.getUser();

        if (userBean == null) return;

        if (!StringUtils.isSpace(userBean.getAvatar())) {
            GlideUtil.getInstance().loadCircleImage(ivAvatar, userBean.getAvatar());
        }
        tvName.setText(userBean.getNickname());
        if (!StringUtils.isSpace(userBean.getMobile())) {
            tvPhone.setText(String.format("(%s)", ToolsUtil.mobileReplaceWithStar(userBean.getMobile())));
        }
        if (userBean.getIs_member() == 0) {
            tvIntro.setText("您当前未开通一席会员");
        } else {
            String text = "会员有效期至：" + userBean.getEnd_time();
            tvIntro.setText(text);
        }
    }

    ConstraintLayout clFramePrivacy, clFrameQA;
    ImageView ivBack, ivMore, ivShare, ivAvatar, ivCheckbox;
    LinearLayoutCompat llUserInfo, llFrameGoodContent, llFrameAllMemberProgram, llFrameMemberYearGift, llFrameMessage, llFrameRules, llFrameVipTips;
    LinearLayoutCompat llFrameYearRecord, llFrameVipMemberYearGift, llFrameSpecialGift;

    TextView tvLogin, tvName, tvPhone, tvIntro;
    TextView tvPriceTip, tvBtnBuy, tvAgreePrivacy, tvMemberJoinWhy, tvYearRecord, tvYearGiftTip;
    TextView tvLinkPrivacy, tvLinkQA, tvVipYearGiftTip, tvVipYearGiftButton, tvVipYearGiftBuyButton, tvVipYearGiftBuyMember, tvVipYearRecord;
    TextView tvTitle, tvYearGiftButton;
    RecyclerView rvPrice, rvEquity, rvGoodContent, rvRules, rvYearGift, rvVipYearGift;
    /**
     * Agreement state. It starts false for each new instance of the screen, so the user must tick
     * it again every time the screen is opened.
     */
    boolean isChecked = false;
    CustomToolbarMember toolbar;

    /**
     * Horizontal price list. The adapter starts with the empty arrayListPrice and later receives
     * the server list through refreshContent.
     */
    private void initPrice() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPrice.setLayoutManager(linearLayoutManager);
        adapterPrice = new MemberJoinPriceAdapter(arrayListPrice, MemberJoinPriceAdapter.TYPE_COMMON, new MemberJoinPriceAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMemberJoinEntity.ItemBean.PriceInfoBean itemBean) {
                if (itemBean == null) return;
                // A choice hides the rules frame and stores the buy type. Types 1 and 2 get the
                // first agreement text and all other types get the second.
                tvPriceTip.setText(itemBean.getNotice());
                llFrameRules.setVisibility(View.GONE);
                buy_type = itemBean.getBuy_type();
                if (itemBean.getBuy_type() == 1 || itemBean.getBuy_type() == 2) {
                    tvAgreePrivacy.setText(PrivacyUtils.getMemberPrivacyContent1(mContext));
                } else {
                    tvAgreePrivacy.setText(PrivacyUtils.getMemberPrivacyContent2(mContext));
                }
                // LinkMovementMethod is required for the link spans in the agreement text to react
                // to taps.
                tvAgreePrivacy.setMovementMethod(LinkMovementMethod.getInstance());

                // 刷新高品质好书的显示
                if (adapterEquity != null) {
                    // The equity adapter's redbook flag is false for types 1 and 3 and true for
                    // any other type.
                    if (itemBean.getBuy_type() == 1 || itemBean.getBuy_type() == 3) {
                        adapterEquity.refreshRedbook(false);
                    }
                    else {
                        adapterEquity.refreshRedbook(true);
                    }
                }
                String text = "¥" + itemBean.getPrice() + " 立即开通年度会员";
                tvBtnBuy.setText(text);
                // Type 5 gets its own button background; every other type shares the second
                // drawable. The same type-5 test switches the equity list's VIP styling.
                tvBtnBuy.setBackground(itemBean.getBuy_type() == 5 ? getResources().getDrawable(R.drawable.shape_price588_btn) : getResources().getDrawable(R.drawable.shape_price308_btn));

                // 尊贵会员的界面样式
                if (adapterEquity != null) adapterEquity.setVipPriceSelected(itemBean.getBuy_type() == 5);
            }
        });
        rvPrice.setAdapter(adapterPrice);
    }

    /**
     * Replaced wholesale by the server list in member_join. showMoreDialog and showRejoinMember
     * read whatever this field holds at the time they run.
     */
    List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> arrayListPrice = new ArrayList<>();
    MemberJoinPriceAdapter adapterPrice;

    /**
     * Fills the rules list from a copy of the given strings. A null or empty input returns before
     * any adapter is set, so rvRules stays as it was.
     */
    private void initRules(List<String> rules) {
        if (rules == null || rules.size() == 0) return;
        List<String> arrayList = new ArrayList<>();
        for (String stringParam : rules) {
            arrayList.add(stringParam);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRules.setLayoutManager(linearLayoutManager);
        PayOrderRulesAdapter adapter = new PayOrderRulesAdapter(arrayList);
        rvRules.setAdapter(adapter);
    }

    List<ApiMemberJoinEntity.MemberItemsBean> arrayListEquity = new ArrayList<>();
    EquityContentAdapter adapterEquity;

    /**
     * Three-column staggered grid of member benefits. An item click opens its h5 page in a
     * JS-enabled webview and is ignored when the URL is blank.
     */
    private void initEquity() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvEquity.setLayoutManager(layoutManager);
        adapterEquity = new EquityContentAdapter(arrayListEquity, true, new EquityContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiMemberJoinEntity.MemberItemsBean bean) {
                if (bean == null || StringUtils.isSpace(bean.getH5_url())) return;
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_member_rights_detail_click");//权益详情
                RouterUtil.launchWebviewJs("权益详情", bean.getH5_url(), null, false);
            }
        });
        rvEquity.setAdapter(adapterEquity);

        // Horizontal spacing by span index. The outer edges of the left and right columns get 16
        // dp. Each inner edge gets half of 8 dp, so any two neighbouring columns are 4 + 4 = 8 dp
        // apart. Top spacing is always 0.
        int space = SizeUtils.dp2px(16);
        int offset = SizeUtils.dp2px(8);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                int index = layoutParams.getSpanIndex();

                outRect.top = 0;
                if (index == 0) {
                    // left
                    outRect.left = space;
                    outRect.right = offset / 2;
                }
                else if (index == 1) {
                    // center
                    outRect.left = offset / 2;
                    outRect.right = offset / 2;
                }
                else {
                    // right
                    outRect.right = space;
                    outRect.left = offset / 2;
                }
            }
        };
        rvEquity.addItemDecoration(itemDecoration);
    }

    List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayListGoodContent = new ArrayList<>();

    /**
     * Only installs the tip listener. The rule list it passes is read at click time, and it stays
     * null until a member_join response has arrived.
     */
    private void initYearGift() {

        tvYearGiftTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(mContext, "v_5_1_9_event_member_yg_help");
                showYearTipDialog(arrayListMemberGiftRules);
            }
        });
    }

    private void initYearGiftVip() {
        llFrameVipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearTipDialog(arrayListMemberGiftRulesVip);
            }
        });
    }

    // 使用规则
    private void showYearTipDialog(List<String> rules) {
        View view = View.inflate(this, R.layout.dialog_message_comm, null);
        YixiMessageCommonDialog dialog = new YixiMessageCommonDialog(this, com.jalromex.module_base.R.style.DialogTheme, rules, "", "领取规则", "确定");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;    // 屏幕宽度（像素）
        int height = metrics.heightPixels;  // 屏幕高度（像素）
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Hides the featured-content frame when the server list is null or empty. Otherwise it shows a
     * horizontal list whose item clicks only send an analytics event.
     */
    private void initGoodContent() {
        if (arrayListGoodContent == null || arrayListGoodContent.size() == 0) {
            llFrameGoodContent.setVisibility(View.GONE);
            return;
        }
        llFrameGoodContent.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGoodContent.setLayoutManager(linearLayoutManager);
        GoodContentAdapter goodContentAdapter = new GoodContentAdapter(arrayListGoodContent);
        rvGoodContent.setAdapter(goodContentAdapter);
        goodContentAdapter.setOnChoiceItemListenter(new GoodContentAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int position) {
                MobclickAgent.onEvent(mContext, "v_5_0_5_event_member_contents_detail_click");
            }
        });
    }

    /**
     * The first remind entry is bound to the privacy row and the second to the QA row, and any
     * later entries are ignored. With only one entry the QA row keeps its layout text and gets no
     * listener.
     */
    private void initPrivacy(List<ApiMemberJoinEntity.RemindBean> list) {
        if (list == null || list.size() == 0) return;
        if (list.size() > 0) {
            ApiMemberJoinEntity.RemindBean bean = list.get(0);
            tvLinkPrivacy.setText(bean.getTitle());
            clFramePrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_member_faq_click");
                    RouterUtil.launchWebview(bean.getTitle(), bean.getUrl());
                }
            });
        }
        if (list.size() > 1) {
            ApiMemberJoinEntity.RemindBean bean = list.get(1);
            tvLinkQA.setText(bean.getTitle());
            clFrameQA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.launchWebview(bean.getTitle(), bean.getUrl());
                }
            });
        }
    }

    /**
     * Gift adapters, server gift lists and rule lists, all assigned in member_join's success
     * callback and rebuilt on every successful load.
     */
    MemberGiftAdapter adapterMemberGift;
    MemberGiftAdapter adapterMemberGiftVip;
    List<ApiMemberJoinEntity.GiftYearItemsBean> arrayListMemberGift;
    List<ApiMemberJoinEntity.GiftYearItemsBean> arrayListMemberGiftVip;
    List<String> arrayListMemberGiftRules;
    List<String> arrayListMemberGiftRulesVip;

    /**
     * ons is the remaining receive count from the server. A new type-0 adapter is built over
     * arrayListMemberGift on each load. The adapter's login callback sends the user to login and
     * requests a reload on return.
     */
    private void initMemberGiftAdapter(int ons) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvYearGift.setLayoutManager(linearLayoutManager);
        adapterMemberGift = new MemberGiftAdapter(arrayListMemberGift, 0);
        adapterMemberGift.setOnChoiceItemListenter(new MemberGiftAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int position) {
            }

            @Override
            public int addBuyGoods(ApiMemberJoinEntity.GiftYearItemsBean bean) {
                return 0;
            }

            @Override
            public void login() {
                bRefreshUserData = true;
                RouterUtil.launchOnePhoneLogin();
            }
        });
        rvYearGift.setAdapter(adapterMemberGift);

        initMemberGiftButton(true, ons);

        // The record entry is hidden while logged out. Its click still re-checks login, because
        // the login state can change after this runs.
        llFrameYearRecord.setVisibility(!C.isLogin() ? View.GONE : View.VISIBLE);
        llFrameYearRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C.isLogin()) {
                    YixiUmengUtils.onEvent(mContext, "v_5_1_9_event_member_yg_record");
                    RouterUtil.launchMemberGiftList();
                }
                else {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });
    }

    // vip 一席会员礼品列表
    private void initMemberGiftVipAdapter(int ons) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (arrayListMemberGiftVip == null) {
            arrayListMemberGiftVip = new ArrayList<>();
        }
        rvVipYearGift.setLayoutManager(linearLayoutManager);
        adapterMemberGiftVip = new MemberGiftAdapter(arrayListMemberGiftVip, 1);
        rvVipYearGift.setAdapter(adapterMemberGiftVip);

        adapterMemberGiftVip.setOnChoiceItemListenter(new MemberGiftAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int position) {
            }

            @Override
            public int addBuyGoods(ApiMemberJoinEntity.GiftYearItemsBean sectionBean) {
                YixiToastUtils.toast(mContext, "加入一席会员，可免费领取一份年度赠礼", Toast.LENGTH_SHORT, false);
                return 0;
            }

            @Override
            public void login() {
                if (!C.isLogin()) {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });

        initVipMemberGiftButton();
    }

    // 领取年度赠礼的按钮
    private void initMemberGiftButton(boolean canClick, int number) {
        int stock = 0;
        for (int i = 0; i < arrayListMemberGift.size(); i ++) {
            ApiMemberJoinEntity.GiftYearItemsBean bean = arrayListMemberGift.get(i);
            stock += bean.getFee_inventory();
        }
        if (stock < 1) {
            tvYearGiftButton.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_5_grey));
            tvYearGiftButton.setText("补货中");
        }

        if (canClick && stock > 0) {
            tvYearGiftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YixiUmengUtils.onEvent(mContext, "v_5_1_9_event_member_yg_btn");

                    if (!C.isLogin()) {
                        bRefreshUserData = true;
                        RouterUtil.launchOnePhoneLogin();
                    }
                    else {
                        // Only the first selected gift is used. With no remaining receive count
                        // (number below 1) the join hint is shown instead of claiming. If nothing
                        // is selected, the loop ends and the pick-a-gift toast is shown.
                        for (int j = 0; j < arrayListMemberGift.size(); j ++) {
                            ApiMemberJoinEntity.GiftYearItemsBean bean = arrayListMemberGift.get(j);
                            if (bean.isSelected()) {
                                if (number < 1) {
                                    YixiToastUtils.toast(v.getContext(), "加入一席会员，可免费领取一份年度赠礼", Toast.LENGTH_SHORT, false);
                                    return;
                                }
                                gotoGetGift(bean);
                                return;
                            }
                        }
                        YixiToastUtils.toast(mContext, "请先选择一种礼品，再点击领取", Toast.LENGTH_SHORT, false);
                    }
                }
            });
        }
    }

    /**
     * The VIP section never offers direct claiming here. Its buy button leads to login or the
     * rejoin dialog, and its record link leads to login or the VIP gift exchange screen.
     */
    private void initVipMemberGiftButton() {
        // 不需要显示领取礼品
        tvVipYearGiftBuyButton.setVisibility(View.GONE);
        tvVipYearGiftButton.setVisibility(View.GONE);

        tvVipYearGiftBuyMember.setVisibility(View.VISIBLE);
        tvVipYearGiftBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
                else {
                    showRejoinMember();
                }
            }
        });

        tvVipYearRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!C.isLogin()) {
                    bRefreshUserData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
                else {
                    RouterUtil.launchVipGiftExchange();
                }
            }
        });
    }

    /**
     * Launch flags read from the intent in onCreate.
     */
    private boolean vip_buy = false;
    private boolean scroll_to_yeargift = false;
    private boolean scroll_to_vipgift = false;

    // 购买或再次购买尊贵会员
    private void showRejoinMember() {
        View view = View.inflate(mContext, R.layout.ac_member_rejoin, null);
        RejoinMemberDialog dialog = new RejoinMemberDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, arrayListPrice, new RejoinMemberDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int type) {

            }
        });
        dialog.setContentView(view);
        dialog.setDialog_type(RejoinMemberDialog.DIALOG_TYPE_VIPMEMBER);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,                 //宽度
                FrameLayout.LayoutParams.WRAP_CONTENT);            //高度
        dialog.show();
    }

    // 领取礼品，多个规格时弹框选择
    private void gotoGetGift(ApiMemberJoinEntity.GiftYearItemsBean bean) {
        if (bean == null || bean.getGift_spec_items() == null) return;
        if (bean.getGift_spec_items().size() == 1) {
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems = (ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems) bean.getGift_spec_items().get(0);
            if (StringUtils.isSpace(specItems.getUrl())) return;
            RouterUtil.launchWebviewJs("领取礼品", specItems.getUrl(), null, false);
        }
        else {
            showChoiceSpecDialog(bean);
        }
    }

    // 选择多个规格的弹框
    private void showChoiceSpecDialog(ApiMemberJoinEntity.GiftYearItemsBean bean) {
        View view = View.inflate(mContext, R.layout.dialog_choice_giftspec, null);
        ChoiceGiftSpecDialog dialog = new ChoiceGiftSpecDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, bean);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;    // 屏幕宽度（像素）
        int height = metrics.heightPixels;  // 屏幕高度（像素）
        lp.width = (int) (width * 1.0);    // 宽度
        lp.height = SizeUtils.dp2px(531);       // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        dialog.setOnEventListener(new ChoiceGiftSpecDialog.OnEventListener() {
            @Override
            public void choiceItem(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems) {
                RouterUtil.launchWebviewJs("领取礼品", specItems.getUrl(), null, false);
            }

            @Override
            public void AddBuyGoodsItem(ApiMemberJoinEntity.GiftYearItemsBean bean, ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItems, int index) {

            }
        });
        dialog.show();
    }

    /**
     * Both are set from the member_join response. shareInfoEntity stays null until then, so
     * sharing before the data arrives does nothing.
     */
    private ApiMemberJoinEntity apiMemberJoinEntity;
    private ShareInfoEntity shareInfoEntity;

    // 获得页面的数据
    private void member_join(Context context) {

        ApiUtil.getProjectApi().member_join().observe(this, new BaseObserver<ApiResponse<ApiMemberJoinEntity>>(new BaseObserverCallBack<ApiResponse<ApiMemberJoinEntity>>() {

            @Override
            public void onSuccess(ApiResponse<ApiMemberJoinEntity> response) {
                Log.i(TAG, "member_join:onSuccess()");
                apiMemberJoinEntity = response.getData();
                shareInfoEntity = apiMemberJoinEntity.getShare_info();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initUserInfo();

                                arrayListPrice = apiMemberJoinEntity.getItem().getPrice_info();
                                // 继续会员的时候不显示 包季/包年
                                if (C.isYixiAutoMember()) {
                                    for (int i = arrayListPrice.size() - 1;i > -1;i --){
                                        if (arrayListPrice.get(i).getBuy_type() < 3){
                                            arrayListPrice.remove(i);
                                        }
                                    }
                                }
                                if (adapterPrice != null) {
                                    // The adapter must receive the new list because arrayListPrice
                                    // now refers to a different object than the one the adapter
                                    // was built with.
                                    adapterPrice.refreshContent(arrayListPrice);

                                    // 接口加载完会场再去执行动作
                                    if (vip_buy) {
                                        // selectVipBuy runs 400 ms after the refresh, once the new
                                        // items are in the adapter.
                                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapterPrice.selectVipBuy();
                                            }
                                        }, 400);
                                    }
                                }

                                // 会员权益
                                arrayListEquity = apiMemberJoinEntity.getMember_items();
                                if (adapterEquity != null) {
                                    adapterEquity.refreshData(arrayListEquity, false);
                                }
                                tvMemberJoinWhy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(mContext, "v_5_0_5_event_member_rights_why_join_btn_click");
                                        if (!StringUtils.isSpace(apiMemberJoinEntity.getWhy_join_member())) {
                                            RouterUtil.launchWebview("一席会员", apiMemberJoinEntity.getWhy_join_member());
                                        }
                                    }
                                });

                                apiMemberJoinEntity.getGift_year_items();
                                llFrameMemberYearGift.setVisibility(View.VISIBLE);
                                // The remaining normal-gift count is shown in the tip and passed
                                // to initMemberGiftButton, where a value below 1 blocks claiming.
                                int recv_count = apiMemberJoinEntity.getReceives_count();

                                tvYearGiftTip.setText("每次可领取一份。剩余可领取次数：" + recv_count);
                                arrayListMemberGift = apiMemberJoinEntity.getGift_year_items();
                                arrayListMemberGiftRules = apiMemberJoinEntity.getRecv_rule();
                                initMemberGiftAdapter(recv_count);

                                apiMemberJoinEntity.getGift_year_items_vip();
                                llFrameVipMemberYearGift.setVisibility(View.VISIBLE);
                                // 领取礼品提示语
                                tvVipYearGiftTip.setText(apiMemberJoinEntity.getReceives_count_vip_tips());
                                llFrameVipTips.setVisibility(View.VISIBLE);

                                arrayListMemberGiftVip = apiMemberJoinEntity.getGift_year_items_vip();
                                arrayListMemberGiftRulesVip = apiMemberJoinEntity.getRecv_rule_vip();
                                // recv_count is reused for the VIP count. That count and the VIP
                                // rules are also stored on C.
                                recv_count = apiMemberJoinEntity.getReceives_count_vip();
                                C.myVipGiftCouponNumber = recv_count;
                                C.arrayListMemberGiftRulesVip = arrayListMemberGiftRulesVip;
                                initMemberGiftVipAdapter(recv_count);

                                // 好物、高品质.
                                arrayListGoodContent = apiMemberJoinEntity.getMember_program_items();
                                initGoodContent();

                                // 使用规则
                                initRules(apiMemberJoinEntity.getRenew_state());
                                // 协议与QA
                                initPrivacy(apiMemberJoinEntity.getRemind());
                            }
                        });
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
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
     * Logged-out users load the page directly. Logged-in users first refresh their profile, which
     * is saved before the membership check reads C. Members are then sent to the joined screen and
     * this screen finishes. Non-members go on to member_join.
     */
    private void loginUser() {
        if (!C.isLogin()) {
            // 未登录时直接获取页面数据
            member_join(mContext);
        }
        else {
            // 刷新用户的登陆信息
            ApiUtil.getProjectApi().loginUser().observe(this, new BaseObserver<ApiResponse<UVerifyEntity>>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
                @Override
                public void onSuccess(ApiResponse<UVerifyEntity> response) {
                    Log.i(TAG, "loginUser:onSuccess()");
                    UserBean user = response.getData().getUser();
                    YixiAppUtils.getInstance().saveUserInfo(response.getData());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (C.isYixiMember()) {
                                // 已是会员，跳转到已加入的页面
                                RouterUtil.launchMemberJoined();
                                finish();
                            }
                            else {
                                member_join(mContext);
                            }
                        }
                    });
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public boolean showErrorMsg(String msg) {
                    // Returns true without any toast, so a failed profile refresh stays silent on
                    // this screen.
                    return true;
                }
            }));
        }
    }

    // 分享体系接入
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享取消");
        }
    };

    // 显示分享弹框，可以有多个分享页面
    private void showSharePop() {
        View view = View.inflate(mContext, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int type) {
                startShare(type);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,                 //宽度
                FrameLayout.LayoutParams.WRAP_CONTENT);            //高度
        dialog.show();
    }

    /**
     * @param channel 渠道：0,微信。1朋友圈。2QQ。3微博。4复制链接。5系统
     */
    public void startShare(int channel) {

        // Builds one web share card from the share info: link, title, description and cover
        // thumbnail. The card is only used by channels 0 to 3, and channel values outside 0 to 5
        // do nothing.
        if (shareInfoEntity == null) return;
        String url = shareInfoEntity.getUrl();
        String title = shareInfoEntity.getName();
        String desc = shareInfoEntity.getIntro();
        String image = shareInfoEntity.getCover();

        UMImage umImage = new UMImage(mContext, image);
        UMWeb web = new UMWeb(url.toString());
        web.setTitle(title);
        web.setThumb(umImage); //分享URL图标
        web.setDescription(desc); //分享URL描述

        if (channel == 0) {
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
        else if (channel == 1) {
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        }
        else if (channel == 2) {
            showLoading(2500);
            // The QQ branch sets the Tencent SDK permission flag before starting its ShareAction.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        }

        else if (channel == 3) {
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }
        else if (channel == 4) {
            // Channel 4 copies only the link. Channel 5 sends the link as plain text through the
            // system chooser, titled with the share name.
            ClipboardUtils.copyText(url, mContext);
            YixiToastUtils.toast(this, "复制成功", Toast.LENGTH_SHORT, false);
        }
        else if (channel == 5) {
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
            startActivity(Intent.createChooser(textIntent, title));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so that platform share results can reach
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showMoreDialog() {
        // Nothing is shown until prices exist. Labels are built only for types 3, 4 and 5, and a
        // missing type leaves its label empty. For example, a type-3 price of 99 gives
        // "赠好友季度会员（¥99）".
        if (arrayListPrice.size() == 0) return;
        String quarter = "", year = "", vip = "";
        for (int i = 0; i < arrayListPrice.size(); i ++) {
            if (arrayListPrice.get(i).getBuy_type() == 3) {
                quarter = String.format("赠好友季度会员（¥%d）", arrayListPrice.get(i).getPrice());
            }
            if (arrayListPrice.get(i).getBuy_type() == 4) {
                year = String.format("赠好友年度会员（¥%d）", arrayListPrice.get(i).getPrice());
            }
            if (arrayListPrice.get(i).getBuy_type() == 5) {
                vip = String.format("赠好友尊享会员（¥%d）", arrayListPrice.get(i).getPrice());
            }
        }

        View view = View.inflate(mContext, R.layout.dialog_member_more, null);
        ChoiceMemberMoreDialog dialog = new ChoiceMemberMoreDialog(mContext,
                com.jalromex.module_base.R.style.DialogTheme,
                quarter,
                year,
                vip,
                new ChoiceMemberMoreDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(int type) {
                        Map<String, Object> map = new HashMap<>();
                        // Every choice except the quarter option is labeled "单年" in analytics, the
                        // VIP option included.
                        map.put("type", (type == ChoiceMemberMoreDialog.MORE_QUARTER ? "单季" : "单年"));
                        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_member_gift_click", map);//赠送会员点击


                        if (type == ChoiceMemberMoreDialog.MORE_QUARTER) {
                            // Gift purchases clear bRefreshUserData, so returning from the order
                            // screen only redraws the header. Each option passes its buy type (3,
                            // 4 or 5) to the same order-pay call.
                            bRefreshUserData = false;
                            RouterUtil.launchOrderPay(1, 3, 0, 1, true);
                        }
                        else if (type == ChoiceMemberMoreDialog.MORE_YEAR) {
                            bRefreshUserData = false;
                            RouterUtil.launchOrderPay(1, 4, 0, 1, true);
                        }
                        else if (type == ChoiceMemberMoreDialog.MORE_YEAR_VIP) {
                            bRefreshUserData = false;
                            RouterUtil.launchOrderPay(1, 5, 0, 1, true);
                        }
                    }
                });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,                 //宽度
                FrameLayout.LayoutParams.WRAP_CONTENT);            //高度
        dialog.show();
    }

    private void showLoading(int delayMillis) {
    }
}
