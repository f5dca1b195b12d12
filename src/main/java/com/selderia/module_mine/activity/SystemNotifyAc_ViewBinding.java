/*
 * Binds the four view fields of the system-notification activity from a view tree and clears them
 * on unbind. Each id must exist in the tree with the field's type, or binding fails. The
 * one-argument constructor searches the activity window's decor view. unbind nulls the target
 * first, so a second call throws.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class SystemNotifyAc_ViewBinding implements Unbinder {
  private SystemNotifyAc target;

  @UiThread
  public SystemNotifyAc_ViewBinding(SystemNotifyAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotifyAc_ViewBinding(SystemNotifyAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.rvAdapter = Utils.findRequiredViewAsType(source, R.id.rvAdapter, "field 'rvAdapter'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotifyAc target = this.target;
    // Guards against clearing twice, because the reference is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.rvAdapter = null;
    target.llEmpty = null;
  }
}
