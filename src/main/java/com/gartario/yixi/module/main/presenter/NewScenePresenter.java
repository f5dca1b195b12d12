/*
 * Drives a two-page pager and the two tab labels above it. init sets the bold asset font on both
 * labels, then builds the pager with ScenePagerAdapter and a page listener that styles the
 * selected label. reflushData fetches one page of scene items for an activity type and hands the
 * result to the adapter. toTop scrolls both of the adapter's lists back to the start.
 * setVpCurrent, reflushData and toTop use the pager or adapter created in init, so init must run
 * first.
 */
package com.gartario.yixi.module.main.presenter;

import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.activity.NewSceneListBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.adapter.ScenePagerAdapter;
import com.gartario.yixi.module.main.contract.NewSceneContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewScenePresenter extends RxPresenter<NewSceneContract.MVPView> implements NewSceneContract.MVPPresenter {

    private DataManager mDataManager;

    private List<Object> list;
    private ViewPager vp;
    private ScenePagerAdapter scenePagerAdapter;


    @Inject
    public NewScenePresenter(DataManager mDataManager) {
        this.mDataManager =mDataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setVpCurrent(int position) {
        vp.setCurrentItem(position);
    }


    @Override
    public void init() {
        replaceFont();
        addViewPager();
    }

    private void addViewPager() {

        // The two title strings are passed to ScenePagerAdapter together with the view and this
        // presenter.
        list = new ArrayList<>();
        list.add("演讲");
        list.add("大院");
        vp = mView.getVp();
        scenePagerAdapter = new ScenePagerAdapter(list,mView,this);
        vp.setAdapter(scenePagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 marks the speech label as selected, and any other position marks the
                // dayuan label. The selected label turns black and bold, while the other turns
                // gray and normal, using Tools.getTextType for the face.
                if (position==0){
                    mView.getTvSpeech().setTextColor(mView.getFrag().getResources().getColor(R.color.cr_000000));
                    mView.getTvDayuan().setTextColor(mView.getFrag().getResources().getColor(R.color.cr_FFBDBDBD));

                    mView.getTvSpeech().setTypeface(Tools.getTextType(mView.getFrag().getContext()),  Typeface.BOLD);
                    mView.getTvDayuan().setTypeface(Tools.getTextType(mView.getFrag().getContext()),  Typeface.NORMAL);
                }else{
                    mView.getTvDayuan().setTextColor(mView.getFrag().getResources().getColor(R.color.cr_000000));
                    mView.getTvSpeech().setTextColor(mView.getFrag().getResources().getColor(R.color.cr_FFBDBDBD));

                    mView.getTvDayuan().setTypeface(Tools.getTextType(mView.getFrag().getContext()),  Typeface.BOLD);
                    mView.getTvSpeech().setTypeface(Tools.getTextType(mView.getFrag().getContext()),  Typeface.NORMAL);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

    }

    @Override
    public synchronized void reflushData(int page,int pageSize,int activity_type) {
        addSubscribe(mDataManager
                .getNewSceneList(page,pageSize,activity_type).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<NewSceneListBean>(mView) {
                    @Override
                    public void onNext(NewSceneListBean newSceneListBean) {
                        scenePagerAdapter.loadData(page,newSceneListBean,activity_type);
                    }
                }));
    }

    @Override
    public void toTop() {
        // Both lists are reset, not only the visible page: each one jumps to position 0, and then
        // a smooth scroll to position 0 is started.
        scenePagerAdapter.getRecyclerSpeechView().getRecyclerView().scrollToPosition(0);
        scenePagerAdapter.getRecyclerSpeechView().getRecyclerView().smoothScrollToPosition(0);
        scenePagerAdapter.getRecyclerDayuanView().getRecyclerView().scrollToPosition(0);
        scenePagerAdapter.getRecyclerDayuanView().getRecyclerView().smoothScrollToPosition(0);
    }

    private void replaceFont() {

        // Both labels share one typeface loaded from the asset, with font padding turned off.
        Typeface fontType = Typeface.createFromAsset(mView.getFrag().getContext().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        mView.getTvSpeech().setTypeface(fontType);
        mView.getTvSpeech().setIncludeFontPadding(false);
        mView.getTvDayuan().setTypeface(fontType);
        mView.getTvDayuan().setIncludeFontPadding(false);
    }


}
