/*
 * Binds BindAct's views and back-button click when the activity is set up, and clears them all on
 * unbind. Each field lookup throws if a required view is absent or of the wrong type.
 */
package com.gartario.yixi.module.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.jalromex.module_base.widget.CustomToolbar;

public class BindAct_ViewBinding implements Unbinder {
  private BindAct target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View view7f090321;

  public BindAct_ViewBinding(BindAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BindAct_ViewBinding(final BindAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.inPhone = Utils.findRequiredViewAsType(source, R.id.inPhone, "field 'inPhone'", LoginInputView.class);
    target.inCode = Utils.findRequiredViewAsType(source, R.id.inCode, "field 'inCode'", LoginInputView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    view7f090321 = view;
    // The debouncing listener drops repeat clicks that come too close together before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BindAct target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inPhone = null;
    target.inCode = null;
    target.tvTag = null;

    view7f090321.setOnClickListener(null);
    view7f090321 = null;
  }
}
