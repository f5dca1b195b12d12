/*
 * Binds NewMemberDetailAct's layout: it assigns eleven view fields and attaches debouncing click
 * listeners to six views, all forwarding to the activity's onClick, which switches on the view id.
 * Views that are both fields and click targets are found once, cast to their field type, and kept
 * in private fields. viewBack gets only a listener. unbind undoes this once: it nulls the target
 * first, then every field, then detaches each listener.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class NewMemberDetailAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind reads this null and throws.
   */
  private NewMemberDetailAct target;

  /**
   * This and the five views below are held only so unbind can remove their listeners.
   */
  private View relSynopsisView;

  private View relDirectoryView;

  private View tvJoinView;

  private View tvGetCourseView;

  private View ivPresentView;

  private View viewBackView;

  @UiThread
  public NewMemberDetailAct_ViewBinding(NewMemberDetailAct target) {
    // Uses the whole window as the search root, which is valid once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMemberDetailAct_ViewBinding(final NewMemberDetailAct target, View source) {
    this.target = target;

    View view;
    // Field lineView is looked up under id addLineView. The quoted text names the field in the
    // error thrown when the view is missing.
    target.lineView = Utils.findRequiredView(source, R.id.addLineView, "field 'lineView'");
    target.viewVideo = Utils.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tvSynopsis, "field 'tvSynopsis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relSynopsis, "field 'relSynopsis' and method 'onClick'");
    // castView throws if the view is not a LinearLayout, so the layout's element type must match
    // the field.
    target.relSynopsis = Utils.castView(view, R.id.relSynopsis, "field 'relSynopsis'", LinearLayout.class);
    relSynopsisView = view;
    // Every listener forwards to the same onClick, and the activity tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tvDirectory, "field 'tvDirectory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relDirectory, "field 'relDirectory' and method 'onClick'");
    target.relDirectory = Utils.castView(view, R.id.relDirectory, "field 'relDirectory'", LinearLayout.class);
    relDirectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCourse, "field 'tvGetCourse' and method 'onClick'");
    target.tvGetCourse = Utils.castView(view, R.id.tvGetCourse, "field 'tvGetCourse'", TextView.class);
    tvGetCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field ivPresent uses id iv_present, so the field name and the id differ here.
    view = Utils.findRequiredView(source, R.id.iv_present, "field 'ivPresent' and method 'onClick'");
    target.ivPresent = Utils.castView(view, R.id.iv_present, "field 'ivPresent'", ImageView.class);
    ivPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewBack has no field on the activity, so only its listener holder keeps it.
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
  @CallSuper
  public void unbind() {
    NewMemberDetailAct target = this.target;
    // Because the target is cleared before anything else, a repeat call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.viewVideo = null;
    target.toolbar = null;
    target.vp = null;
    target.tvSynopsis = null;
    target.relSynopsis = null;
    target.tvDirectory = null;
    target.relDirectory = null;
    target.tvJoin = null;
    target.tvGetCourse = null;
    target.ivPresent = null;

    // Detaching the six listeners drops the anonymous classes, which reference the activity, from
    // the views.
    relSynopsisView.setOnClickListener(null);
    relSynopsisView = null;
    relDirectoryView.setOnClickListener(null);
    relDirectoryView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvGetCourseView.setOnClickListener(null);
    tvGetCourseView = null;
    ivPresentView.setOnClickListener(null);
    ivPresentView = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
