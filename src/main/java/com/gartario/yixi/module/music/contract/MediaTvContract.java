/*
 * Declares the view and presenter interfaces for the TV-casting control screen. The presenter gets
 * lifecycle calls, init with the starting Intent, and bus registration. The view only hands out
 * its activity and widgets (seek bar, time labels, play and stop buttons, title), which the
 * presenter binds and updates itself.
 */
package com.gartario.yixi.module.music.contract;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MediaTvContract {
    public interface MVPPresenter extends BasePresenter<MVPView> {
        void onStart();

        void onStop();

        void onDestroy();

        void init(Intent startIntent);

        void registerRxBus();
    }

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        View getBottomView();

        TextView getSelectTv();

        TextView getTvTotal();

        TextView getTvCurrent();

        SeekBar getVideoSeekbar();

        TextView getVideoCurrent();

        TextView getVideoTotal();

        ImageView getVideoPlay();

        ImageView getVideoStop();

        TextView getVideoTitle();
    }
}
