/*
 * Binds OrderDetailAct's layout views into its fields and sends taps on the back view to its
 * onClick handler. The constructor looks up each id under a source view and assigns it to the
 * matching field. Only the back view gets a debouncing listener, which is stored so unbind can
 * detach it after clearing the fields. A second unbind throws.
 */
package com.gartario.yixi.module.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class OrderDetailAct_ViewBinding implements Unbinder {
    private OrderDetailAct target;

    private View view7f090321;

    /**
     * Uses the activity's decor view as the lookup root, so the content view must already be set.
     */
    public OrderDetailAct_ViewBinding(OrderDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
        target.tvPlayment = Utils.findRequiredViewAsType(source, R.id.tvPlayment, "field 'tvPlayment'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvplayTime = Utils.findRequiredViewAsType(source, R.id.tvplayTime, "field 'tvplayTime'", TextView.class);
        target.tvplayNightTime = Utils.findRequiredViewAsType(source, R.id.tvplayNightTime, "field 'tvplayNightTime'", TextView.class);
        target.tvPlaySite = Utils.findRequiredViewAsType(source, R.id.tvPlaySite, "field 'tvPlaySite'", TextView.class);
        target.tvBuyNums = Utils.findRequiredViewAsType(source, R.id.tvBuyNums, "field 'tvBuyNums'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        // These two are fetched as plain View with no cast, matching their field types; a missing
        // id still throws.
        target.viewQrCode = Utils.findRequiredView(source, R.id.viewQrCode, "field 'viewQrCode'");
        target.viewPop = Utils.findRequiredView(source, R.id.viewPop, "field 'viewPop'");
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        view7f090321 = view;
        // The debouncing listener drops repeat taps until its posted re-enable runs, so finish()
        // is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailAct target = this.target;
        // This guard makes a repeated unbind fail instead of silently clearing an activity that is
        // already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.orderName = null;
        target.orderNum = null;
        target.tvOrderDate = null;
        target.tvPlayment = null;
        target.tvDate = null;
        target.tvplayTime = null;
        target.tvplayNightTime = null;
        target.tvPlaySite = null;
        target.tvBuyNums = null;
        target.tvTips = null;
        target.viewQrCode = null;
        target.viewPop = null;

        view7f090321.setOnClickListener(null);
        view7f090321 = null;
    }
}
