/*
 * Binds the customer service activity's toolbar, back image and phone-copy text view from its
 * layout and releases them in unbind. Every lookup is required, so a layout without one of these
 * ids fails at construction.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class ClientServiceAc_ViewBinding implements Unbinder {
  private ClientServiceAc target;

  public ClientServiceAc_ViewBinding(ClientServiceAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientServiceAc_ViewBinding(ClientServiceAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvPhoneCopy = Utils.findRequiredViewAsType(source, R.id.tvPhoneCopy, "field 'tvPhoneCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientServiceAc target = this.target;
    // A second unbind ends here because the first one nulled target, and that failed call leaves
    // the view fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvPhoneCopy = null;
  }
}
