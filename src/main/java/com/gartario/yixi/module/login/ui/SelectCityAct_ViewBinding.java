/*
 * ButterKnife binder for the select-city screen: the constructor finds the toolbar and list in the
 * given view tree, writes them into the activity's fields, and routes back-view clicks to the
 * activity's onClick through a debouncing listener. unbind reverses each of these steps and works
 * once; a second call throws.
 */
package com.gartario.yixi.module.login.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.crazyjoe.sortrecycleviewlib.SidebarRecycleView;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class SelectCityAct_ViewBinding implements Unbinder {
    private SelectCityAct target;

    private View viewBack;

    public SelectCityAct_ViewBinding(SelectCityAct target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCityAct_ViewBinding(final SelectCityAct target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.fast_scroller_recycler = Utils.findRequiredViewAsType(source, R.id.fast_scroller_recycler, "field 'fast_scroller_recycler'", SidebarRecycleView.class);
        // The back view is kept in a field only so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectCityAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes any later unbind call fail at the null
        // check above.
        this.target = null;

        target.toolbar = null;
        target.fast_scroller_recycler = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
