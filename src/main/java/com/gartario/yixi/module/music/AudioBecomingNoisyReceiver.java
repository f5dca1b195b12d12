/*
 * Turns the system's audio-becoming-noisy broadcast, which is sent when output is about to switch
 * to the speaker, into a PAUSE service start aimed at this app's own package.
 */
package com.gartario.yixi.module.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

/**
 * 拔出耳机和停止蓝牙连接的广播接收者  暂停音乐
 */
public class AudioBecomingNoisyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            // 暂停播放音乐
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("PAUSE");
            serviceIntent.setPackage(context.getPackageName());
            try {
                // Any exception from starting the service is only logged, so in that case the
                // broadcast finishes without pausing anything.
                context.startService(serviceIntent);
            } catch (Exception e) {
                Log.e(getClass().getName(), "播放器暂时播放音乐失败");
            }
        }
    }


}
