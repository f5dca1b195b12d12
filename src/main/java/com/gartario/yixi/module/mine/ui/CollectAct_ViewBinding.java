/*
 * Connects a CollectAct to its views. The constructor finds the toolbar and the recycler view by
 * id and type, assigns them, and puts a debounced listener on the back view that forwards to
 * onClick. unbind nulls the fields, removes that listener and may be called only once; a second
 * call throws IllegalStateException.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class CollectAct_ViewBinding implements Unbinder {
    private CollectAct target;

    private View viewBack;

    public CollectAct_ViewBinding(CollectAct target) {
        // Searches from the window decor view, which needs the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public CollectAct_ViewBinding(final CollectAct target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        // Kept only so unbind can remove the click listener.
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
        CollectAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvData = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
