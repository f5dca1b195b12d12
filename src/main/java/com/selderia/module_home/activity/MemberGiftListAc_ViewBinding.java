/*
 * Looks up four views of a MemberGiftListAc by resource id and stores them in its fields, and
 * unbind clears them again. The one-argument constructor searches the whole window, so the
 * activity's layout must be set first. unbind may run only once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MemberGiftListAc_ViewBinding implements Unbinder {
  private MemberGiftListAc target;

  public MemberGiftListAc_ViewBinding(MemberGiftListAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is missing or the view has another type.
   * The quoted field name goes into that message.
   */
  public MemberGiftListAc_ViewBinding(MemberGiftListAc target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second call fails at the null check.
    MemberGiftListAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvContent = null;
    target.tvEmpty = null;
  }
}
