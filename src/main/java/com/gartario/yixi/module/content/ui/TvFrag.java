/*
 * Video control screen built from R.layout.frag_miracast. ButterKnife fills the title, back,
 * select, play, stop, time and progress views, and Dagger injects a TvPresenter. Each getter hands
 * one of those views to the presenter. The only argument is a TvBean, which getInstance stores and
 * initEventAndData passes to the presenter's init. Unlike MusicFrag, this class implements no
 * playback-state listener and does not override onHiddenChanged.
 */
package com.gartario.yixi.module.content.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.music.TvBean;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.content.contract.TvContract;
import com.gartario.yixi.module.content.presenter.TvPresenter;

public class TvFrag extends BaseFragment<TvPresenter> implements TvContract.MVPView {
    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.viewBack1)
    ImageView viewBack1;
    @BindView(R.id.select_tv)
    TextView select_tv;
    @BindView(R.id.video_play)
    ImageView video_play;
    @BindView(R.id.video_stop)
    ImageView video_stop;
    @BindView(R.id.viewTime)
    LinearLayout viewTime;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.viewProgre)
    LinearLayout viewProgre;
    @BindView(R.id.video_seekbar)
    SeekBar video_seekbar;
    @BindView(R.id.video_current)
    TextView video_current;
    @BindView(R.id.video_total)
    TextView video_total;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_miracast;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Create the fragment this way so its TvBean sits under "data". A fragment built any other way
     * has null arguments, and initEventAndData then throws on getArguments().get.
     */
    public static TvFrag getInstance(TvBean data) {
        TvFrag tvFrag = new TvFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        tvFrag.setArguments(bundle);
        return tvFrag;
    }

    @Override
    protected void initEventAndData() {
        // Bundle.get returns an Object, so the TvBean is cast back. A null bean given to
        // getInstance reaches init as null.
        TvBean tvBean = (TvBean) getArguments().get("data");
        mPresenter.init(tvBean);
    }

    @Override
    public TextView getVideoTitle() {
        return video_title;
    }

    @Override
    public TextView getSelectTv() {
        return select_tv;
    }

    @Override
    public ImageView getVideoPlay() {
        return video_play;
    }

    @Override
    public ImageView getVideoStop() {
        return video_stop;
    }

    @Override
    public ImageView getViewBack() {
        return viewBack1;
    }

    /**
     * Two getters return LinearLayout rather than View because the fields are declared with that
     * type and the binding casts them accordingly.
     */
    @Override
    public LinearLayout getViewTime() {
        return viewTime;
    }

    @Override
    public TextView getTvCurrent() {
        return tvCurrent;
    }

    @Override
    public TextView getTvTotal() {
        return tvTotal;
    }

    @Override
    public LinearLayout getViewProgre() {
        return viewProgre;
    }

    @Override
    public SeekBar getVideoSeekbar() {
        return video_seekbar;
    }

    @Override
    public TextView getVideoCurrent() {
        return video_current;
    }

    @Override
    public TextView getVideoTotal() {
        return video_total;
    }

    /**
     * getFrag gives the presenter the fragment itself, for calls that need a Fragment rather than
     * one of its views.
     */
    @Override
    public Fragment getFrag() {
        return this;
    }

}
