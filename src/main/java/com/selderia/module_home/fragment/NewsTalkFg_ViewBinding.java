/*
 * Binds a SlideRecyclerView list and an empty-state LinearLayoutCompat of a NewsTalkFg by id from
 * a root view. unbind nulls both and throws IllegalStateException if it is repeated.
 */
package com.selderia.module_home.fragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.SlideRecyclerView;

public class NewsTalkFg_ViewBinding implements Unbinder {
  private NewsTalkFg target;

  public NewsTalkFg_ViewBinding(NewsTalkFg target, View source) {
    this.target = target;

    // rvAdapter is requested as SlideRecyclerView, so a plain RecyclerView with this id makes the
    // lookup throw.
    target.rvAdapter = Utils.findRequiredViewAsType(source, R.id.rvAdapter, "field 'rvAdapter'", SlideRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NewsTalkFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdapter = null;
    target.llEmpty = null;
  }
}
