/*
 * Binds the views of the layout_vplayer_tv layout, whose root is a ConstraintLayout, to final
 * fields. inflate builds the tree and calls bind. bind casts the root, then looks up each
 * remaining view by id in order. It either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class LayoutVplayerTvBinding implements ViewBinding {
  /**
   * Same object as clVplayerTv; both come from the single cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVplayerTv;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvChangeDevice;

  @NonNull
  public final TextView tvDimension;

  @NonNull
  public final ImageView tvIvPause;

  @NonNull
  public final ImageView tvIvStart;

  @NonNull
  public final SeekBar tvProgress;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final MediumBoldTextView tvTvCurrent;

  @NonNull
  public final MediumBoldTextView tvTvDevice;

  @NonNull
  public final TextView tvTvTitle;

  @NonNull
  public final MediumBoldTextView tvTvTotal;

  private LayoutVplayerTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVplayerTv, @NonNull LinearLayout llBottom,
      @NonNull TextView tvChangeDevice, @NonNull TextView tvDimension, @NonNull ImageView tvIvPause,
      @NonNull ImageView tvIvStart, @NonNull SeekBar tvProgress, @NonNull TextView tvQuit,
      @NonNull MediumBoldTextView tvTvCurrent, @NonNull MediumBoldTextView tvTvDevice,
      @NonNull TextView tvTvTitle, @NonNull MediumBoldTextView tvTvTotal) {
    this.rootView = rootView;
    this.clVplayerTv = clVplayerTv;
    this.llBottom = llBottom;
    this.tvChangeDevice = tvChangeDevice;
    this.tvDimension = tvDimension;
    this.tvIvPause = tvIvPause;
    this.tvIvStart = tvIvStart;
    this.tvProgress = tvProgress;
    this.tvQuit = tvQuit;
    this.tvTvCurrent = tvTvCurrent;
    this.tvTvDevice = tvTvDevice;
    this.tvTvTitle = tvTvTitle;
    this.tvTvTotal = tvTvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVplayerTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVplayerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root. The parent, if
    // given, only supplies layout params. Adding to the parent happens afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vplayer_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVplayerTvBinding bind(@NonNull View rootView) {
    // After a break, id holds the last id assigned. Since each lookup is preceded by its own
    // assignment, that is the id whose lookup returned null.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing descendant could be reported. The root is never
      // searched for by id.
      ConstraintLayout clVplayerTv = (ConstraintLayout) rootView;

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvChangeDevice;
      TextView tvChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDevice == null) {
        break missingId;
      }

      id = R.id.tvDimension;
      TextView tvDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvDimension == null) {
        break missingId;
      }

      id = R.id.tv_ivPause;
      ImageView tvIvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvIvPause == null) {
        break missingId;
      }

      id = R.id.tv_ivStart;
      ImageView tvIvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvIvStart == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      SeekBar tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_tvCurrent;
      MediumBoldTextView tvTvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_tvDevice;
      MediumBoldTextView tvTvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTvDevice == null) {
        break missingId;
      }

      id = R.id.tv_tvTitle;
      TextView tvTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tvTotal;
      MediumBoldTextView tvTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTvTotal == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The root is cast again for the rootView
      // field, so getRoot and clVplayerTv give the same reference.
      return new LayoutVplayerTvBinding((ConstraintLayout) rootView, clVplayerTv, llBottom,
          tvChangeDevice, tvDimension, tvIvPause, tvIvStart, tvProgress, tvQuit, tvTvCurrent,
          tvTvDevice, tvTvTitle, tvTvTotal);
    }
    // Example: if tv_progress is missing, the lookups for ll_bottom through tv_ivStart pass, and
    // the break leaves id at R.id.tv_progress. The message then ends with that resource's full
    // name, and the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
