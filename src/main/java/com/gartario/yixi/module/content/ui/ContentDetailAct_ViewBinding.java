/*
 * Connects ContentDetailAct to its layout. The constructor finds each view by id, stores it in the
 * matching field and wires twelve views so their clicks reach target.onClick. Each wired view is
 * also kept in a private field so unbind can later remove its listener and clear every field it
 * set. A required view that is missing or of the wrong type makes the lookup throw, and the
 * message names the field or method.
 */
package com.gartario.yixi.module.content.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class ContentDetailAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. After unbind it is null, which is how a
   * second unbind call is detected.
   */
  private ContentDetailAct target;

  /**
   * This and the eleven fields below it exist only so unbind can find the views that got click
   * listeners.
   */
  private View view2131296863;

  private View view2131296542;

  private View view2131296460;

  private View view2131296461;

  private View view2131296556;

  private View view2131296543;

  private View view2131297119;

  private View view2131297113;

  private View view2131296464;

  private View view2131296463;

  private View view2131296459;

  private View view2131297087;

  /**
   * Searches from the window's decor view, so the activity's content must already be set before
   * this constructor runs.
   */
  public ContentDetailAct_ViewBinding(ContentDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentDetailAct_ViewBinding(final ContentDetailAct target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the field's type in one step. The quoted text appears
    // only in the error message when the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.app_video_finish, "field 'ivBack'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClick'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    view2131296543 = view;
    // This listener ignores further clicks until the main thread has run the reset it posts after
    // accepting one. This keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
    // viewTop, viewParent, viewActionOther and viewLoading are typed as View, so they need no
    // cast.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.viewInput, "field 'viewInput' and method 'onClick'");
    target.viewInput = view;
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewParent = Utils.findRequiredView(source, R.id.viewParent, "field 'viewParent'");
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.sendMsg, "field 'sendMsg'", ImageView.class);
    target.viewActionOther = Utils.findRequiredView(source, R.id.viewActionOther, "field 'viewActionOther'");
    view = Utils.findRequiredView(source, R.id.viewShare, "field 'viewShare' and method 'onClick'");
    target.viewShare = view;
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLoading = Utils.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    target.viewMusic = Utils.findRequiredViewAsType(source, R.id.viewMusic, "field 'viewMusic'", FrameLayout.class);
    // The field viewMiracast is bound to the id viewMiracast1, matching the annotation in the
    // activity.
    target.viewMiracast = Utils.findRequiredViewAsType(source, R.id.viewMiracast1, "field 'viewMiracast'", FrameLayout.class);
    // topView and the share and viewSystem views below have no field. They are looked up only to
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.topView, "method 'onClick'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_qq, "method 'onClick'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_weixin, "method 'onClick'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_friend, "method 'onClick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_weibo, "method 'onClick'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_copy, "method 'onClick'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSystem, "method 'onClick'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws. Before that, it clears the target reference first and
   * then every field it set, so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    ContentDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivState = null;
    target.etInput = null;
    target.ivComment = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.commentNum = null;
    target.viewTop = null;
    target.viewInput = null;
    target.viewParent = null;
    target.sendMsg = null;
    target.viewActionOther = null;
    target.viewShare = null;
    target.viewLoading = null;
    target.viewMusic = null;
    target.viewMiracast = null;

    // Each listener is an anonymous class that captures the activity, so clearing it means the
    // views no longer keep the activity reachable.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
  }
}
