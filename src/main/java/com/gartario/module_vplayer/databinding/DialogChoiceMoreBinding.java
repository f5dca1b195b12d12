/*
 * Inflates the dialog_choice_more layout and resolves seven descendant views by ID into final
 * public fields: four text entries, tvPlayClock, tvPlayList, tvPlayPaper and tvPlayRation, plus
 * tvCancel, llFrame and llBottom. Both inflate overloads end in bind, which checks each ID in turn
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class DialogChoiceMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final MediumBoldTextView tvCancel;

  /**
   * Four plain TextView entries; only tvCancel uses MediumBoldTextView, so the layout's declared
   * classes must match these field types.
   */
  @NonNull
  public final TextView tvPlayClock;

  @NonNull
  public final TextView tvPlayList;

  @NonNull
  public final TextView tvPlayPaper;

  @NonNull
  public final TextView tvPlayRation;

  private DialogChoiceMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llBottom, @NonNull LinearLayout llFrame,
      @NonNull MediumBoldTextView tvCancel, @NonNull TextView tvPlayClock,
      @NonNull TextView tvPlayList, @NonNull TextView tvPlayPaper, @NonNull TextView tvPlayRation) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llFrame = llFrame;
    this.tvCancel = tvCancel;
    this.tvPlayClock = tvPlayClock;
    this.tvPlayList = tvPlayList;
    this.tvPlayPaper = tvPlayPaper;
    this.tvPlayRation = tvPlayRation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static DialogChoiceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the layout root is returned; attaching, if requested,
    // is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choice_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id is set before each one, so a break leaves the ID of
    // the first absent view for the message below.
    missingId: {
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

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPlayClock;
      TextView tvPlayClock = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayClock == null) {
        break missingId;
      }

      id = R.id.tvPlayList;
      TextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayList == null) {
        break missingId;
      }

      id = R.id.tvPlayPaper;
      TextView tvPlayPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayPaper == null) {
        break missingId;
      }

      id = R.id.tvPlayRation;
      TextView tvPlayRation = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRation == null) {
        break missingId;
      }

      // All seven lookups succeeded; rootView must be a LinearLayout for this cast.
      return new DialogChoiceMoreBinding((LinearLayout) rootView, llBottom, llFrame, tvCancel,
          tvPlayClock, tvPlayList, tvPlayPaper, tvPlayRation);
    }
    // Converts the numeric ID into a package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
