/*
 * Connects MessageAct to its layout. The constructor finds the toolbar and the list by id into the
 * activity's fields and sends back-view clicks to onClick. unbind clears both fields and the
 * listener, and it may run only once.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class MessageAct_ViewBinding implements Unbinder {
  private MessageAct target;

  private View viewBackView;

  public MessageAct_ViewBinding(MessageAct target) {
    // The lookup uses the window's decor view, so the content view must be set before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public MessageAct_ViewBinding(final MessageAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on back reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageAct target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
