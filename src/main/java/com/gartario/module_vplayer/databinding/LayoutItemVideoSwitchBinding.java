/*
 * Binds the layout_item_video_switch layout, whose LinearLayout root is exposed both through
 * getRoot and as llFrame, plus one required MediumBoldTextView found under tvTitle. inflate
 * produces the tree and calls bind, which checks for tvTitle before building the instance.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class LayoutItemVideoSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so any change made through llFrame affects the view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private LayoutItemVideoSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFrame, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.llFrame = llFrame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, not here, so the view passed to bind is the
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.layout_item_video_switch, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoSwitchBinding bind(@NonNull View rootView) {
    // The root view itself serves as llFrame.
    LinearLayout llFrame = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemVideoSwitchBinding((LinearLayout) rootView, llFrame, tvTitle);
    }
    // If tvTitle is absent, id still holds R.id.tvTitle and the message ends in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
