/*
 * Stores and reads paper download records in the PaperDownloadEntity table through Room. The
 * constructor builds one insert adapter, one update adapter and three reusable delete statements
 * over the shared database handle. Each write method binds its arguments, runs its statement
 * inside a transaction on that handle, and commits only if no exception was thrown. The three
 * select methods share one row-mapping loop: it builds each entity from five constructor values
 * and then sets the remaining columns. They differ only in their WHERE clause, and selectAll and
 * selectAllDownload return rows newest first by insertTime.
 */
package com.jalromex.library_db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalromex.library_db.entity.PaperDownloadEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PaperDownloadDao_Impl implements PaperDownloadDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions begin and end on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twelve columns of one entity; used only by insert.
   */
  private final EntityInsertionAdapter<PaperDownloadEntity> __insertionAdapterOfPaperDownloadEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<PaperDownloadEntity> __updateAdapterOfPaperDownloadEntity;

  /**
   * Reusable compiled deletes, each acquired, bound and released around a single call of its
   * method.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaperDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaperDownloadEntity = new EntityInsertionAdapter<PaperDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a conflicting row be skipped instead of raising an error. nullif(?, 0)
        // sends an id of 0 as NULL, so if id is the integer primary key SQLite assigns the key: an
        // entity with id 0 gets a new rowid, while one with id 7 keeps 7, or writes nothing if 7
        // already exists.
        return "INSERT OR IGNORE INTO `PaperDownloadEntity` (`id`,`userid`,`insertTime`,`videoType`,`videoId`,`title`,`status`,`totalSize`,`currentSize`,`paperUrl`,`paperLocal`,`fileType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperDownloadEntity value) {
        // Bind indexes follow the column order in the query text, 1 being id and 12 being
        // fileType; changing one side without the other puts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getInsertTime());
        stmt.bindLong(4, value.getVideoType());
        stmt.bindLong(5, value.getVideoId());
        // Nullable text fields are bound as SQL NULL explicitly, because binding a null Java
        // string to a statement throws.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getStatus());
        // Both sizes are stored as REAL through bindDouble, while the select methods read them
        // back as float.
        stmt.bindDouble(8, value.getTotalSize());
        stmt.bindDouble(9, value.getCurrentSize());
        if (value.getPaperUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaperUrl());
        }
        if (value.getPaperLocal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaperLocal());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileType());
        }
      }
    };
    this.__updateAdapterOfPaperDownloadEntity = new EntityDeletionOrUpdateAdapter<PaperDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. The id is written
        // back to itself in SET and bound again as the WHERE key, so an update never moves a row
        // to another id. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `PaperDownloadEntity` SET `id` = ?,`userid` = ?,`insertTime` = ?,`videoType` = ?,`videoId` = ?,`title` = ?,`status` = ?,`totalSize` = ?,`currentSize` = ?,`paperUrl` = ?,`paperLocal` = ?,`fileType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperDownloadEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getInsertTime());
        stmt.bindLong(4, value.getVideoType());
        stmt.bindLong(5, value.getVideoId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindDouble(8, value.getTotalSize());
        stmt.bindDouble(9, value.getCurrentSize());
        if (value.getPaperUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaperUrl());
        }
        if (value.getPaperLocal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaperLocal());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileType());
        }
        // Parameter 13 is the WHERE key and must equal parameter 1 for the row to be found and
        // keep its id.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row matching all three keys, which can be more than one because nothing
        // here limits the match.
        final String _query = "delete from PaperDownloadEntity where userid=? and videoType=? and videoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PaperDownloadEntity where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the rows of the given user are removed, not the whole table.
        final String _query = "delete from PaperDownloadEntity where userid=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PaperDownloadEntity entity) {
    // Room throws here if a coroutine transaction is active on this thread, since this blocking
    // call cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPaperDownloadEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PaperDownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPaperDownloadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final int userid, final int videoType, final int videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting nothing is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final int userid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PaperDownloadEntity> selectAll(final int userid) {
    final String _sql = "select `PaperDownloadEntity`.`id` AS `id`, `PaperDownloadEntity`.`userid` AS `userid`, `PaperDownloadEntity`.`insertTime` AS `insertTime`, `PaperDownloadEntity`.`videoType` AS `videoType`, `PaperDownloadEntity`.`videoId` AS `videoId`, `PaperDownloadEntity`.`title` AS `title`, `PaperDownloadEntity`.`status` AS `status`, `PaperDownloadEntity`.`totalSize` AS `totalSize`, `PaperDownloadEntity`.`currentSize` AS `currentSize`, `PaperDownloadEntity`.`paperUrl` AS `paperUrl`, `PaperDownloadEntity`.`paperLocal` AS `paperLocal`, `PaperDownloadEntity`.`fileType` AS `fileType` from PaperDownloadEntity where userid=? order by insertTime desc";
    // acquire takes a pooled query object sized for one argument. release in finally returns it to
    // the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly: no copy is requested and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by alias once, before the loop. getColumnIndexOrThrow
      // throws if an alias is missing, so these names must match the AS names in the query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfPaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paperUrl");
      final int _cursorIndexOfPaperLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "paperLocal");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      // The capacity is taken from the row count, so the list does not grow while it is filled.
      final List<PaperDownloadEntity> _result = new ArrayList<PaperDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperDownloadEntity _item;
        final int _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPaperUrl;
        _tmpPaperUrl = _cursor.getString(_cursorIndexOfPaperUrl);
        // The constructor takes only userid, videoType, videoId, title and paperUrl. The other
        // seven columns are applied with setters afterwards, so any default the constructor gives
        // them is replaced by the stored value.
        _item = new PaperDownloadEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpTitle,_tmpPaperUrl);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final float _tmpTotalSize;
        _tmpTotalSize = _cursor.getFloat(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final float _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getFloat(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final String _tmpPaperLocal;
        _tmpPaperLocal = _cursor.getString(_cursorIndexOfPaperLocal);
        _item.setPaperLocal(_tmpPaperLocal);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaperDownloadEntity> selectAllDownload(final int userid) {
    final String _sql = "select `PaperDownloadEntity`.`id` AS `id`, `PaperDownloadEntity`.`userid` AS `userid`, `PaperDownloadEntity`.`insertTime` AS `insertTime`, `PaperDownloadEntity`.`videoType` AS `videoType`, `PaperDownloadEntity`.`videoId` AS `videoId`, `PaperDownloadEntity`.`title` AS `title`, `PaperDownloadEntity`.`status` AS `status`, `PaperDownloadEntity`.`totalSize` AS `totalSize`, `PaperDownloadEntity`.`currentSize` AS `currentSize`, `PaperDownloadEntity`.`paperUrl` AS `paperUrl`, `PaperDownloadEntity`.`paperLocal` AS `paperLocal`, `PaperDownloadEntity`.`fileType` AS `fileType` from PaperDownloadEntity where userid=? and status!=3 order by insertTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfPaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paperUrl");
      final int _cursorIndexOfPaperLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "paperLocal");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final List<PaperDownloadEntity> _result = new ArrayList<PaperDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperDownloadEntity _item;
        final int _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPaperUrl;
        _tmpPaperUrl = _cursor.getString(_cursorIndexOfPaperUrl);
        _item = new PaperDownloadEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpTitle,_tmpPaperUrl);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final float _tmpTotalSize;
        _tmpTotalSize = _cursor.getFloat(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final float _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getFloat(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final String _tmpPaperLocal;
        _tmpPaperLocal = _cursor.getString(_cursorIndexOfPaperLocal);
        _item.setPaperLocal(_tmpPaperLocal);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaperDownloadEntity> selectItem(final int userid, final int videoType,
      final int videoId) {
    final String _sql = "select `PaperDownloadEntity`.`id` AS `id`, `PaperDownloadEntity`.`userid` AS `userid`, `PaperDownloadEntity`.`insertTime` AS `insertTime`, `PaperDownloadEntity`.`videoType` AS `videoType`, `PaperDownloadEntity`.`videoId` AS `videoId`, `PaperDownloadEntity`.`title` AS `title`, `PaperDownloadEntity`.`status` AS `status`, `PaperDownloadEntity`.`totalSize` AS `totalSize`, `PaperDownloadEntity`.`currentSize` AS `currentSize`, `PaperDownloadEntity`.`paperUrl` AS `paperUrl`, `PaperDownloadEntity`.`paperLocal` AS `paperLocal`, `PaperDownloadEntity`.`fileType` AS `fileType` from PaperDownloadEntity where userid=? and videoType=? and videoId=? ";
    // Sized for three arguments, which are bound in the order userid, videoType, videoId to match
    // the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfPaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paperUrl");
      final int _cursorIndexOfPaperLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "paperLocal");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final List<PaperDownloadEntity> _result = new ArrayList<PaperDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperDownloadEntity _item;
        final int _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPaperUrl;
        _tmpPaperUrl = _cursor.getString(_cursorIndexOfPaperUrl);
        _item = new PaperDownloadEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpTitle,_tmpPaperUrl);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final float _tmpTotalSize;
        _tmpTotalSize = _cursor.getFloat(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final float _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getFloat(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final String _tmpPaperLocal;
        _tmpPaperLocal = _cursor.getString(_cursorIndexOfPaperLocal);
        _item.setPaperLocal(_tmpPaperLocal);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
