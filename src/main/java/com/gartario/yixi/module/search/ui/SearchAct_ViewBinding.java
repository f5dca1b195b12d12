/*
 * Connects SearchAct's annotated fields and click handler to views. The constructor looks up
 * toolbar, rvData and viewBack under the source view and wires viewBack to onClick; unbind()
 * undoes this, and can run only once.
 */
package com.gartario.yixi.module.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  private View viewBack;

  public SearchAct_ViewBinding(SearchAct target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAct_ViewBinding(final SearchAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    // A missing required view makes the lookup throw, with the field or method name in the
    // message.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAct target = this.target;
    // target doubles as the bound flag, so a second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
