/*
 * Base Fragment that inflates a subclass layout, binds views with ButterKnife, then runs two
 * optional init hooks. It implements INetView's loading states with a lazily added overlay that
 * holds a 32dp MiniLoadingView. The overlay is attached either to the fragment's root or to the
 * Activity content view. onDestroyView detaches it when it lives outside the fragment's own view
 * tree.
 */
package com.jalromex.module_base.base_fg;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.impl.INetView;
import com.jalromex.module_base.loadsir.MiniLoadingView;

import butterknife.ButterKnife;

/**
 * Fragment 基类。onCreateView 中：inflate(getLayoutId()) 到 view -> ButterKnife 绑定
 * -> initXMLVriables -> initViews。context 在 onAttach 时记下。
 */
public abstract class BaseFg extends Fragment implements INetView {

    /** 本页面的根控件 */
    protected View view;

    /**
     * Set in onAttach and never cleared, so it is null only before the first attach.
     */
    protected Context context;

    /**
     * Overlay created by the first showLoading after each onCreateView. Null means none has been
     * added to the current view.
     */
    private View loadingView;

    public BaseFg() {
        super();
    }

    protected abstract int getLayoutId();

    protected void initXMLVriables() {
    }

    protected void initViews() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        // Cleared because a new root is being built. An overlay from the earlier view either
        // belonged to that view or was removed in onDestroyView.
        loadingView = null;
        // Binding comes before the hooks so that bound fields are already set when initXMLVriables
        // and initViews run.
        ButterKnife.bind(this, view);
        initXMLVriables();
        initViews();
        return view;
    }

    @Override
    public void showLoading() {
        // view is null before onCreateView, so a call that early shows nothing.
        if (view == null) {
            return;
        }
        if (loadingView == null) {
            // 根控件是 FrameLayout 时盖在本页面上，否则盖在所在 Activity 的内容上
            ViewGroup host = view instanceof FrameLayout ? (ViewGroup) view
                    : getActivity() != null ? (ViewGroup) getActivity().findViewById(android.R.id.content) : null;
            // The host is null when the root is not a FrameLayout and the fragment has no
            // Activity. Nothing is shown then, and the next call tries again.
            if (host == null) {
                return;
            }
            FrameLayout frame = new FrameLayout(view.getContext());
            int size = SizeUtils.dp2px(32);
            frame.addView(new MiniLoadingView(view.getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            host.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = frame;
        }
        // Raises the overlay above any children added to the host since it was created.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(View target) {
        // target is ignored; the same overlay covers the whole host.
        showLoading();
    }

    @Override
    public void showSuccess() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Only hides the overlay; no empty-state view is shown.
        showSuccess();
    }

    @Override
    public void onRetryBtnClick() {
    }

    @Override
    public void onDestroyView() {
        // An overlay inside the fragment root goes away with that view. One added to the Activity
        // content would otherwise stay on screen after this fragment's view is gone, so only that
        // case is removed.
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup && loadingView.getParent() != view) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
        super.onDestroyView();
    }
}
