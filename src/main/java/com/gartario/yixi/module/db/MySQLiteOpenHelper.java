/*
 * Runs schema migrations when the stored database version is older than the code's, one version
 * step at a time, by calling MigrationHelper.migrate with the affected DAO classes and, in some
 * steps, creating the music history table.
 */
package com.gartario.yixi.module.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logs the old and new version numbers joined by a plus sign.
        Log.e("升级", oldVersion + "+" + newVersion);
        //版本升级 5、6、7 依次贯穿执行，不加break语句
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    MigrationHelper.migrate(db, HistoryDao.class, VideoCacheDao.class, MusicCacheDao.class);
                    break;
                case 2:
//                    新增了表
                    MigrationHelper.migrate(db, HistoryDao.class, VideoCacheDao.class, MusicCacheDao.class);
                    MusicHistoryDao.createTable(db, true);
                    break;
                case 3:
                    MigrationHelper.migrate(db, MusicCacheDao.class);
                    break;
                case 5:
                    MigrationHelper.migrate(db, HistoryDao.class, VideoCacheDao.class, MusicCacheDao.class);
                    MusicHistoryDao.createTable(db, true);
                case 6:
                    MigrationHelper.migrate(db, HistoryDao.class, VideoCacheDao.class, MusicCacheDao.class);
                    MusicHistoryDao.createTable(db, true);
                case 7:
                    MigrationHelper.migrate(db, HistoryDao.class, VideoCacheDao.class, MusicCacheDao.class);
                    MusicHistoryDao.createTable(db, true);
                // A step with no matching case, such as 4, leaves the schema unchanged.
                default:
                    break;
            }
        }

    }
}
