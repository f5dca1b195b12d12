/*
 * Shows past events, one page per year, with a SlidingTabLayout above a ViewPager. The activity
 * only looks up the search line, the pager and the tab bar, and wires the back button.
 * NewSceneDatePresenter builds the pages and tabs, reaching those views through the getters.
 */
package com.gartario.yixi.module.main.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.main.contract.NewSceneDateContract;
import com.gartario.yixi.module.main.presenter.NewSceneDatePresenter;

/**
 * 往期现场：按年份分页
 */
public class NewSceneDateActivity extends BaseActivity<NewSceneDatePresenter> implements NewSceneDateContract.MVPView {

    private TextView tvSearchLine;
    private ViewPager vp;
    private SlidingTabLayout tabLayout;

    @Override
    protected int getLayout() {
        return R.layout.new_scene_date_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvSearchLine = findViewById(R.id.tvSearchLine);
        vp = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tabLayout);
        findViewById(R.id.viewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without setting a result.
                finish();
            }
        });
        // Runs after the lookups, because the presenter needs the pager and tab layout before it
        // can bind them together.
        mPresenter.init();
    }

    @Override
    public TextView getTvSearchLine() {
        return tvSearchLine;
    }

    @Override
    public ViewPager getVp() {
        return vp;
    }

    @Override
    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
