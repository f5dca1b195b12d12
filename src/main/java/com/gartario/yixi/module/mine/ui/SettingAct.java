/*
 * Settings screen for the sleep timer, traffic alert, cache clearing and version check.
 * initEventAndData finds the views, titles the toolbar, sends taps on five views to onClick, then
 * starts the presenter. Back closes the screen, and the timer, cache and version taps go to the
 * presenter; the cache tap asks for a confirmation tip tagged "cache". The traffic-alert switch is
 * flipped and saved here. The getters hand the found views out through the MVPView contract.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.SettingContract;
import com.gartario.yixi.module.mine.presenter.SettingPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 设置：睡眠定时、流量提醒、清除缓存、检查版本
 */
public class SettingAct extends BaseActivity<SettingPresenter> implements SettingContract.MVPView, View.OnClickListener {

    private ImageView ivState;
    private TextView tvState;
    private TextView tvCache;
    private TextView tvVersionCode;
    private ImageView ivNet;
    private ImageView ivVersion;

    @Override
    protected int getLayout() {
        return R.layout.setting_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        ivState = findViewById(R.id.ivState);
        tvState = findViewById(R.id.tvState);
        tvCache = findViewById(R.id.tvCache);
        tvVersionCode = findViewById(R.id.tvVersionCode);
        ivNet = findViewById(R.id.ivNet);
        ivVersion = findViewById(R.id.ivVersion);
        setToolBar(toolbar, getString(R.string.oldgen_setting_title));
        // Each id here must exist in setting_act; if one is missing, findViewById returns null and
        // setOnClickListener throws.
        int[] ids = {R.id.viewBack, R.id.viewTime, R.id.viewCache, R.id.viewVersion, R.id.ivNet};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The fields are filled before this call, so any getter used from here on returns a view
        // rather than null.
        mPresenter.init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.viewBack) {
            finish();
        } else if (id == R.id.viewTime) {
            mPresenter.showChooseTimeSetting();
        } else if (id == R.id.viewCache) {
            mPresenter.showTipDialog(getString(R.string.oldgen_clear_cache_tip), "cache", -1);
        } else if (id == R.id.viewVersion) {
            mPresenter.getVersion();
        } else if (id == R.id.ivNet) {
            // The switch's selected state is its value: it is flipped and the new value is saved
            // at once, so screen and setting agree. For example, unselected becomes selected and
            // true is stored.
            boolean tip = !ivNet.isSelected();
            ivNet.setSelected(tip);
            App.getInstance().getSpUtil().setFlowTip(tip);
        }
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public ImageView getIvState() {
        return ivState;
    }

    @Override
    public TextView getTvState() {
        return tvState;
    }

    @Override
    public TextView getTvCache() {
        return tvCache;
    }

    @Override
    public TextView getTvVersionCode() {
        return tvVersionCode;
    }

    @Override
    public ImageView getIVNetView() {
        return ivNet;
    }

    @Override
    public ImageView getIVVersion() {
        return ivVersion;
    }
}
