/*
 * Binds the WebviewJsAc activity's toolbar, two toolbar image views and WebView by id, and clears
 * them on a single unbind call.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class WebviewJsAc_ViewBinding implements Unbinder {
  private WebviewJsAc target;

  /**
   * The decor view must already contain the content layout for these ids to resolve.
   */
  public WebviewJsAc_ViewBinding(WebviewJsAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewJsAc_ViewBinding(WebviewJsAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    // ivBack and ivRight come from ids viewBack and viewRight, and both must be ImageViews.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'ivRight'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // unbind clears the target before the fields, so a second call throws IllegalStateException.
    WebviewJsAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.ivRight = null;
    target.webView = null;
  }
}
