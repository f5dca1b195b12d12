/*
 * Takes five views of a MyCollectAlbumFg from a root view by id and stores them in the fragment:
 * an empty-state text, a list, a ConstraintLayout and two text views. unbind nulls the same five
 * fields.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyCollectAlbumFg_ViewBinding implements Unbinder {
  private MyCollectAlbumFg target;

  public MyCollectAlbumFg_ViewBinding(MyCollectAlbumFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // clAdmin is requested as a ConstraintLayout, so the view with that id must be one, or a
    // subclass of one, or the lookup throws.
    target.clAdmin = Utils.findRequiredViewAsType(source, R.id.clAdmin, "field 'clAdmin'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectAlbumFg target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rvContent = null;
    target.clAdmin = null;
    target.tvDelete = null;
    target.tvAll = null;
  }
}
