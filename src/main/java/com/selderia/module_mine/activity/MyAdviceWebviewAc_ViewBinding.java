/*
 * Binds the toolbar, back image and WebView of MyAdviceWebviewAc, and clears those three
 * references on unbind so the activity no longer holds them.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyAdviceWebviewAc_ViewBinding implements Unbinder {
  private MyAdviceWebviewAc target;

  @UiThread
  public MyAdviceWebviewAc_ViewBinding(MyAdviceWebviewAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdviceWebviewAc_ViewBinding(MyAdviceWebviewAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    // A missing webView id, or a view here that is not a WebView, throws at this point, after
    // toolbar and ivBack are already set on the target.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MyAdviceWebviewAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.webView = null;
  }
}
