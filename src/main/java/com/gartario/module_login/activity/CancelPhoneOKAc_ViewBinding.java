/*
 * Fills the toolbar, back image and login button fields of the cancel-phone confirmation activity
 * from its layout, and unbind sets them back to null so the activity no longer holds those views.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.jalromex.module_base.widget.CustomToolbar;

public class CancelPhoneOKAc_ViewBinding implements Unbinder {
  private CancelPhoneOKAc target;

  public CancelPhoneOKAc_ViewBinding(CancelPhoneOKAc target) {
    // Uses the window's decor view as the search root, so this only works once the activity has
    // its content view set.
    this(target, target.getWindow().getDecorView());
  }

  public CancelPhoneOKAc_ViewBinding(CancelPhoneOKAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", RoundButton.class);
  }

  @Override
  public void unbind() {
    CancelPhoneOKAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.btnLogin = null;
  }
}
