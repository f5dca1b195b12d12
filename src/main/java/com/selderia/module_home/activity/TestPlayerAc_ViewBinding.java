/*
 * Binds the single LandLayoutVideo view of the TestPlayerAc layout into the activity's
 * player_video field and clears it in unbind. The lookup is required and throws during
 * construction if the id is missing or holds another view class.
 */
package com.selderia.module_home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_vplayer.widget.LandLayoutVideo;
import com.selderia.module_home.R;

public class TestPlayerAc_ViewBinding implements Unbinder {
  private TestPlayerAc target;

  public TestPlayerAc_ViewBinding(TestPlayerAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestPlayerAc_ViewBinding(TestPlayerAc target, View source) {
    this.target = target;

    target.player_video = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'player_video'", LandLayoutVideo.class);
  }

  @Override
  public void unbind() {
    TestPlayerAc target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_video = null;
  }
}
