/*
 * Binds the single viewButton field of the YixiTooltipAc activity to its view by id, and nulls it
 * on an unbind that may run once.
 */
package com.selderia.module_home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class YixiTooltipAc_ViewBinding implements Unbinder {
  private YixiTooltipAc target;

  public YixiTooltipAc_ViewBinding(YixiTooltipAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public YixiTooltipAc_ViewBinding(YixiTooltipAc target, View source) {
    this.target = target;

    // findRequiredView does no cast, so any View class at viewButton is accepted. Only a missing
    // id throws.
    target.viewButton = Utils.findRequiredView(source, R.id.viewButton, "field 'viewButton'");
  }

  @Override
  public void unbind() {
    YixiTooltipAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewButton = null;
  }
}
