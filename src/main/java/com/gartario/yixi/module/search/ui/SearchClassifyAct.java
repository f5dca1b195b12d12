/*
 * Shows the content for one tag. It reads a TagBean from the launching intent, puts its title on
 * the toolbar and passes the bean to the presenter. The presenter reaches the list and the
 * activity through getCustomRecyclerView and getAct.
 */
package com.gartario.yixi.module.search.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.module.search.contract.SearchClassifyContract;
import com.gartario.yixi.module.search.presenter.SearchClassifyPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchClassifyAct extends BaseActivity<SearchClassifyPresenter> implements SearchClassifyContract.MVPView {


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @OnClick({R.id.viewBack})
    public void onClick(View view) {

        // Only viewBack is handled; a click with any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }

    }

    @Override
    protected void initInject() {
        getActivityComponent()
                .inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The intent must carry a TagBean under "extra_source"; if it is absent, tagBean is null
        // and getTitle throws on the next line.
        TagBean tagBean = getIntent().getParcelableExtra("extra_source");
        setToolBar(toolbar, tagBean.getTitle());
        // ImmersionBar adjusts the toolbar to account for the status bar, so the title does not
        // sit under it.
        ImmersionBar.setTitleBar(this, toolbar);
        // The presenter is initialised last, after the toolbar is set up, using the same bean that
        // supplied the title.
        mPresenter.init(tagBean);
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return rvData;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.act_classify;
    }

}
