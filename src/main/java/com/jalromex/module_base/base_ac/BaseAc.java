/*
 * Base Activity that runs a fixed onCreate sequence of overridable hooks, all empty by default,
 * and adds permission and loading-overlay helpers. A permission request goes straight to
 * getPermissionSuccess when everything is already granted. Otherwise the system result comes back
 * through onRequestPermissionsResult, matched by a private request code. The loading overlay is
 * one lazily built view reused across calls: showLoading attaches and shows it, while showSuccess
 * and showEmpty only hide it.
 */
package com.jalromex.module_base.base_ac;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.impl.IAcView;
import com.jalromex.module_base.impl.INetView;
import com.jalromex.module_base.loadsir.MiniLoadingView;

import butterknife.ButterKnife;

/**
 * Activity 基类。onCreate 中依次调用：
 * getMTheme（非 0 时设置主题）-> beforeOnCreate -> super.onCreate -> setContentView(getLayoutId())
 * -> ButterKnife 绑定 -> initXMLVriables -> initImmersionBar -> initViews -> initEvents -> afterOnCreate。
 * 子类在自己的 onCreate 中 super.onCreate 之后即可使用所有控件。
 * 权限：requestPermissions(...) 的结果全部允许时回调 getPermissionSuccess，否则 getPermissionFailured。
 */
public abstract class BaseAc extends AppCompatActivity implements IAcView, INetView {

    /**
     * Only results carrying this code are handled below; other codes are ignored after the super
     * call.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x2001;

    /** 是否为沉浸式状态栏（内容延伸到状态栏下） */
    protected boolean isImmerse = false;

    /**
     * Created by the first showLoading and kept for the Activity's lifetime.
     */
    private View loadingView;

    protected abstract int getLayoutId();

    /**
     * 页面主题，0 表示使用清单中的主题
     */
    protected int getMTheme() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        int theme = getMTheme();
        if (theme != 0) {
            setTheme(theme);
        }
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, leaving subclasses to set content themselves;
        // ButterKnife still binds against whatever view exists.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        initXMLVriables();
        initImmersionBar();
        initViews();
        initEvents();
        afterOnCreate();
    }

    @Override
    public void beforeOnCreate() {
    }

    @Override
    public void initXMLVriables() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void afterOnCreate() {
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * 沉浸式：状态栏透明，内容从屏幕顶部开始绘制；关闭时恢复
     */
    public void setImmerse(boolean immerse) {
        isImmerse = immerse;
        Window window = getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags and only sets or clears the two layout bits, so other
        // system UI flags stay as they were.
        int flags = decor.getSystemUiVisibility();
        if (immerse) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
    }

    // ---------------- 权限 ----------------

    public boolean isPermissioned(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限，结果回调 getPermissionSuccess / getPermissionFailured
     */
    public void requestPermissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            // The non-short-circuit &= checks every permission. One denied entry makes the whole
            // array be requested again, including ones already granted.
            allGranted &= isPermissioned(permission);
        }
        if (allGranted) {
            getPermissionSuccess();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as failure rather than
        // success.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            getPermissionSuccess();
        } else {
            getPermissionFailured();
        }
    }

    public void getPermissionSuccess() {
    }

    public void getPermissionFailured() {
    }

    // ---------------- 加载状态 ----------------

    @Override
    public void showLoading() {
        // The overlay goes on the window's content frame; if that frame is missing, nothing is
        // shown.
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Built once: a full-size FrameLayout with a centered MiniLoadingView of dp2px(32) pixels
        // per side.
        if (loadingView == null) {
            FrameLayout frame = new FrameLayout(this);
            MiniLoadingView progress = new MiniLoadingView(this);
            int size = SizeUtils.dp2px(32);
            frame.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            loadingView = frame;
        }
        // Added only while detached, since a view that already has a parent cannot be added again.
        if (loadingView.getParent() == null) {
            content.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Raised above children added since the last call so it stays on top.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 在某个控件所在的页面上显示加载中
     */
    @Override
    public void showLoading(View view) {
        // The view argument is ignored; the overlay always covers the whole page.
        showLoading();
    }

    @Override
    public void showSuccess() {
        if (loadingView != null) {
            // Only hidden, not removed, so the next showLoading just makes it visible again.
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // There is no separate empty state here; it just hides the overlay.
        showSuccess();
    }

    @Override
    public void onRetryBtnClick() {
    }

}
