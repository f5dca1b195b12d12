/*
 * Connects OnePhoneLoginUMAc's two view fields to the views with IDs tvWelcome and
 * miniLoadingView, found in the window's decor view unless another root is given. unbind() nulls
 * both fields and drops the target, and a second unbind() throws.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public class OnePhoneLoginUMAc_ViewBinding implements Unbinder {
  private OnePhoneLoginUMAc target;

  public OnePhoneLoginUMAc_ViewBinding(OnePhoneLoginUMAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnePhoneLoginUMAc_ViewBinding(OnePhoneLoginUMAc target, View source) {
    this.target = target;

    // Fails when the ID is missing or the view has another type; the quoted field name appears in
    // that error.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.miniLoadingView = Utils.findRequiredViewAsType(source, R.id.miniLoadingView, "field 'miniLoadingView'", MiniLoadingView.class);
  }

  @Override
  public void unbind() {
    OnePhoneLoginUMAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.miniLoadingView = null;
  }
}
