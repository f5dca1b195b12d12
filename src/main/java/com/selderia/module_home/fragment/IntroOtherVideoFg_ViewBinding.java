/*
 * Binds the single RecyclerView rvIntroC of a layout into IntroOtherVideoFg and clears it again on
 * unbind. Calling unbind twice throws IllegalStateException, because the first call nulls the
 * stored target.
 */
package com.selderia.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class IntroOtherVideoFg_ViewBinding implements Unbinder {
  private IntroOtherVideoFg target;

  public IntroOtherVideoFg_ViewBinding(IntroOtherVideoFg target, View source) {
    this.target = target;

    target.rvIntroC = Utils.findRequiredViewAsType(source, R.id.rvIntroC, "field 'rvIntroC'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntroOtherVideoFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntroC = null;
  }
}
