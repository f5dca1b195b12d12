/*
 * Hosts the feedback screen as two tabs over a ViewPager: a form for new feedback and the user's
 * feedback history. initTab builds both fragments once and registers them with a FragmentAdapter
 * in the same order as the tab labels. It then links the TabSegment to the pager. The form
 * fragment reports back through its OnEventListener, and the history fragment is refreshed only
 * while it is added.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.MyAdviceListFg;
import com.selderia.module_home.fragment.MyAdviceNewFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 我的反馈：0 提交反馈，1 反馈记录
 */
public class MyAdviceAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MyAdviceAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;
    ImageView viewRight;
    TabSegment tabSegment;
    ViewPager contentViewPager;

    private Context mContext;
    /**
     * Created once in initTab and kept as fields, so the listener callbacks and the tab click
     * handler can reach the history fragment directly.
     */
    MyAdviceNewFg fgAdviceNew;
    MyAdviceListFg fgAdviceList;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_advice;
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
        toolbar.initEvents(ivBack, viewRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("意见反馈");
        viewText.setVisibility(View.GONE);
        // The toolbar's extra text view and right icon are hidden. The title comes from setTitle.
        viewRight.setVisibility(View.GONE);

        initTab();
    }

    private void initTab() {
        FragmentAdapter<Fragment> mTabsAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        tabSegment.addTab(new TabSegment.Tab("提交反馈"));
        tabSegment.addTab(new TabSegment.Tab("我的反馈"));

        fgAdviceNew = new MyAdviceNewFg();
        fgAdviceList = new MyAdviceListFg();
        // SelectTab moves the pager and the tab strip to the given index together, without
        // animation. addAdvice only refreshes the history.
        fgAdviceNew.setmOnEventListener(new MyAdviceNewFg.OnEventListener() {
            @Override
            public void SelectTab(int tabIndex) {
                //提交成功后切到反馈记录并刷新
                contentViewPager.setCurrentItem(tabIndex, false);
                tabSegment.selectTab(tabIndex);
                // The isAdded check skips the refresh while the ViewPager has not attached the
                // history fragment.
                if (fgAdviceList.isAdded()) fgAdviceList.refreshData();
            }

            @Override
            public void addAdvice() {
                if (fgAdviceList.isAdded()) fgAdviceList.refreshData();
            }
        });
        // This order must match the addTab order above. Page 0 is the form and page 1 the history,
        // so tab indexes map straight to pages.
        mTabsAdapter.addFragment(fgAdviceNew, "提交反馈");
        mTabsAdapter.addFragment(fgAdviceList, "我的反馈");
        contentViewPager.setAdapter(mTabsAdapter);
        contentViewPager.setCurrentItem(0, false);

        // 28dp in pixels, used both as the gap between tabs and as the strip's left and right
        // padding.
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
                // Only tapping the history tab (index 1) refreshes it. Tapping the form tab just
                // selects it.
                if (index == 1) {
                    if (fgAdviceList.isAdded()) fgAdviceList.refreshData();
                }
            }
        });
    }
}
