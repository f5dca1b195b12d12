/*
 * Connects a CacheAct to its views. The constructor finds the toolbar and the recycler view by id
 * and assigns them, then puts a debounced listener on the back view that calls onClick. unbind
 * nulls those fields, removes the listener and can run only once before it throws
 * IllegalStateException.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class CacheAct_ViewBinding implements Unbinder {
    private CacheAct target;

    private View viewBack;

    public CacheAct_ViewBinding(CacheAct target) {
        // Searches the window decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CacheAct_ViewBinding(final CacheAct target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        // Both lookups also check the view's type, so a view of another class under these ids
        // fails here.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        // The back view is held only so unbind can clear its listener.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CacheAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvData = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
