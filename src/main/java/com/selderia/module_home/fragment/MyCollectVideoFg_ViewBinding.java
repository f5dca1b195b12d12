/*
 * Gives a MyCollectVideoFg its empty-state text, list, ConstraintLayout and two text views by
 * looking each one up by id in a root view. unbind clears those five fields after checking that it
 * has not already run.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyCollectVideoFg_ViewBinding implements Unbinder {
  private MyCollectVideoFg target;

  public MyCollectVideoFg_ViewBinding(MyCollectVideoFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // clAdmin must be a ConstraintLayout, or a subclass of one, in the inflated layout; any other
    // class makes the cast inside the lookup throw.
    target.clAdmin = Utils.findRequiredViewAsType(source, R.id.clAdmin, "field 'clAdmin'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectVideoFg target = this.target;
    // The target reference is the only record of whether binding is still active, so this check is
    // what rejects a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rvContent = null;
    target.clAdmin = null;
    target.tvDelete = null;
    target.tvAll = null;
  }
}
