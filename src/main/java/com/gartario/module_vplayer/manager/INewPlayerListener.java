/*
 * Callbacks for cast playback events, each one carrying the CastBean being played. CastManager
 * implements this interface to fan events out, and it takes other implementations as the listeners
 * it forwards to. The interface also extends PlayerListenerConstant.
 */
package com.gartario.module_vplayer.manager;

public interface INewPlayerListener extends PlayerListenerConstant {
  void onLoading(CastBean playData);

  void onStart(CastBean playData);

  void onPause(CastBean playData);

  void onCompletion(CastBean playData, int type);

  void onStop(CastBean playData);

  void onSeekComplete(CastBean playData, int msec);

  void onInfo(CastBean playData, int what, int extra);

  void onInfo(CastBean playData, int what, String data);

  void onError(CastBean playData, int what, int extra);

  void onVolumeChanged(CastBean playData, float percent);


  void onPositionUpdate(CastBean playData, long position, long duration);
}
