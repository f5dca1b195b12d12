/*
 * Contract for the member screen. The view hands over its collapsing toolbar, app bar, ViewPager,
 * card image views, a shrink layout and two labelled tabs with their views. The presenter uses
 * them to load book info, member card and paid member data, move the pager and register on RxBus.
 */
package com.gartario.yixi.module.main.contract;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;

public class MemberContract {

    public interface MVPView extends BaseView {

        CollapsingToolbarLayout getToolbarLayout();

        ViewPager getVp();

        View getViewCard();

        ImageView getViewCardImg();

        ImageView getViewCardImgBack();

        BaseFragment getFrag();

        TextView getTvAll();

        TextView getTvRelated();

        View getRelatedView();

        View getAllView();

        AppBarLayout getAppBar();

        LinearLayout getLLshrink();

        boolean isMemberInfo();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void getBookInfo();

        void getMemberCard();

        void getPayMember();

        void setVpCurrent(int currentItem);

        /**
         * Takes an Android Configuration, the type passed to component onConfigurationChanged
         * callbacks.
         */
        void onConfigurationChanged(Configuration configuration);

        void registerRxBus();
    }
}
