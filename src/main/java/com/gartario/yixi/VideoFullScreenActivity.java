/*
 * Full-screen landscape video player. It reads a Uri from the "uri" extra, attaches a
 * MediaController, and starts playback. When the video ends it finishes with RESULT_OK; it pauses
 * in onPause and stops playback in onDestroy.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 横屏全屏播放：extra "uri" 为网络地址或本地文件；播完或返回时结束
 */
public class VideoFullScreenActivity extends Activity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag and the orientation request are set before setContentView, so the layout
        // is first laid out full screen. SENSOR_LANDSCAPE still lets the sensor flip between the
        // two landscape directions.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.video_full_screen_activity);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // RESULT_OK is set only when playback completes. Leaving with Back finishes with
                // the default RESULT_CANCELED, so the caller can tell a finished video from one
                // that was left early.
                setResult(RESULT_OK);
                finish();
            }
        });
        Uri uri = getIntent().getParcelableExtra("uri");
        // Without a "uri" extra nothing is loaded and the screen stays blank until the user
        // leaves.
        if (uri != null) {
            mVideoView.setVideoURI(uri);
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        // Pausing here stops playback while the activity is in the background; nothing in the
        // shown code resumes it on return.
        mVideoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the underlying MediaPlayer before the activity is destroyed.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
