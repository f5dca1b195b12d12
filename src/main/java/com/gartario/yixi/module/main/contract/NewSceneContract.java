/*
 * Contract for a two-tab scene screen. The view exposes two tab labels, a ViewPager and a scroll
 * listener per tab, each with a getter and setter. The presenter initialises, scrolls to top,
 * switches pages and reloads data.
 */
package com.gartario.yixi.module.main.contract;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.listener.ScrolListener;
import com.gartario.yixi.module.base.BaseFragment;

public class NewSceneContract {

    public interface MVPView extends BaseView {
        TextView getTvSpeech();

        TextView getTvDayuan();

        ScrolListener getSpeechScrolListener();

        void setSpeechScrolListener(ScrolListener speechScrolListener);

        ScrolListener getDayunScrolListener();

        void setDayunScrolListener(ScrolListener dayunScrolListener);

        ViewPager getVp();

        void toTop();

        BaseFragment getFrag();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void reflushData(int position, int date, int hookFrontYear);

        void toTop();

        /**
         * position is a page index of the ViewPager returned by getVp.
         */
        void setVpCurrent(int position);
    }
}
