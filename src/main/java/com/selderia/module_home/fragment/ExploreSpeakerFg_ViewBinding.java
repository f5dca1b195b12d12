/*
 * Binds the six views that ExploreSpeakerFg uses from its root view, and clears them again on
 * unbind. Each lookup in the constructor must find its id. unbind clears the target first, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class ExploreSpeakerFg_ViewBinding implements Unbinder {
  private ExploreSpeakerFg target;

  /**
   * Five views are checked against their expected types; viewSpaceMarginEnd is bound as a plain
   * View.
   */
  public ExploreSpeakerFg_ViewBinding(ExploreSpeakerFg target, View source) {
    this.target = target;

    target.rvSubCategory = Utils.findRequiredViewAsType(source, R.id.rvSubCategory, "field 'rvSubCategory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'rvIndex'", RecyclerView.class);
    target.tvIndexTip = Utils.findRequiredViewAsType(source, R.id.tvIndexTip, "field 'tvIndexTip'", TextView.class);
    target.viewSpaceMarginEnd = Utils.findRequiredView(source, R.id.viewSpaceMarginEnd, "field 'viewSpaceMarginEnd'");
  }

  /**
   * After this, the fragment's view fields are null until a new binding is made.
   */
  @Override
  public void unbind() {
    ExploreSpeakerFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubCategory = null;
    target.tvTitle = null;
    target.rvContent = null;
    target.rvIndex = null;
    target.tvIndexTip = null;
    target.viewSpaceMarginEnd = null;
  }
}
