/*
 * Hosts the message center: three tabs backed by fragments in a ViewPager, in order reply/like,
 * private messages and system notices. onCreate reads the unread counts and a start index from the
 * Intent, and builds tabs and pages through initTab. It then badges the tabs that have unread
 * items and jumps to the requested page. Badge state flows back from the fragments through
 * listeners. The reply fragment clears tab 0, the talk fragment sets or clears tab 1 with a real
 * count, and tab 2 is cleared when the user taps it.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.NewsReplyThumbFg;
import com.selderia.module_home.fragment.NewsSystemFg;
import com.selderia.module_home.fragment.NewsTalkFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 消息中心：0 回复@与点赞，1 私信，2 系统通知
 */
public class NewsNotifyV2Ac extends BaseAc {
    private static final String TAG = "yixiAndroid:NewsNotifyV2Ac";

    CustomToolbar toolbar;
    ImageView ivBack;
    TabSegment tabSegment;
    ViewPager contentViewPager;

    private Context mContext;
    NewsReplyThumbFg fgReplyThumb;
    NewsTalkFg fgTalk;
    NewsSystemFg fgSystem;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        tabSegment = findViewById(R.id.tabSegment);
        contentViewPager = findViewById(R.id.contentViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_notify_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("消息");

        // A missing count defaults to 0, which leaves that tab without an initial badge.
        int systemNotifyNumber = getIntent().getIntExtra("systemNotifyNumber", 0);
        int replyThumbNumber = getIntent().getIntExtra("replyThumbNumber", 0);
        int priMsgNumber = getIntent().getIntExtra("priMsgNumber", 0);
        int index = getIntent().getIntExtra("index", 0);

        // initTab must run before the badge and selection calls below, because those calls address
        // tabs by positions 0 to 2.
        initTab();

        // Initial badges are requested with a count of 0 even when the extra is larger. Only the
        // talk fragment's refreshReddot later passes an actual number.
        if (replyThumbNumber > 0) tabSegment.showSignCountView(mContext, 0, 0);
        if (priMsgNumber > 0) tabSegment.showSignCountView(mContext, 1, 0);
        if (systemNotifyNumber > 0) tabSegment.showSignCountView(mContext, 2, 0);

        // An out-of-range start index falls back to the first tab; for example, 5 or -1 becomes 0.
        if (index < 0 || index > 2) index = 0;
        // Both the pager and the tab strip are moved without animation, so they agree on the
        // starting page.
        contentViewPager.setCurrentItem(index, false);
        tabSegment.selectTab(index);
    }

    private void initTab() {
        // Tabs, fragments and adapter entries are added in the same order. Positions 0, 1 and 2
        // must line up across all three and with the indexes used in onCreate and the listeners.
        FragmentAdapter<Fragment> mTabsAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        tabSegment.addTab(new TabSegment.Tab("回复和赞"));
        tabSegment.addTab(new TabSegment.Tab("私信"));
        tabSegment.addTab(new TabSegment.Tab("系统通知"));

        fgReplyThumb = new NewsReplyThumbFg();
        fgReplyThumb.setmEventListener(new NewsReplyThumbFg.OnEventListener() {
            @Override
            public void cancelRedpoint() {
                // The reply fragment asks for its badge to be removed once it no longer needs it,
                // so tab 0 is cleared from inside the page rather than on tap.
                tabSegment.hideSignCountView(0);
            }
        });
        fgTalk = new NewsTalkFg();
        fgTalk.setOnRefreshData(new NewsTalkFg.OnRefreshData() {
            @Override
            public void refreshReddot(int reddot_nums) {
                // A positive count shows that number on tab 1, while zero or less hides the badge.
                if (reddot_nums > 0) {
                    tabSegment.showSignCountView(mContext, 1, reddot_nums);
                } else {
                    tabSegment.hideSignCountView(1);
                }
            }
        });
        fgSystem = new NewsSystemFg();

        mTabsAdapter.addFragment(fgReplyThumb, "回复和赞");
        mTabsAdapter.addFragment(fgTalk, "私信");
        mTabsAdapter.addFragment(fgSystem, "系统通知");
        contentViewPager.setAdapter(mTabsAdapter);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, no fragment is
        // torn down while the screen is open, so every fragment's listener can still update its
        // badge.
        contentViewPager.setOffscreenPageLimit(2);

        // 28dp is converted to pixels once and used both as the gap between tabs and as the
        // strip's left and right padding.
        int space = DensityUtils.dp2px(mContext, 28);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(1);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                tabSegment.selectTab(index);
                // Only the system tab clears its badge on tap. Tabs 0 and 1 depend on their
                // fragments' callbacks instead.
                if (index == 2) {
                    tabSegment.hideSignCountView(2);
                }
            }
        });
    }
}
