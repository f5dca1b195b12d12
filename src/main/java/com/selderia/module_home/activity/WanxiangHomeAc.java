/*
 * Shows the detail page for one course item, chosen by the "id" intent extra. The page has a cover
 * header, a toolbar that fades in as the sticky layout scrolls, three tabbed fragments and a
 * bottom bar offering buy, gift, add-to-course or free-enrol actions. Each onResume calls
 * wanxiang_detail, which fetches only while bRefreshData is true and clears it at once; the
 * handlers that leave the page for login, payment or playback set it back to true so the return
 * trip refetches. A successful load fills shared fields (baseItemBean, wanxiangPlayAuthItemBean,
 * share info, type, isFree, hasMaterial) that initBottomUI, showMoreDialog, resetContent and
 * startShare then read. Sharing goes through the Umeng share SDK, the system chooser, the
 * clipboard or a generated picture whose background colour comes from a Palette of the cover.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.dialog.AddMyCourseSuccessDialog;
import com.selderia.module_home.dialog.ChoiceWanxiangMoreDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.fragment.WanxiangDirFg;
import com.selderia.module_home.fragment.WanxiangMessageFg;
import com.selderia.module_home.fragment.WanxiangSummaryFg;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.TabSegment;
import com.selderia.module_home.widget.WanxiangContentStickyNaviLayout;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPreVideoEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SharePicInfoEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarWanxiang;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The BaseLandAc hooks overridden below supply the layout, bind the views and build the static UI;
 * the course data itself only arrives later through wanxiang_detail, so every data-driven view
 * starts hidden or empty.
 */
public class WanxiangHomeAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:WanxiangHomeAc";

    private Context mContext;
    /**
     * Starts true so the first onResume loads the detail. wanxiang_detail resets it to false
     * before requesting, and each action that can change purchase, course or comment state sets it
     * true again; without that, returning to the page would keep showing the old bottom bar and
     * directory.
     */
    private boolean bRefreshData = true;
    /**
     * Guards the automatic jump to the directory tab in resetContent so it happens on the first
     * qualifying load only and later refreshes leave the user on the tab they picked.
     */
    private boolean bFirstCreated = true;
    /**
     * initViews sets 3, 2 or 0 from login and membership; each successful detail load recomputes
     * it the same way and may raise 0 to 1.
     */
    private int type = 1;    //类型，0：已登录的非会员用户，1：已付费的非会员用户，2：会员用户，3：未登录
    /**
     * True only when buy_type is 13 and the article price plus its discount price is above zero;
     * it picks the more-menu variant, gates the material purchase, and chooses between a toast and
     * a dialog after adding the course.
     */
    private boolean hasMaterial = false;
    /**
     * Set from the play-auth pay_type on each load (0 means free); when true the more button is
     * hidden, showMoreDialog only toasts, and the bottom bar offers the free-enrol button instead
     * of buying.
     */
    private boolean isFree = false;
    /**
     * Read from the "id" intent extra, defaulting to 0 when absent; every request and order launch
     * on this page uses it.
     */
    private int wanxiang_id = 0;
    /**
     * Set in onResume; onPause subtracts it from the current time to report how long the page was
     * shown.
     */
    private long page_start = 0;

    CustomToolbarWanxiang toolbar;
    ImageView ivBack;
    ImageView ivMore;
    ImageView ivShare;
    TextView tvTitle;
    WanxiangContentStickyNaviLayout categorySticky;
    ViewPager viewPager;
    ImageView top_view;
    TextView tvPicTitle;
    TextView tvPicSubTitle;
    LinearLayout llViewPreVideo;
    LinearLayout llViewFreeVideo;
    TextView tvFreeView;
    TabSegment tabSegment;

    ConstraintLayout clBottom;
    LinearLayout llBuy;
    TextView tvGift;
    LinearLayout llBuyOne;
    LinearLayout llBuyMember;
    TextView tvBuyFree;
    TextView tvAddCourse;
    TextView tvBuyOnePrice;
    TextView tvBuyOneOrignPrice;
    TextView tvBuyMemberPrice;

    /**
     * The whole last detail response; resetContent reads its small-video list from here. This and
     * the four fields below stay null until the first successful load.
     */
    private ApiWanxiangDetailEntity apiWanxiangDetailEntity;
    private ApiWanxiangDetailEntity.BaseItemBean baseItemBean;
    private ApiWanxiangDetailEntity.WanxiangPlayAuthItemBean wanxiangPlayAuthItemBean;
    private ShareInfoEntity wanxiangShareInfoEntity;
    private SharePicInfoEntity wanxiangSharePicInfoEntity;

    /**
     * Created once in initTab and refilled with fresh data by resetContent on every load; they are
     * never recreated.
     */
    WanxiangSummaryFg fgSummary;
    WanxiangDirFg fgDir;
    WanxiangMessageFg fgMessage;

    @Override
    public void initXMLVriables() {
        // Back, title, share and more use module_base resource ids; every other view uses this
        // module's ids.
        super.initXMLVriables();
        toolbar = findViewById(com.selderia.module_home.R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle = findViewById(com.jalromex.module_base.R.id.tvTitle);
        ivShare = findViewById(com.jalromex.module_base.R.id.ivShare);
        ivMore = findViewById(com.jalromex.module_base.R.id.ivMore);
        categorySticky = findViewById(com.selderia.module_home.R.id.categorySticky);
        clBottom = findViewById(com.selderia.module_home.R.id.clBottom);
        llBuy = findViewById(com.selderia.module_home.R.id.llBuy);
        tvGift = findViewById(com.selderia.module_home.R.id.tvGift);
        llBuyOne = findViewById(com.selderia.module_home.R.id.llBuyOne);
        llBuyMember = findViewById(com.selderia.module_home.R.id.llBuyMember);
        tvBuyFree = findViewById(com.selderia.module_home.R.id.tvBuyFree);
        tvAddCourse = findViewById(com.selderia.module_home.R.id.tvAddCourse);
        tvBuyOnePrice = findViewById(com.selderia.module_home.R.id.tvBuyOnePrice);
        tvBuyOneOrignPrice = findViewById(com.selderia.module_home.R.id.tvBuyOneOrignPrice);
        tvBuyMemberPrice = findViewById(com.selderia.module_home.R.id.tvBuyMemberPrice);
        top_view = findViewById(com.selderia.module_home.R.id.top_view);
        tvPicTitle = findViewById(com.selderia.module_home.R.id.tvPicTitle);
        tvPicSubTitle = findViewById(com.selderia.module_home.R.id.tvPicSubTitle);
        llViewPreVideo = findViewById(com.selderia.module_home.R.id.llViewPreVideo);
        llViewFreeVideo = findViewById(com.selderia.module_home.R.id.llViewFreeVideo);
        tvFreeView = findViewById(com.selderia.module_home.R.id.tvFreeView);
        tabSegment = findViewById(com.selderia.module_home.R.id.clTab);
        viewPager = findViewById(com.selderia.module_home.R.id.viewPager);
    }

    @Override
    protected int getLayoutId() {
        return com.selderia.module_home.R.layout.ac_wanxiang;
    }

    @Override
    public void beforeOnCreate() {
        // Kept as the context passed to analytics, toasts, dialogs and API callbacks throughout
        // the class.
        super.beforeOnCreate();
        mContext = this;
    }

    /**
     * Works out the initial user type, hooks scrolling to the title bar, wires the five bottom-bar
     * clicks, then builds the toolbar, a progress-0 title bar, the tabs and a hidden bottom bar;
     * nothing here depends on server data.
     */
    @Override
    public void initViews() {
        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);

        // A missing extra yields 0, which is then sent to the detail API as the id.
        wanxiang_id = getIntent().getIntExtra("id", 0);

        // Provisional type before any data: 3 when logged out, 2 for members, 0 otherwise; the
        // detail load refines 0 to 1 for paid users.
        if(C.isLogin() == false) {
            type = 3;
        } else {
            if(C.isYixiMember()) {
                type = 2;
            } else {
                type = 0;
            }
        }

        // Only outside pad landscape does scrolling drive the title bar; in pad landscape the
        // toolbar keeps the progress-0 look set by initTitleBar(0) below.
        if(C.isPadLandscape(mContext) == false) {
            categorySticky.setOnScrollChangeListener(this::initTitleBar);
        }

        // Gift purchase: logged-out users go to login, others to the order page with 1 as first
        // and fourth arguments, the same call the more menu makes for MORE_GIFT. Both paths set
        // bRefreshData so coming back reloads the purchase state.
        tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_bottom_gift_click");
                if(C.isLogin() == false) {
                    bRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    bRefreshData = true;
                    RouterUtil.launchOrderPay(1, baseItemBean.getBuy_type(), wanxiang_id, 1,true);
                }
            }
        });

        // Add to my courses: logged-out users go to login; otherwise mycourse_add updates the
        // bottom bar locally on success, so no refetch flag is needed in that branch.
        tvAddCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_bottom_add_course_click");
                if(C.isLogin() == false) {
                    bRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    mycourse_add(mContext, wanxiang_id);
                }
            }
        });

        // The free-enrol button issues the same mycourse_add request as the add-course button,
        // only with a different analytics event.
        tvBuyFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_bottom_add_free_click");
                if(C.isLogin() == false) {
                    bRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    mycourse_add(mContext, wanxiang_id);
                }
            }
        });

        // Single purchase with 0 as first and fourth arguments, the same call the more menu makes
        // for MORE_FOREVER; buy_type comes from the loaded detail.
        llBuyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_bottom_buy_course_click");
                if(C.isLogin() == false) {
                    bRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    bRefreshData = true;
                    RouterUtil.launchOrderPay(0, baseItemBean.getBuy_type(), wanxiang_id, 0, true);
                }
            }
        });

        // The refetch flag is set before branching, so it is raised for both the login and the
        // membership path.
        llBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_bottom_buy_member_click");
                bRefreshData = true;
                if(C.isLogin() == false) {
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    RouterUtil.launchMemberJoin(false);
                }
            }
        });

        // Progress 0 means a transparent toolbar and white-tinted icons. initBottomUI at this
        // point only hides the bar, because isFree is still false and the beans are still null.
        initToolBar();
        initTitleBar(0);
        initTab();
        initBottomUI();
    }

    @Override
    protected void onResume() {
        // The timer restarts on every resume, so each visible stretch is reported separately by
        // onPause.
        super.onResume();
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
        // Skipped inside wanxiang_detail when bRefreshData is false, so resuming after an action
        // that did not raise the flag keeps the current data.
        wanxiang_detail(mContext, wanxiang_id, 1);
    }

    @Override
    protected void onPause() {
        // Reports elapsed milliseconds, membership and, once loaded, the title. Example: resumed
        // at 10000 ms and paused at 25000 ms gives time 15000.
        super.onPause();
        long endTime = System.currentTimeMillis();
        long nTime = endTime - page_start;
        Map<String, Object> map = new HashMap<>();
        map.put("time",nTime);
        map.put("member",C.isYixiMember());
        if(this.baseItemBean != null) {
            map.put("title", this.baseItemBean.getTitle());
        }
        YixiUmengUtils.onEventObject(mContext,"v_5_0_4_event_pv_wanxiang_detail_page", map);
        MobclickAgent.onPause(this);
    }

    /**
     * Hides the bar, then shows at most one variant. A free item not yet in my courses gets the
     * free-enrol button. A logged-in user with video_play 1 gets the add-course button only if the
     * item is not yet added; without video_play they get the buy bar. A logged-out user sees
     * nothing when free-trial time is on and the buy bar otherwise. Runs at start, after each load
     * and after a successful add.
     */
    public void initBottomUI() {
        clBottom.setVisibility(View.GONE);

        // isFree only becomes true inside a loaded response, after baseItemBean has been assigned
        // from the same data.
        if(isFree) {
            if(baseItemBean.getIs_add_my_course() == 0) {
                showGetFree();
            }
            return;
        }

        if(baseItemBean == null || wanxiangPlayAuthItemBean == null) {
            return;
        }

        if(C.isLogin()) { //已登录
            if(wanxiangPlayAuthItemBean.getVideo_play() == 1) { //已购买
                if(baseItemBean.getIs_add_my_course() == 0) {
                    showAddCourse();
                }
            } else {
                showBuy();
            }
        } else {
            // Intentionally empty: logged-out users in free-trial time see no bottom bar at all.
            if(wanxiangPlayAuthItemBean.getIs_free_time() == 1) { //免费试看

            } else {
                showBuy();
            }
        }
    }

    /**
     * Resets every bottom-bar child to hidden first, so switching from another variant leaves no
     * stray buttons, then reveals only the free-enrol button while the item is not yet added.
     */
    private void showGetFree() {
        clBottom.setVisibility(View.GONE);
        llBuy.setVisibility(View.GONE);
        tvAddCourse.setVisibility(View.GONE);
        tvBuyFree.setVisibility(View.GONE);
        if(baseItemBean == null) {
            return;
        }
        if(baseItemBean.getIs_add_my_course() == 0) {
            clBottom.setVisibility(View.VISIBLE);
            tvBuyFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the add-course button alone and hides both purchase and free-enrol controls.
     */
    private void showAddCourse() {
        clBottom.setVisibility(View.VISIBLE);
        llBuy.setVisibility(View.GONE);
        tvBuyFree.setVisibility(View.GONE);
        tvAddCourse.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the purchase row and fills the single-purchase price from the loaded item; the member
     * price text is not set here.
     */
    private void showBuy() {
        clBottom.setVisibility(View.VISIBLE);
        llBuy.setVisibility(View.VISIBLE);
        tvBuyFree.setVisibility(View.GONE);
        tvAddCourse.setVisibility(View.GONE);
        if(baseItemBean == null) {
            return;
        }

        // A price of 0 falls back to the original course price as the shown price, e.g. price 0
        // and original 99 displays "¥99" with no second price; otherwise the price gets the yen
        // sign and the original price is set as plain text.
        if(baseItemBean.getPrice() == 0) {
            tvBuyOnePrice.setText("¥"+baseItemBean.getCourse_original_price());
            tvBuyOneOrignPrice.setVisibility(View.GONE);
        } else {
            tvBuyOnePrice.setText("¥"+baseItemBean.getPrice());
            tvBuyOneOrignPrice.setText(""+baseItemBean.getCourse_original_price());
            if(baseItemBean.getCourse_original_price() == baseItemBean.getPrice()) {
                tvBuyOneOrignPrice.setVisibility(View.GONE);
            } else {
                tvBuyOneOrignPrice.setVisibility(View.GONE);
                tvBuyOneOrignPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * Clears the title until a load sets it, makes back finish the page, and routes more and share
     * clicks to their dialogs after logging analytics.
     */
    public void initToolBar() {
        tvTitle.setText("");
        toolbar.initEvents(ivBack, tvTitle, ivMore, ivShare, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_top_more_click");
                showMoreDialog();
            }
        });

        toolbar.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_top_share_click");
                // Reads the share info at click time, so a click before the first load passes null
                // and startShare then returns without doing anything.
                showSharePop(wanxiangShareInfoEntity);
            }
        });

        // Visible by default; each detail load hides it again for logged-out users or free items.
        ivMore.setVisibility(View.VISIBLE);
    }

    /**
     * 标题显示及背景色调整
     * @param scrollProgress
     */
    private void initTitleBar(float scrollProgress) {
        // scrollProgress runs from 0 at the top to 1 when fully scrolled, as it is also used
        // directly as the title alpha. The icon colour blends from white to black and the
        // background from transparent (0) to white; e.g. at 0.5 both are halfway. Below 0.3 the
        // same blends use the white_FF and black_00 colour resources instead.
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        //进行估值计算当前的颜色值
        int titleTextColor = (int) argbEvaluator.evaluate(scrollProgress, getResources().getColor(com.jalromex.module_base.R.color.white), getResources().getColor(com.jalromex.module_base.R.color.black));
        int color_bg = (int) argbEvaluator.evaluate(scrollProgress, Integer.valueOf(0), getResources().getColor(com.jalromex.module_base.R.color.white));

        if(scrollProgress < 0.3) {
            titleTextColor = (int) argbEvaluator.evaluate(scrollProgress, getResources().getColor(com.jalromex.module_base.R.color.white_FF), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            color_bg = (int) argbEvaluator.evaluate(scrollProgress, Integer.valueOf(0), getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }

        toolbar.setBackgroundColor(color_bg);
        // The title text fades in with the same progress, invisible at 0 and opaque at 1.
        this.tvTitle.setAlpha(scrollProgress);

        //设置标题和ICON颜色
        Drawable drawable = ResUtils.getDrawable(mContext,com.jalromex.module_base.R.mipmap.icon_share_black);
        Drawable warpDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(warpDrawable, titleTextColor);
        this.ivShare.setImageDrawable(warpDrawable);

        drawable = ResUtils.getDrawable(mContext,com.selderia.module_home.R.mipmap.icon_more_horization_black);
        warpDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(warpDrawable, titleTextColor);
        this.ivMore.setImageDrawable(warpDrawable);

        drawable = ResUtils.getDrawable(mContext,com.jalromex.module_base.R.drawable.ic_vector_back);
        warpDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(warpDrawable, titleTextColor);
        this.ivBack.setImageDrawable(warpDrawable);

        // Below 0.3 the status bar keeps the style used over the cover image; past that, dark mode
        // keeps it and light mode switches to the other style to match the white toolbar.
        if(scrollProgress < 0.3) {
            StatusBarUtils.initStatusBarStyle(this, true);
        } else {
            if(DarkModeUtils.isDarkMode(this)) {
                StatusBarUtils.initStatusBarStyle(this, true);
            } else {
                StatusBarUtils.initStatusBarStyle(this, false);
            }
        }
    }

    /**
     * Adds the three tabs and three fragments in the same order, so tab index i is page i: 0
     * summary, 1 directory, 2 selected comments. resetContent and mycourse_add rely on index 1
     * being the directory.
     */
    public void initTab() {
        FragmentAdapter fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager());    //适配器
        tabSegment.addTab(new TabSegment.Tab("简介"));    //动态添加TAB
        tabSegment.addTab(new TabSegment.Tab("课程目录"));
        tabSegment.addTab(new TabSegment.Tab("精选留言"));

        fgSummary = new WanxiangSummaryFg();
        fgDir = new WanxiangDirFg();
        fgMessage = new WanxiangMessageFg();

        //添加fragment
        fragmentPagerAdapter.addFragment(fgSummary, "简介");
        fragmentPagerAdapter.addFragment(fgDir, "课程目录");
        fragmentPagerAdapter.addFragment(fgMessage, "精选留言");
        viewPager.setAdapter(fragmentPagerAdapter);

        int tab_padding = DensityUtils.dp2px(mContext, 28);
        //设置TabSegment属性
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(tab_padding);
        tabSegment.setupWithViewPager(viewPager, false); // TabSegment 关联上 ViewPager
        tabSegment.setPadding(tab_padding, 0, tab_padding, 0);
        //给TabItem设置点击事件
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                if(index == 0) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_tab_intro_click");
                }
                if(index == 1) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_content_click");
                }
                if(index == 2) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_comment_click");
                }
                tabSegment.selectTab(index);
            }
        });

        // Starts on the summary page with no scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    /**
     * No menu for logged-out users, and only a toast for free items. Otherwise the variant passed
     * to the dialog is: paid (pay_status 2) gives 3 with material and 0 without; unpaid members
     * get 2 with material and 1 without; unpaid non-members get 3. Example: an unpaid member on
     * buy_type 13 with article price 30 has hasMaterial true, so iType is 2.
     */
    private void showMoreDialog() {
        if(type == 3) { //未登录
            return;
        }
        if(isFree) {
            YixiToastUtils.toast(mContext, "免费课程", 0,false);
            return;
        }
        int iType = 3;
        if(wanxiangPlayAuthItemBean == null) {
            return;
        }
        if(wanxiangPlayAuthItemBean.getPay_status() == 2) { //已购买
            if(hasMaterial) {
                iType = 3;
            } else {
                iType = 0;
            }
        } else {
            if(type == 2) { //是会员
                if(hasMaterial) {
                    iType = 2;
                } else {
                    iType = 1;
                }
            } else { //不是会员
                iType = 3;
            }
        }

        View root = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_wanxiang_more, null);
        ChoiceWanxiangMoreDialog dialog = null;
        // Every choice raises the refetch flag because each one leaves for a payment page. The
        // material choice launches the order page with 14 only while hasMaterial holds; gift and
        // forever repeat the bottom-bar gift and single-purchase calls.
        dialog = new ChoiceWanxiangMoreDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, iType, new ChoiceWanxiangMoreDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int t) {
                bRefreshData = true;
                if(t == ChoiceWanxiangMoreDialog.MORE_GIFT) { //送礼
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_top_more_gift_click");
                    RouterUtil.launchOrderPay(1, baseItemBean.getBuy_type(), wanxiang_id, 1,true);
                } else if(t == ChoiceWanxiangMoreDialog.MORE_BUY_MATERIAL) { //购买材料包
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_top_more_yangmao_click");
                    if(hasMaterial) {
                        RouterUtil.launchOrderPay(0, 14, wanxiang_id, 0,true);
                    }
                } else if(t == ChoiceWanxiangMoreDialog.MORE_FOREVER) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_top_more_buycourse_click");
                    RouterUtil.launchOrderPay(0, baseItemBean.getBuy_type(), wanxiang_id, 0, true);
                }
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        // 铺满屏幕宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes((WindowManager.LayoutParams) params);
        dialog.show();
    }

    /**
     * 万象详情接口
     */
    private void wanxiang_detail(Context context, int wanxiang_id, int buytype) {
        if(bRefreshData == false) {
            return;
        }
        bRefreshData = false;
        ApiUtil.getProjectApi().wanxiang_detail(wanxiang_id, buytype).observe(this, new BaseObserver<ApiResponse<ApiWanxiangDetailEntity>>(new BaseObserverCallBack<ApiResponse<ApiWanxiangDetailEntity>>() {

            @Override
            public void onSuccess(final ApiResponse<ApiWanxiangDetailEntity> data) {
                // The whole entity is stored on the callback thread; the individual fields and all
                // view updates happen inside the UI-thread runnable below.
                apiWanxiangDetailEntity = data.getData();
                Log.i(TAG, "wanxiang_detail:onSuccess()");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseItemBean= data.getData().getBase_item();
                        wanxiangShareInfoEntity = data.getData().getShare_info();
                        wanxiangSharePicInfoEntity = data.getData().getShare_pic_info();
                        wanxiangPlayAuthItemBean = data.getData().getWanxiang_play_auth_item();

                        // type 0 (logged in, not a member) becomes 1 once the server reports any
                        // pay_status above zero. Types 2 and 3 are not changed by pay_status, so a
                        // member who has also paid stays 2.
                        type = C.isLogin() == false ? 3 : (C.isYixiMember() ? 2 : 0);
                        if(type == 0) {
                            if(wanxiangPlayAuthItemBean.getPay_status() > 0) {
                                type = 1;
                            }
                        }

                        // pay_type 0 marks the item as free; any other value counts as paid
                        // content.
                        if(wanxiangPlayAuthItemBean.getPay_type() == 0) {
                            isFree = true;
                        } else {
                            isFree = false;
                        }

                        // Example: buy_type 13 with article price 30 and discount price 0 sums to
                        // 30, so hasMaterial is true; the same prices on any other buy_type give
                        // false.
                        if(baseItemBean.getBuy_type() == 13) {
                            if(baseItemBean.getArticle_price() + baseItemBean.getArticle_discount_price() <= 0) {
                                hasMaterial = false;
                            } else {
                                hasMaterial = true;
                            }
                        } else {
                            hasMaterial = false;
                        }

                        // Mirrors the early returns in showMoreDialog, so the button is only
                        // visible when the dialog can actually open.
                        ivMore.setVisibility(type == 3 ? View.GONE : (isFree ? View.GONE : View.VISIBLE));
                        toolbar.setTitle(baseItemBean.getTitle());
                        // Posting again queues resetContent to run after this runnable finishes,
                        // by which point every field above is assigned.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetContent(data.getData());
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }

            @Override
            public boolean showErrorMsg(int code, String errorMsg) {
                // Error code 2 opens the upgrade page and closes this one 200 ms later; all codes
                // return true without any toast here.
                if(code == 2) {
                    RouterUtil.launchCategoryWanxiangUpgrade();
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Rebuilds everything data-driven from the loaded fields: bottom bar, header, trailer entry,
     * free-trial entry, the three fragments and the one-time jump to the directory. It reads
     * baseItemBean and wanxiangPlayAuthItemBean, so it must run after wanxiang_detail has assigned
     * them.
     */
    private void resetContent(ApiWanxiangDetailEntity data) {
        initBottomUI();

        GlideUtil.getInstance().loadImage(top_view, baseItemBean.getCover());
        tvPicTitle.setText(baseItemBean.getTitle());
        tvPicSubTitle.setText(baseItemBean.getSpeaker().getName());

        // A blank or whitespace-only video hides the trailer entry; otherwise a click fills the
        // static C.simpleVideoPlayerDataEntity and opens SimpleVplayerHomeAc, handing the data
        // over through that field rather than through the intent.
        if(StringUtils.isSpace(baseItemBean.getVideo())) {
            llViewPreVideo.setVisibility(View.GONE);
        } else {
            llViewPreVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NoDoubleClickUtil filters out rapid repeat taps so the player is not opened
                    // twice.
                    if(NoDoubleClickUtil.isValidClick()) {
                        MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_prevideo_click");
                        SimpleVideoPlayerDataEntity.ItemBean videoItemBean = new SimpleVideoPlayerDataEntity().new ItemBean(
                                baseItemBean.getWanxiang_pic(),
                                baseItemBean.getTitle(),
                                baseItemBean.getSpeaker().getName(),
                                baseItemBean.getId(),
                                17);

                        videoItemBean.setDisable(true);
                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(
                                baseItemBean.getCover(),
                                baseItemBean.getVideo(),
                                baseItemBean.getTitle(),
                                1,
                                baseItemBean.getIntro(),
                                videoItemBean,
                                baseItemBean.getShare_info()
                        );

                        Intent intent = new Intent(mContext, SimpleVplayerHomeAc.class);
                        startActivity(intent);
                    }
                }
            });
        }

        // The free-trial entry is hidden during free-trial time or when the user can already play;
        // it shows only when video_free_url exists with an id above 0, e.g. episode 3 reads "免费试看
        // 第3集".
        if(wanxiangPlayAuthItemBean.getIs_free_time() == 1) {
            llViewFreeVideo.setVisibility(View.GONE);
        } else if(wanxiangPlayAuthItemBean.getVideo_play() == 1) {
            llViewFreeVideo.setVisibility(View.GONE);
        } else if(baseItemBean.getVideo_free_url() != null && baseItemBean.getVideo_free_url().getId() > 0) {
            llViewFreeVideo.setVisibility(View.VISIBLE);
            tvFreeView.setText(String.format("免费试看 第%d集", baseItemBean.getVideo_free_url().getEpisode()));
            llViewFreeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Raises the refetch flag only while the buy row is visible, so returning from
                    // the player reloads the state for a user who has not bought yet.
                    if(llBuy.getVisibility() == View.VISIBLE) {
                        bRefreshData = true;
                    }
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_detail_freevideo_click");
                    YixiPlayerUtils.launchPlayerHome(7, baseItemBean.getVideo_free_url().getId(), 0,0, 0, false, true);
                }
            });
        } else {
            llViewFreeVideo.setVisibility(View.GONE);
        }

        // The summary fragment is refilled on every load unless the comments tab is currently
        // selected.
        if(fgSummary != null && tabSegment.getSelectedIndex() != 2) {
            fgSummary.setData(baseItemBean, wanxiangPlayAuthItemBean);
            fgSummary.initSmallVideo(apiWanxiangDetailEntity.getSmall_video_items(), baseItemBean.getTitle());
        }

        if(fgDir != null) {
            // Shows "更新中" unless the current episode count equals the total; e.g. 12 of 12 gives
            // "共12集", while 8 of 12 keeps "更新中".
            String stateEpisode = "更新中";
            if(baseItemBean.getEpisode() == baseItemBean.getEpisodes()) {
                stateEpisode = String.format("共%d集",baseItemBean.getEpisodes());
            }
            // Choosing a video in the directory raises the refetch flag, so returning from
            // playback reloads progress and purchase state.
            fgDir.setData(data.getWanxiang_videos(), baseItemBean.getId(), data.getWanxiang_play_auth_item().getVideo_play(), stateEpisode, wanxiangPlayAuthItemBean.getIs_free_time() == 1, new WanxiangDirFg.OnPlayVideoListener() {
                @Override
                public void choiceItem(int position) {
                    bRefreshData = true;
                }
            });
        }
        if(fgMessage != null) {
            // Choosing an item in the comments list likewise raises the flag so the page reloads
            // on return.
            fgMessage.setData(data.getComment_selected_items(), new WanxiangMessageFg.OnPlayVideoListener() {
                @Override
                public void choiceItem(int position) {
                    bRefreshData = true;
                }
            });
        }


        //开局显示目录
        if(wanxiangPlayAuthItemBean.getVideo_play() == 1 && baseItemBean.getIs_add_my_course() == 1) {
            if(fgDir != null && bFirstCreated) {
                bFirstCreated = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tabSegment.selectTab(1);
                    }
                });
            }
        }
    }

    /**
     * Fetches trailer data for the given id and type, then fills the same static player entity as
     * the trailer click in resetContent, passing the type through, and opens SimpleVplayerHomeAc.
     */
    private void pre_video(Context context, int wanxiang_id, int type) {
        ApiUtil.getProjectApi().pre_video(wanxiang_id, type).observe(this, new BaseObserver<ApiResponse<ApiPreVideoEntity>>(new BaseObserverCallBack<ApiResponse<ApiPreVideoEntity>>() {

            @Override
            public void onSuccess(final ApiResponse<ApiPreVideoEntity> data) {
                final ApiPreVideoEntity preVideoEntity = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleVideoPlayerDataEntity.ItemBean videoItemBean = new SimpleVideoPlayerDataEntity().new ItemBean(
                                preVideoEntity.getCover(),
                                preVideoEntity.getTitle(),
                                preVideoEntity.getSpeaker().getName(),
                                preVideoEntity.getId(),
                                17);

                        videoItemBean.setDisable(true);
                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(
                                preVideoEntity.getCover(),
                                preVideoEntity.getVideo_url(),
                                preVideoEntity.getTitle(),
                                type,
                                preVideoEntity.getIntro(),
                                videoItemBean,
                                preVideoEntity.getShare_info()
                        );

                        Intent intent = new Intent(context, SimpleVplayerHomeAc.class);
                        startActivity(intent);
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
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));
    }

    /**
     * 添加到我的课程
     */
    private void mycourse_add(Context context, int wanxiang_id) {
        ApiUtil.getProjectApi().mycourse_add(wanxiang_id).observe(this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(final ApiResponse<EmptyDataEntity> data) {
                Log.i(TAG, "mycourse_add:onSuccess()");
                YixiShareUtils.getInstance().setNeedRefreshMyCourse(true);
                if(hasMaterial) {
                    YixiToastUtils.toast_success(context, "添加成功，可在右上方\n...中购买材料包", 0);
                } else {
                    showAddMyCourseDialog();
                }
                // Updating the local bean lets initBottomUI hide the add and free buttons right
                // away, since initBottomUI only offers them while is_add_my_course is 0.
                baseItemBean.setIs_add_my_course(1);
                initBottomUI();
                if(fgDir != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tabSegment.selectTab(1);
                        }
                    });
                }
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(context, errorMsg, 0, true);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Shows the add-success dialog centred on screen, with its content inflated from
     * dialog_add_mycourse.
     */
    private void showAddMyCourseDialog() {
        View root = View.inflate(this, com.selderia.module_home.R.layout.dialog_add_mycourse, null);
        AddMyCourseSuccessDialog dialog = new AddMyCourseSuccessDialog(this, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        dialog.show();
    }

    /**
     * 显示分享
     */
    private void showSharePop(final ShareInfoEntity shareInfoEntity) {
        View popview = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, true, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int t) {
                startShare(t, shareInfoEntity);
            }
        });
        dialog.setContentView(popview);
        dialog.setCanceledOnTouchOutside(true);

        // 铺满屏幕宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes((WindowManager.LayoutParams) lp);

        dialog.show();
    }

    /**
     * Index meanings: 0 WeChat friends, 1 WeChat moments, 2 QQ, 3 Sina, 4 copy link, 5 system
     * share sheet, 6 generated share picture. A null share info aborts every option, including 6,
     * even though 6 reads wanxiangSharePicInfoEntity instead of the argument.
     */
    public void startShare(int position, final ShareInfoEntity shareInfoEntity) {
        if (shareInfoEntity == null) {
            return;
        }

        String url = shareInfoEntity.getUrl();
        String title = shareInfoEntity.getName();
        String description = shareInfoEntity.getIntro();
        String thumb = shareInfoEntity.getCover();
        UMImage umImage = new UMImage(mContext, thumb);

        UMWeb web = new UMWeb(url.toString());
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(description);//描述

        if (position == 0) { //微信好友
            showLoading(2500);
            new ShareAction(this)//传入当前activity
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .setCallback(shareListener)
                    .share();
        } else if (position == 1) { //微信朋友圈
            showLoading(2500);
            new ShareAction(this)//传入当前activity
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .setCallback(shareListener)
                    .share();
        } else if (position == 2) {
            showLoading(2500);
            // The QQ branch marks permission as granted in the Tencent SDK before handing the
            // share to Umeng.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this)//传入当前activity
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .setCallback(shareListener)
                    .share();
        } else if (position == 3) {
            showLoading(2500);
            new ShareAction(this)//传入当前activity
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA)//传入平台
                    .setCallback(shareListener)
                    .share();
        } else if (position == 4) {
            // Copies only the link and confirms with a toast; no share SDK is involved.
            ClipboardUtils.copyText(url, mContext);
            YixiToastUtils.toast(this, "复制成功", 0,false);
        } else if (position == 5) {
            // Plain-text ACTION_SEND carrying the link, with the item title as the chooser
            // caption.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
            startActivity(Intent.createChooser(shareIntent, title));
        } else if (position == 6) { //分享图片
            // Without picture share info there is nothing to render, so the picture option
            // silently does nothing.
            if(wanxiangSharePicInfoEntity == null) {
                return;
            }

            int nShareType = YixiShareUtils.getInstance().convertShareType(wanxiangSharePicInfoEntity.getVideo_type());
            final YixiShareUtils.ShareInfoEntity shareInfo = new YixiShareUtils.ShareInfoEntity(
                    nShareType,
                    wanxiangSharePicInfoEntity.getCover(),
                    wanxiangSharePicInfoEntity.getName(),
                    wanxiangSharePicInfoEntity.getAvatar(),
                    wanxiangSharePicInfoEntity.getNickname(),
                    wanxiangSharePicInfoEntity.getIntro(),
                    wanxiangSharePicInfoEntity.getAllContents(),
                    wanxiangSharePicInfoEntity.getUrl()
            );
            shareInfo.setAccount_type(wanxiangSharePicInfoEntity.getAccount_type());
            showLoading(1000);

            // Loads the cover and takes a Bitmap from it: the first frame for GIFs, otherwise the
            // drawable is cast to BitmapDrawable. The GIF check compares the class's simple name
            // rather than using instanceof.
            Glide.with(this)
                    .load(shareInfo.getCover())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap;
                            String name = resource.getClass().getSimpleName();
                            if (name.equals("GifDrawable")) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                bitmap = gifDrawable.getFirstFrame();
                            } else {
                                bitmap = ((BitmapDrawable) resource).getBitmap();
                            }

                            // White doubles as the "no swatch" marker, so the lookup falls through
                            // muted, dark muted, dark vibrant, vibrant, light muted and light
                            // vibrant, ending at gray. A swatch that is exactly white is therefore
                            // skipped too.
                            Palette palette = Palette.from(bitmap).generate();
                            int mutedColor = palette.getMutedColor(Color.WHITE);
                            if(mutedColor == Color.WHITE){
                                mutedColor = palette.getDarkMutedColor(Color.WHITE);
                            }
                            if(mutedColor == Color.WHITE){
                                mutedColor = palette.getDarkVibrantColor(Color.WHITE);
                            }
                            if(mutedColor == Color.WHITE){
                                mutedColor = palette.getVibrantColor(Color.WHITE);
                            }
                            if(mutedColor == Color.WHITE){
                                mutedColor = palette.getLightMutedColor(Color.WHITE);
                            }
                            if(mutedColor == Color.WHITE){
                                mutedColor = palette.getLightVibrantColor(Color.WHITE);
                            }
                            if(mutedColor == Color.WHITE){
                                mutedColor = Color.GRAY;
                            }

                            shareInfo.setBgColor(mutedColor);
                            shareInfo.setBitmap(bitmap);
                            // The assembled entity is stored in the YixiShareUtils singleton
                            // before the share-picture page is launched, which is how that page
                            // receives it.
                            YixiShareUtils.getInstance().setShareInfoEntity(shareInfo);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public void run() {
                                    RouterUtil.launchSharePicture(1);
                                }
                            });
                        }
                    });

        }
    }

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng share SDK can finish shares that come back through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showLoading(int length) {

    }

}
