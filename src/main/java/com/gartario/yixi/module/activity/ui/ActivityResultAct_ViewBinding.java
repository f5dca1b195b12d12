/*
 * Binds the result screen's views into the activity's fields and sends taps on the back area to
 * the activity's onClick. The constructor looks up each required view by id under a root view and
 * writes it straight into the activity. Those fields therefore stay filled only while this binding
 * is live. unbind clears them again and removes the listener. Construction must come first, and
 * unbind may run only once after it.
 */
package com.gartario.yixi.module.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class ActivityResultAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private ActivityResultAct target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View viewBack;

    public ActivityResultAct_ViewBinding(ActivityResultAct target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityResultAct_ViewBinding(final ActivityResultAct target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent from the layout or
        // the view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvBuyNums = Utils.findRequiredViewAsType(source, R.id.tvBuyNums, "field 'tvBuyNums'", TextView.class);
        target.tvplayTime = Utils.findRequiredViewAsType(source, R.id.tvplayTime, "field 'tvplayTime'", TextView.class);
        target.tvplayNightTime = Utils.findRequiredViewAsType(source, R.id.tvplayNightTime, "field 'tvplayNightTime'", TextView.class);
        target.tvPlaySite = Utils.findRequiredViewAsType(source, R.id.tvPlaySite, "field 'tvPlaySite'", TextView.class);
        target.tvPlayment = Utils.findRequiredViewAsType(source, R.id.tvPlayment, "field 'tvPlayment'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.viewQrCode = Utils.findRequiredView(source, R.id.viewQrCode, "field 'viewQrCode'");
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.viewTips = Utils.findRequiredView(source, R.id.viewTips, "field 'viewTips'");
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
        target.viewPop = Utils.findRequiredView(source, R.id.viewPop, "field 'viewPop'");
        viewBack = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        // The debouncing wrapper drops further taps until the current one is handled, then passes
        // the clicked view to the activity.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityResultAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call hits the exception above.
        this.target = null;

        target.toolbar = null;
        target.ivState = null;
        target.tvTitle = null;
        target.tvOrderNumber = null;
        target.tvBuyNums = null;
        target.tvplayTime = null;
        target.tvplayNightTime = null;
        target.tvPlaySite = null;
        target.tvPlayment = null;
        target.tvTips = null;
        target.viewQrCode = null;
        target.tvDate = null;
        target.viewTips = null;
        target.ivQrcode = null;
        target.viewPop = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
