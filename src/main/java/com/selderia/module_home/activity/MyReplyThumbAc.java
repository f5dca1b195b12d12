/*
 * Shows a single NewsReplyThumbFg page inside a NoScrollViewPager under a CustomToolbar. onCreate
 * picks a light or dark status bar from the current dark mode, wires the toolbar's back view to
 * finish, sets the title, and then initFg builds the pager adapter. initXMLVriables must have
 * bound the views first, because onCreate uses them directly.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.NewsReplyThumbFg;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.NoScrollViewPager;

public class MyReplyThumbAc extends BaseAc {

    private static String TAG="yixiAndroid:MyReplyThumbAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    NoScrollViewPager contentViewPager;

    NewsReplyThumbFg fgReplyThumb;//回复和赞

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = (CustomToolbar)findViewById(R.id.toolbar);

        // The back view's id comes from module_base's resources, not this module's, and it is
        // handed to toolbar.initEvents.
        ivBack = (ImageView)findViewById(com.jalromex.module_base.R.id.viewBack);

        //向ui文件引入自定义控件
        contentViewPager = (NoScrollViewPager)findViewById(R.id.contentViewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_replythumb;
    }


    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // The middle argument is passed as null; only the back view and its finish listener are
        // supplied.
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("收到的回复和赞");

        initFg();
    }

    private void initFg(){
        //构建适配器
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());
        //回复和赞
        fgReplyThumb=new NewsReplyThumbFg();
        // The adapter holds only this one fragment, so the pager has a single page.
        adapter.addFragment(fgReplyThumb, "回复和赞");

        // setCurrentItem(0, false) selects that page without a scroll animation.
        contentViewPager.setAdapter(adapter);

        //默认选中第一个
        contentViewPager.setCurrentItem(0, false);

    }



}
