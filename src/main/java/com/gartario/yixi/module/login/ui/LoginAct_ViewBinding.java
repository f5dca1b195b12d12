/*
 * Binds LoginAct's five view fields and the click handling for its four buttons, and clears both
 * on unbind. Every click on WeChat, QQ, Weibo or back goes to the same onClick, which tells them
 * apart by view id.
 */
package com.gartario.yixi.module.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.jalromex.module_base.widget.CustomToolbar;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  /**
   * One field per clickable view, kept only so unbind can detach each listener.
   */
  private View view7f090131;

  private View view7f090129;

  private View view7f090130;

  private View view7f090321;

  public LoginAct_ViewBinding(LoginAct target) {
    // Lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its view is missing or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.inPhone = Utils.findRequiredViewAsType(source, R.id.inPhone, "field 'inPhone'", LoginInputView.class);
    target.inCode = Utils.findRequiredViewAsType(source, R.id.inCode, "field 'inCode'", LoginInputView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivWeixin, "method 'onClick'");
    view7f090131 = view;
    // The debouncing listener ignores clicks that come too fast after another, so quick repeat
    // taps do not start a second authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQ, "method 'onClick'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeibo, "method 'onClick'");
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inPhone = null;
    target.inCode = null;
    target.tvTag = null;
    target.ivIcon = null;

    // Clearing the listeners ends the references their anonymous classes hold to the activity.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
  }
}
