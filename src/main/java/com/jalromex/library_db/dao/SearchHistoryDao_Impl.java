/*
 * Implements SearchHistoryDao on Room for history rows with columns id, name and insertTime.
 * Inserts go through an adapter that binds an entity to one prepared statement. Deletes use shared
 * statements that are acquired and released around each call, and both read queries share one
 * cursor mapper. Every write runs inside its own transaction, and every call first asserts that it
 * is not inside a suspending transaction.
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

import com.jalromex.library_db.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  // Reused for every insert; it binds the entity's fields in column order: id, name, insertTime.
  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  // A SharedSQLiteStatement hands out one compiled statement at a time, and each caller must
  // release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL in place of an id of 0, so a new entity does not insert a literal 0 as
        // its id. OR IGNORE skips a row that breaks a constraint instead of throwing.
        return "INSERT OR IGNORE INTO `SearchHistoryEntity` (`id`,`name`,`insertTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        stmt.bindLong(1, value.getId());
        // A null name must go through bindNull, because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getInsertTime());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SearchHistoryEntity where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SearchHistoryEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SearchHistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(entity);
      // Without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long aLong) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The single placeholder is bound before the transaction starts. An unknown id deletes
    // nothing.
    _stmt.bindLong(_argIndex, aLong);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the statement is returned even when
      // the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public List<SearchHistoryEntity> selectHis() {
    // Newest rows come first; rows with equal insertTime have no fixed order.
    final String _sql = "select * from SearchHistoryEntity order by insertTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public List<SearchHistoryEntity> selectHisLast10() {
    // Same order as selectHis, cut to the first 10 rows.
    final String _sql = "select * from SearchHistoryEntity order by insertTime desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  private List<SearchHistoryEntity> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The false flag reads rows straight from the database cursor without copying them first. The
    // null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of select * does not matter, but a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // The constructor takes only the name; id and insertTime are applied through setters
        // afterwards. A NULL name column gives a null name.
        _item = new SearchHistoryEntity(_tmpName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
