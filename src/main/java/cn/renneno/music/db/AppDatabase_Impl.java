/*
 * Implements the app's Room database: it defines seven tables, checks on open that the tables on
 * disk match what the code expects, and hands out one DAO object per table. createOpenHelper
 * supplies a RoomOpenHelper delegate. Room calls that delegate to create the tables on a fresh
 * file, to drop them for a destructive migration, and to compare each table's live schema against
 * the expected columns. The open connection is stored in mDatabase and handed to the invalidation
 * tracker, which watches the same seven table names listed in createInvalidationTracker. Each DAO
 * getter builds its implementation lazily around this database instance and caches it in a
 * volatile field.
 */
package cn.renneno.music.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.renneno.music.db.aiplayer.AiPlayerCacheDao;
import cn.renneno.music.db.aiplayer.AiPlayerCacheDaoImpl;
import cn.renneno.music.db.download.DownloadDao;
import cn.renneno.music.db.download.DownloadDaoImpl;
import cn.renneno.music.db.cache.NetworkCacheDao;
import cn.renneno.music.db.cache.NetworkCacheDaoImpl;
import cn.renneno.music.db.searchhistory.SearchHistoryDao;
import cn.renneno.music.db.searchhistory.SearchHistoryDaoImpl;
import cn.renneno.music.db.upload.CourseGistOperationDao;
import cn.renneno.music.db.upload.CourseGistOperationDaoImpl;
import cn.renneno.music.db.upload.UploadVideoDao;
import cn.renneno.music.db.upload.VideoUploadDaoImpl;
import cn.renneno.music.db.viewhistory.ViewHistoryDao;
import cn.renneno.music.db.viewhistory.ViewHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked warnings are suppressed across the class. The DAO getters below are declared by
 * AppDatabase, and each one returns the DAO type in its own signature whatever the getter is
 * named.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each volatile DAO field stays null until its getter first runs. It then holds the one
     * instance that every later caller shares. Because the fields are volatile, the unsynchronized
     * null check in the getters sees a fully built object.
     */
    private volatile SearchHistoryDao searchHistoryDao;

    private volatile ViewHistoryDao viewHistoryDao;

    private volatile DownloadDao downloadDao;

    private volatile NetworkCacheDao networkCacheDao;

    private volatile UploadVideoDao uploadVideoDao;

    private volatile CourseGistOperationDao courseGistOperationDao;

    private volatile AiPlayerCacheDao aiPlayerCacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 7. The two hash strings after it are the
        // identity hash and a legacy hash. RoomOpenHelper compares them against the hash stored in
        // room_master_table when it decides whether the file's schema matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each statement uses IF NOT EXISTS, so running this on a file that already has
                // some of the tables leaves those tables and their rows untouched. The column
                // lists and types here must stay in step with onValidateSchema below, or every
                // open will fail validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_search_history` (`keyword` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `instrument` INTEGER NOT NULL, PRIMARY KEY(`keyword`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_view_history` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `category` TEXT, `instrument` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // tb_download has a composite primary key. Two rows may share the same id as long
                // as their ext differs, for example id 5 with ext mp3 and id 5 with ext pdf.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_download` (`downloadId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `ext` TEXT NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT, `image` TEXT, `description` TEXT, `finished` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `instrument` INTEGER NOT NULL, PRIMARY KEY(`id`, `ext`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_network_cache` (`url` TEXT NOT NULL, `session` TEXT, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `skipRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_upload_video` (`course` INTEGER NOT NULL, `path` TEXT NOT NULL, `cropPath` TEXT NOT NULL, `objectKey` TEXT NOT NULL, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`course`, `path`))");
                // This is the only table with a rowid-style key. Inserting a row with a null id
                // lets SQLite assign the next value, and AUTOINCREMENT keeps ids from being reused
                // after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_course_gist_operation` (`course` INTEGER NOT NULL, `action` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `type_name` TEXT NOT NULL, `vid` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_player_cache` (`opernId` INTEGER NOT NULL, `transposition` INTEGER NOT NULL, `rhythmSpeed` INTEGER NOT NULL, PRIMARY KEY(`opernId`))");
                // room_master_table holds a single row, keyed 42, that carries the identity hash.
                // INSERT OR REPLACE overwrites that row if it already exists instead of failing on
                // the duplicate key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fdedbef4fa5e4d356d15e76eb15ef09')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the seven app tables are dropped; room_master_table stays. Registered
                // callbacks are notified afterwards through onDestructiveMigration, so they run
                // against the emptied schema.
                _db.execSQL("DROP TABLE IF EXISTS `tb_search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_view_history`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_download`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_network_cache`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_upload_video`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_course_gist_operation`");
                _db.execSQL("DROP TABLE IF EXISTS `ai_player_cache`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // This runs only when the file is created for the first time. It forwards to each
                // registered callback in list order, and does nothing if no callbacks were
                // registered.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker is set up on it before
                // user callbacks run. Any callback that queries or observes tables therefore finds
                // both already in place.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are removed before a migration runs, so they cannot fire
                // on a half-migrated schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTbSearchHistory = new HashMap<String, TableInfo.Column>(3);
                // The Column arguments are name, type affinity, not-null flag, 1-based position in
                // the primary key (0 means not part of the key), and default value (null here).
                _columnsTbSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, 1));
                _columnsTbSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTbSearchHistory.put("instrument", new TableInfo.Column("instrument", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbSearchHistory = new TableInfo("tb_search_history", _columnsTbSearchHistory, _foreignKeysTbSearchHistory, _indicesTbSearchHistory);
                // TableInfo.read describes the table as it actually exists in the file. equals
                // then compares its name, columns, foreign keys and indices with the expected
                // description built just above.
                final TableInfo _existingTbSearchHistory = TableInfo.read(_db, "tb_search_history");
                // Tables are checked in a fixed order, and the first mismatch returns at once with
                // an Expected/Found message. Later tables are not checked in that pass.
                if (!_infoTbSearchHistory.equals(_existingTbSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_search_history(cn.renneno.music.db.searchhistory.SearchHistory).\n"
                            + " Expected:\n" + _infoTbSearchHistory + "\n"
                            + " Found:\n" + _existingTbSearchHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsTbViewHistory = new HashMap<String, TableInfo.Column>(6);
                _columnsTbViewHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTbViewHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTbViewHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsTbViewHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsTbViewHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsTbViewHistory.put("instrument", new TableInfo.Column("instrument", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbViewHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbViewHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbViewHistory = new TableInfo("tb_view_history", _columnsTbViewHistory, _foreignKeysTbViewHistory, _indicesTbViewHistory);
                final TableInfo _existingTbViewHistory = TableInfo.read(_db, "tb_view_history");
                if (!_infoTbViewHistory.equals(_existingTbViewHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_view_history(cn.renneno.music.db.viewhistory.ViewHistory).\n"
                            + " Expected:\n" + _infoTbViewHistory + "\n"
                            + " Found:\n" + _existingTbViewHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsTbDownload = new HashMap<String, TableInfo.Column>(11);
                _columnsTbDownload.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
                // The key positions 1 and 2 on id and ext mirror PRIMARY KEY(`id`, `ext`) in the
                // CREATE statement. Swapping either number would make validation fail against the
                // real table.
                _columnsTbDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTbDownload.put("ext", new TableInfo.Column("ext", "TEXT", true, 2, null, 1));
                _columnsTbDownload.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsTbDownload.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsTbDownload.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTbDownload.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsTbDownload.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsTbDownload.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
                _columnsTbDownload.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTbDownload.put("instrument", new TableInfo.Column("instrument", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbDownload = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbDownload = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbDownload = new TableInfo("tb_download", _columnsTbDownload, _foreignKeysTbDownload, _indicesTbDownload);
                final TableInfo _existingTbDownload = TableInfo.read(_db, "tb_download");
                if (!_infoTbDownload.equals(_existingTbDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_download(cn.renneno.music.db.download.Download).\n"
                            + " Expected:\n" + _infoTbDownload + "\n"
                            + " Found:\n" + _existingTbDownload);
                }
                final HashMap<String, TableInfo.Column> _columnsTbNetworkCache = new HashMap<String, TableInfo.Column>(6);
                _columnsTbNetworkCache.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                _columnsTbNetworkCache.put("session", new TableInfo.Column("session", "TEXT", false, 0, null, 1));
                _columnsTbNetworkCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                _columnsTbNetworkCache.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTbNetworkCache.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
                _columnsTbNetworkCache.put("skipRefreshTime", new TableInfo.Column("skipRefreshTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbNetworkCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbNetworkCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbNetworkCache = new TableInfo("tb_network_cache", _columnsTbNetworkCache, _foreignKeysTbNetworkCache, _indicesTbNetworkCache);
                final TableInfo _existingTbNetworkCache = TableInfo.read(_db, "tb_network_cache");
                if (!_infoTbNetworkCache.equals(_existingTbNetworkCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_network_cache(cn.renneno.music.db.networkcache.NetworkCache).\n"
                            + " Expected:\n" + _infoTbNetworkCache + "\n"
                            + " Found:\n" + _existingTbNetworkCache);
                }
                final HashMap<String, TableInfo.Column> _columnsTbUploadVideo = new HashMap<String, TableInfo.Column>(9);
                _columnsTbUploadVideo.put("course", new TableInfo.Column("course", "INTEGER", true, 1, null, 1));
                _columnsTbUploadVideo.put("path", new TableInfo.Column("path", "TEXT", true, 2, null, 1));
                _columnsTbUploadVideo.put("cropPath", new TableInfo.Column("cropPath", "TEXT", true, 0, null, 1));
                _columnsTbUploadVideo.put("objectKey", new TableInfo.Column("objectKey", "TEXT", true, 0, null, 1));
                _columnsTbUploadVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsTbUploadVideo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsTbUploadVideo.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                _columnsTbUploadVideo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsTbUploadVideo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbUploadVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbUploadVideo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbUploadVideo = new TableInfo("tb_upload_video", _columnsTbUploadVideo, _foreignKeysTbUploadVideo, _indicesTbUploadVideo);
                final TableInfo _existingTbUploadVideo = TableInfo.read(_db, "tb_upload_video");
                if (!_infoTbUploadVideo.equals(_existingTbUploadVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_upload_video(cn.renneno.music.db.upload.UploadVideo).\n"
                            + " Expected:\n" + _infoTbUploadVideo + "\n"
                            + " Found:\n" + _existingTbUploadVideo);
                }
                final HashMap<String, TableInfo.Column> _columnsTbCourseGistOperation = new HashMap<String, TableInfo.Column>(7);
                _columnsTbCourseGistOperation.put("course", new TableInfo.Column("course", "INTEGER", true, 0, null, 1));
                _columnsTbCourseGistOperation.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, 1));
                _columnsTbCourseGistOperation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTbCourseGistOperation.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsTbCourseGistOperation.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, 1));
                _columnsTbCourseGistOperation.put("vid", new TableInfo.Column("vid", "INTEGER", false, 0, null, 1));
                // id is expected as nullable because its column is declared without NOT NULL. It
                // still sits at primary-key position 1, matching INTEGER PRIMARY KEY
                // AUTOINCREMENT.
                _columnsTbCourseGistOperation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbCourseGistOperation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbCourseGistOperation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbCourseGistOperation = new TableInfo("tb_course_gist_operation", _columnsTbCourseGistOperation, _foreignKeysTbCourseGistOperation, _indicesTbCourseGistOperation);
                final TableInfo _existingTbCourseGistOperation = TableInfo.read(_db, "tb_course_gist_operation");
                if (!_infoTbCourseGistOperation.equals(_existingTbCourseGistOperation)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_course_gist_operation(cn.renneno.music.db.upload.CourseGistOperation).\n"
                            + " Expected:\n" + _infoTbCourseGistOperation + "\n"
                            + " Found:\n" + _existingTbCourseGistOperation);
                }
                final HashMap<String, TableInfo.Column> _columnsAiPlayerCache = new HashMap<String, TableInfo.Column>(3);
                _columnsAiPlayerCache.put("opernId", new TableInfo.Column("opernId", "INTEGER", true, 1, null, 1));
                _columnsAiPlayerCache.put("transposition", new TableInfo.Column("transposition", "INTEGER", true, 0, null, 1));
                _columnsAiPlayerCache.put("rhythmSpeed", new TableInfo.Column("rhythmSpeed", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAiPlayerCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAiPlayerCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAiPlayerCache = new TableInfo("ai_player_cache", _columnsAiPlayerCache, _foreignKeysAiPlayerCache, _indicesAiPlayerCache);
                final TableInfo _existingAiPlayerCache = TableInfo.read(_db, "ai_player_cache");
                if (!_infoAiPlayerCache.equals(_existingAiPlayerCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "ai_player_cache(cn.renneno.music.db.aiplayercache.AiPlayerCache).\n"
                            + " Expected:\n" + _infoAiPlayerCache + "\n"
                            + " Found:\n" + _existingAiPlayerCache);
                }
                // Validation reaches this point only when all seven tables matched their expected
                // descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4fdedbef4fa5e4d356d15e76eb15ef09", "bfc47a82295ba047e07b98bf8bf35d7a");
        // The helper is configured with the caller's context and database name, plus the
        // RoomOpenHelper callback. Creation, migration and validation all run through that
        // callback when the database is first opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Called on the main thread, this throws unless the configuration allows main-thread
        // queries, because the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes run in one transaction, so if any of them throws, none of the
            // deletions is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_search_history`");
            _db.execSQL("DELETE FROM `tb_view_history`");
            _db.execSQL("DELETE FROM `tb_download`");
            _db.execSQL("DELETE FROM `tb_network_cache`");
            _db.execSQL("DELETE FROM `tb_upload_video`");
            _db.execSQL("DELETE FROM `tb_course_gist_operation`");
            _db.execSQL("DELETE FROM `ai_player_cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint pushes the committed deletes into the main database file
            // before VACUUM. VACUUM then rebuilds that file and gives the freed pages back.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If this call was nested in an outer
            // transaction, the file is left unvacuumed and only the rows are gone.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The
        // tracker therefore watches exactly the seven tables named in the call.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_search_history","tb_view_history","tb_download","tb_network_cache","tb_upload_video","tb_course_gist_operation","ai_player_cache");
    }

    @Override
    protected Map<Class<?>, java.util.List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converter classes its implementation reports. Room
        // checks that these are supplied before the DAOs are used.
        final HashMap<Class<?>, java.util.List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, java.util.List<Class<?>>>();
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ViewHistoryDao.class, ViewHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NetworkCacheDao.class, NetworkCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UploadVideoDao.class, VideoUploadDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CourseGistOperationDao.class, CourseGistOperationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AiPlayerCacheDao.class, AiPlayerCacheDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public java.util.List<Migration> getAutoMigrations(
            java.util.Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so moving from an older schema version depends on
        // migrations supplied through the configuration or on destructive recreation.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty to match the empty auto-migration list above.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * This uses double-checked locking. The first read skips the lock once the DAO exists. Inside
     * the lock the null check is repeated, so two racing threads still create only one
     * SearchHistoryDaoImpl and both return it.
     */
    @Override
    public SearchHistoryDao getAiPlayerCacheDao() {
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized(this) {
                if(searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }

    /**
     * This uses the same lazy, locked creation, caching a single ViewHistoryDaoImpl bound to this
     * database.
     */
    @Override
    public ViewHistoryDao getViewHistoryDao() {
        if (viewHistoryDao != null) {
            return viewHistoryDao;
        } else {
            synchronized(this) {
                if(viewHistoryDao == null) {
                    viewHistoryDao = new ViewHistoryDaoImpl(this);
                }
                return viewHistoryDao;
            }
        }
    }

    /**
     * This uses the same lazy, locked creation, caching a single DownloadDaoImpl.
     */
    @Override
    public DownloadDao getDownloadDao() {
        if (downloadDao != null) {
            return downloadDao;
        } else {
            synchronized(this) {
                if(downloadDao == null) {
                    downloadDao = new DownloadDaoImpl(this);
                }
                return downloadDao;
            }
        }
    }

    /**
     * Despite the method name, this lazily builds and caches the NetworkCacheDaoImpl stored in
     * networkCacheDao.
     */
    @Override
    public NetworkCacheDao getSearchHistoryDao() {
        if (networkCacheDao != null) {
            return networkCacheDao;
        } else {
            synchronized(this) {
                if(networkCacheDao == null) {
                    networkCacheDao = new NetworkCacheDaoImpl(this);
                }
                return networkCacheDao;
            }
        }
    }

    /**
     * This lazily builds and caches the VideoUploadDaoImpl, returned as an UploadVideoDao.
     */
    @Override
    public UploadVideoDao getUploadVideoDao() {
        if (uploadVideoDao != null) {
            return uploadVideoDao;
        } else {
            synchronized(this) {
                if(uploadVideoDao == null) {
                    uploadVideoDao = new VideoUploadDaoImpl(this);
                }
                return uploadVideoDao;
            }
        }
    }

    /**
     * This lazily builds and caches the CourseGistOperationDaoImpl stored in
     * courseGistOperationDao.
     */
    @Override
    public CourseGistOperationDao getUploadDao() {
        if (courseGistOperationDao != null) {
            return courseGistOperationDao;
        } else {
            synchronized(this) {
                if(courseGistOperationDao == null) {
                    courseGistOperationDao = new CourseGistOperationDaoImpl(this);
                }
                return courseGistOperationDao;
            }
        }
    }

    /**
     * This lazily builds and caches the AiPlayerCacheDaoImpl. Like the other getters, it locks on
     * this database object, so creating any one DAO briefly blocks the creation of all the others.
     */
    @Override
    public AiPlayerCacheDao getCacheDao() {
        if (aiPlayerCacheDao != null) {
            return aiPlayerCacheDao;
        } else {
            synchronized(this) {
                if(aiPlayerCacheDao == null) {
                    aiPlayerCacheDao = new AiPlayerCacheDaoImpl(this);
                }
                return aiPlayerCacheDao;
            }
        }
    }
}
