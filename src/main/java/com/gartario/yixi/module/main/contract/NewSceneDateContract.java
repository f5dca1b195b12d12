/*
 * Contract for a dated scene screen. The view provides a search-line label, a ViewPager, a
 * SlidingTabLayout tab strip and its activity, and the presenter declares only init.
 */
package com.gartario.yixi.module.main.contract;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class NewSceneDateContract {

    public interface MVPView extends BaseView {
        TextView getTvSearchLine();

        ViewPager getVp();

        SlidingTabLayout getTabLayout();

        BaseActivity getAct();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();
    }
}
