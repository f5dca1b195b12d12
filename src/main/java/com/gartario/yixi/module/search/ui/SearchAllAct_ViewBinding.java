/*
 * Binds a SearchAllAct's views into its fields and sends clicks on six views to the activity's
 * single onClick method, then undoes both on unbind. The constructor finds each view by id under
 * the source view, casting it when the field has a specific type. It keeps a private reference to
 * every view that gets a listener, so unbind can detach those listeners later. Unbind may run only
 * once: it drops the target, nulls the activity's fields and then clears each listener.
 */
package com.gartario.yixi.module.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchAllAct_ViewBinding implements Unbinder {
  private SearchAllAct target;

  /**
   * Held only so unbind can remove this view's listener; the typed activity field for the same
   * view is cleared separately.
   */
  private View ivOrderTimeView;

  private View ivOrderPlaycountView;

  private View orderTimeView;

  private View orderPlayCountView;

  private View viewBackView;

  private View actionParentView;

  public SearchAllAct_ViewBinding(SearchAllAct target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's window;
    // a required view that is not found makes Utils throw rather than leave a field null.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllAct_ViewBinding(final SearchAllAct target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    View view;
    // The description names both the field and the method, so a lookup failure reports every
    // binding that needed this id.
    view = Utils.findRequiredView(source, R.id.iv_order_time, "field 'iv_order_time' and method 'onClick'");
    target.iv_order_time = Utils.castView(view, R.id.iv_order_time, "field 'iv_order_time'", ImageView.class);
    ivOrderTimeView = view;
    // DebouncingOnClickListener filters rapid repeat taps. All six listeners call the same
    // onClick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_playcount, "field 'iv_order_playcount' and method 'onClick'");
    target.iv_order_playcount = Utils.castView(view, R.id.iv_order_playcount, "field 'iv_order_playcount'", ImageView.class);
    ivOrderPlaycountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_time, "field 'order_time' and method 'onClick'");
    target.order_time = Utils.castView(view, R.id.order_time, "field 'order_time'", TextView.class);
    orderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_play_count, "field 'order_play_count' and method 'onClick'");
    target.order_play_count = Utils.castView(view, R.id.order_play_count, "field 'order_play_count'", TextView.class);
    orderPlayCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // order_title is a plain field with no click handler, so no listener reference is stored for
    // it.
    target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", TextView.class);
    // viewBack and actionParent have no activity field; they are bound only for clicks, so the
    // private reference is the only handle kept on them.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionParent, "method 'onClick'");
    actionParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllAct target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewTop = null;
    target.rvData = null;
    target.iv_order_time = null;
    target.iv_order_playcount = null;
    target.order_time = null;
    target.order_play_count = null;
    target.order_title = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    ivOrderTimeView.setOnClickListener(null);
    ivOrderTimeView = null;
    ivOrderPlaycountView.setOnClickListener(null);
    ivOrderPlaycountView = null;
    orderTimeView.setOnClickListener(null);
    orderTimeView = null;
    orderPlayCountView.setOnClickListener(null);
    orderPlayCountView = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    actionParentView.setOnClickListener(null);
    actionParentView = null;
  }
}
