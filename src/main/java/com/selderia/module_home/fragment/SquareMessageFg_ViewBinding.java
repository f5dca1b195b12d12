/*
 * Binds SquareMessageFg's list and load-more views from source by id and clears them again in
 * unbind. Because the first unbind nulls the target reference, any later call throws
 * IllegalStateException.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class SquareMessageFg_ViewBinding implements Unbinder {
  private SquareMessageFg target;

  public SquareMessageFg_ViewBinding(SquareMessageFg target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SquareMessageFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two fields bound in the constructor are cleared together so the fragment keeps no view
    // references.
    target.rvContent = null;
    target.llLoadMore = null;
  }
}
