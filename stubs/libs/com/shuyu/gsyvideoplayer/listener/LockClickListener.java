/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the fullscreen lock button.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
