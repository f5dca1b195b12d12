/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): the project only keeps a
 * field of this type and never calls it.
 */
package com.music.player.lib.listener;

public interface MusicPlayerInfoListener {
}
