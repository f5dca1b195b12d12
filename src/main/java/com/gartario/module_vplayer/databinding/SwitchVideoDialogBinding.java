/*
 * Wraps the view tree of the switch_video_dialog layout, whose root must be a LinearLayout, and
 * exposes its single required ListView found under switch_dialog_list. Both inflate methods end in
 * bind, which throws a NullPointerException naming that id when it is absent.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class SwitchVideoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView switchDialogList;

  /**
   * Private; bind is the only caller.
   */
  private SwitchVideoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView switchDialogList) {
    this.rootView = rootView;
    this.switchDialogList = switchDialogList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so bind gets the layout root; a null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(R.layout.switch_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchVideoDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A missing list breaks to the error path, so the return runs only when it was found.
    missingId: {
      id = R.id.switch_dialog_list;
      ListView switchDialogList = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SwitchVideoDialogBinding((LinearLayout) rootView, switchDialogList);
    }
    // Names the id via getResourceName, ending in :id/switch_dialog_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
