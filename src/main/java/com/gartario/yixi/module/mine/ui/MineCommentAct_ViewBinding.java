/*
 * Connects MineCommentAct to its layout. The constructor finds the toolbar and the list by id into
 * the activity's fields and routes back-view clicks to onClick. unbind clears those fields and
 * removes the listener, and it may run only once.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class MineCommentAct_ViewBinding implements Unbinder {
  private MineCommentAct target;

  private View viewBackView;

  public MineCommentAct_ViewBinding(MineCommentAct target) {
    // The search covers the window's decor view, so the activity's layout has to be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public MineCommentAct_ViewBinding(final MineCommentAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted field name appears in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    // The debouncing listener drops rapid repeat clicks on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCommentAct target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
