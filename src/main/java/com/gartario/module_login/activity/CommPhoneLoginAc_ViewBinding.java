/*
 * Binds the phone-login activity's views with ButterKnife and serves as the base binding for
 * MobileLoginAc_ViewBinding, which calls this constructor first. Five views must exist in the
 * layout. The check image and the two link text views are looked up as optional, so a layout
 * lacking them leaves those fields null instead of failing.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.jalromex.widget.ClearEditText;
import com.jalromex.module_base.widget.CustomToolbar;

public class CommPhoneLoginAc_ViewBinding implements Unbinder {
  private CommPhoneLoginAc target;

  public CommPhoneLoginAc_ViewBinding(CommPhoneLoginAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommPhoneLoginAc_ViewBinding(CommPhoneLoginAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The login button is typed here as a plain TextView, so any TextView subclass in the layout
    // passes the type check.
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
    target.ivCheck = Utils.findOptionalViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ClearEditText.class);
    target.tvLinkUser = Utils.findOptionalViewAsType(source, R.id.tvLinkUser, "field 'tvLinkUser'", TextView.class);
    target.tvLinkPrivacy = Utils.findOptionalViewAsType(source, R.id.tvLinkPrivacy, "field 'tvLinkPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    CommPhoneLoginAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Optional fields are nulled the same way whether or not they were found.
    target.toolbar = null;
    target.mBtnLogin = null;
    target.ivBack = null;
    target.tvAreaCode = null;
    target.ivCheck = null;
    target.et_input = null;
    target.tvLinkUser = null;
    target.tvLinkPrivacy = null;
  }
}
