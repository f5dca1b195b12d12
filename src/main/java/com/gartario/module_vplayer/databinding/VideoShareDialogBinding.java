/*
 * Binds the share dialog layout: a bottom ConstraintLayout, a cancel label of the base module's
 * MediumBoldTextView type, and seven share-target text views, all under a LinearLayout root.
 * inflate creates the view tree and passes it to bind, which resolves every field by id before
 * constructing. Because the constructor is private, a binding exists only once all nine children
 * have been found.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class VideoShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llBottom;

  /**
   * findChildViewById's generic result is assigned here without an explicit check. The view with
   * id tv_cancel must therefore be a MediumBoldTextView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvWeixinFriend;

  private VideoShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llBottom, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvLink, @NonNull TextView tvMore, @NonNull TextView tvPicture,
      @NonNull TextView tvQQ, @NonNull TextView tvWeibo, @NonNull TextView tvWeixin,
      @NonNull TextView tvWeixinFriend) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvLink = tvLink;
    this.tvMore = tvMore;
    this.tvPicture = tvPicture;
    this.tvQQ = tvQQ;
    this.tvWeibo = tvWeibo;
    this.tvWeixin = tvWeixin;
    this.tvWeixinFriend = tvWeixinFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only provides layout parameters. It is added to
    // parent below only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order the fields are declared. The first null stores its id and
    // breaks out, so if both tvQQ and tvWeibo were absent, only tvQQ would be reported.
    missingId: {
      // The view with id ll_bottom must be a ConstraintLayout for this assignment to succeed.
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        id = R.id.ll_bottom;
        break missingId;
      }

      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      TextView tvLink = ViewBindings.findChildViewById(rootView, R.id.tvLink);
      if (tvLink == null) {
        id = R.id.tvLink;
        break missingId;
      }

      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tvMore);
      if (tvMore == null) {
        id = R.id.tvMore;
        break missingId;
      }

      TextView tvPicture = ViewBindings.findChildViewById(rootView, R.id.tvPicture);
      if (tvPicture == null) {
        id = R.id.tvPicture;
        break missingId;
      }

      TextView tvQQ = ViewBindings.findChildViewById(rootView, R.id.tvQQ);
      if (tvQQ == null) {
        id = R.id.tvQQ;
        break missingId;
      }

      TextView tvWeibo = ViewBindings.findChildViewById(rootView, R.id.tvWeibo);
      if (tvWeibo == null) {
        id = R.id.tvWeibo;
        break missingId;
      }

      TextView tvWeixin = ViewBindings.findChildViewById(rootView, R.id.tvWeixin);
      if (tvWeixin == null) {
        id = R.id.tvWeixin;
        break missingId;
      }

      TextView tvWeixinFriend = ViewBindings.findChildViewById(rootView, R.id.tvWeixinFriend);
      if (tvWeixinFriend == null) {
        id = R.id.tvWeixinFriend;
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new VideoShareDialogBinding((LinearLayout) rootView, llBottom, tvCancel, tvLink, tvMore,
          tvPicture, tvQQ, tvWeibo, tvWeixin, tvWeixinFriend);
    }
    // The message ends with the resource name of the first missing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
