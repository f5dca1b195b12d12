/*
 * Connects a CommentDetailAct to its views. The constructor finds the toolbar, recycler view and
 * title text by id and type, assigns them, and puts a debounced listener on the back view that
 * calls onClick. unbind clears all three fields and the listener; because target is nulled first,
 * a second call throws IllegalStateException.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class CommentDetailAct_ViewBinding implements Unbinder {
    private CommentDetailAct target;

    private View viewBack;

    public CommentDetailAct_ViewBinding(CommentDetailAct target) {
        // Searches the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommentDetailAct_ViewBinding(final CommentDetailAct target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
        // A view under tvTitle that is not a TextView makes this lookup throw, as does a missing
        // id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        // Held only so unbind can detach the listener.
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
        CommentDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvData = null;
        target.tvTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
