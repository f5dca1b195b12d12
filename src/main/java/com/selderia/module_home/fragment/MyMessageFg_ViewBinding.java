/*
 * Binds a RecyclerView and an empty-state text view of a MyMessageFg from a root view by id.
 * unbind nulls both fields and throws IllegalStateException if called a second time.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyMessageFg_ViewBinding implements Unbinder {
  private MyMessageFg target;

  public MyMessageFg_ViewBinding(MyMessageFg target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMessageFg target = this.target;
    // target is cleared before the fields are, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.tvMessageEmpty = null;
  }
}
