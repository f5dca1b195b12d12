/*
 * Contract for the personal page. The view exposes avatar, name, validity, title and member labels
 * plus a message menu item. The presenter fills them through setUserInfo and getMessageData,
 * checks login and registers on RxBus.
 */
package com.gartario.yixi.module.main.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomMineMenuItem;

public class MineContract {

    public interface MVPView extends BaseView {

        ImageView getIconView();

        TextView getNameView();

        TextView getValidityView();

        TextView getTitleView();

        CustomMineMenuItem getMessageView();

        BaseFragment getFrag();

        TextView getTvmember();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void getMessageData();

        void setUserInfo();

        boolean isLogin();

        void registerRxBus();
    }
}
