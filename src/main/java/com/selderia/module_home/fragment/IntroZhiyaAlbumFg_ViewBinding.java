/*
 * Looks up sixteen views by resource id inside a given root view and stores each one in the
 * matching field of an IntroZhiyaAlbumFg, and unbind later sets those fields back to null. The
 * constructor and unbind are the whole lifecycle. Construct the binding once the layout that holds
 * every listed id exists, and call unbind once, when those views are no longer used. Each line in
 * unbind matches one lookup in the constructor, so a new field needs an entry in both places.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class IntroZhiyaAlbumFg_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null after unbind, and that is how a
   * second unbind call is detected.
   */
  private IntroZhiyaAlbumFg target;

  public IntroZhiyaAlbumFg_ViewBinding(IntroZhiyaAlbumFg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, and the quoted field text appears in the message. A layout
    // without rvIntroC therefore fails here instead of leaving a null field.
    target.rvIntroC = Utils.findRequiredViewAsType(source, R.id.rvIntroC, "field 'rvIntroC'", RecyclerView.class);
    target.llFrameOtherVideo = Utils.findRequiredViewAsType(source, R.id.llFrameOtherVideo, "field 'llFrameOtherVideo'", LinearLayout.class);
    target.llFrameIntroASpeaker = Utils.findRequiredViewAsType(source, R.id.llFrameIntroASpeaker, "field 'llFrameIntroASpeaker'", LinearLayout.class);
    target.tvIntroATitle = Utils.findRequiredViewAsType(source, R.id.tvIntroATitle, "field 'tvIntroATitle'", TextView.class);
    target.tvIntroANickname = Utils.findRequiredViewAsType(source, R.id.tvIntroANickname, "field 'tvIntroANickname'", TextView.class);
    target.tvIntroASubtitle = Utils.findRequiredViewAsType(source, R.id.tvIntroASubtitle, "field 'tvIntroASubtitle'", TextView.class);
    target.ivIntroAHeader = Utils.findRequiredViewAsType(source, R.id.ivIntroAHeader, "field 'ivIntroAHeader'", ImageView.class);
    target.tvIntroAContent = Utils.findRequiredViewAsType(source, R.id.tvIntroAContent, "field 'tvIntroAContent'", TextView.class);
    target.tvIntroATime = Utils.findRequiredViewAsType(source, R.id.tvIntroATime, "field 'tvIntroATime'", TextView.class);
    target.tvIntroETitle = Utils.findRequiredViewAsType(source, R.id.tvIntroETitle, "field 'tvIntroETitle'", TextView.class);
    target.rvContentE = Utils.findRequiredViewAsType(source, R.id.rvContentE, "field 'rvContentE'", RecyclerView.class);
    target.tvIntroEAll = Utils.findRequiredViewAsType(source, R.id.tvIntroEAll, "field 'tvIntroEAll'", TextView.class);
    target.rvContentE2 = Utils.findRequiredViewAsType(source, R.id.rvContentE2, "field 'rvContentE2'", RecyclerView.class);
    target.llFrameMessage = Utils.findRequiredViewAsType(source, R.id.llFrameMessage, "field 'llFrameMessage'", LinearLayout.class);
    target.tvIntroBAll = Utils.findRequiredViewAsType(source, R.id.tvIntroBAll, "field 'tvIntroBAll'", TextView.class);
    target.rvIntroBContent = Utils.findRequiredViewAsType(source, R.id.rvIntroBContent, "field 'rvIntroBContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copy the reference to a local and null the stored one before clearing the fields, so a
    // repeated call stops at the check below.
    IntroZhiyaAlbumFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding the old view tree after unbinding,
    // and any later read of these fields sees null.
    target.rvIntroC = null;
    target.llFrameOtherVideo = null;
    target.llFrameIntroASpeaker = null;
    target.tvIntroATitle = null;
    target.tvIntroANickname = null;
    target.tvIntroASubtitle = null;
    target.ivIntroAHeader = null;
    target.tvIntroAContent = null;
    target.tvIntroATime = null;
    target.tvIntroETitle = null;
    target.rvContentE = null;
    target.tvIntroEAll = null;
    target.rvContentE2 = null;
    target.llFrameMessage = null;
    target.tvIntroBAll = null;
    target.rvIntroBContent = null;
  }
}
