/*
 * Finds twenty-nine views by id, among them a NestedScrollView, two RecyclerView-free lists, a
 * SmartRefreshLayout and custom toolbar and text views, and assigns them to fields of MyPageV2Ac;
 * unbind sets all twenty-nine back to null. The one-argument constructor supplies the window's
 * decor view and delegates to the two-argument one, which does all lookups. The binding holds the
 * activity in target until unbind, which may run only once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbarEx;
import com.jalromex.module_base.widget.HYXinRenWenSong75TextView;

public class MyPageV2Ac_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the fields as already cleared.
   */
  private MyPageV2Ac target;

  /**
   * Depends on the activity's content view already being in the window, since the decor view is
   * the only tree searched.
   */
  public MyPageV2Ac_ViewBinding(MyPageV2Ac target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order written, and the first missing id or wrong view type stops the
   * rest with an IllegalStateException that names the quoted field.
   */
  public MyPageV2Ac_ViewBinding(MyPageV2Ac target, View source) {
    this.target = target;

    // The scroll container must be a NestedScrollView or a subclass in the layout, or this cast
    // check fails.
    target.scrollViewFrame = Utils.findRequiredViewAsType(source, R.id.scrollViewFrame, "field 'scrollViewFrame'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbarEx.class);
    // Unlike the other fields, ivBack is read from R.id.viewBack. The error text still names the
    // field ivBack.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAvatarV = Utils.findRequiredViewAsType(source, R.id.ivAvatarV, "field 'ivAvatarV'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvNickTag = Utils.findRequiredViewAsType(source, R.id.tvNickTag, "field 'tvNickTag'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvYixiAccount = Utils.findRequiredViewAsType(source, R.id.tvYixiAccount, "field 'tvYixiAccount'", TextView.class);
    target.llFrameLike = Utils.findRequiredViewAsType(source, R.id.llFrameLike, "field 'llFrameLike'", LinearLayoutCompat.class);
    target.ivRedLike = Utils.findRequiredViewAsType(source, R.id.ivRedLike, "field 'ivRedLike'", ImageView.class);
    target.ivHasLike = Utils.findRequiredViewAsType(source, R.id.ivHasLike, "field 'ivHasLike'", ImageView.class);
    target.ivEachOtherLike = Utils.findRequiredViewAsType(source, R.id.ivEachOtherLike, "field 'ivEachOtherLike'", ImageView.class);
    target.ivTalk = Utils.findRequiredViewAsType(source, R.id.ivTalk, "field 'ivTalk'", ImageView.class);
    target.llLikeNumber = Utils.findRequiredViewAsType(source, R.id.llLikeNumber, "field 'llLikeNumber'", LinearLayoutCompat.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    target.llBeLikeNumber = Utils.findRequiredViewAsType(source, R.id.llBeLikeNumber, "field 'llBeLikeNumber'", LinearLayoutCompat.class);
    target.tvBeLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvBeLikeNumber, "field 'tvBeLikeNumber'", TextView.class);
    target.tvBeLikeNewNumber = Utils.findRequiredViewAsType(source, R.id.tvBeLikeNewNumber, "field 'tvBeLikeNewNumber'", TextView.class);
    // tvTabTitle is cast to a custom text view class, so the layout element under this id must be
    // that class, not a plain TextView.
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tvTabTitle, "field 'tvTabTitle'", HYXinRenWenSong75TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
    target.llFrameEmpty = Utils.findRequiredViewAsType(source, R.id.llFrameEmpty, "field 'llFrameEmpty'", LinearLayoutCompat.class);
    target.llFrameContent = Utils.findRequiredViewAsType(source, R.id.llFrameContent, "field 'llFrameContent'", LinearLayoutCompat.class);
    // Uses findRequiredView without a class argument, so viewBottom gets whatever View the id
    // refers to. Only a missing id makes it throw.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    // Requires the refresh container to be a SmartRefreshLayout from the refresh library imported
    // above.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPageV2Ac target = this.target;
    // A second unbind throws here because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view found in the constructor. Keep this list in step with the lookups so
    // that no view stays reachable from the activity.
    target.scrollViewFrame = null;
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.top_view = null;
    target.ivAvatar = null;
    target.ivAvatarV = null;
    target.tvNickName = null;
    target.tvNickTag = null;
    target.tvIntro = null;
    target.tvYixiAccount = null;
    target.llFrameLike = null;
    target.ivRedLike = null;
    target.ivHasLike = null;
    target.ivEachOtherLike = null;
    target.ivTalk = null;
    target.llLikeNumber = null;
    target.tvLikeNumber = null;
    target.llBeLikeNumber = null;
    target.tvBeLikeNumber = null;
    target.tvBeLikeNewNumber = null;
    target.tvTabTitle = null;
    target.rvMessage = null;
    target.tvMessageEmpty = null;
    target.llFrameEmpty = null;
    target.llFrameContent = null;
    target.viewBottom = null;
    target.refreshLayout = null;
  }
}
