/*
 * Declares the view and presenter interfaces for a purchase screen that carries both a member item
 * and a course item. It extends the member purchase views with course name and price, two radio
 * buttons, an extra content text and three cover views for the member, course and address areas.
 * The presenter is started with an id through init and otherwise offers the member purchase
 * operations.
 */
package com.gartario.yixi.module.member.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MemberCourseBuyContract {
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
        TextView getTvCourseName();
        TextView getTvCoursePrice();

        TextView getTvTotalPrice();
        RadioButton getRbFou();
        RadioButton getRbFou1();
        TextView getContent1_tv1();
        View getView_cover_member();
        View getView_cover_course();
        View getView_cover_address();

    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(String id);
        void getAddress();
        void changeAddress();
        void registerRxBus();
        void pay();
        /**
         * Unlike the other presenter operations, initSelect is given a position by its caller
         * rather than working only from state the presenter holds.
         */
        void initSelect(int pos);

        void loadPop();

        void loadEquityPop();

        void showRegion();

    }
}
