/*
 * Binds SearchAlbumAct's toolbar, rvData and back view under a source view and routes back clicks
 * to onClick. unbind() clears those fields and the listener, and may run only once.
 */
package com.gartario.yixi.module.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchAlbumAct_ViewBinding implements Unbinder {
  private SearchAlbumAct target;

  private View viewBack;

  public SearchAlbumAct_ViewBinding(SearchAlbumAct target) {
    // Uses the window's decor view as the root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAlbumAct_ViewBinding(final SearchAlbumAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    // Throws if the layout has no viewBack, with the handler name in the message.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBack = view;
    // Rapid repeat taps are dropped by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAlbumAct target = this.target;
    // target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
