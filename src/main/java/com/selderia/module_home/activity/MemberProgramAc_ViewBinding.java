/*
 * Binds five views of a MemberProgramAc, a toolbar, back button, title and two content lists, by
 * resource id, and nulls them again on unbind. unbind checks and clears the stored target first,
 * so it runs only once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MemberProgramAc_ViewBinding implements Unbinder {
  private MemberProgramAc target;

  /**
   * Uses the window's decor view as root, which requires the activity's layout to be set already.
   */
  public MemberProgramAc_ViewBinding(MemberProgramAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberProgramAc_ViewBinding(MemberProgramAc target, View source) {
    this.target = target;

    // The toolbar here is a LinearLayoutCompat, not a custom toolbar class, and the cast check
    // enforces that type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayoutCompat.class);
    // ivBack comes from the id viewBack. A missing id throws IllegalStateException naming the
    // field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvUpdateGoodContent = Utils.findRequiredViewAsType(source, R.id.rvUpdateGoodContent, "field 'rvUpdateGoodContent'", RecyclerView.class);
    target.rvAllGoodContent = Utils.findRequiredViewAsType(source, R.id.rvAllGoodContent, "field 'rvAllGoodContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberProgramAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvUpdateGoodContent = null;
    target.rvAllGoodContent = null;
  }
}
