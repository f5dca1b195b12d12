/*
 * Binds WebviewAc's toolbar, back image and WebView to views found by ID, in the decor view or a
 * given root. unbind() nulls the three fields and the target, and a repeat call throws.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class WebviewAc_ViewBinding implements Unbinder {
  private WebviewAc target;

  public WebviewAc_ViewBinding(WebviewAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewAc_ViewBinding(WebviewAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    // unbind() only nulls this field; the WebView itself is not destroyed here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.webView = null;
  }
}
