/*
 * Shows a top-ten ranking list for a category id and an optional year, both taken from the
 * launching intent, with a header image, titles, a year picker and a share button. initViews reads
 * the intent, links the sticky layout's scroll callback to initTitleBar, sets up the toolbar, and
 * then calls initData, which builds the list and sends the first top_ten_list request. Each
 * successful response fills shared fields (mItemBean, years, mShareInfoEntity, arrayList and the
 * year field). The year dialog, the adapter's analytics callbacks and the share dialog read these
 * fields later. Picking another year sends a new request, and the year field changes only after
 * that request returns items.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.TopTenItemListAdapter;
import com.selderia.module_home.dialog.ChoiceYearDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.CategoryStickyNaviLayout;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiTopTenListEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbarEx;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryToptenListAc extends BaseAc {

    private static String TAG = "yixiAndroid:CategoryToptenListAc";
    CustomToolbarEx toolbar;
    RecyclerView rvContent;
    TopTenItemListAdapter adapterTopten;
    /**
     * Starts empty so the adapter has a list before any data arrives; each successful load
     * replaces it with the server's item list.
     */
    List<ApiTopTenListEntity.ItemBean.ItemsBean> arrayList = new ArrayList<>();
    ConstraintLayout clTab;
    /*视图*/
    TextView tvYear;
    TextView tvTopViewTitle;
    TextView tvTopViewYear;
    TextView tvTopViewSubTitle;
    ImageView top_view;
    CategoryStickyNaviLayout categorySticky;

    ImageView ivBack;           //工具栏返回按钮
    ImageView ivSearch;           // 工具栏右侧分享按钮
    TextView tvTitle;            // 工具栏title
    /**
     * Category id from the intent extra "id", defaulting to 1; it is sent unchanged with every
     * request, including year switches.
     */
    private int id_2;
    private Context mContext;
    /**
     * Year currently shown; 0 means the ranking has no year, which hides the year views and
     * changes which analytics events fire.
     */
    private int year;
    /**
     * Years offered by the year dialog; null until the first successful response sets it.
     */
    List<Integer> years;
    /**
     * Share data from the last successful response; while null, the share button does nothing
     * because showSharePop returns early.
     */
    ShareInfoEntity mShareInfoEntity;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbarEx) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        clTab = (ConstraintLayout) findViewById(R.id.clTab);
        tvYear = (TextView) findViewById(R.id.tvYear);
        tvTopViewTitle = (TextView) findViewById(R.id.tvTopViewTitle);
        tvTopViewYear = (TextView) findViewById(R.id.tvTopViewYear);
        tvTopViewSubTitle = (TextView) findViewById(R.id.tvTopViewSubTitle);
        top_view = (ImageView) findViewById(R.id.top_view);
        categorySticky = (CategoryStickyNaviLayout) findViewById(R.id.categorySticky);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_topten;
    }

    @Override
    public void initViews() {
        mContext = this;
        // Missing extras fall back to id 1 and year 0, so a launch without a year opens the
        // no-year layout.
        id_2 = getIntent().getIntExtra("id", 1);
        year = getIntent().getIntExtra("year", 0);
        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true); // 沉浸式状态栏
        // The sticky layout reports a colour fraction while scrolling, and initTitleBar recolours
        // the toolbar from it on every callback.
        categorySticky.setOnScrollChangeListener((colorChangeH) -> initTitleBar(colorChangeH));
        initToolBar();
        // Fraction 0 starts the toolbar fully transparent with white icons and a hidden title.
        initTitleBar(0);
        initData();
        /*时间选择*/
        tvYear.setOnClickListener(v -> showYearDialog());
    }

    /**
     * Opens a bottom sheet listing the years from the last response; choosing a year different
     * from the current one reloads the list for it.
     */
    private void showYearDialog() {
        View vDailog = View.inflate(mContext, R.layout.ac_choice_year, null);
        ChoiceYearDialog root = new ChoiceYearDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new ChoiceYearDialog.OnChoiceListener() {
            @Override
            public void choiceItem(String year_) {
                if (year_ != null) {
                    // The dialog hands back the year as text, so it is parsed here; for example
                    // "2019" becomes 2019.
                    int year_i = Integer.valueOf(year_);
                    // Choosing the year already shown does nothing: no request and no analytics
                    // event.
                    if (year == year_i) {
                        return;
                    }
                    // The year field is not changed here; top_ten_list updates it only if the
                    // response for year_i contains items.
                    top_ten_list(mContext, id_2, year_i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("year", Integer.valueOf(year_));
                    YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_top10_history_year", map);
                }
            }

            @Override
            public void onUMengEvent(String text, String video_cateroty) {
            }
        });
        root.setContentView(vDailog);
        root.setYears(years);
        root.setCanceledOnTouchOutside(true);
        Window dialogWindow = root.getWindow();
        // Pins the dialog to the bottom edge at full width and content height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        root.show();
    }

    /**
     * 初始化标题栏
     */
    public void initToolBar() {
        // The back icon closes the screen; the right-hand icon is used as the share button.
        toolbar.initEvents(ivBack, tvTitle, ivSearch, (new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        }));
        toolbar.setOnRightImgClickListener((new View.OnClickListener() {
            public void onClick(View view) {
                showSharePop(mShareInfoEntity);
            }
        }));
    }

    /*获取数据*/
    private void initData() {
        // Year 0 hides the year label in the header and the clTab year tab, because a ranking
        // without a year has nothing to pick.
        if (year == 0) {
            tvTopViewYear.setVisibility(View.GONE);
            clTab.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(mContext);
        linearLayoutManagerRight.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManagerRight);
        // The flag year != 0 passed to the adapter is fixed when the screen is built; later year
        // changes do not rebuild the adapter.
        adapterTopten = new TopTenItemListAdapter(year != 0, arrayList, new TopTenItemListAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int channel_video_id, int type) {
                YixiPlayerUtils.launchPlayerHome(channel_video_id, type, 0, 0, 0, false, true);
            }

            @Override
            public void onUmengEventView() {
                // Analytics use the year field, so they report the last year that loaded with
                // items. When there is no year, they send the ranking name instead, but only after
                // mItemBean has been set.
                if (year > 0) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("year", Integer.valueOf(year));
                    YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_top10_history_view", map);
                } else {
                    if (mItemBean != null) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        String text = mItemBean.getName();
                        map.put("text", text);
                        YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_top10_other_view", map);
                    }
                }
            }

            @Override
            public void onUmengEventVideo() {
                if (year > 0) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("year", Integer.valueOf(year));
                    YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_top10_history_video", map);
                } else {
                    if (mItemBean != null) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        String text = mItemBean.getName();
                        map.put("text", text);
                        YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_top10_other_video", map);
                    }
                }
            }
        });
        rvContent.setAdapter(adapterTopten);
        /*top_ten_list*/
        CategoryToptenListAc.this.top_ten_list(mContext, id_2, year);
    }

    /**
     * Ranking data from the most recent response; it stays null until a response arrives and is
     * read by the adapter's analytics callbacks.
     */
    ApiTopTenListEntity.ItemBean mItemBean;

    /*分类 top_ten_list*/
    private void top_ten_list(Context context, int id, int year) {
        // Shows the loading state; showSuccess in onFinish ends it.
        showLoading();
        ApiUtil.getProjectApi().top_ten_list(id, year).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiTopTenListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiTopTenListEntity> apiResponse) {
                // The results update views and shared fields, so the work is posted to the UI
                // thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /*赋值*/
                        mItemBean = apiResponse.getData().getItem();
                        // With no ranking or no item list, a toast appears and the method returns
                        // before touching years, share info, the list, titles or the year field,
                        // so the earlier content stays on screen.
                        if (mItemBean == null || mItemBean.getItems() == null) {
                            // 没有该年度的数据
                            YixiToastUtils.toast(mContext, "没有该年度排名", 0, false);
                            return;
                        }
                        years = apiResponse.getData().getYears();
                        mShareInfoEntity = mItemBean.getShare_info();
                        arrayList = mItemBean.getItems();
                        // Hands the new list to the adapter to redraw the rows.
                        adapterTopten.resetContent(arrayList);
                        // 封面
                        if (!StringUtils.isSpace(mItemBean.getCover())) {
                            if (top_view != null) {
                                GlideUtil.getInstance().loadImage(top_view, mItemBean.getCover());
                            }
                        }
                        // 标题
                        if (!StringUtils.isSpace(mItemBean.getName())) {
                            if (year > 0) {
                                // With year 2020 and name "Films", the toolbar title becomes
                                // "Films 2020" and the header year label shows "2020".
                                toolbar.setTitle(mItemBean.getName() + " " + year);
                                tvTopViewYear.setText(year + "");
                            } else {
                                toolbar.setTitle(mItemBean.getName());
                            }
                            tvTopViewTitle.setText(mItemBean.getName());
                        }
                        // 副标题
                        if (!StringUtils.isSpace(mItemBean.getDesc())) {
                            tvTopViewSubTitle.setText(mItemBean.getDesc());
                        }
                        // Uses the requested year, not the old field, so the picker label and the
                        // field move to the new year together; for example, switching from 2020 to
                        // 2019 ends with both showing 2019.
                        if (year > 0) {
                            tvYear.setText(year + "");
                            CategoryToptenListAc.this.year = year;
                        }
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state that showLoading started at the beginning of the request.
                showSuccess();
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }
        }));
    }

    /**
     * Fades the toolbar with scroll: colorChangeH works as a 0 to 1 fraction. At 0 the background
     * is transparent and the icons are white; at 1 the background is white and the icons are
     * black.
     */
    private void initTitleBar(float colorChangeH) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        //根据比例系数，计算出应该展示的颜色
        int toolbarIconSeColor = (int) argbEvaluator.evaluate(colorChangeH, getResources().getColor(com.jalromex.module_base.R.color.white), getResources().getColor(com.jalromex.module_base.R.color.black));
        // At a fraction of 0.5, the background is halfway between fully transparent and the white
        // resource colour.
        int toobarBackcolor = (int) argbEvaluator.evaluate(colorChangeH, 0x00000000, getResources().getColor(com.jalromex.module_base.R.color.white));
        // 比例较小时使用另一组颜色
        if (colorChangeH < 0.3) {
            toolbarIconSeColor = (int) argbEvaluator.evaluate(colorChangeH, getResources().getColor(com.jalromex.module_base.R.color.white_FF), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            toobarBackcolor = (int) argbEvaluator.evaluate(colorChangeH, 0x00000000, getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }
        toolbar.setBackgroundColor(toobarBackcolor);
        // The title fades in with the same fraction, so at 0 it is invisible and at 1 it is fully
        // opaque.
        tvTitle.setAlpha(colorChangeH);
        // Both icons are reloaded and tinted with the computed colour on each call, so the share
        // and back icons always match.
        Drawable icon1 = ResUtils.getDrawable(mContext, R.mipmap.icon_home_share_black);
        icon1 = DrawableCompat.wrap(icon1);
        DrawableCompat.setTint(icon1, toolbarIconSeColor);
        ivSearch.setImageDrawable(icon1);
        Drawable icon2 = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.drawable.ic_vector_back);
        icon2 = DrawableCompat.wrap(icon2);
        DrawableCompat.setTint(icon2, toolbarIconSeColor);
        ivBack.setImageDrawable(icon2);
        // Below 0.3 the status bar keeps the style flag set at startup; from 0.3 upward the flag
        // is true in dark mode and false otherwise.
        if (colorChangeH < 0.3) {
            StatusBarUtils.initStatusBarStyle(this, true);
        } else {
            // 夜间模式的处理
            if (DarkModeUtils.isDarkMode(this)) {
                StatusBarUtils.initStatusBarStyle(this, true);
            } else {
                StatusBarUtils.initStatusBarStyle(this, false);
            }
        }
    }

    /* 显示分享 */
    private void showSharePop(ShareInfoEntity shareInfoEntity) {
        if (shareInfoEntity == null) return;
        View vDailog = View.inflate(mContext, R.layout.dialog_choice_share, null);
        // After a target is picked, the share runs first and then an analytics event is sent: a
        // plain event when a year is shown, or one carrying the share name otherwise.
        VideoSwitchShareDialog root = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, false, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int share_scene_type) {
                startShare(share_scene_type, shareInfoEntity);
                // 友盟统计
                if (year > 0) {
                    YixiUmengUtils.onEvent(mContext, "v_5_2_0_event_top10_history_share");
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    String text = shareInfoEntity.getName();
                    map.put("text", text);
                    YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_top10_other_share", map);
                }
            }
        });
        root.setContentView(vDailog);
        root.setCanceledOnTouchOutside(true);
        Window dialogWindow = root.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        root.show();
    }

    /**
     * Builds a web share card from the share entity's URL, name, intro and cover, then sends it
     * according to share_scene_type. Values 0 to 3 pick the SHARE_MEDIA target named in each
     * branch, 4 copies the URL, 5 opens the system send chooser, and any other value does nothing.
     */
    public void startShare(int share_scene_type, ShareInfoEntity shareInfoEntity) {
        if (shareInfoEntity == null) return;
        String hrefUrl = shareInfoEntity.getUrl();
        String hrefTitle = shareInfoEntity.getName();
        String hrefSubTitle = shareInfoEntity.getIntro();
        String thumb = shareInfoEntity.getCover();
        UMImage image = new UMImage(mContext, thumb);//分享网络图片
        UMWeb web = new UMWeb(hrefUrl.toString());
        web.setTitle(hrefTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(hrefSubTitle);//描述
        if (share_scene_type == 0) {
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (share_scene_type == 1) {
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (share_scene_type == 2) {
            // This flag is set on the Tencent SDK just before the SHARE_MEDIA.QQ share is started.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        } else if (share_scene_type == 3) {
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (share_scene_type == 4) {
            // The clipboard option copies only the URL, not the title or description, and shows a
            // confirmation toast.
            ClipboardUtils.copyText(hrefUrl, mContext);
            YixiToastUtils.toast(this, "复制成功", 0, false);
        } else if (share_scene_type == 5) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, hrefUrl.toString());
            // The system chooser uses the share name as its title and sends only the URL as plain
            // text.
            startActivity(Intent.createChooser(sendIntent, hrefTitle));
        }
    }

    /**
     * Each share result (finished, failed or cancelled) is only logged under TAG; the screen shows
     * nothing to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable e) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Log.i(TAG, "分享取消");
        }
    };
}
