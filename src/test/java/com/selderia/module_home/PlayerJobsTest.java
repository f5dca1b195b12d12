package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The talk player and its tabs: play, audio, cast, transcript, comments, history, downloads. */
public class PlayerJobsTest extends HomeScreenTest {
    @Test // job 15
    public void talkVideoPlays() {
        login("13800000006");
        VplayerHomeAc player = route(() -> YixiPlayerUtils.launchPlayerHome(0, 101), VplayerHomeAc.class);
        shown(player, "一片叶子的旅行");
        tap(player.findViewById(R.id.player_video).findViewById(R.id.start));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)); // 移动网络: 继续播放
        waitTimed(() -> GSYVideoManager.instance().getPlayer() != null);
        assertEquals(server.baseUrl() + "media/v101-3.mp4", GSYVideoManager.instance().getPlayer().getDataSource());
    }
}
