/*
 * Binds the views of the dialog_choice_ratio layout to final fields so callers can use them
 * without their own lookups. Callers either call inflate, which builds the view tree and hands it
 * to bind, or call bind directly on a tree inflated elsewhere. bind finds all 21 required children
 * and passes them, with the root, to the private constructor. The children are six indexed sets, 0
 * through 5, each with a LinearLayout, an ImageView and a TextView, plus llBottom, llFrame and
 * tvCancel.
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

public final class DialogChoiceRatioBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; it is an ancestor of every bound field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ivSelected, llSelected and tvSelected fields come in matching sets for indexes 0 to 5. The
   * digit in the name is the only link between the members of a set shown here.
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
  public final ImageView ivSelected4;

  @NonNull
  public final ImageView ivSelected5;

  /**
   * Found under the id ll_bottom; its declared type is ConstraintLayout.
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
  public final LinearLayout llSelected3;

  @NonNull
  public final LinearLayout llSelected4;

  @NonNull
  public final LinearLayout llSelected5;

  /**
   * Found under the id tv_cancel.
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

  @NonNull
  public final TextView tvSelected4;

  @NonNull
  public final TextView tvSelected5;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private DialogChoiceRatioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected0,
      @NonNull ImageView ivSelected1, @NonNull ImageView ivSelected2,
      @NonNull ImageView ivSelected3, @NonNull ImageView ivSelected4,
      @NonNull ImageView ivSelected5, @NonNull ConstraintLayout llBottom,
      @NonNull LinearLayout llFrame, @NonNull LinearLayout llSelected0,
      @NonNull LinearLayout llSelected1, @NonNull LinearLayout llSelected2,
      @NonNull LinearLayout llSelected3, @NonNull LinearLayout llSelected4,
      @NonNull LinearLayout llSelected5, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvSelected0, @NonNull TextView tvSelected1, @NonNull TextView tvSelected2,
      @NonNull TextView tvSelected3, @NonNull TextView tvSelected4, @NonNull TextView tvSelected5) {
    this.rootView = rootView;
    this.ivSelected0 = ivSelected0;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.ivSelected3 = ivSelected3;
    this.ivSelected4 = ivSelected4;
    this.ivSelected5 = ivSelected5;
    this.llBottom = llBottom;
    this.llFrame = llFrame;
    this.llSelected0 = llSelected0;
    this.llSelected1 = llSelected1;
    this.llSelected2 = llSelected2;
    this.llSelected3 = llSelected3;
    this.llSelected4 = llSelected4;
    this.llSelected5 = llSelected5;
    this.tvCancel = tvCancel;
    this.tvSelected0 = tvSelected0;
    this.tvSelected1 = tvSelected1;
    this.tvSelected2 = tvSelected2;
    this.tvSelected3 = tvSelected3;
    this.tvSelected4 = tvSelected4;
    this.tvSelected5 = tvSelected5;
  }

  /**
   * Returns the view that bind was given, so callers get the top of the inflated tree rather than
   * any parent it was attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params; use the
   * three-argument form when they must apply.
   */
  @NonNull
  public static DialogChoiceRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root. Passing true would make inflate return parent,
    // and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_choice_ratio, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogChoiceRatioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the lookup that
    // failed. The code after the block is reached only on that failure path.
    missingId: {
      id = R.id.ivSelected0;
      // The generic result is assigned to ImageView, so a view with this id of an unrelated class
      // throws ClassCastException instead of returning null.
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

      id = R.id.ivSelected4;
      ImageView ivSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected4 == null) {
        break missingId;
      }

      id = R.id.ivSelected5;
      ImageView ivSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected5 == null) {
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

      id = R.id.llSelected4;
      LinearLayout llSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (llSelected4 == null) {
        break missingId;
      }

      id = R.id.llSelected5;
      LinearLayout llSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (llSelected5 == null) {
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

      id = R.id.tvSelected4;
      TextView tvSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected4 == null) {
        break missingId;
      }

      id = R.id.tvSelected5;
      TextView tvSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected5 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here, after all 21 lookups have succeeded.
      return new DialogChoiceRatioBinding((LinearLayout) rootView, ivSelected0, ivSelected1,
          ivSelected2, ivSelected3, ivSelected4, ivSelected5, llBottom, llFrame, llSelected0,
          llSelected1, llSelected2, llSelected3, llSelected4, llSelected5, tvCancel, tvSelected0,
          tvSelected1, tvSelected2, tvSelected3, tvSelected4, tvSelected5);
    }
    // getResourceName turns the int id into package:type/entry form. For example, if llSelected2
    // is absent, the lookups up to llSelected1 succeed and id still holds R.id.llSelected2, so the
    // message ends in :id/llSelected2.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one are never run, so a layout missing several views shows them
    // one per failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
