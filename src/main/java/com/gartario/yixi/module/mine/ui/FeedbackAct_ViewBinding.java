/*
 * Connects a FeedbackAct to its layout. The constructor finds the toolbar, input box and feedback
 * text by id, writes them into the activity's fields and sends back-button clicks to the
 * activity's onClick. unbind later clears those fields and removes the listener. The binding must
 * be built after the content view is set, and unbind may run only once.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class FeedbackAct_ViewBinding implements Unbinder {
  private FeedbackAct target;

  /**
   * This is held only so that unbind can detach the click listener from the back view.
   */
  private View viewBackView;

  public FeedbackAct_ViewBinding(FeedbackAct target) {
    // The lookup searches the whole window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAct_ViewBinding(final FeedbackAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.inPut = Utils.findRequiredViewAsType(source, R.id.inPut, "field 'inPut'", EditText.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackAct target = this.target;
    // A second unbind fails loudly here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inPut = null;
    target.feedback = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
