/*
 * Binds SmsCodeVerifyAc's toolbar, back image, code input, resend label and tip label to views
 * found by ID, in the decor view or a given root. unbind() clears all five fields and the target,
 * and throws if called a second time.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.jalromex.module_base.widget.CustomToolbar;

public class SmsCodeVerifyAc_ViewBinding implements Unbinder {
  private SmsCodeVerifyAc target;

  public SmsCodeVerifyAc_ViewBinding(SmsCodeVerifyAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsCodeVerifyAc_ViewBinding(SmsCodeVerifyAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    // The code input comes from R.id.smsCode, whose name differs from the field's.
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'verifyCodeEditText'", VerifyCodeEditText.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tvResend, "field 'tvResend'", TextView.class);
    target.tvPhoneTip1 = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip1, "field 'tvPhoneTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsCodeVerifyAc target = this.target;
    // Because the target is cleared right after this check, a repeated unbind() fails here instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.verifyCodeEditText = null;
    target.tvResend = null;
    target.tvPhoneTip1 = null;
  }
}
