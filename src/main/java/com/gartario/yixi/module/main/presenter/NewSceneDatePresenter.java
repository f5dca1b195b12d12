/*
 * Loads the list of years and turns it into one pager page per year, each with a matching tab
 * title. onLoadData fetches the list, and onNext stores it and calls initData. initData builds a
 * NewSceneVpFrag for each year, binds the pager adapter, links the tab layout to the pager and
 * sets the heading fonts. init only starts the load.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.activity.NewSceneDateYearBean;
import com.gartario.yixi.model.entity.activity.NewSceneDateYearListBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.contract.NewSceneDateContract;
import com.gartario.yixi.module.main.ui.NewSceneVpFrag;
import com.gartario.yixi.utils.RxUtil;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class NewSceneDatePresenter extends RxPresenter<NewSceneDateContract.MVPView> implements NewSceneDateContract.MVPPresenter{


    private DataManager mDataManager;

    /**
     * mFragments and mTitles are filled together, so index i of each belongs to the same year, and
     * MyPagerAdapter reads both by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private NewSceneDateYearListBean mNewSceneListBean;


    @Inject
    public NewSceneDatePresenter(DataManager dataManager){
        this.mDataManager= dataManager;
    }
    @Override
    public void onLoadData() {
        addSubscribe(
                mDataManager.getNewSceneDateYearList()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new CommonSubscriber<NewSceneDateYearListBean>(mView) {
                            // Only onNext is overridden here, so errors go to CommonSubscriber's
                            // default handling.
                            @Override
                            public void onNext(NewSceneDateYearListBean newSceneListBean) {
                                mNewSceneListBean = newSceneListBean;
                                initData();
                            }
                        })
        );
    }

    private void initData() {
        for (NewSceneDateYearBean newSceneDateYearBean : mNewSceneListBean.getItems()) {
            String name = newSceneDateYearBean.getName();
            mTitles.add(name);
            // The current calendar year as a decimal string; a year item whose name matches it
            // exactly gets flag 1, and any other name gets 0.
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            Integer isNowYeas = 0;
            if (year.equals(name)) {
                isNowYeas = 1;
            }
            NewSceneVpFrag frag = new NewSceneVpFrag();
            // Each page fragment receives that year's item list, the flag and the name before it
            // is added to the pager.
            frag.setNewSceneDateBean(newSceneDateYearBean.getItems());
            frag.setIsNowYear(isNowYeas);
            frag.setYear(name);
            mFragments.add(frag);
        }
        // The adapter is built on the activity's support FragmentManager and set on the pager
        // before the tab layout is linked to it, and then the first page is selected.
        mAdapter = new MyPagerAdapter(mView.getAct().getSupportFragmentManager());
        mView.getVp().setAdapter(mAdapter);
        mView.getTabLayout().setViewPager(mView.getVp());
        mView.getVp().setCurrentItem(0);

        // findViewById returns the first view with this id in the tab layout, so the font is set
        // on that one title view.
        replaceFont((TextView) mView.getTabLayout().findViewById(R.id.tv_tab_title), mView.getAct());
        replaceFont(mView.getTvSearchLine(),mView.getAct());
    }


    @Override
    public void init() {
        onLoadData();
    }
    private void replaceFont(TextView textView,Context context) {
        // The typeface is loaded from the asset file on each call, and font padding is turned off
        // so the text sits without the extra top and bottom spacing.
        Typeface fontType = Typeface.createFromAsset(context.getApplicationContext()
                .getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        textView.setTypeface(fontType);
        textView.setIncludeFontPadding(false);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }



}
