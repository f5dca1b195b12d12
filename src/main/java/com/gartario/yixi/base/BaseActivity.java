/*
 * Base activity for the MVP screens. onCreate inflates the layout from getLayout, binds views with
 * ButterKnife, lets the subclass inject through initInject, attaches the presenter, and then calls
 * onViewCreated and initEventAndData in that order. The injected presenter and the view binder are
 * the shared state, and onDestroy releases both. getActivityComponent gives subclasses a component
 * that joins the app-wide component with an ActivityModule wrapping this activity. Toasts, the
 * soft keyboard and the overlay permission are helpers any subclass can call.
 */
package com.gartario.yixi.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gartario.yixi.app.App;
import com.gartario.yixi.di.component.ActivityComponent;
import com.gartario.yixi.di.component.DaggerActivityComponent;
import com.gartario.yixi.di.module.ActivityModule;
import com.gartario.yixi.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.jalromex.module_base.widget.CustomToolbar;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>描述：所有Activity的基类</p>
 * 功能：
 * 1：布局、注入、绑定 View、关联 Presenter<br>
 * 2：标题栏、软键盘、悬浮窗权限等公共操作<br>
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Filled by field injection during initInject. It stays null if the subclass injects nothing,
     * which is why every use below checks for null.
     */
    @Inject
    protected T mPresenter;
    protected Context mContext;
    //状态栏操作
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated hierarchy.
        setContentView(getLayout());
        mContext = this;
        mUnBinder = ButterKnife.bind(this);
        // Injection has to run before attachView. Otherwise mPresenter is still null and the
        // presenter is never attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        onViewCreated();
        initEventAndData();
    }

    /**
     * 布局已加载、Presenter 已关联，initEventAndData 之前调用
     */
    protected void onViewCreated() {
    }

    /**
     * Builds a fresh component on every call, so scoped bindings are shared only among injections
     * made through the same returned instance.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * 标题栏：设置标题（CustomToolbar 居中显示）
     */
    public void setToolBar(CustomToolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title == null ? "" : title);
    }

    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        // When nothing has focus, the decor view supplies the window token, so the keyboard can
        // still be hidden from this window.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles the keyboard rather than forcing it shown, so calling it while the
            // keyboard is already up can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 悬浮窗权限（音频/投屏小窗）
     */
    public boolean checkPermission() {
        // Before API 23 the overlay permission needs no runtime grant, so older devices always
        // report true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    public void applyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.showError(this, msg);
    }

    @Override
    public void showErrorMsg(int msgRes) {
        showErrorMsg(getString(msgRes));
    }

    @Override
    public void stateLoading() {
    }

    @Override
    public void stateLoadCompleted() {
    }

    @Override
    public void stateError() {
    }

    @Override
    protected void onDestroy() {
        // Detach and unbind before super.onDestroy, so the presenter stops holding this view once
        // the activity is gone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
