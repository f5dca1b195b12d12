/*
 * Inflates the dialog_choice_dimension layout and resolves twelve of its descendant views by ID
 * into final public fields. The structure matches the clock dialog binding, but with three indexed
 * rows, llSelectedN, ivSelectedN and tvSelectedN for N from 0 to 2, plus llBottom, llFrame and
 * tvCancel. Construction goes through bind alone, which returns a binding only when every required
 * view exists.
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

public final class DialogChoiceDimensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected0;

  @NonNull
  public final ImageView ivSelected1;

  @NonNull
  public final ImageView ivSelected2;

  /**
   * Bound from R.id.ll_bottom; the snake-case ID becomes this camel-case field, and its type is
   * ConstraintLayout.
   */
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
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvSelected0;

  @NonNull
  public final TextView tvSelected1;

  @NonNull
  public final TextView tvSelected2;

  private DialogChoiceDimensionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected0, @NonNull ImageView ivSelected1, @NonNull ImageView ivSelected2,
      @NonNull ConstraintLayout llBottom, @NonNull LinearLayout llFrame,
      @NonNull LinearLayout llSelected0, @NonNull LinearLayout llSelected1,
      @NonNull LinearLayout llSelected2, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvSelected0, @NonNull TextView tvSelected1, @NonNull TextView tvSelected2) {
    this.rootView = rootView;
    this.ivSelected0 = ivSelected0;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.llBottom = llBottom;
    this.llFrame = llFrame;
    this.llSelected0 = llSelected0;
    this.llSelected1 = llSelected1;
    this.llSelected2 = llSelected2;
    this.tvCancel = tvCancel;
    this.tvSelected0 = tvSelected0;
    this.tvSelected1 = tvSelected1;
    this.tvSelected2 = tvSelected2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static DialogChoiceDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the returned view is the layout root; parent is
    // still given so its layout params are used when inflating.
    View root = inflater.inflate(R.layout.dialog_choice_dimension, parent, false);
    // Manual attach step; it requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Checks the fresh tree at once, so a layout missing a required ID fails here instead of at
    // the first use of a field.
    return bind(root);
  }

  @NonNull
  public static DialogChoiceDimensionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being looked up, so a break out of this block leaves the
    // failing ID in id for the error message after it.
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

      // Only reached when all twelve views were found; rootView must be a LinearLayout for this
      // cast.
      return new DialogChoiceDimensionBinding((LinearLayout) rootView, ivSelected0, ivSelected1,
          ivSelected2, llBottom, llFrame, llSelected0, llSelected1, llSelected2, tvCancel,
          tvSelected0, tvSelected1, tvSelected2);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
