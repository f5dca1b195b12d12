/*
 * Binds six views of an inflated layout, among them a SmartRefreshLayout and a RecyclerView, to
 * fields of IntroMessageFg. unbind nulls the same fields and the stored target.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selderia.module_home.R;

public class IntroMessageFg_ViewBinding implements Unbinder {
  private IntroMessageFg target;

  public IntroMessageFg_ViewBinding(IntroMessageFg target, View source) {
    this.target = target;

    // Each id must exist under source with the stated class. Otherwise an IllegalStateException
    // naming the field stops construction and leaves the later fields unassigned.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
    target.llFrameTitle = Utils.findRequiredViewAsType(source, R.id.llFrameTitle, "field 'llFrameTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroMessageFg target = this.target;
    // A second unbind call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.tvDefault = null;
    target.tvNew = null;
    target.tvMessageTitle = null;
    target.llFrameTitle = null;
  }
}
