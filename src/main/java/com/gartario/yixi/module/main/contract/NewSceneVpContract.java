/*
 * Contract for one ViewPager page of the scene list. Besides the fragment and list widget, the
 * view stores a year string, a NewSceneDateBean list and an Integer now-year marker, each with a
 * getter and setter, so the presenter can read and replace that page state.
 */
package com.gartario.yixi.module.main.contract;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.activity.NewSceneDateBean;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomRecyclerView;

import java.util.List;

public class NewSceneVpContract {

    public interface MVPView extends BaseView {
        BaseFragment getFrag();

        CustomRecyclerView getCustomRecyclerView();

        String getYear();

        void setYear(String year);

        List<NewSceneDateBean> getNewSceneDateBean();

        void setNewSceneDateBean(List<NewSceneDateBean> newSceneDateBean);

        Integer getIsNowYear();

        void setIsNowYear(Integer isNowYear);

    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();
    }
}
