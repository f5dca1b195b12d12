/*
 * Pairs the presenter and view for a video playback screen driven by a TvBean. The view exposes
 * the title, play and stop buttons, seek bar, current and total time labels, the screen selector
 * text and the time and progress containers, and the presenter drives these directly.
 */
package com.gartario.yixi.module.content.contract;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.music.TvBean;

public class TvContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(TvBean tvBean);

        void registerRxBus();
    }

    public interface MVPView extends BaseView {

        TextView getTvTotal();

        TextView getTvCurrent();

        TextView getSelectTv();

        ImageView getViewBack();

        TextView getVideoCurrent();

        ImageView getVideoPlay();

        SeekBar getVideoSeekbar();

        TextView getVideoTotal();

        TextView getVideoTitle();

        ImageView getVideoStop();

        LinearLayout getViewTime();

        LinearLayout getViewProgre();

        Fragment getFrag();
    }

}
