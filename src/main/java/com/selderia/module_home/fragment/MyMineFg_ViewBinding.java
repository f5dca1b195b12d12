/*
 * Resolves twenty-four views of a MyMineFg by id from one root view and writes each into the
 * fragment. They include image views, text views, ConstraintLayout and LinearLayoutCompat
 * containers, and two RecyclerViews. unbind reverses this: it checks that the fragment is still
 * held, drops that reference, then sets each of the same twenty-four fields to null. The two
 * methods must stay in step, since a field looked up but never nulled would keep its view
 * reachable after unbinding.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyMineFg_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; it is null afterwards.
   */
  private MyMineFg target;

  public MyMineFg_ViewBinding(MyMineFg target, View source) {
    this.target = target;

    // Every lookup is required: if any of the twenty-four ids is missing from source, construction
    // stops with IllegalStateException and later fields stay unset.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
    target.ivUserV = Utils.findRequiredViewAsType(source, R.id.ivUserV, "field 'ivUserV'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvNickTag = Utils.findRequiredViewAsType(source, R.id.tvNickTag, "field 'tvNickTag'", TextView.class);
    target.tvNickSay = Utils.findRequiredViewAsType(source, R.id.tvNickSay, "field 'tvNickSay'", TextView.class);
    // clMemberJoin and clMemberJoined are separate lookups, so both ids must exist in the same
    // layout.
    target.clMemberJoin = Utils.findRequiredViewAsType(source, R.id.clMemberJoin, "field 'clMemberJoin'", ConstraintLayout.class);
    target.clMemberJoined = Utils.findRequiredViewAsType(source, R.id.clMemberJoined, "field 'clMemberJoined'", ConstraintLayout.class);
    target.tvMemberSay = Utils.findRequiredViewAsType(source, R.id.tvMemberSay, "field 'tvMemberSay'", TextView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    target.ivMyPage = Utils.findRequiredViewAsType(source, R.id.ivMyPage, "field 'ivMyPage'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, R.id.tvThumb, "field 'tvThumb'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    // llHistory is requested as LinearLayout, while the llFrame fields below are
    // LinearLayoutCompat. The class passed must match the view in the layout, or the cast inside
    // the lookup throws.
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    target.llFrameHistoryGo = Utils.findRequiredViewAsType(source, R.id.llFrameHistoryGo, "field 'llFrameHistoryGo'", LinearLayoutCompat.class);
    target.llFramePlaylistGo = Utils.findRequiredViewAsType(source, R.id.llFramePlaylistGo, "field 'llFramePlaylistGo'", LinearLayoutCompat.class);
    target.llFrameMyCourseGo = Utils.findRequiredViewAsType(source, R.id.llFrameMyCourseGo, "field 'llFrameMyCourseGo'", LinearLayoutCompat.class);
    target.llFrameMycourse = Utils.findRequiredViewAsType(source, R.id.llFrameMycourse, "field 'llFrameMycourse'", LinearLayoutCompat.class);
    target.rvCourseContent = Utils.findRequiredViewAsType(source, R.id.rvCourseContent, "field 'rvCourseContent'", RecyclerView.class);
    target.clFrameMyCourseEmpty = Utils.findRequiredViewAsType(source, R.id.clFrameMyCourseEmpty, "field 'clFrameMyCourseEmpty'", ConstraintLayout.class);
    target.ivBell = Utils.findRequiredViewAsType(source, R.id.ivBell, "field 'ivBell'", ImageView.class);
    target.ivInfoDot = Utils.findRequiredViewAsType(source, R.id.ivInfoDot, "field 'ivInfoDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMineFg target = this.target;
    // Null target means this binding was already released, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view field here lets the old view hierarchy be collected even while the
    // fragment object lives on.
    target.ivUserPhoto = null;
    target.ivUserV = null;
    target.tvNickName = null;
    target.tvNickTag = null;
    target.tvNickSay = null;
    target.clMemberJoin = null;
    target.clMemberJoined = null;
    target.tvMemberSay = null;
    target.ivSettings = null;
    target.ivMyPage = null;
    target.tvOrder = null;
    target.tvThumb = null;
    target.tvCollect = null;
    target.tvDownload = null;
    target.rvHistory = null;
    target.llHistory = null;
    target.llFrameHistoryGo = null;
    target.llFramePlaylistGo = null;
    target.llFrameMyCourseGo = null;
    target.llFrameMycourse = null;
    target.rvCourseContent = null;
    target.clFrameMyCourseEmpty = null;
    target.ivBell = null;
    target.ivInfoDot = null;
  }
}
