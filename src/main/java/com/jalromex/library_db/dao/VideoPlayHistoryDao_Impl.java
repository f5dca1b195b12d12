/*
 * Stores and reads video play history rows of the VideoPlayHistoryEntity table through a Room
 * database, converting between table rows and VideoPlayHistoryEntity objects. Inserts go through
 * an entity adapter whose INSERT OR IGNORE statement binds all nineteen columns. Each delete
 * acquires its own cached statement, binds it, runs it inside a transaction and releases it. Each
 * select builds a pooled query, copies every cursor row into a new list, then closes the cursor
 * and releases the query. Every delete and select filters by userid except deleteById, and every
 * method first checks it is not running inside a suspending transaction.
 */
package com.jalromex.library_db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalromex.library_db.entity.VideoPlayHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The database reference and all eight statement holders are created once in the constructor and
 * shared by every call on this instance, so they live exactly as long as it does.
 */
@SuppressWarnings("unchecked")
public final class VideoPlayHistoryDao_Impl implements VideoPlayHistoryDao {
  /**
   * Every statement, transaction and query in this class runs against this database, and it also
   * performs the suspending-transaction check at the start of each method.
   */
  private final RoomDatabase db;

  /**
   * Binds one entity into the insert statement; it is held in a field so the INSERT is compiled
   * once and reused for each insert call.
   */
  private final EntityInsertionAdapter<VideoPlayHistoryEntity> insertionAdapterOfVideoPlayHistoryEntity;

  /**
   * Deletes one child row of a video; userid, videoType, videoId and childId must be bound in that
   * order.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteChildItem;

  /**
   * Deletes the row of a video whose childId is 0; childId is fixed in the SQL, so only three
   * arguments are bound.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteCommItem;

  /**
   * Deletes all of a user's rows with a given wanxiangId, whatever their video or child.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteWanxiangAllItem;

  /**
   * Deletes all of a user's rows with a given albumId.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAlbumAllItem;

  /**
   * Deletes every row of one video for a user, whatever its childId.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAlbumItem;

  /**
   * Deletes a single row by id, with no userid filter.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteById;

  /**
   * Deletes all rows of one user; rows of other users stay in the table.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  /**
   * Only builds the adapter and the seven delete holders and does not touch the database; each SQL
   * string is compiled the first time its holder is acquired.
   */
  public VideoPlayHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfVideoPlayHistoryEntity = new EntityInsertionAdapter<VideoPlayHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions that bind relies on: position 1 is id
        // and position 19 is intro. nullif(?, 0) writes a bound id of 0 as NULL instead of 0. OR
        // IGNORE makes a row that breaks a table constraint get skipped silently instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `VideoPlayHistoryEntity` (`id`,`userid`,`insertTime`,`videoType`,`videoId`,`childId`,`albumId`,`wanxiangId`,`episode`,`childIndex`,`playTime`,`totalTime`,`playScale`,`memberType`,`imageUrl`,`tag`,`title`,`subTitle`,`intro`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions here must follow the column order in createQuery exactly. Adding a column means
      // extending both the list and these indexes; a shifted index puts values in the wrong
      // columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoPlayHistoryEntity value) {
        // The raw id is bound as is; the SQL expression, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getInsertTime());
        stmt.bindLong(4, value.getVideoType());
        stmt.bindLong(5, value.getVideoId());
        stmt.bindLong(6, value.getChildId());
        stmt.bindLong(7, value.getAlbumId());
        stmt.bindLong(8, value.getWanxiangId());
        stmt.bindLong(9, value.getEpisode());
        stmt.bindLong(10, value.getChildIndex());
        stmt.bindLong(11, value.getPlayTime());
        stmt.bindLong(12, value.getTotalTime());
        stmt.bindLong(13, value.getPlayScale());
        stmt.bindLong(14, value.getMemberType());
        // Each text field is checked for null first because bindString does not accept null. A
        // null field is stored as SQL NULL, and the selects read it back as null.
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        if (value.getTag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTag());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIntro());
        }
      }
    };
    // The holders below differ only in their SQL. The number of ? marks in each must equal the
    // number of binds in the matching delete method.
    this.preparedStmtOfDeleteChildItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from VideoPlayHistoryEntity where userid=? and videoType=? and videoId=? and childId=?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteCommItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // childId=0 is a literal, so only the row without a child is removed. For example, userid
        // 7, videoType 1, videoId 42 removes the childId 0 row of video 42 but keeps its childId 5
        // row.
        final String _query = "delete from VideoPlayHistoryEntity where userid=? and videoType=? and videoId=? and childId=0";
        return _query;
      }
    };
    this.preparedStmtOfDeleteWanxiangAllItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only userid and wanxiangId are matched; videoType and videoId are not checked, so rows
        // of several videos can be removed in one call.
        final String _query = "delete from VideoPlayHistoryEntity where userid=? and wanxiangId=?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAlbumAllItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from VideoPlayHistoryEntity where userid=? and albumId=?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAlbumItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same three keys as deleteCommItem but has no childId filter, so both the
        // childId 0 row and every child row of the video are removed.
        final String _query = "delete from VideoPlayHistoryEntity where userid=? and videoType=? and videoId=?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the only statement without userid: an id removes its row whichever user owns it.
        final String _query = "delete from VideoPlayHistoryEntity where id= ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Scoped to one user despite the name, so the table is not emptied.
        final String _query = "delete from VideoPlayHistoryEntity where userid=?";
        return _query;
      }
    };
  }

  /**
   * Runs the adapter inside its own transaction and returns the row id it reports. When OR IGNORE
   * skips the row, the value returned is -1 rather than an id. If insertAndReturnId throws,
   * setTransactionSuccessful is never reached and endTransaction rolls the insert back.
   */
  @Override
  public long insert(final VideoPlayHistoryEntity entity) {
    // Fails at once if called while a suspending transaction is active on this database, before
    // any transaction is opened here.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfVideoPlayHistoryEntity.insertAndReturnId(entity);
      // Marks the transaction for commit; without this call endTransaction would roll back even a
      // successful insert.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement, binds the four keys in SQL order and runs the delete in a
   * transaction. The count of deleted rows is discarded, so callers cannot tell whether any row
   * matched. acquire returns the cached compiled statement, or a freshly compiled one if the
   * cached one is already in use.
   */
  @Override
  public void deleteChildItem(final int userid, final int videoType, final int videoId,
      final int childId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteChildItem.acquire();
    int _argIndex = 1;
    // int arguments widen to long for binding, and the index counter follows the order of the ?
    // marks in the SQL.
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, childId);
    // Binding happens before the transaction begins; only the execution runs inside it.
    db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // release runs in finally after endTransaction, so the statement goes back to its holder
      // even when the delete throws. Without it the cached statement would stay marked as busy and
      // later calls would each compile a new one.
      preparedStmtOfDeleteChildItem.release(_stmt);
    }
  }

  /**
   * Follows the same flow as deleteChildItem with three binds, because childId is fixed at 0
   * inside the SQL.
   */
  @Override
  public void deleteCommItem(final int userid, final int videoType, final int videoId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteCommItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteCommItem.release(_stmt);
    }
  }

  /**
   * Binds userid first and wanxiangId second. Swapping the two arguments would delete by the wrong
   * key and raise no error.
   */
  @Override
  public void deleteWanxiangAllItem(final int userid, final int wanxiangId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteWanxiangAllItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, wanxiangId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteWanxiangAllItem.release(_stmt);
    }
  }

  /**
   * Removes an album's whole history for a user in one statement inside a transaction, so either
   * all matching rows go or none do.
   */
  @Override
  public void deleteAlbumAllItem(final int userid, final int albumId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAlbumAllItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, albumId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAlbumAllItem.release(_stmt);
    }
  }

  /**
   * Despite the name, this filters by videoType and videoId, not by albumId. It takes the same
   * three keys as deleteCommItem but removes every childId of the video.
   */
  @Override
  public void deleteAlbumItem(final int userid, final int videoType, final int videoId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAlbumItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAlbumItem.release(_stmt);
    }
  }

  /**
   * Takes a long so the full row id range can be bound. An id with no row deletes nothing and
   * raises no error.
   */
  @Override
  public void deleteById(final long id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Removes the user's history in one transaction; userid 0 matches only rows stored with userid
   * 0.
   */
  @Override
  public void deleteAll(final int userid) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userid);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns all of a user's rows, newest insertTime first. An unknown userid gives an empty list,
   * not null. Only the returned list outlives the call; the cursor and the pooled query are both
   * released in finally.
   */
  @Override
  public List<VideoPlayHistoryEntity> selectAllHis(final int userid) {
    // Each column is aliased to a fixed name so that the name-based index lookups below find it.
    final String _sql = "select `VideoPlayHistoryEntity`.`id` AS `id`, `VideoPlayHistoryEntity`.`userid` AS `userid`, `VideoPlayHistoryEntity`.`insertTime` AS `insertTime`, `VideoPlayHistoryEntity`.`videoType` AS `videoType`, `VideoPlayHistoryEntity`.`videoId` AS `videoId`, `VideoPlayHistoryEntity`.`childId` AS `childId`, `VideoPlayHistoryEntity`.`albumId` AS `albumId`, `VideoPlayHistoryEntity`.`wanxiangId` AS `wanxiangId`, `VideoPlayHistoryEntity`.`episode` AS `episode`, `VideoPlayHistoryEntity`.`childIndex` AS `childIndex`, `VideoPlayHistoryEntity`.`playTime` AS `playTime`, `VideoPlayHistoryEntity`.`totalTime` AS `totalTime`, `VideoPlayHistoryEntity`.`playScale` AS `playScale`, `VideoPlayHistoryEntity`.`memberType` AS `memberType`, `VideoPlayHistoryEntity`.`imageUrl` AS `imageUrl`, `VideoPlayHistoryEntity`.`tag` AS `tag`, `VideoPlayHistoryEntity`.`title` AS `title`, `VideoPlayHistoryEntity`.`subTitle` AS `subTitle`, `VideoPlayHistoryEntity`.`intro` AS `intro` from VideoPlayHistoryEntity where userid=? order by insertTime desc";
    // The second argument is the number of ? marks (one here). RoomSQLiteQuery objects are pooled,
    // so this one must be released when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    // The check runs after binding and before the query touches the database.
    db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied first, and null means no
    // cancellation signal is attached.
    Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfWanxiangId = CursorUtil.getColumnIndexOrThrow(_cursor, "wanxiangId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfChildIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "childIndex");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayScale = CursorUtil.getColumnIndexOrThrow(_cursor, "playScale");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      // The list is presized to the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<VideoPlayHistoryEntity> _result = new ArrayList<VideoPlayHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPlayHistoryEntity _item;
        // The nine int values read first feed the constructor; getInt yields 0 for a NULL column.
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpChildId;
        _tmpChildId = _cursor.getInt(_cursorIndexOfChildId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        final int _tmpWanxiangId;
        _tmpWanxiangId = _cursor.getInt(_cursorIndexOfWanxiangId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final int _tmpChildIndex;
        _tmpChildIndex = _cursor.getInt(_cursorIndexOfChildIndex);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        // Constructor order is userid, videoType, videoId, childId, episode, childIndex, albumId,
        // wanxiangId, memberType. This differs from the column order, where albumId and wanxiangId
        // come before episode, so both sides must be changed together.
        _item = new VideoPlayHistoryEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpChildId,_tmpEpisode,_tmpChildIndex,_tmpAlbumId,_tmpWanxiangId,_tmpMemberType);
        final long _tmpId;
        // id, insertTime, playTime and totalTime are read as long and set after construction
        // because the constructor does not take them.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpPlayScale;
        // playScale is read as int, unlike the other post-construction numeric fields, which are
        // read as long.
        _tmpPlayScale = _cursor.getInt(_cursorIndexOfPlayScale);
        _item.setPlayScale(_tmpPlayScale);
        final String _tmpImageUrl;
        // getString returns null for a NULL column, matching the bindNull used on insert.
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, and the query must not
      // be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Collapses a user's rows to one per combination of albumId, wanxiangId, videoType and videoId,
   * then orders those rows by insertTime descending. For example, three rows for video 42 with
   * childIds 1, 2 and 3 and the same album and wanxiang values come back as one entity. Columns
   * outside the grouping, such as childId and insertTime, are taken from one row of each group
   * that SQLite picks.
   */
  @Override
  public List<VideoPlayHistoryEntity> selectAllHisByGroup(final int userid) {
    final String _sql = "select `VideoPlayHistoryEntity`.`id` AS `id`, `VideoPlayHistoryEntity`.`userid` AS `userid`, `VideoPlayHistoryEntity`.`insertTime` AS `insertTime`, `VideoPlayHistoryEntity`.`videoType` AS `videoType`, `VideoPlayHistoryEntity`.`videoId` AS `videoId`, `VideoPlayHistoryEntity`.`childId` AS `childId`, `VideoPlayHistoryEntity`.`albumId` AS `albumId`, `VideoPlayHistoryEntity`.`wanxiangId` AS `wanxiangId`, `VideoPlayHistoryEntity`.`episode` AS `episode`, `VideoPlayHistoryEntity`.`childIndex` AS `childIndex`, `VideoPlayHistoryEntity`.`playTime` AS `playTime`, `VideoPlayHistoryEntity`.`totalTime` AS `totalTime`, `VideoPlayHistoryEntity`.`playScale` AS `playScale`, `VideoPlayHistoryEntity`.`memberType` AS `memberType`, `VideoPlayHistoryEntity`.`imageUrl` AS `imageUrl`, `VideoPlayHistoryEntity`.`tag` AS `tag`, `VideoPlayHistoryEntity`.`title` AS `title`, `VideoPlayHistoryEntity`.`subTitle` AS `subTitle`, `VideoPlayHistoryEntity`.`intro` AS `intro` from VideoPlayHistoryEntity where userid=? group by albumId, wanxiangId, videoType, videoId order by insertTime desc";
    // The SQL has one placeholder, so the query is acquired with room for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column names must match the aliases in the SQL above; a column without an alias would not
      // be found here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfWanxiangId = CursorUtil.getColumnIndexOrThrow(_cursor, "wanxiangId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfChildIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "childIndex");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayScale = CursorUtil.getColumnIndexOrThrow(_cursor, "playScale");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      // Row mapping is the same as in selectAllHis. A column added to the entity must be added to
      // all four select loops, as well as to the insert.
      final List<VideoPlayHistoryEntity> _result = new ArrayList<VideoPlayHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPlayHistoryEntity _item;
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpChildId;
        _tmpChildId = _cursor.getInt(_cursorIndexOfChildId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        final int _tmpWanxiangId;
        _tmpWanxiangId = _cursor.getInt(_cursorIndexOfWanxiangId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final int _tmpChildIndex;
        _tmpChildIndex = _cursor.getInt(_cursorIndexOfChildIndex);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        // Arguments follow the same order as in selectAllHis, not the column order.
        _item = new VideoPlayHistoryEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpChildId,_tmpEpisode,_tmpChildIndex,_tmpAlbumId,_tmpWanxiangId,_tmpMemberType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpPlayScale;
        _tmpPlayScale = _cursor.getInt(_cursorIndexOfPlayScale);
        _item.setPlayScale(_tmpPlayScale);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        _result.add(_item);
      }
      // One entity is returned per group, so the list can be shorter than the user's total row
      // count.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows that match all four keys, or an empty list when none do. There is no ORDER
   * BY, so when several rows match, their order is left to SQLite.
   */
  @Override
  public List<VideoPlayHistoryEntity> selectItem(final int userid, final int videoType,
      final int videoId, final int childId) {
    final String _sql = "select `VideoPlayHistoryEntity`.`id` AS `id`, `VideoPlayHistoryEntity`.`userid` AS `userid`, `VideoPlayHistoryEntity`.`insertTime` AS `insertTime`, `VideoPlayHistoryEntity`.`videoType` AS `videoType`, `VideoPlayHistoryEntity`.`videoId` AS `videoId`, `VideoPlayHistoryEntity`.`childId` AS `childId`, `VideoPlayHistoryEntity`.`albumId` AS `albumId`, `VideoPlayHistoryEntity`.`wanxiangId` AS `wanxiangId`, `VideoPlayHistoryEntity`.`episode` AS `episode`, `VideoPlayHistoryEntity`.`childIndex` AS `childIndex`, `VideoPlayHistoryEntity`.`playTime` AS `playTime`, `VideoPlayHistoryEntity`.`totalTime` AS `totalTime`, `VideoPlayHistoryEntity`.`playScale` AS `playScale`, `VideoPlayHistoryEntity`.`memberType` AS `memberType`, `VideoPlayHistoryEntity`.`imageUrl` AS `imageUrl`, `VideoPlayHistoryEntity`.`tag` AS `tag`, `VideoPlayHistoryEntity`.`title` AS `title`, `VideoPlayHistoryEntity`.`subTitle` AS `subTitle`, `VideoPlayHistoryEntity`.`intro` AS `intro` from VideoPlayHistoryEntity where userid=? and videoType=? and videoId=? and childId=? ";
    // Four placeholders, bound as userid, videoType, videoId, childId to match the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, childId);
    // Checked after binding, as in the other selects, before the database is queried.
    db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfWanxiangId = CursorUtil.getColumnIndexOrThrow(_cursor, "wanxiangId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfChildIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "childIndex");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayScale = CursorUtil.getColumnIndexOrThrow(_cursor, "playScale");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      // Presized from the cursor count; usually small here because all four keys are fixed.
      final List<VideoPlayHistoryEntity> _result = new ArrayList<VideoPlayHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPlayHistoryEntity _item;
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpChildId;
        _tmpChildId = _cursor.getInt(_cursorIndexOfChildId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        final int _tmpWanxiangId;
        _tmpWanxiangId = _cursor.getInt(_cursorIndexOfWanxiangId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final int _tmpChildIndex;
        _tmpChildIndex = _cursor.getInt(_cursorIndexOfChildIndex);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        // Same constructor argument order as the other selects; albumId and wanxiangId come after
        // episode and childIndex.
        _item = new VideoPlayHistoryEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpChildId,_tmpEpisode,_tmpChildIndex,_tmpAlbumId,_tmpWanxiangId,_tmpMemberType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpPlayScale;
        _tmpPlayScale = _cursor.getInt(_cursorIndexOfPlayScale);
        _item.setPlayScale(_tmpPlayScale);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        _result.add(_item);
      }
      // Callers get a list even for a single match and must handle it being empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overload without childId: returns every row of the video, the childId 0 row and all child
   * rows, newest first. It matches the same rows that deleteAlbumItem removes.
   */
  @Override
  public List<VideoPlayHistoryEntity> selectItem(final int userid, final int videoType,
      final int videoId) {
    final String _sql = "select `VideoPlayHistoryEntity`.`id` AS `id`, `VideoPlayHistoryEntity`.`userid` AS `userid`, `VideoPlayHistoryEntity`.`insertTime` AS `insertTime`, `VideoPlayHistoryEntity`.`videoType` AS `videoType`, `VideoPlayHistoryEntity`.`videoId` AS `videoId`, `VideoPlayHistoryEntity`.`childId` AS `childId`, `VideoPlayHistoryEntity`.`albumId` AS `albumId`, `VideoPlayHistoryEntity`.`wanxiangId` AS `wanxiangId`, `VideoPlayHistoryEntity`.`episode` AS `episode`, `VideoPlayHistoryEntity`.`childIndex` AS `childIndex`, `VideoPlayHistoryEntity`.`playTime` AS `playTime`, `VideoPlayHistoryEntity`.`totalTime` AS `totalTime`, `VideoPlayHistoryEntity`.`playScale` AS `playScale`, `VideoPlayHistoryEntity`.`memberType` AS `memberType`, `VideoPlayHistoryEntity`.`imageUrl` AS `imageUrl`, `VideoPlayHistoryEntity`.`tag` AS `tag`, `VideoPlayHistoryEntity`.`title` AS `title`, `VideoPlayHistoryEntity`.`subTitle` AS `subTitle`, `VideoPlayHistoryEntity`.`intro` AS `intro` from VideoPlayHistoryEntity where userid=? and videoType=? and videoId=?  order by insertTime desc";
    // Three placeholders, bound as userid, videoType, videoId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, videoId);
    db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfWanxiangId = CursorUtil.getColumnIndexOrThrow(_cursor, "wanxiangId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfChildIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "childIndex");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayScale = CursorUtil.getColumnIndexOrThrow(_cursor, "playScale");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      // Room for every row of the video, one per stored child or main row.
      final List<VideoPlayHistoryEntity> _result = new ArrayList<VideoPlayHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPlayHistoryEntity _item;
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpChildId;
        _tmpChildId = _cursor.getInt(_cursorIndexOfChildId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        final int _tmpWanxiangId;
        _tmpWanxiangId = _cursor.getInt(_cursorIndexOfWanxiangId);
        final int _tmpEpisode;
        _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        final int _tmpChildIndex;
        _tmpChildIndex = _cursor.getInt(_cursorIndexOfChildIndex);
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        // Field mapping matches the other selects, so the returned entities carry childId, which
        // tells the child rows apart.
        _item = new VideoPlayHistoryEntity(_tmpUserid,_tmpVideoType,_tmpVideoId,_tmpChildId,_tmpEpisode,_tmpChildIndex,_tmpAlbumId,_tmpWanxiangId,_tmpMemberType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final int _tmpPlayScale;
        _tmpPlayScale = _cursor.getInt(_cursorIndexOfPlayScale);
        _item.setPlayScale(_tmpPlayScale);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        _result.add(_item);
      }
      // The list can hold several rows for one video, one per stored row, already ordered newest
      // first.
      return _result;
    } finally {
      // The cursor closes and the pooled query is released whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
