/*
 * Looks up the category page's RecyclerView by id and assigns it to the fragment's rvCategory
 * field; unbind drops the reference again.
 */
package com.selderia.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class ExploreCategoryFg_ViewBinding implements Unbinder {
  private ExploreCategoryFg target;

  public ExploreCategoryFg_ViewBinding(ExploreCategoryFg target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type fails here at binding
    // time, not later on first use.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExploreCategoryFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
  }
}
