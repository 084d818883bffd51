/*
 * Persists and reads per-course outline edit records in tb_course_gist_operation through Room.
 * Reads go through one row mapper, read, shared by the observed lists and the single lookup.
 * Writes go either through the insertion adapter or through execute, which binds loose arguments
 * by position and runs one UPDATE or DELETE in its own transaction. Every query filters on the
 * course column, so edits of different courses never mix, and the LiveData lists rerun whenever
 * the table changes, including after this class's own writes.
 */
package cn.renneno.music.db.upload;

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
 * DAO for tb_course_gist_operation. Field to column mapping: id to course, action, name, path,
 * type_name, count to vid, order to id (assigned by SQLite when null). Lists come in the order the
 * edits were recorded.
 */
public final class CourseGistOperationDaoImpl implements CourseGistOperationDao {
    private static final String SELECT_BY_COURSE = "SELECT * FROM tb_course_gist_operation WHERE course = ? ORDER BY id";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CourseGistOperation> __insertionAdapter;

    public CourseGistOperationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<CourseGistOperation>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row clashing on a unique key throw instead of replacing the old
                // one, and the transaction in insertOperation then rolls back.
                return "INSERT OR ABORT INTO `tb_course_gist_operation` (`course`,`action`,`name`,`path`,`type_name`,`vid`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseGistOperation value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAction());
                stmt.bindString(3, value.getName());
                stmt.bindString(4, value.getPath());
                stmt.bindString(5, value.getType_name());
                // The boxed values are checked first because unboxing a null Integer for bindLong
                // would throw NullPointerException; null goes in as SQL NULL instead.
                if (value.getCount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getCount());
                }
                if (value.getOrder() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getOrder());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps every remaining cursor row to a CourseGistOperation, resolving column indexes by name
     * once so the column order of SELECT * does not matter. vid and id may be NULL and come back
     * as null; course and action are read as plain ints, so a NULL there reads as 0. The cursor is
     * left open for the caller to close.
     */
    private List<CourseGistOperation> read(Cursor _cursor) {
        final int _course = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
        final int _action = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
        final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _typeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
        final int _vid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
        final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final List<CourseGistOperation> _result = new ArrayList<CourseGistOperation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final CourseGistOperation _item = new CourseGistOperation(_cursor.getInt(_course), _cursor.getInt(_action),
                    _cursor.getString(_name), _cursor.getString(_path), _cursor.getString(_typeName),
                    _cursor.isNull(_vid) ? null : _cursor.getInt(_vid));
            // order is not a constructor parameter, so it is set after construction from the id
            // column.
            _item.setOrder(_cursor.isNull(_id) ? null : _cursor.getInt(_id));
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Builds the LiveData both observing methods return, so observeByCourse and loadByCourseId
     * give identical lists. The statement is bound to course once, reused on each rerun and
     * released when the Callable is finalized.
     */
    private LiveData<List<CourseGistOperation>> observe(int course) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_BY_COURSE, 1);
        _statement.bindLong(1, course);
        return __db.getInvalidationTracker().createLiveData(new String[]{"tb_course_gist_operation"}, false, new Callable<List<CourseGistOperation>>() {
            @Override
            public List<CourseGistOperation> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return read(_cursor);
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

    /** Runs one UPDATE or DELETE with its values bound as parameters, in its own transaction. */
    private void execute(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        // Arguments bind at 1-based positions in the order given: Integer as long, null as NULL,
        // anything else by toString. For renameOperation the call passes name, course and path, so
        // name binds at 1, course at 2 and path at 3, matching the placeholders of its UPDATE.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) {
                _stmt.bindLong(i + 1, (Integer) args[i]);
            } else if (args[i] == null) {
                _stmt.bindNull(i + 1);
            } else {
                _stmt.bindString(i + 1, args[i].toString());
            }
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<CourseGistOperation>> observeByCourse(int course) {
        return observe(course);
    }

    @Override
    public LiveData<List<CourseGistOperation>> loadByCourseId(int course) {
        return observe(course);
    }

    @Override
    public CourseGistOperation findOperation(int course, String path) {
        // With LIMIT 1 and no ORDER BY, when several edits share the path SQLite decides which one
        // comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_course_gist_operation WHERE course = ? AND path = ? LIMIT 1", 2);
        _statement.bindLong(1, course);
        // A bound NULL equals no row, so a null path always makes this method return null.
        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<CourseGistOperation> _result = read(_cursor);
            // No matching row gives null rather than an exception.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertOperation(CourseGistOperation operation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(operation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOperationsByCourse(int course) {
        execute("DELETE FROM tb_course_gist_operation WHERE course = ?", course);
    }

    @Override
    public void deleteOperationById(int course, int vid) {
        // Matches on the vid column, which holds the operation's count, not on the id key.
        execute("DELETE FROM tb_course_gist_operation WHERE course = ? AND vid = ?", course, vid);
    }

    @Override
    public void deleteOperationsByPath(int course, String path) {
        execute("DELETE FROM tb_course_gist_operation WHERE course = ? AND path = ?", course, path);
    }

    @Override
    public void renameOperation(int course, String path, String name) {
        execute("UPDATE tb_course_gist_operation SET name = ? WHERE course = ? AND path = ?", name, course, path);
    }

    @Override
    public void delete(int course, int action) {
        // Removes every edit of the course carrying that action value, across all paths.
        execute("DELETE FROM tb_course_gist_operation WHERE course = ? AND action = ?", course, action);
    }
}
