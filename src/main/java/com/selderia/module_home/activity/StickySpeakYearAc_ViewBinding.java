/*
 * Binds the StickySpeakYearAc activity's toolbar, two ImageViews and a RecyclerView from a root
 * view and nulls them in unbind, which may run only once. Every lookup is required.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class StickySpeakYearAc_ViewBinding implements Unbinder {
  private StickySpeakYearAc target;

  public StickySpeakYearAc_ViewBinding(StickySpeakYearAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public StickySpeakYearAc_ViewBinding(StickySpeakYearAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The field ivBack is filled from the id viewBack, not from an id named ivBack, so the field
    // name and the layout id differ here. The error text still names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'viewRight'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickySpeakYearAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor, ivBack included, is nulled here.
    target.toolbar = null;
    target.ivBack = null;
    target.viewRight = null;
    target.rvContent = null;
  }
}
