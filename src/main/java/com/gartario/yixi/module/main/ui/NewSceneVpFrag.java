/*
 * Lists one year's past events in a CustomRecyclerView. The year, its event beans and the
 * isNowYear marker are plain holders: they are filled through the setters and read back through
 * the getters. NewSceneVpPresent works on the list once init runs.
 */
package com.gartario.yixi.module.main.ui;

import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.activity.NewSceneDateBean;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.main.contract.NewSceneVpContract;
import com.gartario.yixi.module.main.presenter.NewSceneVpPresent;
import com.gartario.yixi.widget.CustomRecyclerView;

import java.util.List;

/**
 * 往期现场的一年：该年的活动列表
 */
public class NewSceneVpFrag extends BaseFragment<NewSceneVpPresent> implements NewSceneVpContract.MVPView {

    private CustomRecyclerView recyclerView;
    /**
     * All three stay null until their setters run. isNowYear is a boxed Integer, so unboxing it
     * while it is still null throws a NullPointerException.
     */
    private String year;
    private List<NewSceneDateBean> newSceneDateBean;
    private Integer isNowYear;

    @Override
    protected int getLayoutId() {
        return R.layout.new_scene_vp_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        // The list is looked up first because the presenter fetches it through
        // getCustomRecyclerView.
        mPresenter.init();
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getYear() {
        return year;
    }

    @Override
    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public List<NewSceneDateBean> getNewSceneDateBean() {
        return newSceneDateBean;
    }

    @Override
    public void setNewSceneDateBean(List<NewSceneDateBean> newSceneDateBean) {
        this.newSceneDateBean = newSceneDateBean;
    }

    @Override
    public Integer getIsNowYear() {
        return isNowYear;
    }

    @Override
    public void setIsNowYear(Integer isNowYear) {
        this.isNowYear = isNowYear;
    }
}
