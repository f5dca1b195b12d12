/*
 * Gives typed field access to the views of the layout_vplayer_music layout. inflate creates the
 * view tree and hands its root to bind, and bind can also wrap a root inflated elsewhere. Either
 * way, each required id is resolved in order, and the first missing one aborts with an exception
 * naming it. rlAudioPlayer is the root itself, so it and getRoot return the same RelativeLayout.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class LayoutVplayerMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtnClock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout rlAudioPlayer;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final MediumBoldTextView tvCurrent;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvTotal;

  /**
   * Declared as plain View, so a view of any class with id viewFrame satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View viewFrame;

  /**
   * Only bind calls this, after checking each view. Several ImageView and MediumBoldTextView
   * arguments share types, so their order must match the fields.
   */
  private LayoutVplayerMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtnClock,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ImageView ivMore,
      @NonNull ImageView ivPause, @NonNull ImageView ivStart, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout rlAudioPlayer,
      @NonNull SeekBar seekBarProgress, @NonNull MediumBoldTextView tvCurrent,
      @NonNull TextView tvDevice, @NonNull TextView tvTitle, @NonNull MediumBoldTextView tvTotal,
      @NonNull View viewFrame) {
    this.rootView = rootView;
    this.ivBtnClock = ivBtnClock;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivPause = ivPause;
    this.ivStart = ivStart;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.rlAudioPlayer = rlAudioPlayer;
    this.seekBarProgress = seekBarProgress;
    this.tvCurrent = tvCurrent;
    this.tvDevice = tvDevice;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVplayerMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVplayerMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only shapes the layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_vplayer_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVplayerMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the missing view. For example, if ivLogo
    // is absent, ivBtnClock and ivClose were found, the exception names ivLogo, and ivMore onward
    // are never searched.
    missingId: {
      id = R.id.ivBtnClock;
      // The lookup result is cast to the declared type on assignment, so a view with the right id
      // but the wrong class fails with ClassCastException instead of the missing-id error.
      ImageView ivBtnClock = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClock == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The root is used directly for rlAudioPlayer without a lookup; the cast throws
      // ClassCastException if the layout root is another type.
      RelativeLayout rlAudioPlayer = (RelativeLayout) rootView;

      id = R.id.seekBarProgress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      MediumBoldTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      MediumBoldTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.viewFrame;
      View viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      return new LayoutVplayerMusicBinding((RelativeLayout) rootView, ivBtnClock, ivClose, ivLogo,
          ivMore, ivPause, ivStart, layoutBottom, layoutTop, rlAudioPlayer, seekBarProgress,
          tvCurrent, tvDevice, tvTitle, tvTotal, viewFrame);
    }
    // Converts the int id to its resource name, so the message ends in something like id/tvTotal
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
