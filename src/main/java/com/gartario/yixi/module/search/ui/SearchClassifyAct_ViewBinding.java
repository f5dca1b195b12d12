/*
 * Binds the classify screen's toolbar and list into the activity's fields and connects its back
 * view to onClick. The back view is the only one that gets a listener, so it is the only extra
 * reference kept. Unbind may run once and reverses both steps.
 */
package com.gartario.yixi.module.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchClassifyAct_ViewBinding implements Unbinder {
  private SearchClassifyAct target;

  private View viewBackView;

  public SearchClassifyAct_ViewBinding(SearchClassifyAct target) {
    // Searches from the decor view, so the ids can be anywhere in the window; a required view that
    // is missing throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  public SearchClassifyAct_ViewBinding(final SearchClassifyAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    View view;
    // viewBack has no activity field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchClassifyAct target = this.target;
    // A second call fails here instead of dereferencing viewBackView after it has been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
