/*
 * Stores and reads search-history rows through Room for SearchHistoryDao. The constructor builds
 * two reusable statements against the given database: an insertion adapter whose bind fills the
 * three columns from a SearchHistory, and a shared DELETE for clear. insert and clear each run
 * their statement in their own write transaction on the calling thread. getAll hands Room a query
 * that its invalidation tracker reruns whenever tb_search_history changes, so observers see every
 * insert or clear without asking again.
 */
package cn.renneno.music.db.searchhistory;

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

/**
 * DAO for tb_search_history. Field to column mapping: keyword to keyword, searchedAt to timestamp,
 * hits to instrument. A keyword searched again replaces its row, so it moves to the top.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchHistory> __insertionAdapter;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row clashing with an existing one on a unique key is deleted
                // and the new one written, so a repeated insert never fails with a constraint
                // error.
                return "INSERT OR REPLACE INTO `tb_search_history` (`keyword`,`timestamp`,`instrument`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                stmt.bindString(1, value.getKeyword());
                stmt.bindLong(2, value.getSearchedAt());
                stmt.bindLong(3, value.getHits());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tb_search_history";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(SearchHistory history) {
        // Throws if called inside a suspending Room transaction; the commit happens only when
        // setTransactionSuccessful is reached, so an exception from the insert makes
        // endTransaction roll back.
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
    public LiveData<List<SearchHistory>> getAll() {
        // No arguments to bind; the same statement object is reused on every rerun and is released
        // only when the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_search_history ORDER BY timestamp DESC", 0);
        // false means the query is not wrapped in a transaction; Room recomputes the list off the
        // main thread each time the named table is invalidated while the LiveData has active
        // observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tb_search_history"}, false, new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _keyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
                    final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _instrument = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument");
                    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new SearchHistory(_cursor.getString(_keyword), _cursor.getLong(_timestamp), _cursor.getInt(_instrument)));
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

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }
}
