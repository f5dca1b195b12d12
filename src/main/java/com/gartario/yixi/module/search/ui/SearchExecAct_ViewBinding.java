/*
 * Binds eight views of the search screen into SearchExecAct fields and connects the back view to
 * onClick. Each field lookup throws if its id is missing, so a layout without one of these views
 * fails during construction. Unbind may run only once. It drops the target, nulls every bound
 * field and then removes the back view's listener.
 */
package com.gartario.yixi.module.search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchExecAct_ViewBinding implements Unbinder {
  private SearchExecAct target;

  private View viewBackView;

  public SearchExecAct_ViewBinding(SearchExecAct target) {
    // The decor view is the search root, so these ids are looked up across the whole window rather
    // than inside one container.
    this(target, target.getWindow().getDecorView());
  }

  public SearchExecAct_ViewBinding(final SearchExecAct target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
    // history and viewParent are bound as plain View because their fields are untyped, so no cast
    // check is made for them.
    target.history = Utils.findRequiredView(source, R.id.viewHistory, "field 'history'");
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", FlexboxLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivInputState = Utils.findRequiredViewAsType(source, R.id.ivInputState, "field 'ivInputState'", ImageView.class);
    target.viewParent = Utils.findRequiredView(source, R.id.viewParent, "field 'viewParent'");
    View view;
    // viewBack is not stored on the activity; this private reference exists only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    // Taps on the back view are debounced, then passed to onClick, which leaves the closing step
    // to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchExecAct target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.history = null;
    target.flHistory = null;
    target.etInput = null;
    target.ivDelete = null;
    target.toolbar = null;
    target.ivInputState = null;
    target.viewParent = null;

    // Detaching the listener stops the back view from holding the listener that captures the
    // activity.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
