package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gartario.module_vplayer.widget.SwitchVideoTVWxDialog;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.pelnemex.dlnasender.api.DLNASender;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The talk player and its tabs: play, audio, cast, transcript, comments, history, downloads. */
public class PlayerJobsTest extends HomeScreenTest {
    /** The member opens talk 101 from its card and taps play (on a mobile network: "继续播放"). */
    private VplayerHomeAc playing() {
        login("13800000006");
        VplayerHomeAc player = route(() -> YixiPlayerUtils.launchPlayerHome(0, 101), VplayerHomeAc.class);
        shown(player, "一片叶子的旅行");
        tap(player.findViewById(R.id.player_video).findViewById(R.id.start));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitTimed(() -> GSYVideoManager.instance().getPlayer() != null);
        return player;
    }

    @Test // job 15
    public void talkVideoPlays() {
        playing();
        assertEquals(server.baseUrl() + "media/v101-3.mp4", GSYVideoManager.instance().getPlayer().getDataSource()); // 720P
    }

    @Test // job 16
    public void audioModeGoesOnAfterTheScreenIsLeft() {
        VplayerHomeAc player = playing();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/v101.wav"), new ShadowMediaPlayer.MediaInfo(1_100_000, 0));
        tap(player.findViewById(R.id.player_video).findViewById(R.id.iv_headphone));
        waitTimed(() -> YixiSimpleMusicPlayerManager.getInstance().getPlayerState() == 1); // 1: playing
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_audio).getVisibility());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player); // the user goes to the home screen
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, YixiSimpleMusicPlayerManager.getInstance().getPlayerState());
    }

    @Test // job 18
    public void castingSaysTheSdkIsNotActivated() {
        VplayerHomeAc player = playing();
        tap(player.findViewById(R.id.player_video).findViewById(R.id.iv_airplay));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SwitchVideoTVWxDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitTimed(() -> toasted("please init first")); // the licence server refused the app's keys
        assertFalse(DLNASender.getInstance().isInitFinished());
        assertTrue(((YixiVideoPlayer) player.findViewById(R.id.player_video)).isPlaying()); // it goes on playing here
    }
}
