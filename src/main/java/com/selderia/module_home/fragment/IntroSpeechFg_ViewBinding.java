/*
 * Binds sixteen views into IntroSpeechFg: several RecyclerViews, text and image views, and a
 * FlowTagLayout. The constructor resolves every id under source with a checked cast and writes the
 * result to the target's field. unbind clears the target reference first, then every field, and
 * throws if run again. Many ids are shared with IntroWanxiangFg, so renaming one of them affects
 * both bindings.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.selderia.module_home.R;

public class IntroSpeechFg_ViewBinding implements Unbinder {
  private IntroSpeechFg target;

  public IntroSpeechFg_ViewBinding(IntroSpeechFg target, View source) {
    this.target = target;

    // R.id.rvIntroC is also bound in IntroOtherVideoFg and IntroWanxiangFg. Each binding resolves
    // it only under its own source view, so the id can repeat across layouts.
    target.rvIntroC = Utils.findRequiredViewAsType(source, R.id.rvIntroC, "field 'rvIntroC'", RecyclerView.class);
    target.llFrameOtherVideo = Utils.findRequiredViewAsType(source, R.id.llFrameOtherVideo, "field 'llFrameOtherVideo'", LinearLayout.class);
    target.llFrameIntroASpeaker = Utils.findRequiredViewAsType(source, R.id.llFrameIntroASpeaker, "field 'llFrameIntroASpeaker'", LinearLayout.class);
    target.tvIntroATitle = Utils.findRequiredViewAsType(source, R.id.tvIntroATitle, "field 'tvIntroATitle'", TextView.class);
    target.tvIntroANickname = Utils.findRequiredViewAsType(source, R.id.tvIntroANickname, "field 'tvIntroANickname'", TextView.class);
    target.tvIntroASubtitle = Utils.findRequiredViewAsType(source, R.id.tvIntroASubtitle, "field 'tvIntroASubtitle'", TextView.class);
    target.ivIntroAHeader = Utils.findRequiredViewAsType(source, R.id.ivIntroAHeader, "field 'ivIntroAHeader'", ImageView.class);
    target.tvIntroAContent = Utils.findRequiredViewAsType(source, R.id.tvIntroAContent, "field 'tvIntroAContent'", TextView.class);
    target.tvIntroATime = Utils.findRequiredViewAsType(source, R.id.tvIntroATime, "field 'tvIntroATime'", TextView.class);
    // ftlTopic must be a FlowTagLayout from the xui library; any other class at this id makes
    // construction throw.
    target.ftlTopic = Utils.findRequiredViewAsType(source, R.id.ftlTopic, "field 'ftlTopic'", FlowTagLayout.class);
    target.tvIntroETitle = Utils.findRequiredViewAsType(source, R.id.tvIntroETitle, "field 'tvIntroETitle'", TextView.class);
    target.rvContentE = Utils.findRequiredViewAsType(source, R.id.rvContentE, "field 'rvContentE'", RecyclerView.class);
    // llFrameE3 appears only in this binding. IntroWanxiangFg binds llFrameLessons, tvIntroEAll,
    // rvContentF and llFrameF instead of ftlTopic and llFrameE3.
    target.llFrameE3 = Utils.findRequiredViewAsType(source, R.id.llFrameE3, "field 'llFrameE3'", LinearLayout.class);
    target.llFrameMessage = Utils.findRequiredViewAsType(source, R.id.llFrameMessage, "field 'llFrameMessage'", LinearLayout.class);
    target.tvIntroBAll = Utils.findRequiredViewAsType(source, R.id.tvIntroBAll, "field 'tvIntroBAll'", TextView.class);
    target.rvIntroBContent = Utils.findRequiredViewAsType(source, R.id.rvIntroBContent, "field 'rvIntroBContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntroSpeechFg target = this.target;
    // A double unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are reset in constructor order, so the target no longer references the
    // views after release.
    target.rvIntroC = null;
    target.llFrameOtherVideo = null;
    target.llFrameIntroASpeaker = null;
    target.tvIntroATitle = null;
    target.tvIntroANickname = null;
    target.tvIntroASubtitle = null;
    target.ivIntroAHeader = null;
    target.tvIntroAContent = null;
    target.tvIntroATime = null;
    target.ftlTopic = null;
    target.tvIntroETitle = null;
    target.rvContentE = null;
    target.llFrameE3 = null;
    target.llFrameMessage = null;
    target.tvIntroBAll = null;
    target.rvIntroBContent = null;
  }
}
