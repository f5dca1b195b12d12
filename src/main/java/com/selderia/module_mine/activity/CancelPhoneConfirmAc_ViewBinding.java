/*
 * Connects the five views of the cancel phone confirmation screen to CancelPhoneConfirmAc,
 * including a RoundButton from the XUI library, and sets them back to null on unbind.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class CancelPhoneConfirmAc_ViewBinding implements Unbinder {
  private CancelPhoneConfirmAc target;

  @UiThread
  public CancelPhoneConfirmAc_ViewBinding(CancelPhoneConfirmAc target) {
    // Uses the window decor view as the root, so construct this only after the activity has its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelPhoneConfirmAc_ViewBinding(CancelPhoneConfirmAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    // btnLogin must be a RoundButton or a subclass in the layout; any other widget under this id
    // makes the type check throw an IllegalStateException.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", RoundButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelPhoneConfirmAc target = this.target;
    // Reached on a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvCheck = null;
    target.btnLogin = null;
    target.tvConfirm = null;
  }
}
