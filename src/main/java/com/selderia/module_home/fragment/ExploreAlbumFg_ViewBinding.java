/*
 * Looks up the album page's RecyclerView in the inflated layout and stores it in the fragment's
 * rvContent field, then nulls that field on unbind.
 */
package com.selderia.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class ExploreAlbumFg_ViewBinding implements Unbinder {
  private ExploreAlbumFg target;

  public ExploreAlbumFg_ViewBinding(ExploreAlbumFg target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExploreAlbumFg target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
