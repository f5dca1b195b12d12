/*
 * Declares the view and presenter interfaces for a member detail screen with a ViewPager,
 * directory and synopsis views and a video area. The presenter mirrors the activity lifecycle
 * (resume, pause, stop, destroy, configuration change and key presses), so the host must forward
 * those calls to it. jumpDetail sits on both sides, letting the presenter pass a SpeakerVideoBean
 * back to the view.
 */
package com.gartario.yixi.module.member.contract;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;

public class NewMemberDetailContract {
    public interface MVPView extends BaseView {

        BaseActivity getAct();

        TextView getTvGetCourse();

        TextView getTvJoin();

        TextView getTvDirectory();

        TextView getTvSynopsis();


        View getLineView();

        View getRelDirectory();

        View getRelSynopsis();

        View getBarView();

        ViewPager getVp();


        View getViewVideo();

        void jumpDetail(SpeakerVideoBean data);

        ImageView getIvPresent();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(String tag, String pay_limit);

        void onResume();

        void onPause();

        void onStop();

        void registerRxBus();

        void setVpCurrent(int i);

        void jumpDetail(SpeakerVideoBean speakerVideoBean);

        void getCourse();

        void onDestroy();

        void onConfigurationChanged(Configuration newConfig);

        /**
         * Returns a boolean so the host can report whether the key event was consumed, matching
         * Activity.onKeyDown.
         */
        boolean onKeyDown(int keyCode, KeyEvent event);

        boolean isLogin();
    }
}
