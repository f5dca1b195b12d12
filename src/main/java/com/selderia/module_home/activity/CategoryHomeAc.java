/*
 * Shows one content category as a scrolling list under a collapsing header, chosen by the integer
 * extra nCategoryType: 1 loads talks page by page, 3 and 4 each load their whole list in one
 * request, and any other value shows a toast and closes the screen. initViews wires the header,
 * sort tabs, youth toggle and dialogs, then initData builds the list and adapter for the category
 * and sends the first request. Each response fills the shared arrayList, refreshes the adapter and
 * updates the "seen x/y" progress bar through setHasSeeContent. The collapsing layout reports a
 * scroll fraction that initTitleBar turns into toolbar, icon and status bar colours. Changing the
 * sort tab or the youth toggle resets paging state and calls initData again, and returning from
 * the seen-content screen refetches only the seen counts.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SpeechContentAdapter;
import com.selderia.module_home.adapters.ZhiyaRecordContentAdapter;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.selderia.module_home.dialog.ChoiceCategoryDialog;
import com.selderia.module_home.dialog.ChoiceSeasonDialog;
import com.selderia.module_home.dialog.ChoiceYearDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.CategoryStickyNaviLayout;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiContentSpeakItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiContentZhiyaRecordItemEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_manage.ActivityUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarEx;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initViews uses the views bound in initXMLVriables and the layout named by getLayoutId, so the
 * base class must run those before initViews.
 */
public class CategoryHomeAc extends BaseLandAc {
    /**
     * Log tag used by speech and by the success handlers of the category loaders; the
     * loading-dialog helpers log under a separate literal.
     */
    private static String TAG = "yixiAndroid:CategoryHomeAc";
    /**
     * Set to this activity at the start of initViews; the loading dialog, the dialogs, resource
     * lookups and analytics calls all take it, so none of them may run before initViews.
     */
    private Context mContext;

    // 是否为青少版内容
    boolean isYixiYouth = false;

    // 0:新 1：看时长
    private int nType = 0;
    // 分类 1:演讲 2:万象 3:枝桠 4:记录
    private int nCategoryType = 0;
    /**
     * Set by gotoHasSee just before it leaves for the seen-content screen, and cleared by the next
     * onResume, which then refetches only the seen counts so the progress bar shows marks changed
     * on that screen.
     */
    private boolean bNeedRefreshHasSee = false;

    /////////////////////////////////////////////////////////
    // 列表页变量：
    // hasMore：是否有更多
    // isEnd：滑到底
    // currentPage：当前加载的页数
    // firstLoading：第一次加载
    // page_start：进入时间
    private int currentPage = 0;
    /**
     * Cleared by speech once the last page has arrived; loadMore and the initData* loaders send no
     * request while it is false, and resetContent sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Page size sent with each talk request; it also divides the reported total to get the page
     * count, so 45 items give ceil(45 / 20) = 3 pages.
     */
    private int page_size = 20;
    /**
     * Recomputed on every scroll event as "the list cannot scroll further down"; the idle-state
     * check in the scroll listener reads it to decide whether to load the next page.
     */
    private Boolean isEnd = false;
    /**
     * True until the first request for the current list finishes, so only that request shows the
     * loading dialog; resetContent sets it again so a tab switch shows the dialog once more.
     */
    private Boolean firstLoading = true;
    /**
     * Timestamp taken in each onResume for page statistics.
     */
    private long page_start = 0;
    // 演讲
    List<ContentSpeakItemEntity> arrayList;
    /**
     * Created anew each time initDataSpeak runs; the talk response appends to the list this
     * adapter holds.
     */
    SpeechContentAdapter adapterSpeak;
    // 枝桠
    ZhiyaRecordContentAdapter adapterZhiya;
    // 录
    ZhiyaRecordContentAdapter adapterRecord;

    // 标题变量相关
    CustomToolbarEx toolbar;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSearch;
    RecyclerView rvContent;
    ImageView top_view;
    ImageView top_view_choice;
    ImageView top_view_tips;
    LinearLayoutCompat llFrameYouth;
    // 分割线以上，跟分类有关
    TextView tvYixi;
    TextView tvYixiYouth;
    LinearLayoutCompat llFrameTab;
    // 分割线以下，跟分类无关
    TextView tvNew;
    TextView tvSee;
    TextView tvYear;
    TextView tvCount;

    // 分割线以下-看过 样式
    CategoryStickyNaviLayout categorySticky;
    LinearLayoutCompat llFrameHasSeeTab;
    ConstraintLayout clFrameFocus;
    TextView tvHasSeeTitle;
    TextView tvBtnHasSeeTab;
    HorizontalProgressView progressHasSee;
    LinearLayoutCompat llFrameHasSeeProgress;
    TextView tvBtnHasSee;
    // 分割线以下-看过 样式
    // 进入引导
    private GuideCaseView guideCaseView;

    /**
     * Built once in initViews with an empty message; showLoadingTip and hideLoadingTip drive it
     * and skip the call when the context no longer exists.
     */
    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = findViewById(R.id.toolbar);
        // The back arrow id comes from the base module's resources, unlike the other ids looked up
        // here.
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivSearch = findViewById(R.id.ivSearch);
        rvContent = findViewById(R.id.rvContent);
        categorySticky = findViewById(R.id.categorySticky);
        top_view = findViewById(R.id.top_view);
        top_view_choice = findViewById(R.id.top_view_choice);
        top_view_tips = findViewById(R.id.top_view_tips);
        tvCount = findViewById(R.id.tvCount);
        tvNew = findViewById(R.id.tvNew);
        tvSee = findViewById(R.id.tvSee);
        tvYear = findViewById(R.id.tvYear);
        tvYixi = findViewById(R.id.tvYixi);
        tvYixiYouth = findViewById(R.id.tvYixiYouth);
        llFrameTab = findViewById(R.id.llFrameTab);
        llFrameYouth = findViewById(R.id.llFrameYouth);
        tvBtnHasSee = findViewById(R.id.tvBtnHasSee);
        llFrameHasSeeProgress = findViewById(R.id.llFrameHasSeeProgress);
        tvBtnHasSeeTab = findViewById(R.id.tvBtnHasSeeTab);
        llFrameHasSeeTab = findViewById(R.id.llFrameHasSeeTab);
        tvHasSeeTitle = findViewById(R.id.tvHasSeeTitle);
        progressHasSee = findViewById(R.id.progressHasSee);
        clFrameFocus = findViewById(R.id.clFrameFocus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        mContext = this;
        // Read before anything else in setup because the header, tabs and data loading all branch
        // on it; a missing extra gives 0, which initData answers with the unsupported toast and a
        // delayed finish.
        nCategoryType = getIntent().getIntExtra("nCategoryType", 0);
        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);

        // The sticky layout reports how far the header has collapsed as a fraction; every change
        // is forwarded to initTitleBar, which redraws the toolbar and toggles the seen tab.
        categorySticky.setOnScrollChangeListener(percent -> {
            initTitleBar(percent);
        });

        // 展示“看过内容”提示
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");
        // Delayed by 250 ms so the seen frame has been laid out when focusView reads its on-screen
        // rectangle to place the highlight.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            showHasSeeTips();
        }, 250);

        initToolBar();
        // Paints the starting state before any scroll; this first call always draws because
        // moveRatioLast starts at -1.
        initTitleBar(0);
        // Must come after nCategoryType is read; it picks the loader for the category, which
        // builds the list and sends the first request.
        initData();

        // 切换按钮
        llFrameYouth.setVisibility(nCategoryType == 1 ? View.VISIBLE : View.GONE);

        // 上方选择框筛选（新/看时长）
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; otherwise the sort mode
                // changes, the list is emptied and initData reloads from the first page with the
                // new nType.
                if (nType == 0) {
                    return;
                }
                initTextBtnUI(0);
                resetContent();
                initData();
            }
        });
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nType == 1) {
                    return;
                }
                initTextBtnUI(1);
                resetContent();
                initData();
            }
        });
        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titleStr = tvYear.getText().toString();
                // The label doubles as the mode: initDataSpeak sets it to the year text and
                // initDataZhiya to the season text, so the same button opens the matching dialog;
                // the record category hides the button.
                if (titleStr.compareTo("年份") == 0) {
                    showYearDialog();
                }
                if (titleStr.compareTo("季") == 0) {
                    showSeasonDialog();
                }
            }
        });

        // 青少切换
        tvYixi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the regular content is already shown. Switching back restores
                // the sort tabs, recolours both labels and reloads, so the talk request sends
                // limit_children 1 again.
                if (!isYixiYouth) {
                    return;
                }

                isYixiYouth = false;
                llFrameTab.setVisibility(View.VISIBLE);
                tvYixi.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvYixiYouth.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));

                resetContent();
                initData();
            }
        });
        tvYixiYouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while youth content is already shown.
                if (isYixiYouth) {
                    return;
                }

                // Youth mode hides the sort tabs and reloads; the talk request then sends
                // limit_children 2 instead of 1.
                isYixiYouth = true;
                llFrameTab.setVisibility(View.GONE);
                tvYixi.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvYixiYouth.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));

                resetContent();
                initData();
            }
        });

        // 分割线以下-看过 样式
        llFrameHasSeeTab.setVisibility(View.GONE);
        llFrameHasSeeProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress frame opens the viewing-data page (second argument 1) without the
                // tab layout, while both seen buttons below open the marked-content page (0) with
                // tabs.
                gotoHasSee(false, 1);
            }
        });
        tvBtnHasSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHasSee(true, 0);
            }
        });
        tvBtnHasSeeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHasSee(true, 0);
            }
        });
        // 分割线以下-看过 样式

        initTextBtnUI(0);
    }

    /**
     * 查看“看过的内容”，其中 <br />
     * bTab:新/看过 嵌入标签页 <br />
     * nType：0-看过内容 1-观看数据 <br />
     */
    private void gotoHasSee(boolean bTab, int nType) {
        // Signed-out users are sent to the one-tap login instead; no event is logged and the
        // refresh flag stays unchanged.
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
            return;
        }

        // The parameter nType shadows the field of the same name and selects both the analytics
        // event and the target page.
        YixiUmengUtils.onEvent(mContext, nType == 0 ? "v_5_2_3_event_videolist_markview" : "v_5_2_3_event_videolist_viewdata");

        // 跳转我的标记：    （新、看过切换，我的标记/观看数据的切换）
        bNeedRefreshHasSee = true;
        // Maps the category to the first argument of launchMyHasSee: talks 1 → 0, category 3 → 2,
        // category 4 → 3. Any other category opens nothing, though the refresh flag above is still
        // set.
        if (nCategoryType == 1) {
            RouterUtil.launchMyHasSee(0, nType, bTab);
        } else if (nCategoryType == 3) {
            RouterUtil.launchMyHasSee(2, nType, bTab);
        } else if (nCategoryType == 4) {
            RouterUtil.launchMyHasSee(3, nType, bTab);
        }
    }

    // 设置 “看过内容”tips
    private void showHasSeeTips() {
        // The per-user key defaults to true, so a user id with no stored value gets the tip;
        // focusView stores false right after showing it, so it appears once per user id.
        boolean bNotFirst = MMKVUtils.getBoolean("USER_HAS_SEE_" + C.getUserid(), true);
        if (bNotFirst) {
            focusView(clFrameFocus);
        }
    }

    /**
     * Builds the guide overlay around the given view. The view's visible rectangle in window
     * coordinates is turned into a centre point plus size, the form focusRectAtPosition takes; a
     * rect from left 40 to 240 and top 100 to 180 gives centre (140, 140) with size 200 × 80.
     */
    private void focusView(View view) {
        boolean bDark = DarkModeUtils.isDarkMode(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        //获取焦点View的Rect
        Rect focusViewRect = new Rect();
        view.getGlobalVisibleRect(focusViewRect);

        int center_x = focusViewRect.left + focusViewRect.width() / 2;
        int center_y = focusViewRect.top + focusViewRect.height() / 2;

        guideCaseView = new GuideCaseView.Builder(this)
                .customView(R.layout.ac_category_home_tips, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView tvTipHasSeeTitle = view.findViewById(R.id.tvTipHasSeeTitle);
                        if (tvTipHasSeeTitle != null) {
                            // The tip text names the category; types 4, 3 and 2 each get their own
                            // wording and any other value falls back to the talk wording.
                            String content = nCategoryType == 4 ? "可以在这里查看/修改您的记录观看数据"
                                    : nCategoryType == 3 ? "可以在这里查看/修改您的枝桠观看数据"
                                    : nCategoryType == 2 ? "可以在这里查看/修改您的万象观看数据"
                                    : "可以在这里查看/修改您的演讲观看数据";
                            tvTipHasSeeTitle.setText(content);
                        }

                        ImageView ivTipClose = view.findViewById(R.id.ivTipClose);
                        if (ivTipClose != null) {
                            ivTipClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ignores clicks that arrive once the close icon has left the
                                    // window, so hide is called only while the overlay's view is
                                    // still attached.
                                    if (v == null || !v.isAttachedToWindow()) {
                                        return;
                                    }
                                    guideCaseView.hide();
                                }
                            });
                        }
                    }
                })
                .backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusRectAtPosition(center_x, center_y, focusViewRect.width(), focusViewRect.height())
                .roundRectRadius(30)
                .disableFocusAnimation()
                .closeOnTouch(true)
                .build();
        guideCaseView.show();

        // Stored right after showing, not on dismissal, so leaving the screen with the tip still
        // open also counts as seen.
        MMKVUtils.put("USER_HAS_SEE_" + C.getUserid(), false);
    }

    private void showLoadingTip(String content) {
        // Skips when the context no longer exists, so a response that arrives after the screen is
        // gone does not touch the dialog.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip");
            return;
        }

        miniLoadingDialogLoader.updateMessage(content);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip");
            return;
        }

        miniLoadingDialogLoader.dismissLoading();
    }

    // 设置“看过的内容”
    private void setHasSeeContent(int nCurrentCount, int nTotalCount) {
        String title = nCategoryType == 1 ? "看过 " + nCurrentCount + "/" + nTotalCount + " 个"
                : nCategoryType == 2 ? "看过 " + nCurrentCount + "/" + nTotalCount + " 单集"
                : nCategoryType == 3 ? "看过 " + nCurrentCount + "/" + nTotalCount + "单集"
                : nCategoryType == 4 ? "看过 " + nCurrentCount + "/" + nTotalCount + " 部" : "";
        tvHasSeeTitle.setText(title);

        // With a total of 0 the double division gives NaN for 0/0 and infinity otherwise; the int
        // cast turns these into 0 and Integer.MAX_VALUE, so the bar shows 0 or, after the cap,
        // 100.
        int percent = (int) Math.ceil((double) nCurrentCount * 100 / nTotalCount);
        percent = percent > 100 ? 100 : percent;
        // Zero or negative values pass through unchanged; only positive ones are lifted to the
        // floor of 6.
        percent = percent <= 0 ? percent : Math.max(percent, 6);

        // 设置进度条进度
        progressHasSee.setProgress(percent);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 页面统计
        page_start = System.currentTimeMillis();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time the page.
        MobclickAgent.onResume(this);

        // Only the record category shows play progress on its rows, so on each resume every row's
        // progress is recomputed from the local play history before the adapter is refreshed,
        // picking up playback done on other screens.
        if (nCategoryType == 4 && arrayList != null && arrayList.size() > 0) {
            // 获取最新progress
            for (int i = 0; i < arrayList.size(); i++) {
                ContentSpeakItemEntity result = arrayList.get(i);
                // Rows with no history entry keep whatever progress they already had.
                VideoPlayHistoryEntity history = DbUtil.getVideoPlayHisItem(C.getUserid(), 4, result.getId(), 0);
                if (history != null) {
                    // Both times are converted to whole seconds before dividing, and the play time
                    // is scaled by 100 first. For example, 125000 ms played of 500000 ms total
                    // gives 125*100/500 = 25. A total under 1000 ms becomes 0 seconds and the
                    // progress is then 0. The result is clamped to 0..100.
                    int nProgress = ((int) history.getTotalTime() / 1000) == 0 ? 0 : Math.min(Math.max(0, (int) history.getPlayTime() / 1000 * 100 / ((int) history.getTotalTime() / 1000)), 100);
                    result.setProgress(nProgress);
                }
            }
            adapterRecord.resetContent(arrayList);
        }

        // 刷新“我的标记-看过的内容”
        if (bNeedRefreshHasSee) {
            bNeedRefreshHasSee = false;
            refreshDataHasSee();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 页面统计
        MobclickAgent.onPause(this);
    }

    /**
     * Returns paging state to what it was before the first page and empties the shared list in
     * place. Only the talk and category-3 adapters are given the emptied list, so their old rows
     * vanish before initData replaces the list and adapter.
     */
    private void resetContent() {
        firstLoading = true;
        currentPage = 0;
        // arrayList must already exist here; the initData* loader that ran during setup creates
        // it.
        arrayList.clear();
        hasMore = true;
        if (nCategoryType == 1) {
            adapterSpeak.resetContent(arrayList);
        } else if (nCategoryType == 3) {
            adapterZhiya.resetContent(arrayList);
        }
    }

    // 弹出框选择“年份”
    private void showYearDialog() {
        // Logs the tap on the year button before building the dialog.
        MobclickAgent.onEvent(this, "v_5_0_4_event_speech_list_year_click");

        View dlgView = View.inflate(mContext, R.layout.ac_choice_year, null);
        ChoiceYearDialog yearDlg = new ChoiceYearDialog(
                mContext,
                com.jalromex.module_base.R.style.DialogTheme,
                new ChoiceYearDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(String data) {
                        // A null choice opens nothing; otherwise the chosen year opens
                        // StickySpeakYearAc with type 0 and a talk title built from that year.
                        if (data != null) {
                            Intent intent = new Intent(mContext, StickySpeakYearAc.class);
                            intent.putExtra("year", data);
                            intent.putExtra("type", 0);
                            intent.putExtra("title", "演讲 · " + data);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onUMengEvent(String strEvent, String data) {
                        // Events without data are sent as plain events; with data the value is
                        // attached under the key year.
                        if (data == null) {
                            YixiUmengUtils.onEvent(mContext, strEvent);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("year", data);
                            YixiUmengUtils.onEventObject(mContext, strEvent, map);
                        }
                    }
                });

        yearDlg.setContentView(dlgView);
        yearDlg.setCanceledOnTouchOutside(true);
        Window dialogWindow = yearDlg.getWindow();
        // Anchored to the bottom of the screen; the year dialog wraps its width, while the
        // category and season dialogs below fill the width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        yearDlg.show();
    }

    // 弹出框选择“栏目”
    private void showCategoryDialog() {
        // Opened from the header's choice image in every category; the chosen id goes straight to
        // switchCategory.
        View dlgView = View.inflate(mContext, R.layout.ac_choice_category, null);
        ChoiceCategoryDialog categoryDlg = new ChoiceCategoryDialog(
                mContext,
                com.jalromex.module_base.R.style.DialogTheme,
                new ChoiceCategoryDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(int categoryId) {
                        switchCategory(categoryId);
                    }
                });

        categoryDlg.setContentView(dlgView);
        categoryDlg.setCanceledOnTouchOutside(true);
        Window dialogWindow = categoryDlg.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        categoryDlg.show();
    }

    // 切换类别
    private void switchCategory(int categoryId) {
        // Dialog ids are not category types: 0 → talks (1), 1 → the separate wanxiang screen (type
        // 2 here), 3 → 3, 4 → 4, and 5 opens the collection screen. Picking the current category
        // does nothing; otherwise this screen is finished before the new one is launched. Id 2 and
        // any other value match no case and do nothing.
        switch (categoryId) {
            case 0:
                if (nCategoryType != 1) {
                    ActivityUtil.finishCurrentActivity();
                    RouterUtil.launchCategoryHome(1);
                }
                break;
            case 1:
                if (nCategoryType != 2) {
                    ActivityUtil.finishCurrentActivity();
                    RouterUtil.launchCategoryWanxiang();
                }
                break;
            case 3:
                if (nCategoryType != 3) {
                    ActivityUtil.finishCurrentActivity();
                    RouterUtil.launchCategoryHome(3);
                }
                break;
            case 4:
                if (nCategoryType != 4) {
                    ActivityUtil.finishCurrentActivity();
                    RouterUtil.launchCategoryHome(4);
                }
                break;
            case 5:
                // The collection entry has no same-category check and always finishes this screen
                // and opens the collection screen.
                ActivityUtil.finishCurrentActivity();
                RouterUtil.launchCategoryCollectAll();
                break;
        }
    }

    // 弹出框选择“季节”
    private void showSeasonDialog() {
        // Logs the tap on the season button before building the dialog.
        MobclickAgent.onEvent(this, "v_5_0_4_event_zhiya_list_season_click");

        View dlgView = View.inflate(mContext, R.layout.ac_choice_season, null);
        ChoiceSeasonDialog seasonDlg = new ChoiceSeasonDialog(
                mContext,
                com.jalromex.module_base.R.style.DialogTheme,
                new ChoiceSeasonDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(String data, int season) {
                    }

                    @Override
                    public void onUMengEvent(String strEvent, String data) {
                        // Same event handling as the year dialog, with the value attached under
                        // the key season.
                        if (data == null) {
                            YixiUmengUtils.onEvent(mContext, strEvent);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("season", data);
                            YixiUmengUtils.onEventObject(mContext, strEvent, map);
                        }
                    }
                });

        seasonDlg.setContentView(dlgView);
        seasonDlg.setCanceledOnTouchOutside(true);
        Window dialogWindow = seasonDlg.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        seasonDlg.show();
    }

    /**
     * Stores the sort mode and restyles all three buttons so only the one matching nType looks
     * selected; the callers here pass 0 or 1, so the year button keeps its unselected look.
     */
    private void initTextBtnUI(int nType) {
        this.nType = nType;
        resetNewUI(nType);
        resetSeeUI(nType);
        resetYearUI(nType);
    }

    private void resetNewUI(int nType) {
        if (nType == 0) {
            tvNew.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            // Fake bold thickens the selected label's text without switching to a bold typeface.
            tvNew.getPaint().setFakeBoldText(true);
            tvNew.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
        } else {
            tvNew.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvNew.getPaint().setFakeBoldText(false);
            tvNew.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn));
        }
    }

    private void resetSeeUI(int nType) {
        if (nType == 1) {
            tvSee.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvSee.getPaint().setFakeBoldText(true);
            tvSee.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
        } else {
            tvSee.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvSee.getPaint().setFakeBoldText(false);
            tvSee.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn));
        }
    }

    private void resetYearUI(int nType) {
        if (nType == 2) {
            tvYear.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvYear.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
        } else {
            tvYear.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvYear.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn));
        }
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    // 标题栏：返回与搜索按钮
    public void initToolBar() {
        // The back control closes the screen; the right-hand image is the search icon.
        toolbar.initEvents(ivBack, tvTitle, ivSearch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入搜索页面：
                if (nCategoryType == 1) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_speech_list_search_click");
                } else if (nCategoryType == 3) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_zhiya_list_search_click");
                } else if (nCategoryType == 4) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_record_list_search_click");
                }
                RouterUtil.launchSearch(false);
            }
        });
    }

    /**
     * Dispatches to the loader for the category; each loader replaces arrayList and the adapter
     * before sending its request. Unsupported categories show a toast and finish the screen 100 ms
     * later.
     */
    private void initData() {
        if (nCategoryType == 1) {
            initDataSpeak();
        } else if (nCategoryType == 3) {
            initDataZhiya();
        } else if (nCategoryType == 4) {
            initDataRecord();
        } else {
            YixiToastUtils.toast(mContext, "不支持该类别", Toast.LENGTH_SHORT, true);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    /**
     * Refetches only the counts for the seen bar and leaves the list untouched; the sort mode maps
     * to order 1 or 2 as in the initial load. The talk refresh always asks for page 1 with
     * limit_children 1, whatever the youth toggle shows.
     */
    private void refreshDataHasSee() {
        if (nCategoryType == 1) {
            speech_refresh_hassee(mContext, 1, page_size, nType == 0 ? 1 : 2);
        } else if (nCategoryType == 3) {
            zhiya_refresh_hassee(mContext, nType == 0 ? 1 : 2);
        } else if (nCategoryType == 4) {
            record_refresh_hassee(mContext, nType == 0 ? 1 : 2);
        }
    }

    /**
     * Only the talk category pages; categories 3 and 4 get everything in one response, so their
     * branches send nothing. nCategoryType is read from the intent again before the category is
     * chosen.
     */
    private void loadMore() {
        if (!hasMore) {
            return;
        }

        nCategoryType = getIntent().getIntExtra("nCategoryType", 0);
        if (nCategoryType == 1) {
            // Asks for the page after the last accepted one; currentPage advances only in the
            // success handler, so a second call before that reply asks for the same page and the
            // duplicate is dropped there.
            speech(mContext, currentPage + 1, page_size, nType == 0 ? 1 : 2, isYixiYouth ? 2 : 1);
        } else if (nCategoryType == 3) {
            // 枝桠一次加载全部，无需分页
        } else if (nCategoryType == 4) {
            // 记录一次加载全部，无需分页
        } else {
            YixiToastUtils.toast(mContext, "不支持该类别", Toast.LENGTH_SHORT, true);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // 演讲
    //////////////////////////////////////////////////////////////////////////
    private void initDataSpeak() {
        // The sort mode picks which ordering event is logged.
        if (nType == 0) {
            MobclickAgent.onEvent(this, "v_5_0_4_event_speech_list_order_time_click");
        }
        if (nType == 1) {
            MobclickAgent.onEvent(this, "v_5_0_4_event_speech_list_order_count_click");
        }

        toolbar.setTitle("演讲");
        tvYear.setText("年份");
        // A fresh list each time; the adapter below is built around it, and the response handler
        // appends to the list the adapter holds.
        arrayList = new ArrayList<>();

        // 大的顶部图片
        top_view.setImageDrawable(mContext.getResources().getDrawable(C.isPadLandscape(mContext) ? R.mipmap.image_speak_def_pad : R.mipmap.image_speak_def));
        top_view_choice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.image_speak_down));
        // On a landscape pad the tips image is made invisible but keeps its space in the layout.
        if (C.isPadLandscape(mContext)) {
            top_view_tips.setVisibility(View.INVISIBLE);
        } else {
            top_view_tips.setVisibility(View.VISIBLE);
            top_view_tips.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.image_speak_def_tips));
        }

        top_view_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹窗选择栏目
                showCategoryDialog();
            }
        });

        // Talks always use a single vertical list, while categories 3 and 4 switch to a
        // three-column grid on landscape pads.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        adapterSpeak = new SpeechContentAdapter(arrayList, new SpeechContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int id, int categoryId) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_speech_list_cell_click");
                // Opens the player for the tapped talk with the id and category that the adapter
                // reports.
                YixiPlayerUtils.launchPlayerHome(id, categoryId, 0, 0, 0, false, true);
            }
        });
        rvContent.setAdapter(adapterSpeak);
        // Setup and resetContent both leave hasMore true, so the first page is always requested
        // here.
        if (hasMore) {
            speech(mContext, currentPage + 1, page_size, nType == 0 ? 1 : 2, isYixiYouth ? 2 : 1);
        }
    }

    // 获取演讲数据
    private void speech(Context context, final int page, final int pageSize, int order_by, int limit_children) {
        // The loading dialog appears only for the first page of a list; later pages load behind
        // the footer row.
        if (firstLoading) {
            showLoadingTip("");
        }
        // Arguments are page, size, order (1 for the new tab, 2 for the watch-time tab), a fixed
        // 0, and limit_children 1 or 2 from the youth toggle.
        ApiUtil.getProjectApi().speech(page, pageSize, order_by, 0, limit_children)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentSpeakItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentSpeakItemEntity> t) {
                        Log.i(TAG, "speech:onSuccess()");
                        final ApiContentSpeakItemEntity apiContent = t.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Accepts a response only for a page beyond the last accepted one,
                                // so a repeated or late reply for a page already shown is logged
                                // and skipped; the seen bar below is still updated either way.
                                if (currentPage < page) {
                                    tvCount.setText(apiContent.getTotal() + "个");
                                    currentPage = page;
                                    // Page count rounds up: total 45 with size 20 gives ceil(2.25)
                                    // = 3, so after page 2 hasMore is true and after page 3 it is
                                    // false.
                                    int pageTotal = (int) Math.ceil((apiContent.getTotal() * 1.0f / pageSize));
                                    hasMore = pageTotal > page;
                                    List<ApiContentSpeakItemEntity.ItemsBean> items = apiContent.getItems();

                                    // Works on the list the adapter holds so the rows already
                                    // shown are kept and extended.
                                    arrayList = adapterSpeak.arrayList;
                                    int nSize = arrayList.size();
                                    // A load-more row left at the end of the previous page is
                                    // removed first, so the footer appended below is the only
                                    // marker and stays last.
                                    if (nSize > 0 && arrayList.get(nSize - 1).getShowType() == 2) {
                                        arrayList.remove(nSize - 1);
                                    }

                                    for (int i = 0; i < items.size(); i++) {
                                        ApiContentSpeakItemEntity.ItemsBean itemsBean = items.get(i);
                                        arrayList.add(new ContentSpeakItemEntity(
                                                itemsBean.getId(), 0,
                                                itemsBean.getVideo_cover(),
                                                itemsBean.getTitle(),
                                                itemsBean.getSpeaker().getName(),
                                                itemsBean.getVideo_duration(),
                                                itemsBean.getTotal_play_count(),
                                                itemsBean.getCreated(),
                                                itemsBean.getMember_type(),
                                                itemsBean.getIs_yixi_children()));
                                    }

                                    if (!hasMore) {
                                        // 加载完成
                                        arrayList.add(new ContentSpeakItemEntity(3));
                                    } else {
                                        // 上拉加载更多
                                        arrayList.add(new ContentSpeakItemEntity(2));
                                    }
                                    // The adapter is handed the whole extended list, old pages
                                    // included.
                                    adapterSpeak.resetContent(arrayList);

                                    // Replaced on every accepted page so the listener compares
                                    // against this response's pageTotal; setOnScrollListener holds
                                    // a single listener, so older ones are dropped.
                                    rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                            Log.i(TAG, "--->recyclerView.setOnScrollListener");

                                            // Stops once every page is in, using the page count
                                            // from the response that installed this listener.
                                            if (currentPage >= pageTotal) {
                                                return;
                                            }

                                            // Loads more only when scrolling has stopped with the
                                            // list at its bottom, so one fling to the end triggers
                                            // one request.
                                            if (isEnd == true && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                Log.i(TAG, "---> showLoading()");
                                                loadMore();
                                            }
                                        }

                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);

                                            //判断是否滑到底
                                            isEnd = !recyclerView.canScrollVertically(1);
                                        }
                                    });
                                } else {
                                    Log.i(TAG, "重复加载!!");
                                }
                                // Runs for both accepted and skipped replies, so the seen bar
                                // reflects the latest counts from the server.
                                setHasSeeContent(apiContent.getLooked_count(), apiContent.getTotal());
                            }
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the first request of a list hides the dialog, matching
                        // showLoadingTip being called only while firstLoading is set; clearing the
                        // flag keeps later pages from showing it.
                        if (firstLoading) {
                            firstLoading = false;
                            hideLoadingTip();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }

    // 获取演讲看过数据（为了刷新看过的页面）
    private void speech_refresh_hassee(Context context, final int page, final int pageSize, int order_by) {
        // Unlike paged loads, every refresh shows the dialog and onFinish always hides it.
        showLoadingTip("");
        ApiUtil.getProjectApi().speech(page, pageSize, order_by, 0, 1)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentSpeakItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentSpeakItemEntity> t) {
                        final ApiContentSpeakItemEntity apiContent = t.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the seen counts are used; the items in this response are
                                // ignored.
                                setHasSeeContent(apiContent.getLooked_count(), apiContent.getTotal());
                            }
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingTip();
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }


    //////////////////////////////////////////////////////////////////////////
    // 枝桠
    //////////////////////////////////////////////////////////////////////////
    private void initDataZhiya() {
        // The sort mode picks which ordering event is logged for this category.
        if (nType == 0) {
            MobclickAgent.onEvent(this, "v_5_0_4_event_zhiya_list_order_time_click");
        }
        if (nType == 1) {
            MobclickAgent.onEvent(this, "v_5_0_4_event_zhiya_list_order_count_click");
        }

        toolbar.setTitle("枝桠");
        // Sets the filter label to the season text that the year button's click handler tests for.
        tvYear.setText("季");
        // A fresh list each time; the adapter below is built around it and the response appends to
        // it.
        arrayList = new ArrayList<>();

        // 大的顶部图片
        top_view.setImageDrawable(mContext.getResources().getDrawable(C.isPadLandscape(mContext) ? R.mipmap.image_zhiya_def_pad : R.mipmap.image_zhiya_def));
        top_view_choice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.image_zhiya_down));
        top_view_tips.setVisibility(View.VISIBLE);
        top_view_tips.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.image_zhiya_def_tips));

        // The seen tab stays hidden; initTitleBar shows it only for talks.
        llFrameHasSeeTab.setVisibility(View.GONE);
        tvCount.setVisibility(View.VISIBLE);

        // 弹窗选择栏目
        top_view_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryDialog();
            }
        });

        // Landscape pads lay items out in three staggered columns; other devices get a single
        // vertical list.
        if (C.isPadLandscape(mContext)) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(manager);
        }
        // The adapter is given the event name for row taps; events it reports come back through
        // onUMengEvent and are forwarded to analytics.
        adapterZhiya = new ZhiyaRecordContentAdapter(true, "v_5_0_4_event_zhiya_list_cell_click", arrayList);
        adapterZhiya.setChoiceItemListener(new ZhiyaRecordContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String strEvent) {
                YixiUmengUtils.onEvent(mContext, strEvent);
            }
        });
        rvContent.setAdapter(adapterZhiya);
        // hasMore is true after setup and after resetContent, so the request is always sent.
        if (hasMore) {
            zhiya(mContext, nType == 0 ? 1 : 2);
        }
    }

    // 获取枝桠数据
    private void zhiya(Context context, int order_by) {
        // One request returns the whole list, so no paging state or scroll listener is set up for
        // this category.
        ApiUtil.getProjectApi().zhiya(order_by, 0)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentZhiyaRecordItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentZhiyaRecordItemEntity> t) {
                        Log.i(TAG, "zhiya:onSuccess()");
                        final ApiContentZhiyaRecordItemEntity apiContent = t.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvCount.setText(apiContent.getTotal() + "枝");

                                List<ApiContentZhiyaRecordItemEntity.ItemsBean> items = apiContent.getItems();
                                // Rows use the video id with type 12, the title language as
                                // subtitle and an episode label such as 全8集 for 8 episodes.
                                for (int i = 0; i < items.size(); i++) {
                                    ApiContentZhiyaRecordItemEntity.ItemsBean itemsBean = items.get(i);
                                    arrayList.add(new ContentSpeakItemEntity(
                                            itemsBean.getVideo_id(), 12,
                                            itemsBean.getVideo_cover(),
                                            itemsBean.getTitle(),
                                            itemsBean.getTitlelanguage(),
                                            "全" + itemsBean.getEpisodes() + "集",
                                            itemsBean.getTotal_play_count(),
                                            itemsBean.getCreated(),
                                            itemsBean.getMember_type(),
                                            itemsBean.getIs_yixi_children()));
                                }

                                // The end-of-list row is left out on landscape pads, where the
                                // list is a three-column grid.
                                if (!C.isPadLandscape(mContext)) {
                                    // 加载完成
                                    arrayList.add(new ContentSpeakItemEntity(3));
                                }

                                adapterZhiya.resetContent(arrayList);

                                // 更新“看过”数据
                                setHasSeeContent(apiContent.getLooked_count(), apiContent.getSimple_set_total());
                            }
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }

    // 获取枝桠看过数据（为了刷新看过的页面）
    private void zhiya_refresh_hassee(Context context, int order_by) {
        // Every refresh shows the dialog, and onFinish always hides it.
        showLoadingTip("");
        ApiUtil.getProjectApi().zhiya(order_by, 0)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentZhiyaRecordItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentZhiyaRecordItemEntity> t) {
                        final ApiContentZhiyaRecordItemEntity apiContent = t.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the same denominator as the full category-3 load so the bar
                                // does not jump between the two.
                                setHasSeeContent(apiContent.getLooked_count(), apiContent.getSimple_set_total());
                            }
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingTip();
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }

    //////////////////////////////////////////////////////////////////////////
    // 录
    //////////////////////////////////////////////////////////////////////////
    // 获取录数据
    private void record(Context context, int order_by) {
        // Like the category-3 loader, one request returns every record, so there is no paging.
        ApiUtil.getProjectApi().record(order_by, 0)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentZhiyaRecordItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentZhiyaRecordItemEntity> t) {
                        Log.i(TAG, "record:onSuccess()");
                        final ApiContentZhiyaRecordItemEntity apiContent = t.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The count label uses the unit for records.
                                tvCount.setText(apiContent.getTotal() + "部");

                                List<ApiContentZhiyaRecordItemEntity.ItemsBean> items = apiContent.getItems();
                                for (int i = 0; i < items.size(); i++) {
                                    ApiContentZhiyaRecordItemEntity.ItemsBean itemsBean = items.get(i);
                                    // Record rows use the item id with type 4, while category-3
                                    // rows use the video id with type 12.
                                    ContentSpeakItemEntity result = new ContentSpeakItemEntity(
                                            itemsBean.getId(), 4,
                                            itemsBean.getVideo_cover(),
                                            itemsBean.getTitle(),
                                            itemsBean.getTitlelanguage(),
                                            "全" + itemsBean.getEpisodes() + "集",
                                            itemsBean.getTotal_play_count(),
                                            itemsBean.getCreated(),
                                            itemsBean.getMember_type(),
                                            itemsBean.getIs_yixi_children());

                                    // 获取progress
                                    VideoPlayHistoryEntity history = DbUtil.getVideoPlayHisItem(C.getUserid(), 4, itemsBean.getId(), 0);
                                    if (history != null) {
                                        // This uses the same whole-second percentage as in
                                        // onResume, so a total under one second also gives 0
                                        // here.
                                        int nProgress = ((int) history.getTotalTime() / 1000) == 0 ? 0 : Math.min(Math.max(0, (int) history.getPlayTime() / 1000 * 100 / ((int) history.getTotalTime() / 1000)), 100);
                                        result.setProgress(nProgress);
                                    }

                                    arrayList.add(result);
                                }

                                // As for category 3, the end-of-list row is left out on landscape
                                // pads.
                                if (!C.isPadLandscape(mContext)) {
                                    // 加载完成
                                    arrayList.add(new ContentSpeakItemEntity(3));
                                }

                                // The adapter receives the finished list with progress already set
                                // on each row.
                                adapterRecord.resetContent(arrayList);

                                // 更新“看过”数据
                                setHasSeeContent(apiContent.getLooked_count(), apiContent.getTotal());
                            }
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }

    // 获取记录观看数据（为了刷新看过的页面）
    private void record_refresh_hassee(Context context, int order_by) {
        // Every refresh shows the dialog, and onFinish always hides it.
        showLoadingTip("");
        ApiUtil.getProjectApi().record(order_by, 0)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentZhiyaRecordItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentZhiyaRecordItemEntity> t) {
                        final ApiContentZhiyaRecordItemEntity apiContent = t.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the seen counts are used; the list and the play progress on
                                // its rows are left as they are.
                                setHasSeeContent(apiContent.getLooked_count(), apiContent.getTotal());
                            }
                        });
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingTip();
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }

    private void initDataRecord() {
        // The sort mode picks which ordering event is logged for records.
        if (nType == 0) {
            MobclickAgent.onEvent(this, "v_5_0_4_event_record_list_order_time_click");
        }
        if (nType == 1) {
            MobclickAgent.onEvent(this, "v_5_0_4_event_record_list_order_count_click");
        }

        toolbar.setTitle("记录");
        // Hides the year/season button, so its click handler is never reached in this category.
        tvYear.setVisibility(View.GONE);
        // A fresh list each time; onResume later walks this same list to refresh progress.
        arrayList = new ArrayList<>();

        // 大的顶部图片
        top_view.setImageDrawable(mContext.getResources().getDrawable(C.isPadLandscape(mContext) ? R.mipmap.image_record_def_pad : R.mipmap.image_record_def));
        top_view_choice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.image_record_down));
        top_view_tips.setVisibility(View.VISIBLE);
        top_view_tips.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.image_record_def_tips));

        // 弹窗选择栏目
        top_view_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryDialog();
            }
        });

        // The seen tab stays hidden here as well; only the progress frame and the count label are
        // shown.
        llFrameHasSeeTab.setVisibility(View.GONE);
        tvCount.setVisibility(View.VISIBLE);

        // Same layout choice as category 3: a three-column staggered grid on landscape pads, a
        // vertical list elsewhere.
        if (C.isPadLandscape(mContext)) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(manager);
        }
        // The adapter is given the event name for record row taps and reports events back through
        // onUMengEvent.
        adapterRecord = new ZhiyaRecordContentAdapter(false, "v_5_0_4_event_record_list_cell_click", arrayList);
        adapterRecord.setChoiceItemListener(new ZhiyaRecordContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String strEvent) {
                YixiUmengUtils.onEvent(mContext, strEvent);
            }
        });
        rvContent.setAdapter(adapterRecord);
        // hasMore is true after setup and after resetContent, so the request is always sent.
        if (hasMore) {
            record(mContext, nType == 0 ? 1 : 2);
        }
    }


    /*
     * 初始化标题栏
     * @param percent
     */
    float moveRatioLast = -1;

    /**
     * percent is 0 on the first call, where the title is fully transparent, and 1 at full
     * collapse. moveRatioLast holds the last value drawn, starting at -1 so the first call always
     * draws; after that a repeated 0 or a repeated 1 is skipped, while any value in between always
     * redraws.
     */
    private void initTitleBar(float percent) {
        // 防重复绘制
        if (moveRatioLast > -1) {
            if (percent == 0 && moveRatioLast == 0) {
                return;
            }

            if (percent == 1 && moveRatioLast == 1) {
                return;
            }
        }
        moveRatioLast = percent;

        ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
        // Icon tint blends from white to black and the toolbar background from fully transparent
        // (0) to white as percent rises; at 0.5 both are halfway blends of their two ends.
        int int_color = (int) mArgbEvaluator.evaluate(percent, getResources().getColor(com.jalromex.widget.R.color.white), getResources().getColor(com.jalromex.module_base.R.color.black));
        int int_color_toolbar = (int) mArgbEvaluator.evaluate(percent, 0, getResources().getColor(com.jalromex.widget.R.color.white));

        // Below 0.3 the same two blends use the white_FF and black_00 resources as their ends
        // instead.
        if (percent < 0.3) {
            int_color = (int) mArgbEvaluator.evaluate(percent, getResources().getColor(com.jalromex.module_base.R.color.white_FF), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            int_color_toolbar = (int) mArgbEvaluator.evaluate(percent, 0, getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }

        toolbar.setBackgroundColor(int_color_toolbar);
        // The title fades in with the scroll fraction, invisible at 0 and opaque at 1.
        tvTitle.setAlpha(percent);
        // Each icon is wrapped before tinting so the tint applies to the wrapped drawable, which
        // is then set on its view.
        Drawable imgSearch = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_search_ex));
        DrawableCompat.setTint(imgSearch, int_color);
        ivSearch.setImageDrawable(imgSearch);

        Drawable imageBtnEnter = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.drawable.ic_vector_back));
        DrawableCompat.setTint(imageBtnEnter, int_color);
        ivBack.setImageDrawable(imageBtnEnter);

        // Below 0.3 the status bar keeps the style set in initViews; past that point the style
        // depends on whether dark mode is on.
        if (percent < 0.3) {
            StatusBarUtils.initStatusBarStyle(this, true);
        } else {
            boolean bDark = DarkModeUtils.isDarkMode(this);
            if (bDark) {
                StatusBarUtils.initStatusBarStyle(this, true);
            } else {
                StatusBarUtils.initStatusBarStyle(this, false);
            }
        }

        // 设置“新/看过”
        if (llFrameHasSeeTab != null && nCategoryType == 1) {
            llFrameHasSeeTab.setVisibility(percent > 0.99 ? View.VISIBLE : View.GONE);
            if (nCategoryType == 1) {
                llFrameYouth.setVisibility(percent > 0.99 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
