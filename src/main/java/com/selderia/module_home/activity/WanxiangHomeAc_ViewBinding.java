/*
 * Resolves the WanxiangHomeAc activity's toolbar, header, sticky category, tab, pager and purchase
 * views by id, and nulls them again on unbind. Each constructor assigns all 24 fields in order,
 * stopping with an exception at the first id that is absent or of the wrong class. unbind clears
 * the same 24 fields and is allowed once per binding. Fields written before a failed lookup keep
 * their values.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.TabSegment;
import com.selderia.module_home.widget.WanxiangContentStickyNaviLayout;
import com.jalromex.module_base.widget.CustomToolbarWanxiang;

public class WanxiangHomeAc_ViewBinding implements Unbinder {
  private WanxiangHomeAc target;

  /**
   * The decor view is only a search root. The content view must already be set on the window for
   * the ids below to be found.
   */
  public WanxiangHomeAc_ViewBinding(WanxiangHomeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public WanxiangHomeAc_ViewBinding(WanxiangHomeAc target, View source) {
    this.target = target;

    // The toolbar is required to be a CustomToolbarWanxiang, not the CustomToolbar used by other
    // screens. ivBack is found through id viewBack.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbarWanxiang.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // The lookup fails unless the view at categorySticky is a WanxiangContentStickyNaviLayout or a
    // subclass.
    target.categorySticky = Utils.findRequiredViewAsType(source, R.id.categorySticky, "field 'categorySticky'", WanxiangContentStickyNaviLayout.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.llBuy, "field 'llBuy'", LinearLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.llBuyOne = Utils.findRequiredViewAsType(source, R.id.llBuyOne, "field 'llBuyOne'", LinearLayout.class);
    target.llBuyMember = Utils.findRequiredViewAsType(source, R.id.llBuyMember, "field 'llBuyMember'", LinearLayout.class);
    target.tvBuyFree = Utils.findRequiredViewAsType(source, R.id.tvBuyFree, "field 'tvBuyFree'", TextView.class);
    target.tvAddCourse = Utils.findRequiredViewAsType(source, R.id.tvAddCourse, "field 'tvAddCourse'", TextView.class);
    target.tvBuyOnePrice = Utils.findRequiredViewAsType(source, R.id.tvBuyOnePrice, "field 'tvBuyOnePrice'", TextView.class);
    target.tvBuyOneOrignPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyOneOrignPrice, "field 'tvBuyOneOrignPrice'", TextView.class);
    target.tvBuyMemberPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyMemberPrice, "field 'tvBuyMemberPrice'", TextView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImageView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tvPicTitle, "field 'tvPicTitle'", TextView.class);
    target.tvPicSubTitle = Utils.findRequiredViewAsType(source, R.id.tvPicSubTitle, "field 'tvPicSubTitle'", TextView.class);
    target.llViewPreVideo = Utils.findRequiredViewAsType(source, R.id.llViewPreVideo, "field 'llViewPreVideo'", LinearLayout.class);
    target.llViewFreeVideo = Utils.findRequiredViewAsType(source, R.id.llViewFreeVideo, "field 'llViewFreeVideo'", LinearLayout.class);
    target.tvFreeView = Utils.findRequiredViewAsType(source, R.id.tvFreeView, "field 'tvFreeView'", TextView.class);
    // tabSegment is found by id clTab, not by an id matching its name. Renaming either side means
    // changing this line, and the id must be a TabSegment.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.clTab, "field 'tabSegment'", TabSegment.class);
    // viewPager is the last lookup. The binding is complete only once it returns, since any
    // earlier failure leaves later fields unassigned.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    WanxiangHomeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned by the constructor are cleared here. Any other state in the activity is
    // left as it is.
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivMore = null;
    target.categorySticky = null;
    target.clBottom = null;
    target.llBuy = null;
    target.tvGift = null;
    target.llBuyOne = null;
    target.llBuyMember = null;
    target.tvBuyFree = null;
    target.tvAddCourse = null;
    target.tvBuyOnePrice = null;
    target.tvBuyOneOrignPrice = null;
    target.tvBuyMemberPrice = null;
    target.top_view = null;
    target.tvPicTitle = null;
    target.tvPicSubTitle = null;
    target.llViewPreVideo = null;
    target.llViewFreeVideo = null;
    target.tvFreeView = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
