/*
 * Connects HomeNewFg to the views of an inflated layout and releases them again. The constructor
 * looks up each view by resource id under the given source view, checks its class and stores it in
 * a field of the target. unbind sets the same fields back to null. The two methods must cover the
 * same set of fields, and unbind may run at most once per instance.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calrodex.drawer.SwipeDrawer;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.BreathView;
import com.selderia.module_home.widget.RadiusImageBanner;
import com.selderia.module_home.widget.UpRoundImageBanner;
import com.jalromex.module_base.loadsir.MiniLoadingView;

public class HomeNewFg_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind and is null afterwards, which is how a second unbind call
   * is detected.
   */
  private HomeNewFg target;

  /**
   * Each lookup searches source and its descendants by id. If an id is absent,
   * findRequiredViewAsType throws IllegalStateException with the quoted field description in its
   * message, and a view of the wrong class is reported the same way. The target fields are written
   * directly, so they cannot be private in HomeNewFg.
   */
  public HomeNewFg_ViewBinding(HomeNewFg target, View source) {
    this.target = target;

    // Assignments run in order, so if R.id.mainDrawer were missing, nsView would already be set on
    // the target and every later field would stay untouched.
    target.nsView = Utils.findRequiredViewAsType(source, R.id.nsView, "field 'nsView'", ScrollView.class);
    target.mainDrawer = Utils.findRequiredViewAsType(source, R.id.mainDrawer, "field 'mainDrawer'", SwipeDrawer.class);
    target.reTopText = Utils.findRequiredViewAsType(source, R.id.reTopText, "field 'reTopText'", TextView.class);
    // viewFrame is fetched with findRequiredView, which only checks that the view is present, so
    // the field gets a plain View with no cast. IntroPaperFg binds the same id as a
    // ConstraintLayout.
    target.viewFrame = Utils.findRequiredView(source, R.id.viewFrame, "field 'viewFrame'");
    target.miniLoadingView = Utils.findRequiredViewAsType(source, R.id.miniLoadingView, "field 'miniLoadingView'", MiniLoadingView.class);
    target.clNewsNotify = Utils.findRequiredViewAsType(source, R.id.clNewsNotify, "field 'clNewsNotify'", ConstraintLayout.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
    target.ivMineDef = Utils.findRequiredViewAsType(source, R.id.ivMineDef, "field 'ivMineDef'", ImageView.class);
    target.llFrameMine = Utils.findRequiredViewAsType(source, R.id.llFrameMine, "field 'llFrameMine'", LinearLayoutCompat.class);
    target.clFrameMine = Utils.findRequiredViewAsType(source, R.id.clFrameMine, "field 'clFrameMine'", ConstraintLayout.class);
    target.ivBellReddot = Utils.findRequiredViewAsType(source, R.id.ivBellReddot, "field 'ivBellReddot'", ImageView.class);
    target.llFrameBreathView = Utils.findRequiredViewAsType(source, R.id.llFrameBreathView, "field 'llFrameBreathView'", LinearLayoutCompat.class);
    target.bvReddot = Utils.findRequiredViewAsType(source, R.id.bvReddot, "field 'bvReddot'", BreathView.class);
    target.llFrameSearch = Utils.findRequiredViewAsType(source, R.id.llFrameSearch, "field 'llFrameSearch'", LinearLayoutCompat.class);
    target.llFrametopNewBanner = Utils.findRequiredViewAsType(source, R.id.llFrametopNewBanner, "field 'llFrametopNewBanner'", LinearLayoutCompat.class);
    // rib_top_new and rib_top_new_one both expect UpRoundImageBanner, while rib_simple_usage below
    // expects RadiusImageBanner. Swapping the widget class in the layout makes construction fail.
    target.rib_top_new = Utils.findRequiredViewAsType(source, R.id.rib_top_new, "field 'rib_top_new'", UpRoundImageBanner.class);
    target.rib_top_new_one = Utils.findRequiredViewAsType(source, R.id.rib_top_new_one, "field 'rib_top_new_one'", UpRoundImageBanner.class);
    target.rvNewContent = Utils.findRequiredViewAsType(source, R.id.rvNewContent, "field 'rvNewContent'", RecyclerView.class);
    target.rvCategroyMain = Utils.findRequiredViewAsType(source, R.id.rvCategroyMain, "field 'rvCategroyMain'", RecyclerView.class);
    target.rvCategroySub = Utils.findRequiredViewAsType(source, R.id.rvCategroySub, "field 'rvCategroySub'", RecyclerView.class);
    target.rib_simple_usage = Utils.findRequiredViewAsType(source, R.id.rib_simple_usage, "field 'rib_simple_usage'", RadiusImageBanner.class);
    target.tvYixiMore = Utils.findRequiredViewAsType(source, R.id.tvYixiMore, "field 'tvYixiMore'", TextView.class);
    target.rvNewActivities = Utils.findRequiredViewAsType(source, R.id.rvNewActivities, "field 'rvNewActivities'", RecyclerView.class);
    target.tvIntroMore = Utils.findRequiredViewAsType(source, R.id.tvIntroMore, "field 'tvIntroMore'", TextView.class);
    target.llFrameTopWanxiang = Utils.findRequiredViewAsType(source, R.id.llFrameTopWanxiang, "field 'llFrameTopWanxiang'", LinearLayout.class);
    target.ivTopWanxiang = Utils.findRequiredViewAsType(source, R.id.ivTopWanxiang, "field 'ivTopWanxiang'", ImageView.class);
    target.rvWxIntro2 = Utils.findRequiredViewAsType(source, R.id.rvWxIntro2, "field 'rvWxIntro2'", RecyclerView.class);
    target.rvAdvice = Utils.findRequiredViewAsType(source, R.id.rvAdvice, "field 'rvAdvice'", RecyclerView.class);
    target.tvSpeechMore = Utils.findRequiredViewAsType(source, R.id.tvSpeechMore, "field 'tvSpeechMore'", TextView.class);
    target.rvTopHotContent = Utils.findRequiredViewAsType(source, R.id.rvTopHotContent, "field 'rvTopHotContent'", RecyclerView.class);
    target.tvChatMore = Utils.findRequiredViewAsType(source, R.id.tvChatMore, "field 'tvChatMore'", TextView.class);
    target.rvTop10Content = Utils.findRequiredViewAsType(source, R.id.rvTop10Content, "field 'rvTop10Content'", RecyclerView.class);
    target.rvTopCollect = Utils.findRequiredViewAsType(source, R.id.rvTopCollect, "field 'rvTopCollect'", RecyclerView.class);
    target.tvCollectMore = Utils.findRequiredViewAsType(source, R.id.tvCollectMore, "field 'tvCollectMore'", TextView.class);
    // The empty-state container and its retry text are looked up last, so a missing id here is
    // reported only after all other fields have been assigned.
    target.llFrameEmpty = Utils.findRequiredViewAsType(source, R.id.llFrameEmpty, "field 'llFrameEmpty'", LinearLayoutCompat.class);
    target.tvBtnRetry = Utils.findRequiredViewAsType(source, R.id.tvBtnRetry, "field 'tvBtnRetry'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call nulls this.target. Each
   * binding instance must be paired with exactly one unbind.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are reset. This
    // way the binding drops its own reference first, while the local still reaches the fields.
    HomeNewFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the target keeps no
    // references to the released views. A field left out of this list would keep its view
    // reachable from the target.
    target.nsView = null;
    target.mainDrawer = null;
    target.reTopText = null;
    target.viewFrame = null;
    target.miniLoadingView = null;
    target.clNewsNotify = null;
    target.ivMine = null;
    target.ivMineDef = null;
    target.llFrameMine = null;
    target.clFrameMine = null;
    target.ivBellReddot = null;
    target.llFrameBreathView = null;
    target.bvReddot = null;
    target.llFrameSearch = null;
    target.llFrametopNewBanner = null;
    target.rib_top_new = null;
    target.rib_top_new_one = null;
    target.rvNewContent = null;
    target.rvCategroyMain = null;
    target.rvCategroySub = null;
    target.rib_simple_usage = null;
    target.tvYixiMore = null;
    target.rvNewActivities = null;
    target.tvIntroMore = null;
    target.llFrameTopWanxiang = null;
    target.ivTopWanxiang = null;
    target.rvWxIntro2 = null;
    target.rvAdvice = null;
    target.tvSpeechMore = null;
    target.rvTopHotContent = null;
    target.tvChatMore = null;
    target.rvTop10Content = null;
    target.rvTopCollect = null;
    target.tvCollectMore = null;
    target.llFrameEmpty = null;
    target.tvBtnRetry = null;
  }
}
