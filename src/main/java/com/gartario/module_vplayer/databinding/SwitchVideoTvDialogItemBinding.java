/*
 * Wraps an inflated item layout whose root is a LinearLayout and exposes its selection icon,
 * selection row and title as typed fields. Both inflate overloads end in bind, and callers may
 * also call bind on a view they inflated themselves. bind resolves each child once, so later
 * access needs no further lookups.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class SwitchVideoTvDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final TextView tvTitle;

  private SwitchVideoTvDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llSelected, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llSelected = llSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchVideoTvDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchVideoTvDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout parameters
    // from parent without adding it to parent. Attaching happens on the next line only when asked,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.switch_video_tv_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchVideoTvDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks out, so only the first missing view in this order
    // is reported. For example, with ivSelected and llSelected present but tv_title absent, id
    // becomes R.id.tv_title.
    missingId: {
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, R.id.ivSelected);
      if (ivSelected == null) {
        id = R.id.ivSelected;
        break missingId;
      }

      LinearLayout llSelected = ViewBindings.findChildViewById(rootView, R.id.llSelected);
      if (llSelected == null) {
        id = R.id.llSelected;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new SwitchVideoTvDialogItemBinding((LinearLayout) rootView, ivSelected, llSelected,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
