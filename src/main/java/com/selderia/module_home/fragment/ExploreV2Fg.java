/*
 * Builds an explore screen with a search entry, a four-page tabbed pager and a compact category
 * grid. initViews sets the context and loading dialog, then runs initToolBar and initTab. initTab
 * reuses any child pages the child fragment manager still holds, binds the pages to the tabs and
 * sends analytics for each tab click. The speaker and topic pages report when loading starts and
 * ends, and both share one counter that decides when the dialog closes. The two choiceType
 * overloads let callers switch to a tab and then act on that page after a delay.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiMainCategoryPhoneAdapter;
import com.selderia.module_home.bean.CategoryEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.TabSegment;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.res_data.UrlEntity;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.widget.CustomToolbarHome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreV2Fg extends BaseFg {

    private Context mContext;
    private static String TAG = "yixiAndroid:ExploreV2Fg:";
    /**
     * Filled by initCategory from the shared C.systhesisEntity and read by initMainCategory to
     * build the category grid.
     */
    public SysthesisEntity systhesisEntity = null;
    LinearLayout llSearch;
    CustomToolbarHome toolbar;
    ImageView ivSearch;
    ConstraintLayout top_view;
    TabSegment tabSegment;
    ViewPager contentViewPager;
    ExploreTopicFg fgSearchTopic;
    ExploreCategoryFg fgSearchCategory;
    ExploreSpeakerV2Fg fgSearchSpeaker;
    ExploreAlbumFg fgAlbum;

    RecyclerView rvCategroyMain;
    private int topViewHeight = 80;

    @Override
    protected void initXMLVriables() {
        // The lookups below read the inherited view field, so the base setup must have already
        // produced the root view from getLayoutId.
        super.initXMLVriables();


        llSearch = view.findViewById(R.id.llSearch);
        toolbar = view.findViewById(R.id.toolbar);
        ivSearch = view.findViewById(R.id.ivSearch);
        top_view = view.findViewById(R.id.top_view);
        tabSegment = view.findViewById(R.id.tabSegment);
        contentViewPager = view.findViewById(R.id.contentViewPager);
        rvCategroyMain = view.findViewById(R.id.rvCategroyMain);

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initXMLVriables, or those fields stay
        // null.
        return R.layout.fg_search_v2;
    }

    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;

    @Override
    protected void initViews() {
        super.initViews();

        mContext = getContext();

        // One dialog instance is shared by showLoadingTip and hideLoadingTip, so loading reports
        // from different pages drive the same dialog.
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");

        // initTab converts dp with mContext, so mContext must be assigned before this call.
        initToolBar();
        initTab();
    }

    public void initToolBar() {
        toolbar.initEvents(ivSearch);
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchSearch(false);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the search screen opens, and the toolbar's right
                // image opens search with the same argument.
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_search_click");
                RouterUtil.launchSearch(false);
            }
        });
    }

    public void initTab() {
        // Child pages already held by the child FragmentManager, such as those restored after
        // recreation, are reused rather than recreated. This keeps the adapter from holding new
        // instances while the manager still owns the old ones. Matching is done by simple class
        // name, so renaming one of these classes silently stops the reuse.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isDestroyed()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            List<Fragment> fragmentsList = fragmentManager.getFragments();
            for (Fragment fragment : fragmentsList) {
                if (fragment.getClass().getSimpleName().equals("ExploreTopicFg")) {
                    Log.i(TAG, "find ExploreTopicFg");
                    fgSearchTopic = (ExploreTopicFg) fragment;
                }
                if (fragment.getClass().getSimpleName().equals("ExploreCategoryFg")) {
                    Log.i(TAG, "find ExploreCategoryFg");
                    fgSearchCategory = (ExploreCategoryFg) fragment;
                }
                if (fragment.getClass().getSimpleName().equals("ExploreSpeakerV2Fg")) {
                    Log.i(TAG, "find ExploreSpeakerV2Fg");
                    fgSearchSpeaker = (ExploreSpeakerV2Fg) fragment;
                }
                if (fragment.getClass().getSimpleName().equals("ExploreAlbumFg")) {
                    Log.i(TAG, "find ExploreAlbumFg");
                    fgAlbum = (ExploreAlbumFg) fragment;
                }
            }
            // Committing with state loss allowed keeps the call from throwing if the manager has
            // already saved its state.
            ft.commitAllowingStateLoss();
        }
        FragmentStateAdapter fragmentAdapter = new FragmentStateAdapter(getChildFragmentManager());
        // Tabs are added in the same order as the adapter pages below, so index 0 is category, 1
        // speaker, 2 topic and 3 album; onTabClick and both choiceType overloads depend on this
        // order.
        tabSegment.addTab(new TabSegment.Tab("分类"));
        tabSegment.addTab(new TabSegment.Tab("讲者"));
        tabSegment.addTab(new TabSegment.Tab("话题"));
        tabSegment.addTab(new TabSegment.Tab("专辑"));

        // A new page is created only when no matching page was found in the child fragment
        // manager.
        if (fgSearchTopic == null) {
            fgSearchTopic = new ExploreTopicFg();
        }
        if (fgSearchCategory == null) {
            fgSearchCategory = new ExploreCategoryFg();
        }
        if (fgSearchSpeaker == null) {
            fgSearchSpeaker = new ExploreSpeakerV2Fg();
        }
        if (fgAlbum == null) {
            fgAlbum = new ExploreAlbumFg();
        }

        // Listeners are set on reused pages as well as new ones, so their loading reports reach
        // this instance's dialog and counter.
        fgSearchSpeaker.setOnEventListener(new ExploreSpeakerV2Fg.OnEventListener() {
            @Override
            public void showLoading() {
                showLoadingTip("");
            }

            @Override
            public void showSuccess() {
                hideLoadingTip();
            }
        });
        fgSearchTopic.setOnEventListener(new ExploreTopicFg.OnEventListener() {
            @Override
            public void showLoading() {
                showLoadingTip("");
            }

            @Override
            public void showSuccess() {
                hideLoadingTip();
            }
        });
        fragmentAdapter.addFragment(fgSearchCategory, "分类");
        fragmentAdapter.addFragment(fgSearchSpeaker, "讲者");
        fragmentAdapter.addFragment(fgSearchTopic, "话题");
        fragmentAdapter.addFragment(fgAlbum, "专辑");
        // With a limit of 2, pages within two positions of the current one stay alive; from page 0
        // that keeps pages 1 and 2, and page 3 is created later.
        contentViewPager.setOffscreenPageLimit(2);
        contentViewPager.setAdapter(fragmentAdapter);
        contentViewPager.setCurrentItem(0, false);
        // Sixteen dp of horizontal padding is applied to the tab strip once it is set up with the
        // pager.
        int nPadding = DensityUtils.dp2px(mContext, 16);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(SizeUtils.dp2px(30));
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(nPadding, 0, nPadding, 0);

        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // The clicked tab is selected here before the click is logged.
                tabSegment.selectTab(index);

                String xEvent = "";
                if (index == 0) {
                    xEvent = "v_5_0_4_event_explore_tab_class_click";
                    MobclickAgent.onEvent(getContext(), xEvent);
                }
                if (index == 1) {
                    xEvent = "v_5_0_4_event_explore_tab_speaker_click";
                    MobclickAgent.onEvent(getContext(), xEvent);
                }
                if (index == 2) {
                    xEvent = "v_5_0_4_event_explore_tab_talk_click";
                    MobclickAgent.onEvent(getContext(), xEvent);
                }
                if (index == 3) {
                    xEvent = "v_5_0_4_event_explore_tab_album_click";
                    MobclickAgent.onEvent(getContext(), xEvent);
                }

                //类别点击事件
                String[] arrTypeName = new String[]{"分类", "讲者", "话题", "专辑"};
                // A second event carries the tab title as its type; clicking index 1, for example,
                // sends type "讲者" under the home category event.
                Map<String, Object> param = new HashMap<>();
                param.put("type", arrTypeName[index]);
                YixiUmengUtils.onEventObject(getContext(), "v_5_1_9_event_home_category_click", param);


            }
        });


    }

    /*****
     * 切换到指定的讲者
     ********/
    public void choiceType(final int nIndex) {
        // Tab 1 is the speaker page; the speaker choice is passed on 300 ms later on the UI
        // thread, and only if the page exists.
        tabSegment.selectTab(1);

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (fgSearchSpeaker != null) {
                    fgSearchSpeaker.select(nIndex);
                }
            }
        }, 300);
    }

    /*****
     * 切换话题
     ********/
    public void choiceType(final String name) {
        // Tab 2 is the topic page; the name is passed to it 1000 ms later on the UI thread, and
        // only if the page exists.
        tabSegment.selectTab(2);

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (fgSearchTopic != null) {
                    fgSearchTopic.choiceType(name);
                }
            }
        }, 1000);
    }

    /**
     * Counts loading reports still open: each showLoadingTip adds one and each hideLoadingTip
     * takes one away. If speaker and topic both start loading, the count reaches 2; the first
     * success brings it to 1 and leaves the dialog up, and the second brings it to 0 and dismisses
     * it.
     */
    int showLoading = 0;

    private void showLoadingTip(String msg) {
        // When the context is gone, the method returns before touching the counter or the dialog.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip");
            return;
        }
        showLoading++;
        miniLoadingDialogLoader.updateMessage(msg);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip");
            return;
        }
        showLoading--;
        // The dialog closes only once every open loading report has been matched by a success.
        if (showLoading <= 0) {
            miniLoadingDialogLoader.dismissLoading();
        }
    }



    /*****
     * 初始化内容
     ********/
    private void initCategory() {
        // Reads the shared entity. While it is null, this method schedules itself again on the UI
        // thread every 1000 ms, with no retry limit, and builds the grid only once the entity is
        // present.
        systhesisEntity = C.systhesisEntity;

        if (systhesisEntity == null) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    initCategory();
                }
            }, 1000);
            return;
        }
        initMainCategory();

    }

    /***********
     * 主分类
     ************/
    private void initMainCategory() {

        // The grid view may be absent if the layout lacks it, and a missing entity or item list
        // hides the grid.
        if (rvCategroyMain == null)
            return;
        if (systhesisEntity == null) {
            rvCategroyMain.setVisibility(View.GONE);
            return;
        }
        if (systhesisEntity.getColumn_items() == null) {
            rvCategroyMain.setVisibility(View.GONE);
            return;
        }
        rvCategroyMain.setVisibility(View.VISIBLE);

        ArrayList<CategoryEntity> categoryEntities = new ArrayList<>();

        // Collects at most five entries. Items without a UrlEntity are skipped and do not count
        // toward the five: from seven items where the second has no URL, the entries come from
        // items 1, 3, 4, 5 and 6.
        for (int i = 0; i < systhesisEntity.getColumn_items().size(); i++) {
            SysthesisEntity.ColumnItemsBean columnItemsBean = systhesisEntity.getColumn_items().get(i);
            UrlEntity urlEntity = columnItemsBean.getUrlEntity();
            if (urlEntity == null)
                continue;


            // Dark mode picks the dark icon for each entry; the name and sub type come from the
            // same item either way.
            if (DarkModeUtils.isDarkMode(getContext())) {
                categoryEntities.add(new CategoryEntity(columnItemsBean.getName(), columnItemsBean.getIcon_dark(), 0, urlEntity.getSub_type()));
            } else {
                categoryEntities.add(new CategoryEntity(columnItemsBean.getName(), columnItemsBean.getIcon(), 0, urlEntity.getSub_type()));
            }

            if (categoryEntities.size() >= 5)
                break;
        }

        //横屏平板
        if (C.isPadLandscape(mContext)) {
            initMainCategoryPad(categoryEntities);
            return;
        }

        //初始化手机主分类
        initMainCategoryPhone(categoryEntities);

    }

    /*************
     * 平板主分类
     **************/
    private void initMainCategoryPad(ArrayList<CategoryEntity> categoryEntities) {
        YixiMainCategoryPhoneAdapter yixiMainCategoryAdapter = new YixiMainCategoryPhoneAdapter(getContext(), categoryEntities, 1, new YixiMainCategoryPhoneAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(int nType, String url) {


            }

            @Override
            public void onUMengEvent(String event) {

                // Analytics events raised by grid items are forwarded straight to the analytics
                // agent.
                MobclickAgent.onEvent(getContext(), event);
            }
        });
        // Five columns match the five-entry cap, so a full set fills a single row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        rvCategroyMain.setLayoutManager(layoutManager);
        rvCategroyMain.setAdapter(yixiMainCategoryAdapter);
    }

    /*************
     * 手机主分类
     **************/
    private void initMainCategoryPhone(ArrayList<CategoryEntity> categoryEntities) {

        YixiMainCategoryPhoneAdapter yixiMainCategoryAdapter = new YixiMainCategoryPhoneAdapter(getContext(), categoryEntities, 1,
                new YixiMainCategoryPhoneAdapter.OnChoiceItemListener() {
                    @Override
                    public void choiceItem(int nType, String url) {


                    }

                    @Override
                    public void onUMengEvent(String event) {

                        MobclickAgent.onEvent(getContext(), event);
                    }
                });
        // Same grid setup as the pad version; only the phone path goes on to resize the view.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        rvCategroyMain.setLayoutManager(layoutManager);
        rvCategroyMain.setAdapter(yixiMainCategoryAdapter);

        //设置宽度
        if (C.isPadLandscape(mContext) == false) {
            ViewGroup.LayoutParams layoutParams = rvCategroyMain.getLayoutParams();
            // Width is derived from the minimum screen width, which is compared here with dp2px
            // results and so is treated as pixels. At 1080 px and density 3, this gives (5400 −
            // 1230) / 4 = 1042 px, which is above the 600 px of 200 dp, so the grid is set to 1042
            // px wide. Smaller results leave the layout width unchanged.
            int cardWidth = (Config.getMinWidth() * 5 - SizeUtils.dp2px(410)) / 4;
            if (cardWidth > SizeUtils.dp2px(200)) {
                layoutParams.width = cardWidth;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rvCategroyMain.setLayoutParams(layoutParams);
            }
        }


    }

    public void switchUserData() {

    }
}
