/*
 * Wraps the switch_video_dialog_item layout, whose root is itself the only bound view and must be
 * a MediumBoldTextView. With no child lookups, bind only checks for null and casts.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class SwitchVideoDialogItemBinding implements ViewBinding {
  @NonNull
  private final MediumBoldTextView rootView;

  private SwitchVideoDialogItemBinding(@NonNull MediumBoldTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchVideoDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchVideoDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so bind gets the root view, not the parent; attaching with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.switch_video_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchVideoDialogItemBinding bind(@NonNull View rootView) {
    // No child lookup would fail on null first, so the null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MediumBoldTextView.
    return new SwitchVideoDialogItemBinding((MediumBoldTextView) rootView);
  }
}
