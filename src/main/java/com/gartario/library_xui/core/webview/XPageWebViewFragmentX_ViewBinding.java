/*
 * Connects a web view fragment's toolbar widgets to it through ButterKnife. The constructor looks
 * up the back button, divider line and title text in the source view and stores them in the
 * fragment's fields. It also hooks the back, finish and more buttons to the fragment's single
 * onViewClicked handler. All three clickable views are kept here, since only the back button is
 * stored on the fragment, so that unbind can detach their listeners. unbind must come after the
 * constructor and only once, and it clears the fragment's fields and these references.
 */
package com.gartario.library_xui.core.webview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.library_xui.R;

public class XPageWebViewFragmentX_ViewBinding implements Unbinder {
  private XPageWebViewFragmentX target;

  private View viewIvBack;

  private View viewIvFinish;

  private View viewIvMore;

  public XPageWebViewFragmentX_ViewBinding(final XPageWebViewFragmentX target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    viewIvBack = view;
    // Each click is debounced and then passed to the fragment with the clicked view, so
    // onViewClicked has to tell the three buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XPageWebViewFragmentX target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mLineView = null;
    target.mTvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
