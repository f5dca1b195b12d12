/*
 * Declares the view and presenter interfaces for a member purchase screen. The view exposes
 * address, name and phone fields, two text and two image content slots, containers, and member
 * name, price and total price. The presenter, started by init, covers address loading and change,
 * registerRxBus, payment, popups and region selection.
 */
package com.gartario.yixi.module.member.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MemberBuyContract {
    public interface MVPView extends BaseView {

        BaseActivity getAct();

        TextView getTvAddress();

        TextView getTvName();

        TextView getTvPhone();

        RelativeLayout getViewBottom();

        View getViewAll();

        TextView getContentTv1();

        TextView getContentTv2();

        ImageView getContentIV1();

        ImageView getContentIV2();

        View getViewUserInfo();

        View getRlCommodity();

        TextView getTvMemberName();
        TextView getTvMemberPrice();

        TextView getTvTotalPrice();

    }

    /**
     * Every presenter operation takes no arguments, so state such as the chosen address has to be
     * held by the implementation between calls like getAddress, changeAddress and pay.
     */
    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();
        void getAddress();
        void changeAddress();
        void registerRxBus();
        void pay();

        void loadPop();

        void loadEquityPop();

        void showRegion();

    }
}
