/*
 * Holds one process-wide Room database behind a lazily created singleton. init must run before any
 * lookup. Until then getAppDataBase returns null, and both static getVideoPlayHisItem overloads
 * return null instead of querying. The overloads ask the play-history DAO for a list of matching
 * rows and return the first one, or null when the list is null or empty.
 */
package com.jalromex.library_db.manager;

import android.content.Context;

import androidx.room.Room;

import com.jalromex.library_db.entity.VideoPlayHistoryEntity;

import java.util.List;

/**
 * 本地数据库入口：Application 中调用 init 后，通过 getAppDataBase() 取各个 Dao。
 */
public class DbUtil {

    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built object to
     * another thread.
     */
    private static volatile DbUtil instance;

    private AppDataBase appDataBase;

    private DbUtil() {
    }

    public static DbUtil getInstance() {
        if (instance == null) {
            synchronized (DbUtil.class) {
                if (instance == null) {
                    instance = new DbUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 打开（没有则创建）名为 dbName 的数据库。界面代码直接在主线程读写，所以允许主线程查询。
     */
    public synchronized void init(Context context, String dbName) {
        // Later init calls are ignored, so the first dbName wins.
        if (appDataBase != null) {
            return;
        }
        // The application context avoids holding an Activity. Destructive migration lets Room drop
        // and rebuild the tables when the schema version changes without a migration.
        appDataBase = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, dbName)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public AppDataBase getAppDataBase() {
        return appDataBase;
    }

    public boolean isDbNull() {
        return appDataBase == null;
    }

    /**
     * 某视频最近一条播放记录（含子视频），没有时返回 null
     */
    public static VideoPlayHistoryEntity getVideoPlayHisItem(int userid, int videoType, int videoId) {
        DbUtil db = getInstance();
        if (db.isDbNull()) {
            return null;
        }
        return first(db.getAppDataBase().videoPlayHistoryDao().selectItem(userid, videoType, videoId));
    }

    /**
     * 某视频某个子视频的播放记录，没有时返回 null
     */
    public static VideoPlayHistoryEntity getVideoPlayHisItem(int userid, int videoType, int videoId, int childId) {
        DbUtil db = getInstance();
        if (db.isDbNull()) {
            return null;
        }
        return first(db.getAppDataBase().videoPlayHistoryDao().selectItem(userid, videoType, videoId, childId));
    }

    private static VideoPlayHistoryEntity first(List<VideoPlayHistoryEntity> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
