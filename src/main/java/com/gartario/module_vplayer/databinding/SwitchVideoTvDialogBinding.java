/*
 * Wraps the view tree of the switch_video_tv_dialog layout under a ConstraintLayout root and
 * exposes five required child views as final fields. bind looks them up in field order and throws
 * a NullPointerException naming the first absent id; the inflate methods inflate the layout and
 * pass the result to bind, so every instance holds all five views.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class SwitchVideoTvDialogBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final ListView switchDialogList;

  @NonNull
  public final TextView tvNote;

  /**
   * Must be a MediumBoldTextView, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Private, called only from bind after every lookup succeeded.
   */
  private SwitchVideoTvDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull MiniLoadingView miniLoadingView,
      @NonNull ListView switchDialogList, @NonNull TextView tvNote,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.miniLoadingView = miniLoadingView;
    this.switchDialogList = switchDialogList;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchVideoTvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchVideoTvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the returned view is the layout root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.switch_video_tv_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchVideoTvDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks straight to the error path below; only the first absent id is
    // reported.
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.mini_loading_view;
      MiniLoadingView miniLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (miniLoadingView == null) {
        break missingId;
      }

      id = R.id.switch_dialog_list;
      ListView switchDialogList = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogList == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SwitchVideoTvDialogBinding((ConstraintLayout) rootView, ivRefresh,
          miniLoadingView, switchDialogList, tvNote, tvTitle);
    }
    // id holds the failed lookup, so a missing tv_note gives a message ending in :id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
