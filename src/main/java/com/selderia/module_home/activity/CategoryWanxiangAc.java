/*
 * Drives a category screen that loads one list response per category and spreads it over several
 * sections: a horizontal free row, a course list that also receives hot items, a set of filter
 * tags built once, and a watched-progress row. onResume and each tag click call wanxiangs with the
 * current wanxiang_cate_id, and its success callback refreshes the adapters, builds the tags and
 * updates progress. Leaving for the watched-data screen sets bNeedRefreshHasSee, so the next
 * onResume also runs a lighter request that updates only the progress row. The scroll ratio
 * reported by the sticky layout feeds initTitleBar, which fades the toolbar and toggles the member
 * entry for non-members.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.FlowTagWanxiangAdapter;
import com.selderia.module_home.adapters.HotContentAdapter;
import com.selderia.module_home.adapters.WanxiangCourseContentAdapter;
import com.selderia.module_home.adapters.WanxiangFreeAdapter;
import com.selderia.module_home.dialog.ChoiceCategoryDialog;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.WanxiangStickyNaviLayout;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_manage.ActivityUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarEx;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryWanxiangAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:CategoryWanxiangAc";
    private Context mContext;
    CustomToolbarEx toolbar;
    WanxiangStickyNaviLayout categorySticky;
    LinearLayoutCompat llFrameFree;
    LinearLayoutCompat llFrameJoin;
    RecyclerView rvFreeContent;
    RecyclerView rvCourseContent;

    ImageView           top_view;
    ImageView           top_view_choice;
    ImageView           top_view_choice_tip;
    View                viewChoiceType;
    RecyclerView        rvHotContent;

    TextView tvBuyMember;
    TextView tvFreeTitle;
    TextView tvAllCourse;
    HotContentAdapter adapterHot;
    WanxiangFreeAdapter adapterFree;
    WanxiangCourseContentAdapter adapterCourse;

    ConstraintLayout clFrameFocus;
    ConstraintLayout clMember;
    ConstraintLayout clMemberJoin;

    ImageView ivSearch;
    ImageView ivBack;
    TextView tvTitle;

    FlowTagWanxiangAdapter adapterFlowTag;
    FlowTagLayout flowTag;
    /**
     * Filled from each list response; initFlowTag inserts an extra id-0 tag at index 0 of this
     * same list, so it holds one more entry than the response sent.
     */
    List<ApiWanxiangListEntity.WanxiangCateItemsBean> arrayListTag;//category filter tags
    /**
     * Category id sent with every list request; 0 matches the id of the tag that initFlowTag puts
     * first and selects by default.
     */
    private int wanxiang_cate_id = 0;
    /**
     * Set once the tag row is built, so later responses never rebuild it or insert the leading tag
     * again.
     */
    private boolean hasInitCate = false;
    /**
     * These lists are handed to the adapters at construction; the course adapter receives both
     * arrayCourse and arrayHot.
     */
    List<ApiWanxiangListEntity.HotItemsBean>     arrayHot =new ArrayList<>();
    List<ApiWanxiangListEntity.FreeItemsBean>    arrayFree =new ArrayList<>();
    List<ApiWanxiangListEntity.WanxiangsBean>    arrayCourse =new ArrayList<>();

    LinearLayoutCompat llFrameHasSeeProgress;
    TextView tvHasSeeTitle;
    HorizontalProgressView progressHasSee;
    TextView tvBtnHasSee;

    private GuideCaseView guideCaseView;

    /**
     * Binds every view field by id; several ids come from the base module's R class, not this
     * module's.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivSearch=findViewById(R.id.ivSearch);
        categorySticky = findViewById(R.id.categorySticky);
        clMember = findViewById(com.jalromex.module_base.R.id.clMember);
        top_view = findViewById(R.id.top_view);
        top_view_choice = findViewById(R.id.top_view_choice);
        top_view_choice_tip = findViewById(R.id.top_view_choice_tip);
        tvFreeTitle = findViewById(R.id.tvFreeTitle);
        llFrameFree = findViewById(R.id.llFrameFree);
        rvFreeContent = findViewById(R.id.rvFreeContent);
        viewChoiceType = findViewById(R.id.viewChoiceType);
        rvHotContent = findViewById(R.id.rvHotContent);
        llFrameJoin = findViewById(R.id.llFrameJoin);
        clMemberJoin = findViewById(R.id.clMemberJoin);
        tvBuyMember = findViewById(com.jalromex.module_base.R.id.tvBuyMember);
        tvAllCourse = findViewById(R.id.tvAllCourse);
        rvCourseContent = findViewById(R.id.rvCourseContent);
        flowTag = findViewById(R.id.flowTag);
        llFrameHasSeeProgress = findViewById(R.id.llFrameHasSeeProgress);
        tvHasSeeTitle = findViewById(R.id.tvHasSeeTitle);
        progressHasSee = findViewById(R.id.progressHasSee);
        tvBtnHasSee = findViewById(R.id.tvBtnHasSee);
        clFrameFocus = findViewById(R.id.clFrameFocus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_wanxiang;
    }

    /**
     * mContext is assigned before super.onCreate so it is already set if the base class calls
     * overridden setup methods during creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);
        initToolBar();
        // Starts the toolbar at ratio 0, i.e. the transparent background with light-tinted icons
        // before any scroll.
        initTitleBar(0);
    }

    /**
     * Wires clicks, applies member visibility, builds the free and course lists, then creates the
     * mini loading dialog used by the progress refresh.
     */
    @Override
    public void initViews() {
        categorySticky.setOnScrollChangeListener(this::initTitleBar);
        top_view_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryDialog();
            }
        });
        initUI();
        initData();
        // The loader is created here, so showLoadingTip and hideLoadingTip return early if called
        // before initViews.
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");
        llFrameHasSeeProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row opens the watched-data screen on tab 1 with marking off; the button
                // below opens tab 0 with marking on.
                gotoHasSee(false, 1);
            }
        });
        tvBtnHasSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoHasSee(true, 0);
            }
        });
        // Delayed 250 ms so clFrameFocus has been laid out; focusView reads its on-screen
        // rectangle to place the highlight.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showHasSeeTips();
            }
        }, 250);
        // This button and clMemberJoin share one behaviour: log the banner event, then send
        // logged-out users to login and members-to-be to the join screen.
        tvBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_home_member_banner_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    RouterUtil.launchMemberJoin(true);
                }
            }
        });
        clMemberJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_home_member_banner_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    RouterUtil.launchMemberJoin(true);
                }
            }
        });
    }

    /**
     * Logged-out users go to login and nothing else happens; otherwise the event name depends on
     * tabIdx (0 picks the mark event, anything else the view-data event).
     */
    private void gotoHasSee(boolean isMark, int tabIdx) {
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
        } else {
            YixiUmengUtils.onEvent(mContext, tabIdx == 0 ? "v_5_2_3_event_videolist_markview" : "v_5_2_3_event_videolist_viewdata");
            // Makes the next onResume re-fetch the watched progress, since it may change on the
            // screen being opened.
            bNeedRefreshHasSee = true;
            RouterUtil.launchMyHasSee(1, tabIdx, isMark);
        }
    }

    /**
     * The key is per user and defaults to true, so the guide shows once for each user id until
     * focusView writes false.
     */
    private void showHasSeeTips() {
        if (MMKVUtils.getBoolean("USER_HAS_SEE_" + C.getUserid(), true)) {
            focusView(clFrameFocus);
        }
    }

    // Highlights the given view with a one-time guide overlay
    private void focusView(View view) {
        view.getLayoutParams();
        Rect rect = new Rect();
        // Centre of the visible rectangle: a view at left 40, top 300, width 200, height 80 gives
        // x 140, y 340, which with the same width and height positions the rounded highlight.
        view.getGlobalVisibleRect(rect);
        int x = rect.left + (rect.width() / 2);
        int y = rect.top + (rect.height() / 2);
        guideCaseView =
                new GuideCaseView.Builder(this).customView(R.layout.ac_category_home_tips, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView tvTipHasSeeTitle = view.findViewById(R.id.tvTipHasSeeTitle);
                        if (tvTipHasSeeTitle != null) {
                            tvTipHasSeeTitle.setText("\u53ef\u4ee5\u5728\u8fd9\u91cc\u67e5\u770b/\u4fee\u6539\u60a8\u7684\u4e07\u8c61\u89c2\u770b\u6570\u636e");
                        }
                        ImageView ivTipClose = view.findViewById(R.id.ivTipClose);
                        if (ivTipClose != null) {
                            ivTipClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides only while the close icon is still attached, so a tap
                                    // arriving after the overlay is gone does nothing.
                                    if (v != null && v.isAttachedToWindow()) {
                                        guideCaseView.hide();
                                    }
                                }
                            });
                        }
                    }
                }).backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask)).focusShape(FocusShape.ROUNDED_RECTANGLE).focusRectAtPosition(x, y, rect.width(), rect.height()).roundRectRadius(30).disableFocusAnimation().closeOnTouch(true).build();
        guideCaseView.show();
        // Written right after show, so the guide counts as seen even if the user never taps it.
        MMKVUtils.put("USER_HAS_SEE_" + C.getUserid(), false);
    }

    /**
     * Small dialog used only by the progress refresh; the full list request uses the base class
     * showLoading and showSuccess instead.
     */
    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;

    /**
     * Does nothing when SystemUtil reports the context no longer exists or the loader has not been
     * created; hideLoadingTip applies the same two checks.
     */
    private void showLoadingTip(String msg) {
        boolean bOk = SystemUtil.isContextExisted(mContext);
        if (!bOk) {
            Log.e("yixiAndroid:", "context\u65e0\u6548\uff08showLoadingTip)");
            return;
        }
        if (miniLoadingDialogLoader == null) {
            return;
        }

        miniLoadingDialogLoader.updateMessage(msg);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip() {
        boolean bOk = SystemUtil.isContextExisted(mContext);
        if (!bOk) {
            Log.e("yixiAndroid:", "context\u65e0\u6548\uff08hideLoadingTip)");
            return;
        }

        if (miniLoadingDialogLoader == null) {
            return;
        }
        miniLoadingDialogLoader.dismissLoading();
    }

    /**
     * Shows a full-width dialog docked at the bottom; a choice is passed to switchCategory, and a
     * tap outside closes it without choosing.
     */
    private void showCategoryDialog() {
        MobclickAgent.onEvent(mContext, "v_5_0_7_event_wanxiang_list_change_type_click");
        View contentView = View.inflate(mContext, R.layout.ac_choice_category, null);
        ChoiceCategoryDialog bottomSheetDialog = new ChoiceCategoryDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new ChoiceCategoryDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int idx) {
                switchCategory(idx);
            }
        });
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        Window window = bottomSheetDialog.getWindow();
        // getWindow is used without a null check, so this relies on the dialog already having a
        // window.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.show();
    }

    /**
     * Each handled index finishes this screen before launching another: 0 opens category home with
     * 1, 3 and 4 open it with the same number, 5 opens the collect-all screen. Any other index,
     * including 1 and 2, leaves this screen open and does nothing.
     */
    private void switchCategory(int idx) {
        switch (idx) {
            case 0:
                ActivityUtil.finishCurrentActivity();
                RouterUtil.launchCategoryHome(1);
                break;
            case 3:
                ActivityUtil.finishCurrentActivity();
                RouterUtil.launchCategoryHome(3);
                break;
            case 4:
                ActivityUtil.finishCurrentActivity();
                RouterUtil.launchCategoryHome(4);
                break;
            case 5:
                ActivityUtil.finishCurrentActivity();
                RouterUtil.launchCategoryCollectAll();
                break;
        }
    }

    /**
     * Sets the label and the bar from watched and total counts; the bar is capped at 100 and never
     * shows a sliver below 6.
     */
    private void setHasSeeContent(int nNumLooked, int nNumTotal) {
        String tips = "\u770b\u8fc7 " + nNumLooked + "/" + nNumTotal + " \u5355\u96c6";
        tvHasSeeTitle.setText(tips);
        // Percent is rounded up: 3 of 40 gives 7.5, then 8; 1 of 200 gives 0.5, then 1, raised to
        // 6 below. With a total of 0 the double division yields NaN for 0 watched (cast to 0) or
        // infinity otherwise (cast to Integer.MAX_VALUE, then clamped to 100).
        int posPercent = (int) (Math.ceil(nNumLooked * 100.0 / nNumTotal));
        if (posPercent > 100) {
            posPercent = 100;
        }
        // Exactly 0 stays 0, so an empty bar still means nothing watched.
        if (posPercent > 0) {//keep small non-zero progress visible
            posPercent = Math.max(posPercent, 6);
        }
        progressHasSee.setProgress(posPercent);
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    /**
     * Time of the last onResume; onPause subtracts it to report how long the page was shown.
     */
    private long page_start = 0;
    @Override
    protected void onResume() {
        super.onResume();
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
        // The list is requested again on every resume with the currently selected category, so
        // returning to the screen reloads it.
        wanxiangs(mContext, wanxiang_cate_id);
        initUI();

        // initUI shows clMember for non-members, but it is hidden here straight away; only
        // initTitleBar shows it again once scrolled far enough.
        clMember.setVisibility(View.GONE);

        // The flag is cleared before the request, so one return from the watched-data screen
        // triggers exactly one extra refresh.
        if (bNeedRefreshHasSee) {
            bNeedRefreshHasSee = false;
            wanxiangs_refresh_hassee(mContext, wanxiang_cate_id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        long page_end = System.currentTimeMillis();
        long page_time = page_end - page_start;
        //report page view time to Umeng
        Map<String, Object> pv_home_map = new HashMap<>();
        // Sends the visible duration in milliseconds together with the current membership state.
        pv_home_map.put("time", page_time);
        pv_home_map.put("member", C.isYixiMember());
        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_pv_wanxiang_home_page", pv_home_map);

    }

    /**
     * The back view finishes this screen; the right image logs an event and opens search.
     */
    public void initToolBar() {
        toolbar.initEvents(ivBack, tvTitle, ivSearch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryWanxiangAc.this.finish();
            }
        });
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_wanxiang_home_search_click");
                RouterUtil.launchSearch(false);
            }
        });
        toolbar.setTitle("\u4e07\u8c61");
    }

    //UI for members vs. non-members
    private void initUI() {
        if (C.isYixiMember()) {
            llFrameFree.setVisibility(View.GONE);
            llFrameJoin.setVisibility(View.GONE);
            clMember.setVisibility(View.GONE);
        } else {
            llFrameFree.setVisibility(View.VISIBLE);
            llFrameJoin.setVisibility(View.VISIBLE);
            clMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds adapters over the still-empty lists; data reaches them later through refreshContent
     * in wanxiangs.
     */
    private void initData() {
        initFreeContent();
        initCourseContent();
    }

    /**
     * Vertical list over arrayHot.
     */
    private void initHotContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotContent.setLayoutManager(layoutManager);
        adapterHot = new HotContentAdapter(arrayHot, this);
        rvHotContent.setAdapter(adapterHot);
    }

    private void initCourseContent() {
        // Two staggered columns on a landscape tablet, one vertical column otherwise; the choice
        // is made once when the adapter is built.
        if (C.isPadLandscape(mContext)) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            rvCourseContent.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCourseContent.setLayoutManager(layoutManager);
        }
        adapterCourse = new WanxiangCourseContentAdapter(arrayCourse, arrayHot, this);
        adapterCourse.setChoiceItemListener(new WanxiangCourseContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String event) {
                MobclickAgent.onEvent(mContext, event);
            }
        });
        rvCourseContent.setAdapter(adapterCourse);

    }

    /**
     * Runs only on the first response that carries tags; an empty or missing list leaves
     * hasInitCate false, so a later response can still build the row.
     */
    private void initFlowTag() {
        if (hasInitCate) {
            return;
        }
        if (arrayListTag == null || arrayListTag.isEmpty()) {
            return;
        }
        // Inserted at index 0 with id 0, so picking it requests the list with category 0.
        ApiWanxiangListEntity.WanxiangCateItemsBean itemTag = new ApiWanxiangListEntity.WanxiangCateItemsBean(0, "\u5168\u90e8");
        arrayListTag.add(0, itemTag);

        adapterFlowTag = new FlowTagWanxiangAdapter(mContext);
        flowTag.setAdapter(adapterFlowTag);
        adapterFlowTag.clearAndAddTags(arrayListTag);
        flowTag.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                MobclickAgent.onEvent(mContext, "v_5_0_7_event_wanxiang_list_content_tab_click");

                // The tapped tag's id becomes the current category, so later resumes reload with
                // it too.
                ApiWanxiangListEntity.WanxiangCateItemsBean item = (ApiWanxiangListEntity.WanxiangCateItemsBean) parent.getAdapter().getItem(position);
                flowTag.setSelectedPositions(position);
                wanxiang_cate_id = item.getId();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wanxiangs(mContext, wanxiang_cate_id);
                    }
                });
            }
        });
        // Marks the inserted id-0 tag as selected, matching the initial wanxiang_cate_id of 0.
        flowTag.setSelectedPositions(0);

        hasInitCate = true;
    }

    /**
     * Horizontal row over arrayFree; item events from the adapter are forwarded to analytics.
     */
    private void initFreeContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFreeContent.setLayoutManager(layoutManager);
        adapterFree = new WanxiangFreeAdapter(arrayFree);
        adapterFree.setChoiceItemListener(new WanxiangFreeAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String event) {
                MobclickAgent.onEvent(mContext, event);
            }
        });
        rvFreeContent.setAdapter(adapterFree);
    }


    /**
     * Maps tag 1 and tag 3 to their own labels; every other value, including 0 and 2, returns the
     * default label set first.
     */
    public String getWxTag(int tag) {
        String tagName = "\u7cbe\u5f69\u7247\u6bb5";
        switch (tag) {
            case 1:
                tagName = "\u5148\u5bfc\u7247";
                break;
            case 3:
                tagName = "\u514d\u8d39\u8bd5\u770b";
                break;
        }
        return tagName;
    }

    /**
     * Set by gotoHasSee and consumed by onResume.
     */
    private boolean bNeedRefreshHasSee = false;
    /**
     * Last ratio applied; -1 means none yet, so the very first call is never skipped.
     */
    float              moveRatioLast = -1;

    // Fades toolbar background, title and icons according to the scroll ratio
    private void initTitleBar(float moveRatio) {
        // Skips repeats at the ends: two calls at 0 or two at 1 in a row change nothing, while any
        // ratio between them always redraws.
        if (moveRatioLast > -1) {
            if (moveRatio == 0 && moveRatioLast == 0) {
                return;
            }
            if (moveRatio == 1 && moveRatioLast == 1) {
                return;
            }
        }

        moveRatioLast = moveRatio;

        float alpha =moveRatio;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // ArgbEvaluator blends per channel by the ratio: at 0 icons are fully white and the
        // toolbar fully transparent (colour 0), at 1 icons are black and the toolbar white, at 0.5
        // each sits halfway.
        int iconColor = (Integer) evaluator.evaluate(moveRatio, getResources().getColor(com.jalromex.module_base.R.color.white), getResources().getColor(com.jalromex.module_base.R.color.black));
        int rootColor = (Integer) evaluator.evaluate(moveRatio, 0, getResources().getColor(com.jalromex.module_base.R.color.white));
        // Below 0.3 the same blend uses the white_FF and black_00 resources instead of white and
        // black.
        if (moveRatio < 0.3) {
            iconColor = (Integer) evaluator.evaluate(moveRatio, getResources().getColor(com.jalromex.module_base.R.color.white_FF), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            rootColor = (Integer) evaluator.evaluate(moveRatio, 0, getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }
        toolbar.setBackgroundColor(rootColor);
        tvTitle.setAlpha(alpha);

        // The icons are reloaded and wrapped on every redraw so the tint is applied to a fresh
        // drawable each time.
        Drawable mSearch = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_search_ex);
        mSearch = DrawableCompat.wrap(mSearch);
        DrawableCompat.setTint(mSearch, iconColor);
        ivSearch.setImageDrawable(mSearch);

        Drawable mBack = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.drawable.ic_vector_back);
        mBack = DrawableCompat.wrap(mBack);
        DrawableCompat.setTint(mBack, iconColor);
        ivBack.setImageDrawable(mBack);

        // Below 0.3 the style call always passes true; from 0.3 up it passes true only in dark
        // mode and false otherwise.
        if (moveRatio < 0.3) {
            StatusBarUtils.initStatusBarStyle(CategoryWanxiangAc.this, true);
        } else {
            if (DarkModeUtils.isDarkMode(CategoryWanxiangAc.this)) {
                StatusBarUtils.initStatusBarStyle(CategoryWanxiangAc.this, true);
            } else {
                StatusBarUtils.initStatusBarStyle(CategoryWanxiangAc.this, false);
            }
        }

        //member entry only shown to non-members once scrolled far enough
        if (!C.isYixiMember()) {
            // Non-members see the member entry only at 0.95 or more; for members this method
            // leaves its visibility alone.
            if (moveRatio < 0.95) {
                clMember.setVisibility(View.GONE);
            } else {
                clMember.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Requests the list for one category id and fills every section from the response; the context
     * parameter is not read here.
     */
    private void wanxiangs(Context context, int tag) {
        showLoading();
        ApiUtil.getProjectApi().wanxiangs(tag).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiWanxiangListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWanxiangListEntity> build) {
                Log.i(TAG, "wanxiangs:onSuccess()");
                ApiWanxiangListEntity apiWanxiangListEntity = build.getData();
                // All updates run on the UI thread: both adapters, then the tag list and one-time
                // tag row, then the progress row from the watched and total counts.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapterFree != null) {
                            adapterFree.refreshContent(apiWanxiangListEntity.getFree_items());
                        }
                        if (adapterCourse != null) {
                            adapterCourse.refreshContent(apiWanxiangListEntity.getWanxiangs(), build.getData().getHot_items());
                        }
                        arrayListTag = apiWanxiangListEntity.getWanxiang_cate_items();
                        initFlowTag();
                        setHasSeeContent(apiWanxiangListEntity.getLooked_count(), apiWanxiangListEntity.getSimple_set_total());
                    }
                });
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows success or failure, ending the page loading state started by
                // showLoading.
                showSuccess();
            }

            @Override
            public boolean showErrorMsg(String message) {
                return true;
            }
        }));
    }


    /**
     * Sends the same request as wanxiangs but updates only the progress row, under the small
     * loading dialog, leaving lists and tags untouched.
     */
    private void wanxiangs_refresh_hassee(Context context, int tag) {
        showLoadingTip("");
        ApiUtil.getProjectApi().wanxiangs(tag).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiWanxiangListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWanxiangListEntity> build) {
                Log.i(TAG, "wanxiangs:onSuccess()");
                ApiWanxiangListEntity apiWanxiangListEntity = build.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setHasSeeContent(apiWanxiangListEntity.getLooked_count(), apiWanxiangListEntity.getSimple_set_total());
                    }
                });
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the small dialog once the request finishes, whether it succeeded or
                // failed.
                hideLoadingTip();
            }

            @Override
            public boolean showErrorMsg(String message) {
                return true;
            }
        }));
    }
}
