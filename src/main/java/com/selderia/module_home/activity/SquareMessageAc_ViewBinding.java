/*
 * Binds an ImageView, two TextViews and a RecyclerView of the SquareMessageAc layout into the
 * activity's fields and clears them on unbind. Every lookup is required and fails construction
 * when the id is absent or the view has the wrong class.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class SquareMessageAc_ViewBinding implements Unbinder {
  private SquareMessageAc target;

  public SquareMessageAc_ViewBinding(SquareMessageAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareMessageAc_ViewBinding(SquareMessageAc target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvSquare = Utils.findRequiredViewAsType(source, R.id.rvSquare, "field 'rvSquare'", RecyclerView.class);
    // tvInputMessage is bound as a TextView rather than an EditText, so the layout may hold any
    // TextView subclass under this id.
    target.tvInputMessage = Utils.findRequiredViewAsType(source, R.id.tvInputMessage, "field 'tvInputMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SquareMessageAc target = this.target;
    // A repeat unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvSquare = null;
    target.tvInputMessage = null;
  }
}
