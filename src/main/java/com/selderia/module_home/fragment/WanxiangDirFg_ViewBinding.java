/*
 * Binds WanxiangDirFg's list and its status, start-play and order text views from source by id,
 * failing if any is absent or of the wrong type. unbind releases all four.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class WanxiangDirFg_ViewBinding implements Unbinder {
  private WanxiangDirFg target;

  public WanxiangDirFg_ViewBinding(WanxiangDirFg target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStartPlay = Utils.findRequiredViewAsType(source, R.id.tvStartPlay, "field 'tvStartPlay'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    WanxiangDirFg target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the four fields set in the constructor is cleared here; the two lists must match.
    target.rvContent = null;
    target.tvStatus = null;
    target.tvStartPlay = null;
    target.tvOrder = null;
  }
}
