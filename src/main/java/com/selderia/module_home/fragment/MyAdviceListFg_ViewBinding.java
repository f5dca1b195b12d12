/*
 * Finds the empty-state text view and the list view of a MyAdviceListFg by id in a root view and
 * stores them in the fragment. unbind nulls both fields and must run only once, because a second
 * call throws IllegalStateException.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyAdviceListFg_ViewBinding implements Unbinder {
  private MyAdviceListFg target;

  public MyAdviceListFg_ViewBinding(MyAdviceListFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAdviceListFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rvContent = null;
  }
}
