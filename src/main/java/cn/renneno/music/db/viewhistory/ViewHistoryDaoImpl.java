/*
 * Writes and observes opened-score rows in tb_view_history through Room. The constructor prepares
 * one insertion adapter whose bind maps a ViewHistory onto the six columns, sending the three
 * nullable text fields through bindText. insert runs it in its own transaction on the calling
 * thread. query returns LiveData that Room's invalidation tracker recomputes off the main thread
 * whenever the table changes, so an insert reaches observers without another call.
 */
package cn.renneno.music.db.viewhistory;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for tb_view_history. Opening a score again replaces its row with the new time, so the list,
 * newest first, holds each score once.
 */
public final class ViewHistoryDaoImpl implements ViewHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ViewHistory> __insertionAdapter;

    public ViewHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ViewHistory>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row clashing on a unique key before writing, so inserting
                // the same key twice leaves one row holding the later values.
                return "INSERT OR REPLACE INTO `tb_view_history` (`id`,`timestamp`,`title`,`image`,`category`,`instrument`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ViewHistory value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimestamp());
                bindText(stmt, 3, value.getTitle());
                bindText(stmt, 4, value.getImage());
                bindText(stmt, 5, value.getCategory());
                stmt.bindLong(6, value.getInstrument());
            }
        };
    }

    /**
     * A null Kotlin string is written with bindNull as SQL NULL, and query maps it back to null
     * through its isNull checks.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ViewHistory history) {
        // Throws when called inside a suspending Room transaction; if the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ViewHistory>> query() {
        // No arguments to bind; every recompute reuses this statement, so it lives as long as the
        // Callable and is released in its finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_view_history ORDER BY timestamp DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"tb_view_history"}, false, new Callable<List<ViewHistory>>() {
            @Override
            public List<ViewHistory> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _instrument = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument");
                    final List<ViewHistory> _result = new ArrayList<ViewHistory>(_cursor.getCount());
                    // Only the three text columns are null-checked; id, timestamp and instrument
                    // are read as primitives, so a NULL in one of them reads as 0.
                    while (_cursor.moveToNext()) {
                        _result.add(new ViewHistory(_cursor.getInt(_id), _cursor.getLong(_timestamp),
                                _cursor.isNull(_title) ? null : _cursor.getString(_title),
                                _cursor.isNull(_image) ? null : _cursor.getString(_image),
                                _cursor.isNull(_category) ? null : _cursor.getString(_category),
                                _cursor.getInt(_instrument)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
