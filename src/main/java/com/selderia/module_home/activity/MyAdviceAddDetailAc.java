/*
 * Hosts a single "补充反馈" page: a MyAdviceNewFg placed in a one-page ViewPager and set up with type
 * 1 and the feedback id from the launching intent. The fragment reports back through
 * OnEventListener, and its addAdvice callback closes this activity on the UI thread. onCreate must
 * read the id before initContent runs, because initContent copies it into the fragment.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.MyAdviceNewFg;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyAdviceAddDetailAc extends BaseAc {

    private static String TAG = "yixiAndroid:MyAdviceDetailAc";

    private Context mContext;

    CustomToolbar toolbar;

    ImageView viewRight;
    TextView viewText;
    ImageView ivBack;

    ViewPager contentViewPager;

    MyAdviceNewFg fgAdviceNew;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbar) this.findViewById(R.id.toolbar);
        ivBack = (ImageView) this.findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = (TextView) this.findViewById(com.jalromex.module_base.R.id.viewText);
        viewRight = (ImageView) this.findViewById(com.jalromex.module_base.R.id.viewRight);
        contentViewPager = (ViewPager) findViewById(R.id.contentViewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_advice_add_detail;
    }

    /**
     * Defaults to 0 when the intent has no "id" extra, and the fragment then receives 0.
     */
    int feedbackId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mContext = this;
        feedbackId = getIntent().getIntExtra("id",0);
        if(DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            // 白色状态栏，黑色字体
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // ivBack、viewRight、viewText、onCLickListener
        toolbar.initEvents(ivBack, viewRight, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("补充反馈");
        viewRight.setImageDrawable(mContext.getDrawable(com.jalromex.module_base.R.mipmap.icon_share_black));
        viewRight.setVisibility(View.GONE);
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Runs after the toolbar setup, once feedbackId has already been read from the intent.
        initContent();
    }

    /**
     * Builds a new one-page adapter on each call. The fragment gets its type and id before it is
     * added, and its listener is attached before the adapter reaches the ViewPager.
     */
    public void initContent(){
        FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        this.fgAdviceNew = new MyAdviceNewFg();
        this.fgAdviceNew.setType(1);
        this.fgAdviceNew.setAdviceID(this.feedbackId);
        mAdapter.addFragment(this.fgAdviceNew, "补充反馈");
        this.fgAdviceNew.setmOnEventListener(new MyAdviceNewFg.OnEventListener() {
            @Override
            public void SelectTab(int index) {

            }

            @Override
            public void addAdvice() {
                // Finishing goes through ThreadUtils.runOnUiThread, so it runs on the main thread
                // whichever thread the fragment calls from.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        contentViewPager.setAdapter(mAdapter);
        // Shows the only page, index 0, without the smooth-scroll animation.
        contentViewPager.setCurrentItem(0,false);
    }
}
