/*
 * Binds a layout whose root view is itself a MediumBoldTextView. No child lookup is needed, and
 * tvTitle and getRoot return the same object.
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

public final class VideoSwitchDialogItemBinding implements ViewBinding {
  @NonNull
  private final MediumBoldTextView rootView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private VideoSwitchDialogItemBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSwitchDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSwitchDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters. Attaching below with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_switch_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSwitchDialogItemBinding bind(@NonNull View rootView) {
    // This null check is the only guard. A null rootView throws with the message "rootView", and a
    // non-null root of another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MediumBoldTextView tvTitle = (MediumBoldTextView) rootView;

    return new VideoSwitchDialogItemBinding((MediumBoldTextView) rootView, tvTitle);
  }
}
