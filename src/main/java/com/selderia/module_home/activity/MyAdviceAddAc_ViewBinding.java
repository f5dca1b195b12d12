/*
 * Binds six views of a MyAdviceAddAc by resource id: toolbar, back button, title, right-side
 * image, a content list and a submit button. unbind releases them. The constructor assigns the
 * fields in sequence, and unbind checks and clears the stored target before nulling them, so a
 * repeat call throws.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyAdviceAddAc_ViewBinding implements Unbinder {
  private MyAdviceAddAc target;

  /**
   * Looks up views under the window's decor view, so it must run after the activity's content view
   * is set.
   */
  public MyAdviceAddAc_ViewBinding(MyAdviceAddAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required. An absent id or a view of another class throws IllegalStateException
   * naming the quoted field.
   */
  public MyAdviceAddAc_ViewBinding(MyAdviceAddAc target, View source) {
    this.target = target;

    // The toolbar must be a CustomToolbar, and the back button comes from the id viewBack rather
    // than ivBack.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.viewText = Utils.findRequiredViewAsType(source, R.id.viewText, "field 'viewText'", TextView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'viewRight'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tvBtnSubmit, "field 'tvBtnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and checks the target before clearing it, so unbind succeeds once and throws
    // afterwards.
    MyAdviceAddAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.viewText = null;
    target.viewRight = null;
    target.rvContent = null;
    target.tvBtnSubmit = null;
  }
}
