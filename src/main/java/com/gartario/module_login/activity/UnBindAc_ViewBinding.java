/*
 * Binds UnBindAc's toolbar, back image, confirm label and login button to views found by ID, in
 * the decor view or a given root. unbind() nulls the four fields and the target, and a repeat call
 * throws.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.jalromex.module_base.widget.CustomToolbar;

public class UnBindAc_ViewBinding implements Unbinder {
  private UnBindAc target;

  public UnBindAc_ViewBinding(UnBindAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnBindAc_ViewBinding(UnBindAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // R.id.viewBack fills ivBack; a missing or wrongly typed view makes the lookup fail, naming
    // the quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", RoundButton.class);
  }

  @Override
  public void unbind() {
    UnBindAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvConfirm = null;
    target.btn_login = null;
  }
}
