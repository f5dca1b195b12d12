/*
 * Fills the pay activity's view fields from its layout and sends taps on both the buy button and
 * the back area to the activity's single onClick. The constructor does every lookup and listener
 * setup at once. unbind, called once afterwards, nulls every field and detaches both listeners so
 * the views no longer reach the activity. Any required id missing from the layout makes
 * construction fail.
 */
package com.gartario.yixi.module.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class PayAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private PayAct target;

    /**
     * Both listener views are kept here only so unbind can detach them.
     */
    private View viewBuy;
    private View viewBack;

    public PayAct_ViewBinding(PayAct target) {
        // Uses the window's decor view as the root, so the content layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PayAct_ViewBinding(final PayAct target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or the view's type
        // does not match.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.inputNumOne = Utils.findRequiredViewAsType(source, R.id.inputNumOne, "field 'inputNumOne'", EditText.class);
        target.tvResidueOne = Utils.findRequiredViewAsType(source, R.id.tvResidueOne, "field 'tvResidueOne'", TextView.class);
        target.tvTypeOne = Utils.findRequiredViewAsType(source, R.id.tvTypeOne, "field 'tvTypeOne'", TextView.class);
        target.addOne = Utils.findRequiredView(source, R.id.addOne, "field 'addOne'");
        target.subtractOne = Utils.findRequiredView(source, R.id.subtractOne, "field 'subtractOne'");
        target.addTwo = Utils.findRequiredView(source, R.id.addTwo, "field 'addTwo'");
        target.subtractTwo = Utils.findRequiredView(source, R.id.subtractTwo, "field 'subtractTwo'");
        target.tvTypeTwo = Utils.findRequiredViewAsType(source, R.id.tvTypeTwo, "field 'tvTypeTwo'", TextView.class);
        target.tvResidueTwo = Utils.findRequiredViewAsType(source, R.id.tvResidueTwo, "field 'tvResidueTwo'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        // Looked up once because this view is both a field and a click source; the description
        // names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
        // castView checks that this same view is a TextView before storing it in the field.
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
        viewBuy = view;
        // Both listeners call the same onClick with the clicked view, so the activity tells buy
        // and back apart by that view.
        viewBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These plain View fields are only checked for presence, not for type.
        target.viewTicketOne = Utils.findRequiredView(source, R.id.viewTicketOne, "field 'viewTicketOne'");
        target.viewTicketTwo = Utils.findRequiredView(source, R.id.viewTicketTwo, "field 'viewTicketTwo'");
        target.inputNumTwo = Utils.findRequiredViewAsType(source, R.id.inputNumTwo, "field 'inputNumTwo'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.viewSubTwo = Utils.findRequiredView(source, R.id.viewSubTwo, "field 'viewSubTwo'");
        target.viewSubOne = Utils.findRequiredView(source, R.id.viewSubOne, "field 'viewSubOne'");
        target.viewTwoAddV = Utils.findRequiredView(source, R.id.viewTwoAddV, "field 'viewTwoAddV'");
        target.viewTwoAddH = Utils.findRequiredView(source, R.id.viewTwoAddH, "field 'viewTwoAddH'");
        target.viewOneAddH = Utils.findRequiredView(source, R.id.viewOneAddH, "field 'viewOneAddH'");
        target.viewOneAddV = Utils.findRequiredView(source, R.id.viewOneAddV, "field 'viewOneAddV'");
        viewBack = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call throws instead of running again.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.inputNumOne = null;
        target.tvResidueOne = null;
        target.tvTypeOne = null;
        target.addOne = null;
        target.subtractOne = null;
        target.addTwo = null;
        target.subtractTwo = null;
        target.tvTypeTwo = null;
        target.tvResidueTwo = null;
        target.tvTotal = null;
        target.buy = null;
        target.viewTicketOne = null;
        target.viewTicketTwo = null;
        target.inputNumTwo = null;
        target.tvTips = null;
        target.viewSubTwo = null;
        target.viewSubOne = null;
        target.viewTwoAddV = null;
        target.viewTwoAddH = null;
        target.viewOneAddH = null;
        target.viewOneAddV = null;

        // Detaching both listeners drops the anonymous classes' references to the activity.
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
