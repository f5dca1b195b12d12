/*
 * Stores and reads the app's settings and session data in one private SharedPreferences file named
 * by CONFIGS, which the constructor opens from the App instance. Every setter writes a single key
 * with apply(), which updates the in-memory map at once and writes to disk in the background, so a
 * getter called straight after sees the new value. Getters return a fixed default when a key is
 * absent: an empty string for most strings, 0 for numbers, true for the two flags and "1" for the
 * speed. User and member beans are stored as strings built by Tools and turned back into beans on
 * read. Search history is read, combined with a new name by Tools, and written back.
 */
package com.gartario.yixi.model.prefe;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartario.yixi.app.App;
import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.entity.login.UserBean;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.utils.Tools;

import javax.inject.Inject;

/**
 * Description：配置信息
 *
 */
public class PreferencesHelper implements IPreferencesHelper {
    /**
     * The single store that every getter and setter goes through; it is assigned once in the
     * constructor and never replaced.
     */
    private final SharedPreferences mSPrefs;
    /**
     * The file name passed to getSharedPreferences. Changing it would point the app at a new,
     * empty store.
     */
    public static final String CONFIGS = "configs";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_HOST = "host_url";
    public static final String KEY_USER_POLICY = "user_policy";

    public static final String KEY_SEARCH_HISTORY = "search_history";

    /**
     * The constant's name differs from its stored key, "last_history_type". Keep the string
     * unchanged so values saved earlier can still be read.
     */
    public static final String LAST_PLAY_TYPE = "last_history_type";


    public static final String KEY_USER_INFO = "user_info";

    public static final String HIDE = "hide";
    public static final String POSITION = "position";
    public static final String DURATION = "duration";

    /**
     * Backs setFlowTip/getFlowTip. The getter defaults to true, so the tip counts as on until it
     * is explicitly stored as false.
     */
    public static final String IS_OPEN = "is_open";
    public static final String MUSIC_FROM = "from";
    public static final String MUSIC_FLOW = "flow";
    public static final String MUSIC_PLAYING = "music_playing";

    public static final String MUSIC_SPEED = "music_speed";

    public static final String KEY_MEMBER_INFO = "member_info";

    /**
     * Needs App.getInstance() to be ready before injection runs, because the preferences file is
     * opened here.
     */
    @Inject
    public PreferencesHelper() {
        //默认配置文件名
        this.mSPrefs = App.getInstance().getSharedPreferences(CONFIGS, Context.MODE_PRIVATE);
    }

    @Override
    public String getToken() {
        // Returns an empty string both when no token was ever saved and when an empty token was
        // saved.
        return mSPrefs.getString(KEY_TOKEN, "");
    }

    @Override
    public void setToken(String token) {
        mSPrefs.edit().putString(KEY_TOKEN, token).apply();
    }


    @Override
    public boolean getIsFirstUserPolicy() {
        // Defaults to true, so a fresh install reports the policy as not yet handled until this is
        // set to false.
        return mSPrefs.getBoolean(KEY_USER_POLICY, true);
    }

    @Override
    public void setIsFirstUserPolicy(boolean token) {
        mSPrefs.edit().putBoolean(KEY_USER_POLICY, token).apply();
    }

    @Override
    public void saveUserInfo(UserBean bean){
        // A null bean writes an empty string instead of removing the key. getUserInfoPre and
        // getUserInfoPreStr check the stored value with Tools.isNullOrEmpty before using it.
        if (bean != null) {
            mSPrefs.edit().putString(KEY_USER_INFO, Tools.getStringFromBean(bean)).apply();
        } else {
            mSPrefs.edit().putString(KEY_USER_INFO, "").apply();
        }
    }

    @Override
    public String[] getSearchHistory() {
        String value = mSPrefs.getString(KEY_SEARCH_HISTORY, "");
        // Returns null rather than an empty array when nothing is stored, so callers must check
        // for null before iterating.
        if(Tools.isNullOrEmpty(value)) {
            return null;
        } else {
            return Tools.getSearch(value);
        }
    }

    @Override
    public void saveHistory(String name) {
        // Read-modify-write: the current stored history and the new name both go to
        // Tools.arrayToString, and its result replaces the whole stored value.
        String value = mSPrefs.getString(KEY_SEARCH_HISTORY, "");
        mSPrefs.edit().putString(KEY_SEARCH_HISTORY, Tools.arrayToString(value, name)).apply();
    }

    @Override
    public void setHide(String token) {
        mSPrefs.edit().putString(HIDE, token).apply();
    }

    @Override
    public String getHide() {
        return mSPrefs.getString(HIDE, "");
    }

    @Override
    public void setPosition(int token) {
        mSPrefs.edit().putInt(POSITION, token).apply();
    }

    @Override
    public int getPosition() {
        return mSPrefs.getInt(POSITION, 0);
    }


    @Override
    public void setDuration(int token) {
        mSPrefs.edit().putInt(DURATION, token).apply();
    }

    @Override
    public int getDuration() {
        return mSPrefs.getInt(DURATION, 0);
    }

    @Override
    public void setLastHistoryType(String historyType) {
        mSPrefs.edit().putString(LAST_PLAY_TYPE, historyType).apply();
    }

    @Override
    public String getLastHistoryType() {
        return mSPrefs.getString(LAST_PLAY_TYPE, "");
    }

    @Override
    public void setVideoCacheTotalSize(String key, long size) {
        // The caller supplies the key, so it must not clash with the fixed keys above.
        // setMusicCacheTotalSize writes into the same store, so using the same key in both
        // overwrites one value.
        mSPrefs.edit().putLong(key, size).apply();
    }

    @Override
    public long getVideoCacheTotalSize(String key) {
        // Returns 0 when no size has been stored under this key.
        return mSPrefs.getLong(key, 0);
    }

    @Override
    public void setFlowTip(boolean token) {
        mSPrefs.edit().putBoolean(IS_OPEN, token).apply();
    }

    @Override
    public boolean getFlowTip() {
        return mSPrefs.getBoolean(IS_OPEN, true);
    }

    @Override
    public String getMusicFrom() {
        return mSPrefs.getString(MUSIC_FROM, "");
    }

    @Override
    public void setMusicFrom(String token) {
        mSPrefs.edit().putString(MUSIC_FROM, token).apply();
    }

    @Override
    public String getFlow() {
        return mSPrefs.getString(MUSIC_FLOW, "");
    }

    @Override
    public void setFlow(String token) {
        mSPrefs.edit().putString(MUSIC_FLOW, token).apply();
    }

    @Override
    public void setMusicCacheTotalSize(String key, long size) {
        mSPrefs.edit().putLong(key, size).apply();
    }

    @Override
    public void setMusicPlaying(String speech) {
        mSPrefs.edit().putString(MUSIC_PLAYING, speech).apply();
    }

    @Override
    public String getMusicPlaying() {
        return mSPrefs.getString(MUSIC_PLAYING, "");
    }

    @Override
    public void setSpeed(String speech) {
        mSPrefs.edit().putString(MUSIC_SPEED, speech).apply();
    }

    @Override
    public String getSpeed() {
        // Speed is kept as a string. "1" is returned when nothing has been saved.
        return mSPrefs.getString(MUSIC_SPEED, "1");
    }

    @Override
    public void saveMemberInfo(MemberInfoBean bean) {
        if (bean != null) {
            mSPrefs.edit().putString(KEY_MEMBER_INFO, Tools.getStringFromBean(bean)).apply();
        } else {
            mSPrefs.edit().putString(KEY_MEMBER_INFO, "").apply();
        }
    }

    @Override
    public MemberInfoBean getSaveMemberInfo() {
        // Mirrors getUserInfoPre: an empty stored value gives null, otherwise Tools converts the
        // string back into a MemberInfoBean.
        String value = mSPrefs.getString(KEY_MEMBER_INFO, "");
        if (Tools.isNullOrEmpty(value)) {
            return null;
        } else {
            return Tools.getBeanFromString(value, MemberInfoBean.class);
        }
    }

    @Override
    public UserBean getUserInfoPre(){
        String value = mSPrefs.getString(KEY_USER_INFO, "");
        if (Tools.isNullOrEmpty(value)) {
            return null;
        } else {
            return Tools.getBeanFromString(value, UserBean.class);
        }
    }

    @Override
    public String getUserInfoPreStr() {
        // Returns the stored serialized string as it is, and null instead of an empty string when
        // nothing usable is stored.
        String value = mSPrefs.getString(KEY_USER_INFO, "");
        if (Tools.isNullOrEmpty(value)) {
            return null;
        } else {
            return value;
        }
    }
}
