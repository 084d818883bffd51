/*
 * Stores and updates rows of the tb_upload_video table through Room, turning each row into an
 * ImageUploadTask and back. Reads bind their arguments to a pooled query, map every cursor row by
 * column name into a new ImageUploadTask, and close the cursor in a finally block. Each write
 * takes a cached prepared statement, runs it inside its own transaction on the shared
 * RoomDatabase, and then hands the statement back. Rows are first matched by path and course; the
 * steps after updateUploadInfo match by cropPath, so they change nothing until updateUploadInfo or
 * insert has stored that cropPath. Along that path status moves from 0 to 1, then 2, then 4, while
 * progress runs 0..50 and then 50..100.
 */
package cn.renneno.music.db.upload;

import android.database.Cursor;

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

// ============================================================================================
// ---------------------------------- 以下为视频上传 --------------------------------------------
// ============================================================================================
@SuppressWarnings("all")
public final class VideoUploadDaoImpl implements UploadVideoDao {
    /**
     * Database that every statement and query here is built on and every transaction runs against;
     * it is passed in once and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole ImageUploadTask rows for insert; it owns its own compiled INSERT statement.
     */
    private final EntityInsertionAdapter<ImageUploadTask> __insertionAdapterOfImageUploadTask;

    /**
     * Used only by deleteAll; it takes no arguments and touches every row whose status is not 4.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetStatus;

    /**
     * Used by updateObjectKey; it binds objectKey first and cropPath second.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkMerged;

    /**
     * Used by updateStatusByObjectKey; it halves the given progress and adds 50.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMergeProgress;

    /**
     * Used by deleteByObjectKey to set status 4 on the row matched by cropPath.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkCompleted;

    /**
     * Used by clearCropPath; it matches on path and course, not on cropPath.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkFailed;

    /**
     * Used by deleteByPath; it matches on the cropPath column.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkCropFailed;

    /**
     * Used by updateStatusByCoursePath; it writes the first half of the progress range.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

    /**
     * Used by updateUploadInfo; apart from insert, it is the only statement that writes cropPath.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCropPath;

    /**
     * Used by deleteByCoursePath; it removes the row outright instead of changing its status.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    /**
     * Used by deleteByCropPath; it removes rows outright.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCropPath;

    /**
     * Used by deleteByCourse; it removes every row of one course, whatever its status.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;

    /**
     * Only builds the statement holders. Room compiles each SQL string the first time its
     * statement is acquired, so nothing touches the database during construction.
     */
    public VideoUploadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImageUploadTask = new EntityInsertionAdapter<ImageUploadTask>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1..9 used in bind below. A column
                // added to the table must be added to both places in the same position. On a key
                // or unique conflict, SQLite's OR REPLACE deletes the old row and stores the new
                // one.
                return "INSERT OR REPLACE INTO `tb_upload_video` (`course`,`path`,`cropPath`,`objectKey`,`duration`,`startTime`,`endTime`,`status`,`progress`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                                           ImageUploadTask value) {
                // Indexes follow the column list above: 1 course, 2 path, 3 cropPath, 4 objectKey,
                // 5 to 7 the three times, 8 status, 9 progress.
                statement.bindLong(1, value.getCourse());
                // Null strings are written as SQL NULL through bindNull instead of being passed to
                // bindString.
                if (value.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPath());
                }
                if (value.getCropPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCropPath());
                }
                if (value.getObjectKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getObjectKey());
                }
                // Duration, start and end times are longs, and status and progress are ints
                // widened to long for binding.
                statement.bindLong(5, value.getDuration());
                statement.bindLong(6, value.getStartTime());
                statement.bindLong(7, value.getEndTime());
                statement.bindLong(8, value.getStatus());
                statement.bindLong(9, value.getProgress());
            }
        };
        this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This also resets rows with status -1 or -2 to 0, and getLatestUpload picks up
                // status 0 rows again.
                final String _query = "UPDATE tb_upload_video SET status = 0 WHERE status<>4";
                return _query;
            }
        };
        this.__preparedStmtOfMarkMerged = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets progress to exactly 50, the boundary between the progress of the first
                // stage and that of the second.
                final String _query = "UPDATE tb_upload_video SET progress = 50, status=2, objectKey=? WHERE cropPath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMergeProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both operands are integers, so SQLite truncates the division. A progress of 80
                // gives 80/2+50 = 90, 0 gives 50 and 100 gives 100.
                final String _query = "UPDATE tb_upload_video SET progress = ?/2+50, status=2 WHERE cropPath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkCompleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the cropPath column is compared, so a null argument matches no row, because
                // NULL = NULL is never true in SQL.
                final String _query = "UPDATE tb_upload_video SET status = 4 WHERE cropPath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFailed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The path comes first and the course second, which is the reverse of
                // clearCropPath's parameter order.
                final String _query = "UPDATE tb_upload_video SET status = -1 WHERE path = ? AND course=?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkCropFailed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The matched row stays in the table, and getAll still returns it because its
                // status is not 4.
                final String _query = "UPDATE tb_upload_video SET status = -2 WHERE cropPath = ?";
                return _query;
            }
        };
        // Created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tb_upload_video SET status = 3 WHERE cropPath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Integer division maps progress 0..100 to 0..50. For example 100 gives 50 and 33
                // gives 16. The cropPath statements then carry progress from 50 on to 100.
                final String _query = "UPDATE tb_upload_video SET progress = ?/2, status=1 WHERE path = ? AND course=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCropPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 4 are new values and 5 and 6 are the match keys. Progress goes
                // back to 0 and status to 1 each time, even if the row had moved further.
                final String _query = "UPDATE tb_upload_video SET cropPath = ?, status=1, progress=0, duration=?, startTime=?, endTime=? WHERE path = ? AND course = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The path comes first and the course second, the same order as the status update
                // on path and course.
                final String _query = "DELETE FROM tb_upload_video WHERE path = ? AND course = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCropPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows whose cropPath is NULL never match, so rows that have no crop path yet
                // cannot be removed through this statement.
                final String _query = "DELETE FROM tb_upload_video WHERE cropPath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches by course alone, so every path and every status for that course is
                // removed.
                final String _query = "DELETE FROM tb_upload_video WHERE course = ?";
                return _query;
            }
        };
        // Created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tb_upload_video";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to an int, long or String, and none needs a
     * type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns every row of the course, whatever its status, in the order SQLite gives them. If
     * none match, the list is empty, never null.
     */
    @Override
    public List<ImageUploadTask> getByCourse(int course) {
        final String _sql = "SELECT * FROM tb_upload_video WHERE course = ?";
        // Takes a query from Room's shared pool with one argument slot. The finally block must
        // release it, or the pooled object is lost.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, course);
        // Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is used directly instead of being copied first, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query( __db, _statement, false, null);
        try {
            // Columns are looked up once by name before the loop, so SELECT * still works if the
            // table's column order changes. Each lookup throws if its column is missing.
            final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow( _cursor, "course");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow( _cursor, "path");
            final int _cursorIndexOfCropPath = CursorUtil.getColumnIndexOrThrow( _cursor, "cropPath");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow( _cursor, "objectKey");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow( _cursor, "duration");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow( _cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow( _cursor, "endTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow( _cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow( _cursor, "progress");
            // The list is sized in advance from the cursor's row count.
            final List<ImageUploadTask> _result = new ArrayList<ImageUploadTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageUploadTask _item;
                final int _tmpCourse;
                _tmpCourse = _cursor.getInt(_cursorIndexOfCourse);
                final String _tmpPath;
                // Null text columns stay null in the entity. The numeric columns are read directly
                // with getInt or getLong, which do not check for NULL first.
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpCropPath;
                if (_cursor.isNull(_cursorIndexOfCropPath)) {
                    _tmpCropPath = null;
                } else {
                    _tmpCropPath = _cursor.getString(_cursorIndexOfCropPath);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                // The argument order must match the ImageUploadTask constructor, which is the same
                // order as the insert statement's columns.
                _item = new ImageUploadTask(_tmpCourse,_tmpPath,_tmpCropPath,_tmpObjectKey,_tmpDuration,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpProgress);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes in a transaction of its own. With no matching rows the delete simply changes
     * nothing.
     */
    @Override
    public void deleteByCourse(int course) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the cached compiled statement, or a new one if another caller holds it; release
        // below must follow every acquire.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCourse.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, course);
        // endTransaction commits only if setTransactionSuccessful was reached, so an exception
        // from the delete rolls it back.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after the transaction ends, so it can be reused by the
            // next call.
            this.__preparedStmtOfDeleteByCourse.release( _stmt);
        }
    }

    /**
     * Returns the first row of the course with this path, or null when there is none. A null path
     * always gives null because path = NULL never matches.
     */
    @Override
    public ImageUploadTask getByCoursePath(int course, String path) {
        final String _sql = "SELECT * FROM tb_upload_video WHERE course = ? AND path = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, course);
        _argIndex = 2;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query( __db, _statement, false, null);
        try {
            final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow( _cursor, "course");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow( _cursor, "path");
            final int _cursorIndexOfCropPath = CursorUtil.getColumnIndexOrThrow( _cursor, "cropPath");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow( _cursor, "objectKey");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow( _cursor, "duration");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow( _cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow( _cursor, "endTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow( _cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow( _cursor, "progress");
            final ImageUploadTask _result;
            // moveToFirst returns false on an empty result, and that case gives null instead of an
            // exception.
            if (_cursor.moveToFirst()) {
                final int _tmpCourse;
                _tmpCourse = _cursor.getInt(_cursorIndexOfCourse);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpCropPath;
                if (_cursor.isNull(_cursorIndexOfCropPath)) {
                    _tmpCropPath = null;
                } else {
                    _tmpCropPath = _cursor.getString(_cursorIndexOfCropPath);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _result = new ImageUploadTask(_tmpCourse,_tmpPath,_tmpCropPath,_tmpObjectKey,_tmpDuration,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpProgress);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes the row outright. Note that path is bound at 1 and course at 2, which is the reverse
     * of the parameter order.
     */
    @Override
    public void deleteByCoursePath(int course, String path) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPath.acquire();
        int _argIndex = 1;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, course);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPath.release( _stmt);
        }
    }

    /**
     * The insert runs in a transaction so that OR REPLACE's delete and its new row are committed
     * together or rolled back together.
     */
    @Override
    public void insert(ImageUploadTask task) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfImageUploadTask.insert( task);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Maps the given progress into the 50..100 range for the row with this crop path and sets status 2.
    @Override
    public void updateStatusByObjectKey(String cropPath, int progress) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateMergeProgress.acquire();
        int _argIndex = 1;
        // No range check is made here. A progress of 60 stores 60/2+50 = 80, and a value above 100
        // such as 120 stores 110.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        // A null cropPath matches no row, so the call changes nothing.
        if (cropPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cropPath);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateMergeProgress.release( _stmt);
        }
    }

    /**
     * Writes the first-stage progress and status 1 to the row matched by path and course, and
     * leaves cropPath and objectKey as they are.
     */
    @Override
    public void updateStatusByCoursePath(int course, String path, int progress) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // The progress value is halved in SQL: 75 is stored as 37 because integer division
        // truncates.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, course);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateProgress.release( _stmt);
        }
    }

    /**
     * Returns one row with status 0, or null if none exist. With LIMIT 1 and no ORDER BY, the
     * query does not fix which of several status 0 rows comes back.
     */
    @Override
    public ImageUploadTask getLatestUpload() {
        final String _sql = "SELECT * FROM tb_upload_video WHERE status=0 LIMIT 1";
        // Zero argument slots, because the status value is written into the SQL itself.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query( __db, _statement, false, null);
        try {
            final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow( _cursor, "course");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow( _cursor, "path");
            final int _cursorIndexOfCropPath = CursorUtil.getColumnIndexOrThrow( _cursor, "cropPath");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow( _cursor, "objectKey");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow( _cursor, "duration");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow( _cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow( _cursor, "endTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow( _cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow( _cursor, "progress");
            final ImageUploadTask _result;
            if (_cursor.moveToFirst()) {
                final int _tmpCourse;
                _tmpCourse = _cursor.getInt(_cursorIndexOfCourse);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpCropPath;
                if (_cursor.isNull(_cursorIndexOfCropPath)) {
                    _tmpCropPath = null;
                } else {
                    _tmpCropPath = _cursor.getString(_cursorIndexOfCropPath);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _result = new ImageUploadTask(_tmpCourse,_tmpPath,_tmpCropPath,_tmpObjectKey,_tmpDuration,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpProgress);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Sets status -1 on the row with this path and course.
    @Override
    public void clearCropPath(int course, String path) {
        // Matches by path and course; cropPath, progress and objectKey stay as they are.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkFailed.acquire();
        int _argIndex = 1;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, course);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkFailed.release( _stmt);
        }
    }

    /**
     * Records the trimmed file and its time range for the row matched by path and course, and
     * makes that row reachable by the statements that match on cropPath.
     */
    @Override
    public void updateUploadInfo(int course, String path, String cropPath, long duration,
                                              long startTime, long endTime) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCropPath.acquire();
        int _argIndex = 1;
        // A null cropPath is stored as NULL, and the later cropPath-matched updates can then never
        // find this row.
        if (cropPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cropPath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 5;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, course);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateCropPath.release( _stmt);
        }
    }

    /**
     * Sets objectKey, progress 50 and status 2 on the row matched by cropPath. objectKey is bound
     * at 1 and cropPath at 2, the reverse of the parameter order.
     */
    @Override
    public void updateObjectKey(String cropPath, String objectKey) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkMerged.acquire();
        int _argIndex = 1;
        if (objectKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, objectKey);
        }
        _argIndex = 2;
        if (cropPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cropPath);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkMerged.release( _stmt);
        }
    }

    // Sets status -2 on the row whose crop path matches; nothing is deleted.
    @Override
    public void deleteByPath(String path) {
        // The argument is compared with the cropPath column, and a null value matches no row.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkCropFailed.acquire();
        int _argIndex = 1;
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkCropFailed.release( _stmt);
        }
    }

    // Resets every row that is not finished (status 4) back to status 0; nothing is deleted.
    @Override
    public void deleteAll() {
        // No arguments are bound. The update runs over the whole table in one transaction, so
        // either all non-4 rows are reset or none are.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfResetStatus.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfResetStatus.release( _stmt);
        }
    }

    /**
     * Returns every row whose status is not 4, including rows with status -1 or -2. The list is
     * empty, never null, when nothing matches.
     */
    @Override
    public List<ImageUploadTask> getAll() {
        // Status 4 rows are never returned here, although they stay in the table.
        final String _sql = "SELECT * FROM tb_upload_video WHERE status <> 4";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query( __db, _statement, false, null);
        try {
            final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow( _cursor, "course");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow( _cursor, "path");
            final int _cursorIndexOfCropPath = CursorUtil.getColumnIndexOrThrow( _cursor, "cropPath");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow( _cursor, "objectKey");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow( _cursor, "duration");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow( _cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow( _cursor, "endTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow( _cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow( _cursor, "progress");
            final List<ImageUploadTask> _result = new ArrayList<ImageUploadTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageUploadTask _item;
                final int _tmpCourse;
                _tmpCourse = _cursor.getInt(_cursorIndexOfCourse);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpCropPath;
                if (_cursor.isNull(_cursorIndexOfCropPath)) {
                    _tmpCropPath = null;
                } else {
                    _tmpCropPath = _cursor.getString(_cursorIndexOfCropPath);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item = new ImageUploadTask(_tmpCourse,_tmpPath,_tmpCropPath,_tmpObjectKey,_tmpDuration,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpProgress);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes the rows whose cropPath equals the argument, in a transaction of their own. A null
     * argument removes nothing.
     */
    @Override
    public void deleteByCropPath(String cropPath) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCropPath.acquire();
        int _argIndex = 1;
        if (cropPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cropPath);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByCropPath.release( _stmt);
        }
    }

    // Marks the row whose crop path matches as finished (status 4); nothing is deleted.
    @Override
    public void deleteByObjectKey(String objectKey) {
        // Once set to 4, the row is left out of getAll and is skipped by the reset in deleteAll. A
        // null argument matches no row.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkCompleted.acquire();
        int _argIndex = 1;
        if (objectKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, objectKey);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkCompleted.release( _stmt);
        }
    }
}
