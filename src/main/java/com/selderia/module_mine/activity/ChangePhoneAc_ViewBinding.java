/*
 * Binds the toolbar, back image, RoundButton and two text views of ChangePhoneAc and releases them
 * on unbind. The pattern is to bind once in a constructor and unbind exactly once.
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

public class ChangePhoneAc_ViewBinding implements Unbinder {
  private ChangePhoneAc target;

  @UiThread
  public ChangePhoneAc_ViewBinding(ChangePhoneAc target) {
    // The root is the window decor view, so this must be called after the content view is set, or
    // the toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneAc_ViewBinding(ChangePhoneAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The back image comes from the viewBack id, while the field is named ivBack.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", RoundButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the guard above reject any repeated unbind.
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.btnLogin = null;
    target.tvConfirm = null;
    target.tvTip1 = null;
  }
}
