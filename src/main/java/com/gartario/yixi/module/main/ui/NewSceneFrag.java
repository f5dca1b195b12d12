/*
 * Shows the scene tab as two pages, speech and dayuan, in a ViewPager switched by two header
 * labels. The fragment holds one ScrolListener per page, which the presenter stores and reads
 * through the setters and getters. Label taps and toTop go to NewScenePresenter, which drives the
 * pager.
 */
package com.gartario.yixi.module.main.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.R;
import com.gartario.yixi.listener.ScrolListener;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.main.contract.NewSceneContract;
import com.gartario.yixi.module.main.presenter.NewScenePresenter;

/**
 * 现场：演讲 / 大院 两页
 */
public class NewSceneFrag extends BaseFragment<NewScenePresenter> implements NewSceneContract.MVPView {

    private TextView tvSpeech;
    private TextView tvDayuan;
    private ViewPager vp;
    /**
     * Both stay null until the presenter sets them, so anything calling the getters must handle
     * null.
     */
    private ScrolListener speechScrolListener;
    private ScrolListener dayunScrolListener;

    @Override
    protected int getLayoutId() {
        return R.layout.new_scene_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvSpeech = mView.findViewById(R.id.tvSpeech);
        tvDayuan = mView.findViewById(R.id.tvDayuan);
        vp = mView.findViewById(R.id.vp);
        tvSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the speech page and 1 the dayuan page; the dayuan handler below uses
                // the same numbering.
                mPresenter.setVpCurrent(0);
            }
        });
        tvDayuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setVpCurrent(1);
            }
        });
        mPresenter.init();
    }

    @Override
    public TextView getTvSpeech() {
        return tvSpeech;
    }

    @Override
    public TextView getTvDayuan() {
        return tvDayuan;
    }

    @Override
    public ScrolListener getSpeechScrolListener() {
        return speechScrolListener;
    }

    @Override
    public void setSpeechScrolListener(ScrolListener speechScrolListener) {
        this.speechScrolListener = speechScrolListener;
    }

    @Override
    public ScrolListener getDayunScrolListener() {
        return dayunScrolListener;
    }

    @Override
    public void setDayunScrolListener(ScrolListener dayunScrolListener) {
        this.dayunScrolListener = dayunScrolListener;
    }

    @Override
    public ViewPager getVp() {
        return vp;
    }

    @Override
    public void toTop() {
        // Unlike the home fragments, this one has no single list to scroll, so the request is left
        // to the presenter, which holds the pages.
        mPresenter.toTop();
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }
}
