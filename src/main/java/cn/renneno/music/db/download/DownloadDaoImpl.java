/*
 * Stores CachedFile download records in the tb_download table through Room. insert writes all
 * eleven columns with INSERT OR REPLACE. markFinished, deleteById and clear each bind into a
 * shared precompiled statement and run it in a transaction. getById returns the first row whose
 * downloadId matches, or null. getByExt returns LiveData whose query reruns while it is observed
 * and tb_download changes, so the list follows the writes made here. getById, markFinished and
 * deleteById all address rows through the downloadId column, which insert fills from getId. Every
 * method but getByExt checks that it is not running inside a suspending transaction.
 */
package cn.renneno.music.db.download;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  private final RoomDatabase database;

  // Holds the compiled INSERT OR REPLACE, so inserting a record whose key already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<CachedFile> insertionAdapter;

  // Sets finished to 1 for one downloadId; only markFinished uses it.
  private final SharedSQLiteStatement markFinishedStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public DownloadDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CachedFile>(database) {
      @Override
      public String createQuery() {
        // Eleven placeholders, bound in bind by position 1 to 11 in this column order.
        return "INSERT OR REPLACE INTO `tb_download` (`downloadId`,`id`,`ext`,`path`,`url`,`name`,`image`,`description`,`finished`,`timestamp`,`instrument`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedFile value) {
        // Getter names differ from column names. id goes to downloadId, type to id, title to name,
        // md5 to image, etag to description, complete to finished, fileSize to timestamp and
        // version to instrument. Keep this in step with the column list and with the constructor
        // order in the reads.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getExt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExt());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEtag());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; reads turn any nonzero value back into true.
        _tmp = value.getComplete() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getFileSize());
        stmt.bindLong(11, value.getVersion());
      }
    };
    this.markFinishedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_download SET finished = 1 WHERE downloadId = ?";
        return _query;
      }
    };
    // Deletes the single row keyed by downloadId; the id is bound per call in deleteById.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_download WHERE downloadId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row; it backs clear.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_download";
        return _query;
      }
    };
  }

  // Empty because every field is an int, long, String or boolean that Room maps without a
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(CachedFile file) {
    // A throw from the insert skips setTransactionSuccessful, so endTransaction rolls the write
    // back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(file);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markFinished(int file_id) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The id is bound before the transaction
    // opens, and release in the finally block returns the statement even if the update throws.
    SupportSQLiteStatement _stmt = markFinishedStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, file_id);
    database.beginTransaction();
    try {
      // An id that matches no downloadId changes nothing and raises no error; the affected-row
      // count is discarded.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markFinishedStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(int file_id) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    // As in markFinished, binding happens outside the transaction and release follows
    // endTransaction; an unknown id deletes nothing.
    _stmt.bindLong(_argIndex, file_id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      // Deletes every row, finished or not, in one transaction.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public CachedFile getById(int file_id) {
    final String _sql = "SELECT * FROM tb_download WHERE downloadId = ? LIMIT 1";
    // Takes a pooled query with room for one argument; it is released in the finally block after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, file_id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index lookup throws if the column is absent from the result, which surfaces schema
      // drift before any field is read.
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfInstrument = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument");
      final CachedFile _result;
      // LIMIT 1 gives at most one row; an unknown downloadId yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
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
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpFinished;
        // finished is read as an int and any nonzero value becomes true, the inverse of the 1 or 0
        // written by insert and markFinished.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinished);
        _tmpFinished = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpInstrument;
        _tmpInstrument = _cursor.getInt(_cursorIndexOfInstrument);
        // Values reach the constructor in column order downloadId, id, ext, path, url, name,
        // image, description, finished, timestamp, instrument, the same order insert binds them.
        _result = new CachedFile(_tmpDownloadId,_tmpId,_tmpExt,_tmpPath,_tmpUrl,_tmpName,_tmpImage,_tmpDescription,_tmpFinished,_tmpTimestamp,_tmpInstrument);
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
  public LiveData<List<CachedFile>> getByExt(String ext) {
    // finished ASC puts unfinished rows (0) first, and timestamp DESC puts larger values first
    // within each group. Rows (1, 5), (0, 3), (0, 9), given as (finished, timestamp), come out as
    // (0, 9), (0, 3), (1, 5). The timestamp column holds what insert took from getFileSize.
    final String _sql = "SELECT * FROM tb_download WHERE ext=? ORDER BY finished ASC, timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ext binds NULL, and ext = NULL matches no row in SQL, so the LiveData then always
    // delivers an empty list.
    if (ext == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ext);
    }
    // The statement is bound once here and reused by every run of the callable. Room reruns the
    // callable while the LiveData is observed and tb_download is invalidated, and the false
    // argument keeps each run out of a wrapping transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"tb_download"}, false, new Callable<List<CachedFile>>() {
      @Override
      public List<CachedFile> call() throws Exception {
        // Each run opens a fresh cursor and closes it in the finally block, while the shared
        // statement stays bound for the next run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfInstrument = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument");
          // getCount sizes the list up front; an empty result returns an empty list, never null.
          final List<CachedFile> _result = new ArrayList<CachedFile>(_cursor.getCount());
          // moveToNext from the initial before-first position visits every row in the query's sort
          // order.
          while(_cursor.moveToNext()) {
            final CachedFile _item;
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpExt;
            if (_cursor.isNull(_cursorIndexOfExt)) {
              _tmpExt = null;
            } else {
              _tmpExt = _cursor.getString(_cursorIndexOfExt);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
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
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFinished);
            _tmpFinished = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpInstrument;
            _tmpInstrument = _cursor.getInt(_cursorIndexOfInstrument);
            _item = new CachedFile(_tmpDownloadId,_tmpId,_tmpExt,_tmpPath,_tmpUrl,_tmpName,_tmpImage,_tmpDescription,_tmpFinished,_tmpTimestamp,_tmpInstrument);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only when the callable is garbage-collected, because every
        // rerun of the LiveData query needs it still bound.
        _statement.release();
      }
    });
  }
}
