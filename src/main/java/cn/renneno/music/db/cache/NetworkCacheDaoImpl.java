/*
 * Keeps cached network responses in the tb_network_cache table through Room. insert writes a
 * CacheRecord with INSERT OR REPLACE. getByUrl reads back the first row whose url matches, or
 * null. clear deletes every row using a shared precompiled statement. Each write runs inside its
 * own transaction on the RoomDatabase given to the constructor, so a failure rolls it back.
 * Getters and constructor arguments do not share the column names, so the binding order in insert
 * and the constructor order in getByUrl must stay matched.
 */
package cn.renneno.music.db.cache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkCacheDaoImpl implements NetworkCacheDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CacheRecord> insertionAdapter;

  // Compiled once, handed out by acquire and returned with release after each clear.
  private final SharedSQLiteStatement clearStatement;

  public NetworkCacheDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CacheRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_network_cache` (`url`,`session`,`data`,`timestamp`,`expired`,`skipRefreshTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheRecord value) {
        // String fields may be null; each null is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        // getName fills session, getCreatedAt fills timestamp, getUpdatedAt fills expired and
        // getExpiresAt fills skipRefreshTime.
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        stmt.bindLong(6, value.getExpiresAt());
      }
    };
    // Created but not kept; no method here runs it.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_network_cache WHERE session != ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_network_cache";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps straight to a String or long, with no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(CacheRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public CacheRecord getByUrl(String url) {
    final String _sql = "SELECT * FROM tb_network_cache WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and since url = NULL is never true in SQL, the lookup then returns
    // null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so a renamed column
      // fails here instead of reading the wrong field.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "skipRefreshTime");
      final CacheRecord _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final long _tmpExpiresAt;
        _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
        // Arguments go in column order url, session, data, timestamp, expired, skipRefreshTime,
        // matching the binding order in insert.
        _result = new CacheRecord(_tmpUrl,_tmpName,_tmpData,_tmpCreatedAt,_tmpUpdatedAt,_tmpExpiresAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, in
    // the finally block, so it is returned even when the delete throws.
    SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }
}
