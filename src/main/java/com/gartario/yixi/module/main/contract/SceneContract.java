/*
 * Contract for a scene carousel: the view supplies a DiscreteScrollView and its fragment, while
 * the presenter initialises and fetches activities through getActivies.
 */
package com.gartario.yixi.module.main.contract;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SceneContract {

    public interface MVPView extends BaseView {
        DiscreteScrollView getScrollView();

        BaseFragment getFrag();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void getActivies();
    }
}
