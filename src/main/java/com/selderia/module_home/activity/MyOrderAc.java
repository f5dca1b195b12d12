/*
 * Order list screen: sets the title and a black-tinted back button, then fills a ViewPager with
 * three MyOrderFg pages and links it to a TabSegment. The pages are created with types 0, 1 and 2
 * and are added in the same order as the tabs labelled 购买, 赠送 and 兑换. initTab runs at the end of
 * onCreate and reads mContext, so mContext has to be set before it.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.MyOrderFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;

/**
 * 我的订单
 */
public class MyOrderAc extends BaseAc {
    private static String TAG = "yixiAndroid:MyOrderAc";

    /**
     * Set in onCreate before initTab, which needs it for the dp-to-pixel conversion.
     */
    private Context mContext;
    ImageView ivBack;
    TextView tvTitle;
    TabSegment tabSegment;
    ViewPager contentViewPager;

    MyOrderFg fgOrderBuy;
    MyOrderFg fgOrderFree;
    MyOrderFg fgOrderChange;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tabSegment = findViewById(R.id.tabSegment);
        contentViewPager = findViewById(R.id.contentViewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_myorder;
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

        tvTitle.setText("订单列表");
        Drawable drawableBack = getResources().getDrawable(R.drawable.ic_vector_back);
        // Wrapped with DrawableCompat so that setTint takes effect across API levels.
        Drawable drawableBackTint = DrawableCompat.wrap(drawableBack);
        DrawableCompat.setTint(drawableBackTint, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawableBackTint);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last, after the views are bound and mContext is set.
        initTab();
    }

    public void initTab() {
        FragmentAdapter<Fragment> mTabsAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        // Tabs and fragments are matched by position, so the addTab order must stay the same as
        // the addFragment order below.
        tabSegment.addTab(new TabSegment.Tab("购买"));
        tabSegment.addTab(new TabSegment.Tab("赠送"));
        tabSegment.addTab(new TabSegment.Tab("兑换"));
        fgOrderBuy = new MyOrderFg();
        // Each fragment's type is set before it is given to the adapter: buy 0, gift 1, exchange
        // 2.
        fgOrderBuy.setType(0);
        fgOrderFree = new MyOrderFg();
        fgOrderFree.setType(1);
        fgOrderChange = new MyOrderFg();
        fgOrderChange.setType(2);
        mTabsAdapter.addFragment(fgOrderBuy, "购买");
        mTabsAdapter.addFragment(fgOrderFree, "赠送");
        mTabsAdapter.addFragment(fgOrderChange, "兑换");
        contentViewPager.setAdapter(mTabsAdapter);
        // Opens on the first page without a scroll animation.
        contentViewPager.setCurrentItem(0, false);

        // 28dp in pixels, used both as the gap between tabs in scroll mode and as the bar's left
        // and right padding.
        int space = DensityUtils.dp2px(mContext, 28);

        tabSegment.setHasIndicator(true);
        tabSegment.setMode(1);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // A tap on a tab selects that index in the tab bar.
                tabSegment.selectTab(index);
            }
        });

    }

}
