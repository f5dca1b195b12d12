/*
 * Extends the phone-login binding with the three social login images of the mobile login screen.
 * The parent constructor binds the shared fields before this one adds its own.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.gartario.module_login.R;

public class MobileLoginAc_ViewBinding extends CommPhoneLoginAc_ViewBinding {
  /**
   * This private field is separate from the parent's, so each class tracks its own target and
   * unbind state.
   */
  private MobileLoginAc target;

  public MobileLoginAc_ViewBinding(MobileLoginAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginAc_ViewBinding(MobileLoginAc target, View source) {
    super(target, source);

    this.target = target;

    target.ivWeixinLogin = Utils.findRequiredViewAsType(source, R.id.ivWeixinLogin, "field 'ivWeixinLogin'", ImageView.class);
    target.ivQQLogin = Utils.findRequiredViewAsType(source, R.id.ivQQLogin, "field 'ivQQLogin'", ImageView.class);
    target.ivWeiboLogin = Utils.findRequiredViewAsType(source, R.id.ivWeiboLogin, "field 'ivWeiboLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    MobileLoginAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeixinLogin = null;
    target.ivQQLogin = null;
    target.ivWeiboLogin = null;

    // Runs last, so the parent clears its shared fields and its own target after the subclass
    // fields are cleared.
    super.unbind();
  }
}
