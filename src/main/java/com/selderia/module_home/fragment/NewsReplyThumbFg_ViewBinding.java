/*
 * Binds a RecyclerView and an empty-state text view of a NewsReplyThumbFg by id from a root view.
 * unbind sets both fields back to null, and a second unbind throws IllegalStateException.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class NewsReplyThumbFg_ViewBinding implements Unbinder {
  private NewsReplyThumbFg target;

  public NewsReplyThumbFg_ViewBinding(NewsReplyThumbFg target, View source) {
    this.target = target;

    // The lookup fails with IllegalStateException if rvMessage is missing or is not a
    // RecyclerView.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsReplyThumbFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.tvMessageEmpty = null;
  }
}
