/*
 * Finds a RecyclerView and an empty-state LinearLayout of a NewsSystemFg by id in a root view and
 * stores them in the fragment. unbind clears both and may run only once.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class NewsSystemFg_ViewBinding implements Unbinder {
  private NewsSystemFg target;

  public NewsSystemFg_ViewBinding(NewsSystemFg target, View source) {
    this.target = target;

    target.rvAdapter = Utils.findRequiredViewAsType(source, R.id.rvAdapter, "field 'rvAdapter'", RecyclerView.class);
    // llEmpty must be a LinearLayout, or a subclass of one, in the layout, or the lookup throws.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsSystemFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdapter = null;
    target.llEmpty = null;
  }
}
