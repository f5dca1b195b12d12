/*
 * Concrete Room database that creates, validates and clears the four tables behind AppDataBase and
 * hands out one lazily built DAO per getter. createOpenHelper puts a RoomOpenHelper delegate
 * behind the SQLite open helper. On a new file createAllTables runs, and onValidateSchema compares
 * each live table with the expected columns whenever RoomOpenHelper asks, for example after a
 * migration. onOpen then prepares the invalidation tracker before user callbacks run. The CREATE
 * TABLE text, the column maps, the version given to the delegate and the hash strings must all
 * agree with the entity classes, or opening fails.
 */
package com.jalromex.library_db.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.library_db.dao.VideoPlayHistoryDao_Impl;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.dao.VideoDownloadDao_Impl;
import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.dao.PaperDownloadDao_Impl;
import com.jalromex.library_db.dao.SearchHistoryDao;
import com.jalromex.library_db.dao.SearchHistoryDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RoomDatabase calls createOpenHelper and createInvalidationTracker while initialising, before any
 * DAO getter is used.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile so that the double-checked locking in the getters publishes a fully built DAO to
  // other threads; the same holds for the three fields that follow.
  private volatile VideoPlayHistoryDao _videoPlayHistoryDao;

  private volatile VideoDownloadDao _videoDownloadDao;

  private volatile PaperDownloadDao _paperDownloadDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  // Only builds the helper; the file itself is opened when a readable or writable database is
  // first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate must equal version = 1 in @Database, and the first string after the
    // delegate must equal the identity_hash inserted by createAllTables, because RoomOpenHelper
    // compares it with room_master_table on open and throws on a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing an id even after rows are deleted; primitive
        // fields map to NOT NULL columns and Strings to nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoPlayHistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `childId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `wanxiangId` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `childIndex` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `playScale` INTEGER NOT NULL, `memberType` INTEGER NOT NULL, `imageUrl` TEXT, `tag` TEXT, `title` TEXT, `subTitle` TEXT, `intro` TEXT)");
        // selected is a boolean stored as INTEGER 0 or 1, and the float sizes become REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoDownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `imageUrl` TEXT, `tag` TEXT, `title` TEXT, `subTitle` TEXT, `intro` TEXT, `status` INTEGER NOT NULL, `totalSize` REAL NOT NULL, `currentSize` REAL NOT NULL, `dimension` INTEGER NOT NULL, `videoUrl` TEXT, `videoLocal` TEXT, `selected` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `memberType` INTEGER NOT NULL)");
        // Paper rows reuse userid, videoType and videoId as plain columns; no foreign key ties
        // them to the video tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaperDownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `title` TEXT, `status` INTEGER NOT NULL, `totalSize` REAL NOT NULL, `currentSize` REAL NOT NULL, `paperUrl` TEXT, `paperLocal` TEXT, `fileType` TEXT)");
        // insertTime holds the millisecond value that SearchHistoryEntity sets, not seconds as in
        // the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `insertTime` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash so later opens can tell whether the schema
        // changed, and INSERT OR REPLACE keeps a single row for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b268fc7423e0ff0ccd58c8d8d1ebdad7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `VideoPlayHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoDownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PaperDownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntity`");
        // mCallbacks holds callbacks registered on the builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback learns that the data was wiped, only after all four tables
            // are gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that code run from the callbacks below already sees the open
        // database.
        mDatabase = _db;
        // Prepares change tracking on this connection; it happens on every open and before user
        // callbacks, so observers of the four tables can be notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS entities there are no sync triggers to restore after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 19 is the column count, and each key must match the column name in the CREATE
        // TABLE text exactly.
        final HashMap<String, TableInfo.Column> _columnsVideoPlayHistoryEntity = new HashMap<String, TableInfo.Column>(19);
        // The Column arguments are name, affinity, notNull, primary key position (1 only for id, 0
        // for the rest), default value (none here) and where the definition came from.
        _columnsVideoPlayHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("childId", new TableInfo.Column("childId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("wanxiangId", new TableInfo.Column("wanxiangId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("childIndex", new TableInfo.Column("childIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("playScale", new TableInfo.Column("playScale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("memberType", new TableInfo.Column("memberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayHistoryEntity.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices exist, so empty sets are expected; adding either to an entity
        // needs matching entries here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPlayHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoPlayHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoPlayHistoryEntity = new TableInfo("VideoPlayHistoryEntity", _columnsVideoPlayHistoryEntity, _foreignKeysVideoPlayHistoryEntity, _indicesVideoPlayHistoryEntity);
        // Reads the live table description from SQLite; a missing table yields no columns, which
        // fails the comparison.
        final TableInfo _existingVideoPlayHistoryEntity = TableInfo.read(_db, "VideoPlayHistoryEntity");
        if (! _infoVideoPlayHistoryEntity.equals(_existingVideoPlayHistoryEntity)) {
          // The message names the table and entity class and prints both descriptions so the
          // differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "VideoPlayHistoryEntity(com.jalromex.library_db.entity.VideoPlayHistoryEntity).\n"
                  + " Expected:\n" + _infoVideoPlayHistoryEntity + "\n"
                  + " Found:\n" + _existingVideoPlayHistoryEntity);
        }
        // Same check for the download table: 21 columns, selected stored as INTEGER and the two
        // sizes as REAL.
        final HashMap<String, TableInfo.Column> _columnsVideoDownloadEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsVideoDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("totalSize", new TableInfo.Column("totalSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("currentSize", new TableInfo.Column("currentSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("dimension", new TableInfo.Column("dimension", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("videoLocal", new TableInfo.Column("videoLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER NOT NULL because the entity field is a primitive boolean.
        _columnsVideoDownloadEntity.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadEntity.put("memberType", new TableInfo.Column("memberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDownloadEntity = new TableInfo("VideoDownloadEntity", _columnsVideoDownloadEntity, _foreignKeysVideoDownloadEntity, _indicesVideoDownloadEntity);
        final TableInfo _existingVideoDownloadEntity = TableInfo.read(_db, "VideoDownloadEntity");
        if (! _infoVideoDownloadEntity.equals(_existingVideoDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoDownloadEntity(com.jalromex.library_db.entity.VideoDownloadEntity).\n"
                  + " Expected:\n" + _infoVideoDownloadEntity + "\n"
                  + " Found:\n" + _existingVideoDownloadEntity);
        }
        // Paper downloads: 12 columns, sharing the status and size columns with video downloads
        // but with a paper URL, local path and file type in place of the video fields.
        final HashMap<String, TableInfo.Column> _columnsPaperDownloadEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsPaperDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("totalSize", new TableInfo.Column("totalSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("currentSize", new TableInfo.Column("currentSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("paperUrl", new TableInfo.Column("paperUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("paperLocal", new TableInfo.Column("paperLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperDownloadEntity.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaperDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaperDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaperDownloadEntity = new TableInfo("PaperDownloadEntity", _columnsPaperDownloadEntity, _foreignKeysPaperDownloadEntity, _indicesPaperDownloadEntity);
        final TableInfo _existingPaperDownloadEntity = TableInfo.read(_db, "PaperDownloadEntity");
        if (! _infoPaperDownloadEntity.equals(_existingPaperDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PaperDownloadEntity(com.jalromex.library_db.entity.PaperDownloadEntity).\n"
                  + " Expected:\n" + _infoPaperDownloadEntity + "\n"
                  + " Found:\n" + _existingPaperDownloadEntity);
        }
        // Search history: 3 columns, with name the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryEntity.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryEntity = new TableInfo("SearchHistoryEntity", _columnsSearchHistoryEntity, _foreignKeysSearchHistoryEntity, _indicesSearchHistoryEntity);
        final TableInfo _existingSearchHistoryEntity = TableInfo.read(_db, "SearchHistoryEntity");
        if (! _infoSearchHistoryEntity.equals(_existingSearchHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntity(com.jalromex.library_db.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryEntity + "\n"
                  + " Found:\n" + _existingSearchHistoryEntity);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b268fc7423e0ff0ccd58c8d8d1ebdad7", "4baef3ed21be047d9457bacaee0033b3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so this class does not decide which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty; the four names are the tables
    // whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoPlayHistoryEntity","VideoDownloadEntity","PaperDownloadEntity","SearchHistoryEntity");
  }

  // Deletes every row of the four tables and then compacts the file; the tables and
  // room_master_table remain, and AUTOINCREMENT counters are kept, so new ids continue past the
  // old ones.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Clearing always works on the writable database, opening the file if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction means either all four tables are emptied or, if a delete throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VideoPlayHistoryEntity`");
      _db.execSQL("DELETE FROM `VideoDownloadEntity`");
      _db.execSQL("DELETE FROM `PaperDownloadEntity`");
      _db.execSQL("DELETE FROM `SearchHistoryEntity`");
      // Marks the transaction for commit; reaching this line means all four deletes ran.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure, so the transaction never stays open; without
      // setTransactionSuccessful it rolls back.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file before VACUUM, and close
      // releases the cursor the query returns.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list: no type converters are needed because the entities hold only
    // primitives and Strings.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoPlayHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VideoDownloadDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PaperDownloadDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unsynchronized read serves the common case, and the second null
  // check inside the lock stops two threads from each building a DAO; the three getters below
  // follow the same pattern.
  @Override
  public VideoPlayHistoryDao videoPlayHistoryDao() {
    if (_videoPlayHistoryDao != null) {
      return _videoPlayHistoryDao;
    } else {
      synchronized(this) {
        if(_videoPlayHistoryDao == null) {
          _videoPlayHistoryDao = new VideoPlayHistoryDao_Impl(this);
        }
        // Every caller gets the same DAO instance for the life of this database object.
        return _videoPlayHistoryDao;
      }
    }
  }

  @Override
  public VideoDownloadDao videoDownloadDao() {
    if (_videoDownloadDao != null) {
      return _videoDownloadDao;
    } else {
      synchronized(this) {
        if(_videoDownloadDao == null) {
          _videoDownloadDao = new VideoDownloadDao_Impl(this);
        }
        return _videoDownloadDao;
      }
    }
  }

  @Override
  public PaperDownloadDao paperDownloadDao() {
    if (_paperDownloadDao != null) {
      return _paperDownloadDao;
    } else {
      synchronized(this) {
        if(_paperDownloadDao == null) {
          _paperDownloadDao = new PaperDownloadDao_Impl(this);
        }
        return _paperDownloadDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
