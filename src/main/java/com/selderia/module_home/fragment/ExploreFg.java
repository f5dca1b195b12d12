/*
 * Builds the explore screen: a search bar, a toolbar shown or hidden by the sticky header's scroll
 * position, and a tab strip bound to a ViewPager of four child pages. initViews wires these in a
 * fixed order and creates the pages in initTab, so the page fields stay null until then. Clicks
 * send analytics events before acting, and choiceType switches to the third tab and then hands a
 * name to that page.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.R2;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.SearchStickyNaviLayout;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.widget.CustomToolbarHome;

import java.util.HashMap;
import java.util.Map;

public class ExploreFg extends BaseFg {

    private static String TAG = "yixiAndroid:ExploreFg:";

    @BindView(R2.id.homeSticky)
    SearchStickyNaviLayout homeSticky;
    @BindView(R2.id.llSearch)
    LinearLayout llSearch;
    @BindView(R2.id.toolbar)
    CustomToolbarHome toolbar;
    @BindView(R2.id.ivSearch)
    ImageView ivSearch;
    @BindView(R2.id.top_view)
    ConstraintLayout top_view;
    @BindView(R2.id.tabSegment)
    TabSegment tabSegment;
    @BindView(R2.id.contentViewPager)
    ViewPager contentViewPager;
    /**
     * Created in initTab and kept so choiceType can reach the topic page; null before initTab
     * runs.
     */
    ExploreTopicFg fgSearchTopic;
    ExploreCategoryFg fgSearchCategory;
    ExploreSpeakerFg fgSearchSpeaker;
    ExploreAlbumFg fgAlbum;
    /**
     * Set in initViews before initTab, which needs it for the dp-to-pixel conversion.
     */
    private Context mContext;
    private int topViewHeight = 80;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        homeSticky.setOnScrollChangeListener(this::initTitleBar);
        initToolBar();
        initTab();
        // Running the handler once with top 0 hides the toolbar until a scroll event reports
        // otherwise.
        initTitleBar(0, 0);
    }

    public void initToolBar() {
        // The toolbar's right image and the search bar open the same search screen; only the
        // search bar click also logs an event.
        toolbar.initEvents(ivSearch);
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtil.launchSearch(false);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(),"v_5_0_4_event_explore_search_click");
                RouterUtil.launchSearch(false);
            }
        });

    }

    // The toolbar appears once the sticky header has scrolled at least halfway.
    private void initTitleBar(float top, int bottom) {
        if (top < 0.5) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void initTab() {
        // The pages are registered with the child fragment manager, tied to this fragment's lifecycle.
        final FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        // Tabs, adapter pages and the label array in the click listener share one order, so tab
        // index i is page i: 0 ExploreCategoryFg, 1 ExploreSpeakerFg, 2 ExploreTopicFg, 3
        // ExploreAlbumFg.
        tabSegment.addTab(new TabSegment.Tab("分类"));
        tabSegment.addTab(new TabSegment.Tab("讲者"));
        tabSegment.addTab(new TabSegment.Tab("话题"));
        tabSegment.addTab(new TabSegment.Tab("专辑"));
        fgSearchTopic = new ExploreTopicFg();
        fgSearchCategory = new ExploreCategoryFg();
        fgSearchSpeaker = new ExploreSpeakerFg();
        fgAlbum = new ExploreAlbumFg();
        adapter.addFragment(fgSearchCategory, "分类");
        adapter.addFragment(fgSearchSpeaker, "讲者");
        adapter.addFragment(fgSearchTopic, "话题");
        adapter.addFragment(fgAlbum, "专辑");

        // Keeps one page on each side of the current one alive, so neighbouring pages are not
        // rebuilt on every swipe.
        contentViewPager.setOffscreenPageLimit(1);
        contentViewPager.setAdapter(adapter);
        contentViewPager.setCurrentItem(0, false);

        // 28 dp converted to pixels for the screen density, e.g. 84 px at density 3, used both as
        // the gap between tabs and as left and right padding.
        int spaceInPx = DensityUtils.dp2px(mContext, 28);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(spaceInPx);
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(spaceInPx, 0, spaceInPx, 0);
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(final int index) {
                // The click selects the tab itself, then logs a per-index event and a second event
                // whose type entry is that tab's label.
                tabSegment.selectTab(index);
                if (index == 0) {
                    MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_class_click");
                }
                if (index == 1) {
                    MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_speaker_click");
                }
                if (index == 2) {
                    MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_talk_click");
                }
                if (index == 3) {
                    MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_album_click");
                }
                // The array must stay in step with the tabs above; an index outside 0 to 3 would
                // throw here.
                String[] tab = new String[]{"分类", "讲者", "话题", "专辑"};
                Map<String, Object> map = new HashMap<>();
                map.put("type",tab[index]);
                YixiUmengUtils.onEventObject(getContext(), "v_5_1_9_event_home_category_click",map);
            }
        });
    }

    public void choiceType(String name) {
        tabSegment.selectTab(2);
        // Index 2 is the ExploreTopicFg page; the name reaches it 1000 ms later on the UI thread,
        // and the null check skips the call if initTab has not created the page.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (fgSearchTopic != null) {
                    fgSearchTopic.choiceType(name);
                }
            }
        }, 1000);
    }
}
