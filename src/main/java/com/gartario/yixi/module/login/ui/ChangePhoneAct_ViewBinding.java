/*
 * Binds ChangePhoneAct's views and back-button click, and clears them on unbind. Required lookups
 * throw if a view is missing or of the wrong type.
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

public class ChangePhoneAct_ViewBinding implements Unbinder {
  private ChangePhoneAct target;

  /**
   * Holds the back view so its listener can be removed in unbind.
   */
  private View view7f090321;

  public ChangePhoneAct_ViewBinding(ChangePhoneAct target) {
    // With no source given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneAct_ViewBinding(final ChangePhoneAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.inPhone = Utils.findRequiredViewAsType(source, R.id.inPhone, "field 'inPhone'", LoginInputView.class);
    target.inCode = Utils.findRequiredViewAsType(source, R.id.inCode, "field 'inCode'", LoginInputView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    view7f090321 = view;
    // Repeat clicks that come too close together are dropped before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneAct target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inPhone = null;
    target.inCode = null;
    target.tvTag = null;

    // Detaching the listener ends the reference its anonymous class holds to the activity.
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
  }
}
