/*
 * Declares the view and presenter interfaces for the music playback screen. The presenter gets
 * start, stop, init with the launching Intent, and bus registration, with no destroy call. The
 * view exposes its activity and raw widgets (seek bar, speed and time labels, name, back, play and
 * stop buttons, background layout), so the presenter does all binding and updating.
 */
package com.gartario.yixi.module.music.contract;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MusicContract {
    public interface MVPPresenter extends BasePresenter<MVPView> {
        void onStart();

        void onStop();

        void init(Intent intent);

        void registerRxBus();
    }

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        View getBottomView();

        View getViewTime();

        RelativeLayout getMusicBgRlView();

        TextView getTvSpeedView();

        TextView getMusicNameView();

        TextView getMusicTotal();

        ImageView getMusicBackView();

        TextView getTvTotal();

        SeekBar getMusicSeekbar();

        TextView getMusicCurrentView();

        TextView getTvCurrent();

        ImageView getMusicPlayView();

        ImageView getMusicStop();
    }
}
