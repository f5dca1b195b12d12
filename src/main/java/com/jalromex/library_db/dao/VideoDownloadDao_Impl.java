/*
 * Stores and reads VideoDownloadEntity rows in the SQLite table of the same name through Room.
 * Writes (insert, update and the three deletes) each run inside their own transaction on the
 * shared __db. The deletes reuse pooled SharedSQLiteStatement objects that are acquired, bound,
 * executed and released. Reads bind their arguments into a pooled RoomSQLiteQuery, run it with
 * DBUtil.query, turn each cursor row into an entity and always close the cursor and release the
 * query. The column order in every SQL string must match the bind indices and the cursor lookups,
 * or values land in the wrong fields.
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

import com.jalromex.library_db.entity.VideoDownloadEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDownloadDao_Impl implements VideoDownloadDao {
  // Database shared by every adapter and method below; each public method first calls
  // assertNotSuspendingTransaction on it, and each write opens and ends its own transaction here.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR IGNORE statement used by insert; a row that breaks a constraint
  // is skipped rather than raising an error.
  private final EntityInsertionAdapter<VideoDownloadEntity> __insertionAdapterOfVideoDownloadEntity;

  // Builds and binds the UPDATE statement used by update; rows are matched by id.
  private final EntityDeletionOrUpdateAdapter<VideoDownloadEntity> __updateAdapterOfVideoDownloadEntity;

  // Pooled delete statement keyed on userid, videoType and videoId together; acquired and released
  // per call in deleteItem.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Pooled delete statement keyed on the row id alone, used by deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Pooled delete statement keyed on userid only, used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoDownloadEntity = new EntityInsertionAdapter<VideoDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, which lets SQLite assign the row id when
        // id is the table's integer primary key. For example, id 0 is stored as NULL and gets a
        // fresh id, while id 42 is kept as 42. If 42 already exists, OR IGNORE drops the new row.
        return "INSERT OR IGNORE INTO `VideoDownloadEntity` (`id`,`userid`,`insertTime`,`videoType`,`videoId`,`episode`,`imageUrl`,`tag`,`title`,`subTitle`,`intro`,`status`,`totalSize`,`currentSize`,`dimension`,`videoUrl`,`videoLocal`,`selected`,`playTime`,`totalTime`,`memberType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDownloadEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getInsertTime());
        stmt.bindLong(4, value.getVideoType());
        stmt.bindLong(5, value.getVideoId());
        stmt.bindLong(6, value.getEpisode());
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTag());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIntro());
        }
        stmt.bindLong(12, value.getStatus());
        // The float sizes are widened to double for binding; the select methods narrow them back
        // with getFloat, so a value that started as a float round-trips unchanged.
        stmt.bindDouble(13, value.getTotalSize());
        stmt.bindDouble(14, value.getCurrentSize());
        stmt.bindLong(15, value.getDimension());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoUrl());
        }
        if (value.getVideoLocal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideoLocal());
        }
        final int _tmp;
        // SQLite has no boolean type, so selected is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        stmt.bindLong(19, value.getPlayTime());
        stmt.bindLong(20, value.getTotalTime());
        stmt.bindLong(21, value.getMemberType());
      }
    };
    this.__updateAdapterOfVideoDownloadEntity = new EntityDeletionOrUpdateAdapter<VideoDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw. The WHERE clause
        // uses a 22nd placeholder, so an entity whose id matches no row updates nothing and raises
        // no error.
        return "UPDATE OR ABORT `VideoDownloadEntity` SET `id` = ?,`userid` = ?,`insertTime` = ?,`videoType` = ?,`videoId` = ?,`episode` = ?,`imageUrl` = ?,`tag` = ?,`title` = ?,`subTitle` = ?,`intro` = ?,`status` = ?,`totalSize` = ?,`currentSize` = ?,`dimension` = ?,`videoUrl` = ?,`videoLocal` = ?,`selected` = ?,`playTime` = ?,`totalTime` = ?,`memberType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDownloadEntity value) {
        // Placeholders 1 to 21 mirror the insert binding; any change to one binder must be
        // repeated in the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getInsertTime());
        stmt.bindLong(4, value.getVideoType());
        stmt.bindLong(5, value.getVideoId());
        stmt.bindLong(6, value.getEpisode());
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTag());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIntro());
        }
        stmt.bindLong(12, value.getStatus());
        stmt.bindDouble(13, value.getTotalSize());
        stmt.bindDouble(14, value.getCurrentSize());
        stmt.bindLong(15, value.getDimension());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoUrl());
        }
        if (value.getVideoLocal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideoLocal());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        stmt.bindLong(19, value.getPlayTime());
        stmt.bindLong(20, value.getTotalTime());
        stmt.bindLong(21, value.getMemberType());
        // The id is bound a second time for the WHERE clause. Because SET id and WHERE id get the
        // same value, an update never moves a row to another id.
        stmt.bindLong(22, value.getId());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that matches all three values, so several rows go at once if more than
        // one shares that triple.
        final String _query = "delete from VideoDownloadEntity where userid=? and videoType=? and videoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the row or rows whose id equals the bound value.
        final String _query = "delete from VideoDownloadEntity where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, this clears only the rows of one userid, not the whole table.
        final String _query = "delete from VideoDownloadEntity where userid=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VideoDownloadEntity entity) {
    // Throws if called from inside a Room suspending transaction, which this blocking path cannot
    // join.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction. setTransactionSuccessful must run before endTransaction in
    // finally, otherwise the work is rolled back. If insertAndReturnId throws, the success flag is
    // never set and the exception propagates.
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; on Android a skipped insert (OR IGNORE on conflict)
      // yields -1 rather than an existing id.
      long _result = __insertionAdapterOfVideoDownloadEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VideoDownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so callers cannot tell
      // whether the id matched a row.
      __updateAdapterOfVideoDownloadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final int userid, final int videoType, final int videoId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement when it is free, or a new one otherwise. The matching
    // release in finally returns it even when execution throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    // Indices 1 to 3 follow the placeholder order in the delete SQL: userid, then videoType, then
    // videoId.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoId);
    // Binding happens before the transaction starts; only the execution is inside it, so a failed
    // delete rolls back and leaves no partial change.
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; deleting with no match is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is back in the pool only when the
      // transaction is closed.
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as deleteItem, with one argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // A missing id deletes zero rows and returns normally.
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
    // Same pattern as deleteById, but the single argument is the userid, so every row of that user
    // goes.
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
  public List<VideoDownloadEntity> selectAll(final int userid) {
    // Returns every row of one user, newest insertTime first. The AS aliases give each column a
    // fixed name for the index lookups below.
    final String _sql = "select `VideoDownloadEntity`.`id` AS `id`, `VideoDownloadEntity`.`userid` AS `userid`, `VideoDownloadEntity`.`insertTime` AS `insertTime`, `VideoDownloadEntity`.`videoType` AS `videoType`, `VideoDownloadEntity`.`videoId` AS `videoId`, `VideoDownloadEntity`.`episode` AS `episode`, `VideoDownloadEntity`.`imageUrl` AS `imageUrl`, `VideoDownloadEntity`.`tag` AS `tag`, `VideoDownloadEntity`.`title` AS `title`, `VideoDownloadEntity`.`subTitle` AS `subTitle`, `VideoDownloadEntity`.`intro` AS `intro`, `VideoDownloadEntity`.`status` AS `status`, `VideoDownloadEntity`.`totalSize` AS `totalSize`, `VideoDownloadEntity`.`currentSize` AS `currentSize`, `VideoDownloadEntity`.`dimension` AS `dimension`, `VideoDownloadEntity`.`videoUrl` AS `videoUrl`, `VideoDownloadEntity`.`videoLocal` AS `videoLocal`, `VideoDownloadEntity`.`selected` AS `selected`, `VideoDownloadEntity`.`playTime` AS `playTime`, `VideoDownloadEntity`.`totalTime` AS `totalTime`, `VideoDownloadEntity`.`memberType` AS `memberType` from VideoDownloadEntity where userid=? order by insertTime desc";
    // The 1 is the number of bind arguments; the pooled query object is returned by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction, and the cursor is closed in finally whether
    // mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by alias before the loop, instead of once per row.
      // getColumnIndexOrThrow throws if a column is missing, so a schema change fails loudly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      // Sized from the cursor's row count. With no matching rows the loop never runs and an empty
      // list is returned, never null.
      final List<VideoDownloadEntity> _result = new ArrayList<VideoDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final String _tmpImageUrl;
        // getString returns null for a NULL column, which matches the bindNull calls on the write
        // side.
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final float _tmpTotalSize;
        _tmpTotalSize = _cursor.getFloat(_cursorIndexOfTotalSize);
        final float _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getFloat(_cursorIndexOfCurrentSize);
        final int _tmpDimension;
        _tmpDimension = _cursor.getInt(_cursorIndexOfDimension);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        // The constructor takes the first sixteen columns in this order. videoLocal, selected,
        // playTime, totalTime and memberType are set afterwards through setters.
        _item = new VideoDownloadEntity(_tmpId,_tmpUserid,_tmpInsertTime,_tmpVideoType,_tmpVideoId,_tmpEpisode,_tmpImageUrl,_tmpTag,_tmpTitle,_tmpSubTitle,_tmpIntro,_tmpStatus,_tmpTotalSize,_tmpCurrentSize,_tmpDimension,_tmpVideoUrl);
        final String _tmpVideoLocal;
        _tmpVideoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
        _item.setVideoLocal(_tmpVideoLocal);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Any nonzero stored value reads as true, so 1 and 2 both give selected = true, and only 0
        // gives false.
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        _item.setMemberType(_tmpMemberType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is returned to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoDownloadEntity> selectAllDownload(final int userid) {
    // Same projection and ordering as selectAll, but rows whose status equals 3 are left out.
    // status is always bound with bindLong, so the filter never meets a NULL status.
    final String _sql = "select `VideoDownloadEntity`.`id` AS `id`, `VideoDownloadEntity`.`userid` AS `userid`, `VideoDownloadEntity`.`insertTime` AS `insertTime`, `VideoDownloadEntity`.`videoType` AS `videoType`, `VideoDownloadEntity`.`videoId` AS `videoId`, `VideoDownloadEntity`.`episode` AS `episode`, `VideoDownloadEntity`.`imageUrl` AS `imageUrl`, `VideoDownloadEntity`.`tag` AS `tag`, `VideoDownloadEntity`.`title` AS `title`, `VideoDownloadEntity`.`subTitle` AS `subTitle`, `VideoDownloadEntity`.`intro` AS `intro`, `VideoDownloadEntity`.`status` AS `status`, `VideoDownloadEntity`.`totalSize` AS `totalSize`, `VideoDownloadEntity`.`currentSize` AS `currentSize`, `VideoDownloadEntity`.`dimension` AS `dimension`, `VideoDownloadEntity`.`videoUrl` AS `videoUrl`, `VideoDownloadEntity`.`videoLocal` AS `videoLocal`, `VideoDownloadEntity`.`selected` AS `selected`, `VideoDownloadEntity`.`playTime` AS `playTime`, `VideoDownloadEntity`.`totalTime` AS `totalTime`, `VideoDownloadEntity`.`memberType` AS `memberType` from VideoDownloadEntity where userid=? and status!=3 order by insertTime desc";
    // One bind argument, the userid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    // Mapping below is identical to selectAll; the two must change together if a column is added.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      // An empty list means the user has no rows with a status other than 3.
      final List<VideoDownloadEntity> _result = new ArrayList<VideoDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final float _tmpTotalSize;
        _tmpTotalSize = _cursor.getFloat(_cursorIndexOfTotalSize);
        final float _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getFloat(_cursorIndexOfCurrentSize);
        final int _tmpDimension;
        _tmpDimension = _cursor.getInt(_cursorIndexOfDimension);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        // Same constructor-plus-setters split as in selectAll: sixteen columns through the
        // constructor, five through setters.
        _item = new VideoDownloadEntity(_tmpId,_tmpUserid,_tmpInsertTime,_tmpVideoType,_tmpVideoId,_tmpEpisode,_tmpImageUrl,_tmpTag,_tmpTitle,_tmpSubTitle,_tmpIntro,_tmpStatus,_tmpTotalSize,_tmpCurrentSize,_tmpDimension,_tmpVideoUrl);
        final String _tmpVideoLocal;
        _tmpVideoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
        _item.setVideoLocal(_tmpVideoLocal);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Nonzero means selected, as in selectAll.
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        _item.setMemberType(_tmpMemberType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the pooled query, as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoDownloadEntity> selectItem(final int userid, final int videoType,
      final int videoId) {
    // Matches on userid, videoType and videoId. There is no ORDER BY, so when several rows match,
    // their order is whatever SQLite returns. The result is a list, not a single entity.
    final String _sql = "select `VideoDownloadEntity`.`id` AS `id`, `VideoDownloadEntity`.`userid` AS `userid`, `VideoDownloadEntity`.`insertTime` AS `insertTime`, `VideoDownloadEntity`.`videoType` AS `videoType`, `VideoDownloadEntity`.`videoId` AS `videoId`, `VideoDownloadEntity`.`episode` AS `episode`, `VideoDownloadEntity`.`imageUrl` AS `imageUrl`, `VideoDownloadEntity`.`tag` AS `tag`, `VideoDownloadEntity`.`title` AS `title`, `VideoDownloadEntity`.`subTitle` AS `subTitle`, `VideoDownloadEntity`.`intro` AS `intro`, `VideoDownloadEntity`.`status` AS `status`, `VideoDownloadEntity`.`totalSize` AS `totalSize`, `VideoDownloadEntity`.`currentSize` AS `currentSize`, `VideoDownloadEntity`.`dimension` AS `dimension`, `VideoDownloadEntity`.`videoUrl` AS `videoUrl`, `VideoDownloadEntity`.`videoLocal` AS `videoLocal`, `VideoDownloadEntity`.`selected` AS `selected`, `VideoDownloadEntity`.`playTime` AS `playTime`, `VideoDownloadEntity`.`totalTime` AS `totalTime`, `VideoDownloadEntity`.`memberType` AS `memberType` from VideoDownloadEntity where userid=? and videoType=? and videoId=? ";
    // Three bind arguments; the indices below follow placeholder order: userid, then videoType,
    // then videoId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    // Runs outside an explicit transaction, like the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      // An empty list means no row has this triple for the user; callers can use its size to test
      // for existence.
      final List<VideoDownloadEntity> _result = new ArrayList<VideoDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final float _tmpTotalSize;
        _tmpTotalSize = _cursor.getFloat(_cursorIndexOfTotalSize);
        final float _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getFloat(_cursorIndexOfCurrentSize);
        final int _tmpDimension;
        _tmpDimension = _cursor.getInt(_cursorIndexOfDimension);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        // Sixteen constructor columns, then five setters, in the same order as the other two
        // readers.
        _item = new VideoDownloadEntity(_tmpId,_tmpUserid,_tmpInsertTime,_tmpVideoType,_tmpVideoId,_tmpEpisode,_tmpImageUrl,_tmpTag,_tmpTitle,_tmpSubTitle,_tmpIntro,_tmpStatus,_tmpTotalSize,_tmpCurrentSize,_tmpDimension,_tmpVideoUrl);
        final String _tmpVideoLocal;
        _tmpVideoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
        _item.setVideoLocal(_tmpVideoLocal);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Any nonzero stored value becomes true.
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        _item.setMemberType(_tmpMemberType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on both normal return and exception, so the cursor and the pooled query are
      // never leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
