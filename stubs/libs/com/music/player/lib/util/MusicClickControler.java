/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): a click throttle that lets
 * at most `count` triggers through in every `interval` milliseconds.
 */
package com.music.player.lib.util;

import android.os.SystemClock;

import java.util.ArrayDeque;

public class MusicClickControler {
    private int count = 1;
    private long interval = 0;
    private final ArrayDeque<Long> triggers = new ArrayDeque<>();

    public void init(int count, long interval) {
        this.count = Math.max(1, count);
        this.interval = interval;
        triggers.clear();
    }

    public synchronized boolean canTrigger() {
        long now = SystemClock.uptimeMillis();
        while (!triggers.isEmpty() && now - triggers.peekFirst() >= interval) {
            triggers.pollFirst();
        }
        if (triggers.size() >= count) {
            return false;
        }
        triggers.addLast(now);
        return true;
    }
}
