/*
 * Turns media-button broadcasts from headsets into start requests for this app's playback service,
 * each identified only by an action string. Only key-down events are handled, and only while the
 * phone reports no ringing or active call. The hook and play keys both send PLAY, the pause key
 * sends PAUSE, and the next and previous keys send NEXT and PREVIOUS. Any other key code matches
 * no case and is ignored.
 */
package com.gartario.yixi.module.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

/**
 * 耳机控制音乐播放广播接收者
 */
public class MediaButtonReceiver extends BroadcastReceiver {
    private static final String TAG = MediaButtonReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is compared first, so a broadcast without an action falls through instead
        // of throwing.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) { // 点击耳机按键获取事件
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Checking for ACTION_DOWN keeps one press from acting twice, since the same key also
            // broadcasts an ACTION_UP.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                TelephonyManager tmgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A call state of ringing or off-hook skips the whole switch, so button presses
                // during a call do nothing here.
                if (tmgr.getCallState() == TelephonyManager.CALL_STATE_IDLE) { // 未在通话中
                    Log.i(TAG, "OnReceive, getKeyCode = " + event.getKeyCode());
                    // For example, a headset's next button delivers KEYCODE_MEDIA_NEXT, which
                    // becomes a NEXT start request.
                    switch (event.getKeyCode()) {
                        // A single-button headset reports KEYCODE_HEADSETHOOK, which is handled
                        // like the play key and sends PLAY.
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            try {
                                // These intents carry an action string and are limited to this
                                // app's package. Failures for PLAY and
                                // PAUSE are caught, but those for NEXT and PREVIOUS are not.
                                Intent mIntent = new Intent("PLAY");
                                mIntent.setPackage(context.getPackageName());
                                context.startService(mIntent);
                            } catch (Exception e) {
                                Log.e("\u70b9\u51fb\u4e86\u5207\u6362\u97f3\u9891\u6309\u94ae", e.toString());
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            Intent nextIntent = new Intent("NEXT");
                            nextIntent.setPackage(context.getPackageName());
                            context.startService(nextIntent);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            Intent previousIntent = new Intent("PREVIOUS");
                            previousIntent.setPackage(context.getPackageName());
                            context.startService(previousIntent);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            try {
                                Intent pauseIntent = new Intent("PAUSE");
                                pauseIntent.setPackage(context.getPackageName());
                                context.startService(pauseIntent);
                            } catch (Exception e) {
                                Log.e("KEYCODE_MEDIA_PAUSE", e.getMessage());
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            try {
                                Intent playIntent = new Intent("PLAY");
                                playIntent.setPackage(context.getPackageName());
                                context.startService(playIntent);
                            } catch (Exception e) {
                                Log.e("KEYCODE_MEDIA_PLAY", e.getMessage());
                            }
                            break;

                    }
                }
            }
        }
    }

}
