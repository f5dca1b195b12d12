/*
 * Binds five views of the one-phone binding screen to the activity's fields with ButterKnife and
 * releases them again in unbind. The one-argument constructor searches the activity's window decor
 * view, so the activity's content view must already be set. Each lookup is required and fails if
 * the id is missing or the view has another type.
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

public class BindOnePhoneAc_ViewBinding implements Unbinder {
  private BindOnePhoneAc target;

  public BindOnePhoneAc_ViewBinding(BindOnePhoneAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindOnePhoneAc_ViewBinding(BindOnePhoneAc target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", RoundButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindOnePhoneAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.tvPhone = null;
    target.ivCheck = null;
    target.toolbar = null;
    target.mBtnLogin = null;
    target.ivBack = null;
  }
}
