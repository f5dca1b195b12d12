/*
 * Inflates the dialog_choice_clock layout and resolves fifteen of its descendant views by ID into
 * final public fields, so callers use them without their own findViewById calls. Both inflate
 * overloads funnel into bind. bind checks every required ID in a fixed order and builds the
 * binding only after all lookups succeed, so one missing view aborts with a NullPointerException
 * naming its ID. The four indexed groups llSelectedN, ivSelectedN and tvSelectedN, for N from 0 to
 * 3, line up by their suffix, and the layout root must itself be a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class DialogChoiceClockBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, reachable only through getRoot; every other field is a view
   * somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image for each indexed row; the suffix matches the llSelectedN container and tvSelectedN
   * label with the same index.
   */
  @NonNull
  public final ImageView ivSelected0;

  @NonNull
  public final ImageView ivSelected1;

  @NonNull
  public final ImageView ivSelected2;

  @NonNull
  public final ImageView ivSelected3;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final LinearLayout llSelected0;

  @NonNull
  public final LinearLayout llSelected1;

  @NonNull
  public final LinearLayout llSelected2;

  @NonNull
  public final LinearLayout llSelected3;

  /**
   * Bound from R.id.tv_cancel and typed as MediumBoldTextView, so the layout must declare that
   * class or a subclass there, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvSelected0;

  @NonNull
  public final TextView tvSelected1;

  @NonNull
  public final TextView tvSelected2;

  @NonNull
  public final TextView tvSelected3;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the fields
   * are set once and never reassigned.
   */
  private DialogChoiceClockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected0,
      @NonNull ImageView ivSelected1, @NonNull ImageView ivSelected2,
      @NonNull ImageView ivSelected3, @NonNull ConstraintLayout llBottom,
      @NonNull LinearLayout llFrame, @NonNull LinearLayout llSelected0,
      @NonNull LinearLayout llSelected1, @NonNull LinearLayout llSelected2,
      @NonNull LinearLayout llSelected3, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvSelected0, @NonNull TextView tvSelected1, @NonNull TextView tvSelected2,
      @NonNull TextView tvSelected3) {
    this.rootView = rootView;
    this.ivSelected0 = ivSelected0;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.ivSelected3 = ivSelected3;
    this.llBottom = llBottom;
    this.llFrame = llFrame;
    this.llSelected0 = llSelected0;
    this.llSelected1 = llSelected1;
    this.llSelected2 = llSelected2;
    this.llSelected3 = llSelected3;
    this.tvCancel = tvCancel;
    this.tvSelected0 = tvSelected0;
    this.tvSelected1 = tvSelected1;
    this.tvSelected2 = tvSelected2;
    this.tvSelected3 = tvSelected3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than parent, while passing parent still lets its layout params apply to that root.
    View root = inflater.inflate(R.layout.dialog_choice_clock, parent, false);
    // Attaching happens by hand here; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy: lookups search beneath rootView, and rootView itself is
   * cast to LinearLayout at the end.
   */
  @NonNull
  public static DialogChoiceClockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before searching, so when break leaves this labeled block, id still
    // holds the ID that failed. Only the first missing view in this order is reported; for
    // example, with both ivSelected2 and tv_cancel absent, the message names ivSelected2 alone.
    missingId: {
      id = R.id.ivSelected0;
      ImageView ivSelected0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected0 == null) {
        break missingId;
      }

      id = R.id.ivSelected1;
      ImageView ivSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected1 == null) {
        break missingId;
      }

      id = R.id.ivSelected2;
      ImageView ivSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected2 == null) {
        break missingId;
      }

      id = R.id.ivSelected3;
      ImageView ivSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFrame;
      LinearLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = R.id.llSelected0;
      LinearLayout llSelected0 = ViewBindings.findChildViewById(rootView, id);
      if (llSelected0 == null) {
        break missingId;
      }

      id = R.id.llSelected1;
      LinearLayout llSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (llSelected1 == null) {
        break missingId;
      }

      id = R.id.llSelected2;
      LinearLayout llSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (llSelected2 == null) {
        break missingId;
      }

      id = R.id.llSelected3;
      LinearLayout llSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (llSelected3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelected0;
      TextView tvSelected0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected0 == null) {
        break missingId;
      }

      id = R.id.tvSelected1;
      TextView tvSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected1 == null) {
        break missingId;
      }

      id = R.id.tvSelected2;
      TextView tvSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected2 == null) {
        break missingId;
      }

      id = R.id.tvSelected3;
      TextView tvSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected3 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new DialogChoiceClockBinding((LinearLayout) rootView, ivSelected0, ivSelected1,
          ivSelected2, ivSelected3, llBottom, llFrame, llSelected0, llSelected1, llSelected2,
          llSelected3, tvCancel, tvSelected0, tvSelected1, tvSelected2, tvSelected3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
