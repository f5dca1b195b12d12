/*
 * Declares the view and presenter interfaces for a member detail screen. The view supplies price
 * and equity texts, an XRichText tips view, a CustomRecyclerView and buy controls. The presenter
 * is started with an id, loads data through getDetai, calls registerRxBus and shows the tips.
 */
package com.gartario.yixi.module.member.contract;

import android.view.View;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.XRichText;

public class MemberDetailContract {
    public interface MVPView extends BaseView {

        BaseActivity getAct();

        TextView getTvPrice();

        TextView getTvEquity();

        XRichText getTvTips();

        CustomRecyclerView getCustomRecyclerView();

        View getViewTips();

        View getViewLine();

        View getViewBuy();

        TextView getBuyMember();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(String id);

        void getDetai();

        void registerRxBus();

        void showTips();

    }
}
