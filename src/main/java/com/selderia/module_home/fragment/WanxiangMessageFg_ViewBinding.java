/*
 * Binds WanxiangMessageFg's empty-state text and list views from source by id and releases both in
 * unbind. After the first unbind, later calls throw because the target reference is gone.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class WanxiangMessageFg_ViewBinding implements Unbinder {
  private WanxiangMessageFg target;

  public WanxiangMessageFg_ViewBinding(WanxiangMessageFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WanxiangMessageFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields bound in the constructor are cleared so the fragment drops its view references.
    target.tvEmpty = null;
    target.rvContent = null;
  }
}
