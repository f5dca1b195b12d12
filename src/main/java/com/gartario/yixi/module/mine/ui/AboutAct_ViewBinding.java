/*
 * Connects an AboutAct to its views. The constructor looks up the video area, toolbar and slogan
 * text by id, writes them into the activity's fields, and puts a debounced click listener on the
 * back view that forwards to onClick. unbind reverses all of this and may run only once; a second
 * call finds target null and throws IllegalStateException.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class AboutAct_ViewBinding implements Unbinder {
    private AboutAct target;

    private View viewBack;

    public AboutAct_ViewBinding(AboutAct target) {
        // With no explicit root, the lookup searches the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AboutAct_ViewBinding(final AboutAct target, View source) {
        this.target = target;

        View view;
        // A missing id makes the required lookup throw, using the quoted text to name the field or
        // method, so a layout lacking one of these ids fails here rather than leaving a null
        // field.
        target.viewVideo = Utils.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.tvSlognOne = Utils.findRequiredViewAsType(source, R.id.tvSlognOne, "field 'tvSlognOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        // The back view is kept so unbind can detach its listener, since it is not one of the
        // activity's fields.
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
        AboutAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewVideo = null;
        target.toolbar = null;
        target.tvSlognOne = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
