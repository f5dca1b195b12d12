/*
 * Pairs the presenter and view for an audio player screen. The presenter is set up with a
 * MusicBean and a flag for whether to start playing. initCurrentPlayInfo takes a saved-state
 * Bundle on both sides, so restored state can reach either one. The view exposes the player
 * controls the presenter updates: seek bar, play and stop buttons, current and total time labels,
 * speed text and background.
 */
package com.gartario.yixi.module.content.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.music.MusicBean;

public class MusicContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void initCurrentPlayInfo(Bundle savedInstanceState);

        /**
         * isPlay is passed with the bean so one call can set up the track and decide whether
         * playback starts.
         */
        void init(MusicBean musicBean,boolean isPlay);

        void onStart();

        void onStop();

        void registerRxBus();
    }

    public interface MVPView extends BaseView {

        TextView getMusicTotal();

        TextView getMusicCurrentView();

        TextView getTvCurrent();

        TextView getTvTotal();

        TextView getMusicNameView();

        void initCurrentPlayInfo(Bundle savedInstanceState);

        ImageView getMusicBackView();

        ImageView getMusicStop();

        SeekBar getMusicSeekbar();

        ImageView getMusicPlayView();

        RelativeLayout getMusicBgRlView();

        TextView getTvSpeedView();

        View getViewTime();

        Fragment getFrag();
    }

}
