/*
 * A single lazily built instance gets its Context from AppContextHolder and holds the cache table
 * of pulu_sdk_cache.db. Rows follow one path. insert adds an event with first_post_time left at
 * its default of 0. query reads a source's oldest rows. updateFirstPostTime marks a range after a
 * failed post. deleteByIds drops the rows that went out.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sdk.core.AppContextHolder;

/**
 * The event cache: tracked events wait in a SQLite table until their batch is sent, and are
 * deleted then.
 */
public final class CacheManager {
    /**
     * Volatile, so a thread that sees it non-null through the unlocked check in getInstance also
     * sees the finished helper.
     */
    public static volatile CacheManager instance;
    private final SQLiteOpenHelper helper;

    private CacheManager(Context context) {
        helper = new SQLiteOpenHelper(context, "pulu_sdk_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids only grow and are not reused after deletes, so id order is
                // insertion order. A first_post_time of 0 means the row has had no failed post
                // yet.
                db.execSQL("CREATE TABLE cache (id INTEGER PRIMARY KEY AUTOINCREMENT, source TEXT NOT NULL,"
                        + " data TEXT, time INTEGER NOT NULL, first_post_time INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    public long insert(String source, String data, long time) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        values.put("data", data);
        values.put("time", time);
        return helper.getWritableDatabase().insert("cache", null, values);
    }

    /** The oldest records of a source, at most limit, in id order. */
    public List<CacheRecord> query(String source, int limit) {
        ArrayList<CacheRecord> records = new ArrayList<>();
        // Rows are sorted by ascending id and capped by LIMIT, so a limit of 50 gives that
        // source's 50 oldest rows. Cursor indexes 0 to 2 follow the projection, and the cursor
        // closes even on an exception.
        try (Cursor cursor = helper.getReadableDatabase().query("cache", new String[]{"id", "source", "data"},
                "source = ?", new String[]{source}, null, null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                records.add(new CacheRecord(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return records;
    }

    public void deleteByIds(List<Long> ids) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All deletes share one transaction. If an exception comes midway,
        // setTransactionSuccessful is skipped and endTransaction rolls every delete back. An id
        // with no row deletes nothing.
        db.beginTransaction();
        try {
            for (Long id : ids) {
                db.delete("cache", "id = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stamps the records with ids start..end with the time of their first failed post, once. */
    public void updateFirstPostTime(long firstPostTime, long startId, long endId) {
        ContentValues values = new ContentValues();
        values.put("first_post_time", firstPostTime);
        // BETWEEN includes both ends, and the first_post_time = 0 test keeps any earlier stamp.
        // For example, stamping ids 10 to 20 with T2 when id 15 already holds T1 changes every row
        // except 15.
        helper.getWritableDatabase().update("cache", values, "id BETWEEN ? AND ? AND first_post_time = 0",
                new String[]{String.valueOf(startId), String.valueOf(endId)});
    }
}
