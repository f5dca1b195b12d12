/*
 * Binds a CustomActionWebView, a ConstraintLayout frame and an empty-state TextView into
 * IntroPaperFg, and nulls them on unbind.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.CustomActionWebView;

public class IntroPaperFg_ViewBinding implements Unbinder {
  private IntroPaperFg target;

  public IntroPaperFg_ViewBinding(IntroPaperFg target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomActionWebView.class);
    // Unlike HomeNewFg, this binding looks up viewFrame with a type check, so the view with this
    // id must be a ConstraintLayout or binding throws.
    target.viewFrame = Utils.findRequiredViewAsType(source, R.id.viewFrame, "field 'viewFrame'", ConstraintLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroPaperFg target = this.target;
    // The null check makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.viewFrame = null;
    target.tvEmpty = null;
  }
}
