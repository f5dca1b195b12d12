/*
 * A single shared instance keeps a device list with no repeated names and relays playback events
 * to registered listeners. Code that produces events is handed getmPlayerListener(); each callback
 * on it is passed to every listener in mListenerList in the order they were added. A static
 * playback position is also kept here, shared through static accessors.
 */
package com.gartario.module_vplayer.manager;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CastManager {

  private static final String TAG = "yixiCastManager";

  /**
   * Duplicates are not checked, so a listener added twice gets every event twice; removeListener
   * drops only the first matching entry.
   */
  private final List<INewPlayerListener> mListenerList = new ArrayList<>();
  private final List<DeviceInfo> mDeviceList = new ArrayList<>();

  private static CastManager sInstance;
  /**
   * Static, so it holds one value for the whole process regardless of the instance.
   */
  private static long nPosition;

  /**
   * The instance is created lazily, once, while holding the class lock, and is then returned to
   * every caller.
   */
  public static synchronized CastManager getInstance() {
    synchronized (CastManager.class) {
      if (null == sInstance) {
        sInstance = new CastManager();
      }
    }
    return sInstance;
  }

  private CastManager() {
  }

  public static long getnPosition() {
    return nPosition;
  }

  public static void setnPosition(long nPosition) {
    CastManager.nPosition = nPosition;
  }

  public INewPlayerListener getmPlayerListener() {
    return mPlayerListener;
  }

  public void addPlayerListener(INewPlayerListener listener) {
    mListenerList.add(listener);
  }

  public void removeListener(INewPlayerListener listener) {
    mListenerList.remove(listener);
  }

  /**
   * A null or empty list is ignored. Each entry passes through addDevice, so repeated names inside
   * the given list are dropped as well.
   */
  public void addDeviceList(List<DeviceInfo> list) {
    if (list == null || list.size() == 0) {
      return;
    }
    for (int i = 0; i < list.size(); i++) {
      addDevice(list.get(i));
    }
  }

  /**
   * Matching is by getName() only: if two devices are both named "TV", the one added first is kept
   * and the later one is dropped.
   */
  public void addDevice(DeviceInfo deviceInfo) {
    for (int i = 0; i < mDeviceList.size(); i++) {
      if (mDeviceList.get(i).getName().equals(deviceInfo.getName())) {
        return;
      }
    }
    mDeviceList.add(deviceInfo);
  }

  /**
   * Returns the live list itself, so any change a caller makes also changes the list held here.
   */
  public List<DeviceInfo> getmDeviceList() {
    return mDeviceList;
  }

  /**
   * Each callback loops over mListenerList with a for-each, so a listener must not add or remove
   * listeners from inside a callback; the ArrayList iterator would throw
   * ConcurrentModificationException.
   */
  private final INewPlayerListener mPlayerListener = new INewPlayerListener() {

    @Override
    public void onLoading(CastBean castBean) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onLoading(castBean);
      }
    }

    @Override
    public void onStart(CastBean castBean) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onStart(castBean);
      }
    }

    @Override
    public void onPause(CastBean castBean) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onPause(castBean);
      }
    }

    @Override
    public void onCompletion(CastBean playData, int percent) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onCompletion(playData, percent);
      }
    }

    @Override
    public void onStop(CastBean castBean) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onStop(castBean);
      }
    }

    @Override
    public void onSeekComplete(CastBean playData, int position) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onSeekComplete(playData, position);
      }
    }

    @Override
    public void onInfo(CastBean playData, int what, int extra) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onInfo(playData, what, extra);
      }
    }

    @Override
    public void onInfo(CastBean playData, int what, String data) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onInfo(playData, what, data);
      }
    }

    @Override
    public void onError(CastBean playData, int what, int extra) {
      // onError is the only callback that also logs its arguments before forwarding them.
      Logger.i(TAG, "onError what:" + what + " extra:" + extra);
      for (INewPlayerListener listener : mListenerList) {
        listener.onError(playData, what, extra);
      }
    }

    @Override
    public void onVolumeChanged(CastBean playData, float percent) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onVolumeChanged(playData, percent);
      }
    }

    @Override
    public void onPositionUpdate(CastBean playData, long position, long duration) {
      for (INewPlayerListener listener : mListenerList) {
        listener.onPositionUpdate(playData, position, duration);
      }
    }
  };
}
