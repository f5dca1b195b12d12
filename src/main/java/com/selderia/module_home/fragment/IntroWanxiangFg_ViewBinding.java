/*
 * Binds eighteen views into IntroWanxiangFg and releases them on unbind, using the same lookup,
 * cast check and single-use guard as the other bindings here. Most ids match IntroSpeechFg's. The
 * differing ones are llFrameLessons, tvIntroEAll, rvContentF and llFrameF, bound in place of
 * ftlTopic and llFrameE3.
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

public class IntroWanxiangFg_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what makes a second
   * unbind throw.
   */
  private IntroWanxiangFg target;

  /**
   * Lookups run top to bottom. A missing R.id.llFrameF fails last, after all seventeen earlier
   * fields have been assigned on the target, while a missing rvIntroC fails first and leaves every
   * field unassigned.
   */
  public IntroWanxiangFg_ViewBinding(IntroWanxiangFg target, View source) {
    this.target = target;

    target.rvIntroC = Utils.findRequiredViewAsType(source, R.id.rvIntroC, "field 'rvIntroC'", RecyclerView.class);
    target.llFrameOtherVideo = Utils.findRequiredViewAsType(source, R.id.llFrameOtherVideo, "field 'llFrameOtherVideo'", LinearLayout.class);
    target.llFrameIntroASpeaker = Utils.findRequiredViewAsType(source, R.id.llFrameIntroASpeaker, "field 'llFrameIntroASpeaker'", LinearLayout.class);
    target.tvIntroATitle = Utils.findRequiredViewAsType(source, R.id.tvIntroATitle, "field 'tvIntroATitle'", TextView.class);
    target.tvIntroANickname = Utils.findRequiredViewAsType(source, R.id.tvIntroANickname, "field 'tvIntroANickname'", TextView.class);
    target.tvIntroASubtitle = Utils.findRequiredViewAsType(source, R.id.tvIntroASubtitle, "field 'tvIntroASubtitle'", TextView.class);
    target.ivIntroAHeader = Utils.findRequiredViewAsType(source, R.id.ivIntroAHeader, "field 'ivIntroAHeader'", ImageView.class);
    target.tvIntroAContent = Utils.findRequiredViewAsType(source, R.id.tvIntroAContent, "field 'tvIntroAContent'", TextView.class);
    target.tvIntroATime = Utils.findRequiredViewAsType(source, R.id.tvIntroATime, "field 'tvIntroATime'", TextView.class);
    // llFrameLessons is a LinearLayout. A layout that declares this id on another view class fails
    // with an IllegalStateException naming field 'llFrameLessons'.
    target.llFrameLessons = Utils.findRequiredViewAsType(source, R.id.llFrameLessons, "field 'llFrameLessons'", LinearLayout.class);
    target.tvIntroETitle = Utils.findRequiredViewAsType(source, R.id.tvIntroETitle, "field 'tvIntroETitle'", TextView.class);
    target.rvContentE = Utils.findRequiredViewAsType(source, R.id.rvContentE, "field 'rvContentE'", RecyclerView.class);
    target.tvIntroEAll = Utils.findRequiredViewAsType(source, R.id.tvIntroEAll, "field 'tvIntroEAll'", TextView.class);
    target.llFrameMessage = Utils.findRequiredViewAsType(source, R.id.llFrameMessage, "field 'llFrameMessage'", LinearLayout.class);
    target.tvIntroBAll = Utils.findRequiredViewAsType(source, R.id.tvIntroBAll, "field 'tvIntroBAll'", TextView.class);
    target.rvIntroBContent = Utils.findRequiredViewAsType(source, R.id.rvIntroBContent, "field 'rvIntroBContent'", RecyclerView.class);
    // rvContentF and its frame llFrameF exist only in this binding.
    target.rvContentF = Utils.findRequiredViewAsType(source, R.id.rvContentF, "field 'rvContentF'", RecyclerView.class);
    target.llFrameF = Utils.findRequiredViewAsType(source, R.id.llFrameF, "field 'llFrameF'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroWanxiangFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means the guard above stops any repeated call,
    // whatever the caller does with the target afterwards.
    this.target = null;

    // Each of the eighteen fields assigned in the constructor is nulled. Keep this list in step
    // with the constructor when views are added or removed.
    target.rvIntroC = null;
    target.llFrameOtherVideo = null;
    target.llFrameIntroASpeaker = null;
    target.tvIntroATitle = null;
    target.tvIntroANickname = null;
    target.tvIntroASubtitle = null;
    target.ivIntroAHeader = null;
    target.tvIntroAContent = null;
    target.tvIntroATime = null;
    target.llFrameLessons = null;
    target.tvIntroETitle = null;
    target.rvContentE = null;
    target.tvIntroEAll = null;
    target.llFrameMessage = null;
    target.tvIntroBAll = null;
    target.rvIntroBContent = null;
    target.rvContentF = null;
    target.llFrameF = null;
  }
}
