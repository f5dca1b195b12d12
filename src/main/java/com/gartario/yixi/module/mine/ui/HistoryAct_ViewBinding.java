/*
 * Connects HistoryAct to its layout. The constructor finds the toolbar, list, action icon, action
 * label and action container by id and writes them into the activity's fields. It sends clicks on
 * the toolbar, the action container and the back view to the activity's onClick. unbind clears the
 * fields and then detaches those three listeners, and it may run only once.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class HistoryAct_ViewBinding implements Unbinder {
  private HistoryAct target;

  /**
   * These three fields hold the views that received listeners, so that unbind can detach each one.
   */
  private View toolbarView;

  private View actionView;

  private View viewBackView;

  public HistoryAct_ViewBinding(HistoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryAct_ViewBinding(final HistoryAct target, View source) {
    this.target = target;

    View view;
    // The toolbar is both a field and a click target. It is found once as a plain View and cast to
    // CustomToolbar for the field, and the listener goes on that same view.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need no click handling, so a typed lookup is enough. It throws if an id is
    // missing or the type differs.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", ImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.actionText, "field 'actionText'", TextView.class);
    // The action container also serves as a field and a click target, so it gets the same
    // find-then-cast step as the toolbar.
    view = Utils.findRequiredView(source, R.id.viewAction, "field 'viewAction' and method 'onClick'");
    target.viewAction = Utils.castView(view, R.id.viewAction, "field 'viewAction'", RelativeLayout.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only takes a listener and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryAct target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;
    target.action = null;
    target.actionText = null;
    target.viewAction = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
