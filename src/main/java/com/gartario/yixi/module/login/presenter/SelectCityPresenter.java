/*
 * Loads the list of nations for the region picker and shows it grouped by section. init() starts
 * the request; when the response arrives, onNext stores the groups in items, initData flattens
 * them into countryHandleBeans, and initView builds the adapter and section headers and hands them
 * to the view's recycler. Tapping a row returns the selected code to the calling screen and closes
 * this one.
 */
package com.gartario.yixi.module.login.presenter;

import android.content.Intent;

import cn.crazyjoe.sortrecycleviewlib.SortModel;
import cn.crazyjoe.sortrecycleviewlib.TitleItemDecoration;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionStrListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.login.CountryBaseBean;
import com.gartario.yixi.model.entity.login.CountryBean;
import com.gartario.yixi.model.entity.login.CountryHandleBean;
import com.gartario.yixi.model.entity.login.NationBaseBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.login.adapter.SelectCityAdapter;
import com.gartario.yixi.module.login.contract.SelectCityContract;
import com.gartario.yixi.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 地区选择
 */
public class SelectCityPresenter extends RxPresenter<SelectCityContract.MVPView> implements SelectCityContract.MVPPresenter {

    private DataManager mDataManager;

    /**
     * Raw groups from the last response, set in onNext; initData reads them, so it must run after
     * this is assigned.
     */
    private List<CountryBaseBean> items;
    /**
     * One entry per country across all groups, rebuilt from scratch on each initData call.
     */
    private List<CountryHandleBean> countryHandleBeans;

    private SelectCityAdapter selectCityAdapter;


    @Inject
    public SelectCityPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;

    }

    @Override
    public void onLoadData() {

    }


    /**
     * The only entry point that loads data; onLoadData does nothing.
     */
    @Override
    public void init() {
        getNations();
    }

    /**
     * Each country takes its group's diff value, so a group with diff "A" and three countries
     * gives three beans, all with diff "A", in the response's order.
     */
    private void initData() {
        countryHandleBeans = new ArrayList<>();
        for (CountryBaseBean bean : items) {
            String diff = bean.getDiff();
            for (CountryBean countryBean : bean.getCountrys()) {
                String code = countryBean.getCode();
                String name = countryBean.getName();
                CountryHandleBean countryHandleBean = new CountryHandleBean(code, name, diff);
                countryHandleBeans.add(countryHandleBean);
            }
        }
        initView();
    }

    private void initView() {

        // A local list that shadows the items field; the same object goes to the adapter, the
        // decoration and the recycler, so all three index the same rows.
        List items = new ArrayList<>();
        for (CountryHandleBean bean : countryHandleBeans) {
            // The diff value is the sort key that ties each row to its section.
            items.add(new SortModel(bean, bean.getDiff()));
        }
        selectCityAdapter = new SelectCityAdapter(R.layout.item_select_city, items, new ActionStrListener() {
            @Override
            public void action(String str) {
                Intent intent = new Intent();
                intent.putExtra("code", str);
                // Result code 10 is the value BindAct and ChangePhoneAct check in
                // onActivityResult; any other code would be ignored there.
                mView.getAct().setResult(10, intent);
                mView.getAct().finish();
            }
        });


        // Section header colours come from the activity's resources, so mView must still be
        // attached when the response arrives.
        TitleItemDecoration decoration = new TitleItemDecoration
                .Builder<>(mView.getAct(), items)
                .setTitileTextColor(mView.getAct().getResources().getColor(R.color.cr_333333))
                .setTitleTextBgColor(mView.getAct().getResources().getColor(R.color.cr_f7f7f7))
                .build();
        mView.getRecycler().setAdapter(selectCityAdapter, items, decoration);
    }


    private void getNations() {
        // addSubscribe registers the subscription with the presenter base; the two RxUtil
        // transformers run before onNext receives a NationBaseBean.
        addSubscribe(mDataManager.getNations()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<NationBaseBean>(mView) {
                    @Override
                    public void onNext(NationBaseBean nationBaseBean) {
                        items = nationBaseBean.getItems();
                        initData();
                    }
                }));
    }


}
