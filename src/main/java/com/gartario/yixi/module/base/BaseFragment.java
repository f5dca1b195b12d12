/*
 * Base for fragments that pair with an injected presenter. On attach it caches the host activity
 * and context, and it inflates the subclass's layout. In onViewCreated it runs injection, binds
 * views, attaches the presenter and creates a permission helper, then hands over to the subclass.
 * onDestroyView undoes the presenter and view binding. Error messages go to a toast, and screen
 * scaling follows a fixed design height.
 */
package com.gartario.yixi.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.di.component.DaggerFragmentComponent;
import com.gartario.yixi.di.component.FragmentComponent;
import com.gartario.yixi.di.module.FragmentModule;
import com.gartario.yixi.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p>描述：所有Fragment的基类</p>
 * 功能：
 * 1：初始化,注入<br>
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView, CustomAdapt {

    /**
     * Always the base class name, whatever the subclass.
     */
    protected final String TAG = BaseFragment.class.getSimpleName();

    protected BaseActivity mActivity;
    protected Context mContext;

    /**
     * Filled only when the subclass's initInject runs injection; it stays null otherwise, which
     * the attach and detach calls allow for.
     */
    @Inject
    protected T mPresenter;
    protected View mView;
    private Unbinder mBinder;

    public RxPermissions mRxPermissions;

    //状态栏操作
    public ImmersionBar mImmersionBar;

    //初始化当前页码index
    private int page = 1;
    private int page_size = 20;

    /**
     * 初始化共同的注入
     */
    protected FragmentComponent getFragmentComponent() {
        // Builds a new component on each call from the app-wide component and this fragment's
        // module.
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    /**
     * 获取fragment module
     */
    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    @Override
    public void onAttach(Context context) {
        // Casts the host, so a host activity that is not a BaseActivity fails here.
        mActivity = (BaseActivity) getActivity();
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup ViewContainer, Bundle savedInstanceState) {
        mView = inflate.inflate(getLayoutId(), null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells AutoSize that fragments supply their own scaling through CustomAdapt, as the two
        // methods at the end of this class do.
        AutoSizeConfig.getInstance().setCustomFragment(true);
        // Injection runs first so mPresenter exists before it is attached; binding follows, and
        // initEventAndData comes last so subclasses see bound views, an attached presenter and the
        // permission helper.
        initInject();
        mBinder = ButterKnife.bind(this, view);
        if (mPresenter != null)
            mPresenter.attachView(this);

        mRxPermissions = new RxPermissions(this);
        mRxPermissions.setLogging(false);

        initEventAndData();
    }

    /**
     * 初始化状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar.statusBarDarkFont(true, 0.5f).init();
    }

    /**
     * 初始化依赖注入
     */
    protected abstract void initInject();

    /**
     * 初始化事件数据
     */
    protected abstract void initEventAndData();

    @Override
    public void onDestroyView() {
        if (mPresenter != null) mPresenter.detachView();
        // mBinder is set in onViewCreated, so this relies on that having run for the current view.
        mBinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showErrorMsg(int msgRes) {
        // Resolves the string resource, then shows it through the same toast path.
        showErrorMsg(getString(msgRes));
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showError(mContext, errorMsg);
    }

    protected abstract int getLayoutId();

    @Override
    public void stateLoadCompleted() {

    }

    @Override
    public void stateError() {

    }

    @Override
    public void stateLoading() {
    }

    /**
     * AutoSize适配
     * */
    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AutoSize scales so the screen height matches 667 dp of the
        // design.
        return 667;
    }

    /**
     * AutoSize适配
     * */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
