/*
 * Binds the smaller seek-progress dialog layout. It uses the same five child ids and field types
 * as the full-size progress dialog binding but inflates video_progress_small_dialog. Either
 * inflate overload goes through bind, which resolves each child once and returns only a fully
 * populated binding, so code written against one progress binding's fields works unchanged against
 * the other.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class VideoProgressSmallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView durationImageTip;

  @NonNull
  public final ProgressBar durationProgressbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  private VideoProgressSmallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView durationImageTip,
      @NonNull ProgressBar durationProgressbar, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.content = content;
    this.durationImageTip = durationImageTip;
    this.durationProgressbar = durationProgressbar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProgressSmallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProgressSmallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only informs layout parameters. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_progress_small_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProgressSmallDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its id and breaks out without searching later ids, so the exception
    // names the earliest missing child in this order.
    missingId: {
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      ImageView durationImageTip = ViewBindings.findChildViewById(rootView, R.id.duration_image_tip);
      if (durationImageTip == null) {
        id = R.id.duration_image_tip;
        break missingId;
      }

      ProgressBar durationProgressbar = ViewBindings.findChildViewById(rootView, R.id.duration_progressbar);
      if (durationProgressbar == null) {
        id = R.id.duration_progressbar;
        break missingId;
      }

      TextView tvCurrent = ViewBindings.findChildViewById(rootView, R.id.tv_current);
      if (tvCurrent == null) {
        id = R.id.tv_current;
        break missingId;
      }

      TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
      if (tvDuration == null) {
        id = R.id.tv_duration;
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new VideoProgressSmallDialogBinding((RelativeLayout) rootView, content,
          durationImageTip, durationProgressbar, tvCurrent, tvDuration);
    }
    // Resolves the id to its resource name for the message. If rootView's resources cannot resolve
    // the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
