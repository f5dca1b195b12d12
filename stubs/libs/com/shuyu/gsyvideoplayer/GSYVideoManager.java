/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the process-wide video
 * manager (one video plays at a time), its temporary twins for quality switching, and the
 * activity-level helpers (back from fullscreen, pause, release).
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** 另起一个管理器（切换清晰度时在后台准备新的源） */
    public static synchronized GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        return manager;
    }

    /** 以此管理器作为全局管理器 */
    public static synchronized void changeManager(GSYVideoManager manager) {
        videoManager = manager;
    }

    /** 有全屏播放器时退出全屏并返回 true */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp == null ? null : vp.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        // With no lastListener this stub removes the fullscreen view from its parent itself;
        // GSYVideoPlayer only calls lastListener's onBackFullscreen when one is set and otherwise
        // leaves the view where it is, still returning true.
        GSYMediaPlayerListener last = instance().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        } else {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }

    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
