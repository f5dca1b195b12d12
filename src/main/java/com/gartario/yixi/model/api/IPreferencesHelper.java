/*
 * Declares the get/set contract for locally kept app state: the session token, cached user and
 * member beans, player speed, position, duration and source, search history, the policy flag, and
 * per-key cache sizes.
 */
package com.gartario.yixi.model.api;

import com.gartario.yixi.model.entity.login.UserBean;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;

public interface IPreferencesHelper {

    //---------------------SharedPreferences------------------------------------
    String getToken();

    void setToken(String token);

    void saveUserInfo(UserBean userBean);

    UserBean getUserInfoPre();

    String getUserInfoPreStr();

    void saveMemberInfo(MemberInfoBean memberInfoBean);

    MemberInfoBean getSaveMemberInfo();

    String getSpeed();

    void setSpeed(String speed);

    String getMusicPlaying();

    void setMusicPlaying(String musicPlaying);

    int getDuration();

    void setDuration(int duration);

    int getPosition();

    void setPosition(int position);

    String getMusicFrom();

    void setMusicFrom(String musicFrom);

    String getHide();

    void setHide(String hide);

    String getFlow();

    void setFlow(String flow);

    boolean getFlowTip();

    void setFlowTip(boolean flowTip);

    String getLastHistoryType();

    void setLastHistoryType(String lastHistoryType);

    void saveHistory(String searchAll);

    boolean getIsFirstUserPolicy();

    void setIsFirstUserPolicy(boolean isFirstUserPolicy);

    /**
     * Cache sizes are keyed by caller-chosen strings, so the getter and setter must be given the
     * same key to read back a stored value.
     */
    long getVideoCacheTotalSize(String key);

    void setVideoCacheTotalSize(String key, long size);

    void setMusicCacheTotalSize(String key, long size);

    /**
     * Returns the history as an array; saveHistory takes a single string, so the split into
     * entries happens in the implementation.
     */
    String [] getSearchHistory();
}
