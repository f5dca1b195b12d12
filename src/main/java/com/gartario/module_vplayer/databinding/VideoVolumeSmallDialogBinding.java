/*
 * Binds the small volume dialog layout. It has the same root type and the same two child ids,
 * content and volume_progressbar, as the regular volume dialog binding, but is inflated from
 * video_volume_small_dialog. bind returns a binding only when both children are found.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class VideoVolumeSmallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar volumeProgressbar;

  private VideoVolumeSmallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ProgressBar volumeProgressbar) {
    this.rootView = rootView;
    this.content = content;
    this.volumeProgressbar = volumeProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVolumeSmallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVolumeSmallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs the root's layout parameters here. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_volume_small_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVolumeSmallDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If only volume_progressbar is absent, content is found and
    // id becomes R.id.volume_progressbar.
    missingId: {
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      ProgressBar volumeProgressbar = ViewBindings.findChildViewById(rootView, R.id.volume_progressbar);
      if (volumeProgressbar == null) {
        id = R.id.volume_progressbar;
        break missingId;
      }

      return new VideoVolumeSmallDialogBinding((LinearLayout) rootView, content, volumeProgressbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
