/*
 * Persists PlaybackPosition values in the ai_player_cache table through Room and reads them back.
 * insert writes the three int columns with INSERT OR REPLACE inside its own transaction.
 * getByOpernId runs a one-row SELECT and turns the first match into a new PlaybackPosition, or
 * returns null. Both methods share the RoomDatabase passed in, and both first check that they are
 * not called inside a suspending transaction.
 */
package cn.renneno.music.db.aiplayer;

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
public final class AiPlayerCacheDaoImpl implements AiPlayerCacheDao {
  private final RoomDatabase database;

  // Holds the compiled INSERT OR REPLACE, so a row that clashes with an existing unique or primary
  // key is replaced instead of failing the insert.
  private final EntityInsertionAdapter<PlaybackPosition> insertionAdapter;

  public AiPlayerCacheDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PlaybackPosition>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ai_player_cache` (`opernId`,`transposition`,`rhythmSpeed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackPosition value) {
        // getPosition fills opernId, getLimit fills transposition and getSize fills rhythmSpeed;
        // getByOpernId passes those columns back to the constructor in the same order.
        stmt.bindLong(1, value.getPosition());
        stmt.bindLong(2, value.getLimit());
        stmt.bindLong(3, value.getSize());
      }
    };
    // Created but not kept; no method here runs it.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ai_player_cache SET opernId = ? WHERE transposition = ? AND rhythmSpeed = ?";
        return _query;
      }
    };
    // Created but not kept; no method here runs it.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ai_player_cache";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(PlaybackPosition record) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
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
  public PlaybackPosition getByOpernId(int opernId) {
    final String _sql = "SELECT * FROM ai_player_cache WHERE opernId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, opernId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOpernId = CursorUtil.getColumnIndexOrThrow(_cursor, "opernId");
      final int _cursorIndexOfTransposition = CursorUtil.getColumnIndexOrThrow(_cursor, "transposition");
      final int _cursorIndexOfRhythmSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmSpeed");
      final PlaybackPosition _result;
      // LIMIT 1 yields at most one row; with no row for opernId the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpOpernId;
        _tmpOpernId = _cursor.getInt(_cursorIndexOfOpernId);
        final int _tmpTransposition;
        _tmpTransposition = _cursor.getInt(_cursorIndexOfTransposition);
        final int _tmpRhythmSpeed;
        _tmpRhythmSpeed = _cursor.getInt(_cursorIndexOfRhythmSpeed);
        _result = new PlaybackPosition(_tmpOpernId,_tmpTransposition,_tmpRhythmSpeed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released back for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
