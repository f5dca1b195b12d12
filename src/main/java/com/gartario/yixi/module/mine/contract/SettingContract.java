/*
 * Declares the MVP pair for a settings screen whose view exposes its activity plus state, cache,
 * version and network widgets. The presenter has init, getVersion and registerRxBus.
 */
package com.gartario.yixi.module.mine.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class SettingContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        ImageView getIvState();

        TextView getTvState();

        TextView getTvCache();

        TextView getTvVersionCode();

        ImageView getIVNetView();

        ImageView getIVVersion();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void getVersion();

        void registerRxBus();
    }


}
