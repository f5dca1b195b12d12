/*
 * ButterKnife binding for the course-result screen. The constructor looks up every annotated view
 * under a root view, assigns it into the activity's fields, and wires the two clickable views to
 * the activity's onClick. unbind undoes this by clearing the fields, removing the listeners and
 * dropping the target; a second unbind call throws.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class CourseBuyResultAct_ViewBinding implements Unbinder {
  private CourseBuyResultAct target;

  private View viewBackView;
  private View clickPayContentView;

  public CourseBuyResultAct_ViewBinding(CourseBuyResultAct target) {
    // This form uses the window's decor view as the root, so the activity's layout must already be
    // inflated, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CourseBuyResultAct_ViewBinding(final CourseBuyResultAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the hierarchy or the view has another
    // type; the string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tvPayContent, "field 'tvPayContent'", TextView.class);
    target.tvWanxiangCourse = Utils.findRequiredViewAsType(source, R.id.tvWanxiangCourse, "field 'tvWanxiangCourse'", TextView.class);
    target.tvOrderAcount = Utils.findRequiredViewAsType(source, R.id.tvOrderAcount, "field 'tvOrderAcount'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tvBuyTime, "field 'tvBuyTime'", TextView.class);
    // viewBack has no field on the activity. The view is kept only here, so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before its re-enable is posted to
    // the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay_content, "method 'onClick'");
    clickPayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseBuyResultAct target = this.target;
    // Nulling target first means any later unbind call hits this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivState = null;
    target.tvTitle = null;
    target.tvBuyPrice = null;
    target.tvOrderNumber = null;
    target.tvPayContent = null;
    target.tvWanxiangCourse = null;
    target.tvOrderAcount = null;
    target.tvBuyTime = null;

    // The listeners are removed so that these views stop referencing the activity through the
    // anonymous listeners.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    clickPayContentView.setOnClickListener(null);
    clickPayContentView = null;
  }
}
