/*
 * Keeps one process-wide Room database, stored in the file "renrevel-db", and the chain of schema
 * migrations that brings an older file up to version 7. init must run before getInstance, which
 * throws until an instance has been stored. Once an instance exists, later init calls do nothing.
 * The six migration objects are created once in the companion and handed to the builder. Room
 * chains them, so a file at version 3 passes through 3→4, 4→5, 5→6 and 6→7 in order. Each
 * migration runs raw SQL and prints any error instead of rethrowing it, so Room carries on as if
 * that step had succeeded.
 */
package cn.renneno.music.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.renneno.music.db.aiplayer.AiPlayerCacheDao
import cn.renneno.music.db.cache.NetworkCacheDao
import cn.renneno.music.db.download.DownloadDao
import cn.renneno.music.db.searchhistory.SearchHistoryDao
import cn.renneno.music.db.upload.CourseGistOperationDao
import cn.renneno.music.db.upload.UploadVideoDao
import cn.renneno.music.db.viewhistory.ViewHistoryDao

/**
 * Room generates the bodies of these accessors; callers reach them through getInstance after init.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDownloadDao(): DownloadDao
    abstract fun getSearchHistoryDao(): NetworkCacheDao
    abstract fun getViewHistoryDao(): ViewHistoryDao
    abstract fun getCacheDao(): AiPlayerCacheDao
    abstract fun getUploadDao(): CourseGistOperationDao
    abstract fun getUploadVideoDao(): UploadVideoDao
    abstract fun getAiPlayerCacheDao(): SearchHistoryDao

    companion object {

        @Volatile
        private var database: AppDatabase? = null
        private val migration1To2 = Migration1To2()
        private val migration2To3 = Migration2To3()
        private val migration3To4=Migration3To4()
        private val migration4To5=Migration4To5()
        private val migration5To6=Migration5To6()
        private val migration6To7=Migration6To7()
        /**
         * Passing null makes getInstance throw again until init stores a new instance.
         */
        fun setDatabaseInstance(database: AppDatabase?) {
            Companion.database = database
        }


        fun getMigration1To2(): Migration1To2 {
            return migration1To2
        }

        fun getMigration2To3(): Migration2To3 {
            return migration2To3
        }

        fun getMigration3To4(): Migration3To4 {
            return migration3To4
        }

        fun getMigration4To5(): Migration4To5 {
            return migration4To5
        }

        fun getMigration5To6(): Migration5To6 {
            return migration5To6
        }
      fun getMigration6To7()=migration6To7



        /**
         * Throws a plain Exception with the message "Uninitialized" when init has not yet stored
         * an instance.
         */
        @Synchronized
        fun getInstance(): AppDatabase {
            return getDatabaseOrNull() ?: throw Exception("Uninitialized")
        }


        fun getDatabaseOrNull(): AppDatabase? {
            return database
        }



        /**
         * Synchronized so that two threads calling init at once cannot both build a database.
         * Because of the null check, only the first call's context is used.
         */
        @Synchronized
        fun init(context: Context) {
            if (getDatabaseOrNull() == null) {
                val builder = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "renrevel-db"
                )
                // Each object covers one version step. If a step were left out, Room would have no
                // path from the versions before it to version 7.
                builder.addMigrations(getMigration1To2())
                    .addMigrations(getMigration2To3())
                    .addMigrations(getMigration3To4())
                    .addMigrations(getMigration4To5())
                    .addMigrations(getMigration5To6())
                    .addMigrations(getMigration6To7())
                setDatabaseInstance(
                    builder.build()
                )
            }
        }
    }
    /**
     * Existing rows in the three tables get instrument = 1. All three statements share one try, so
     * a failure in the first skips the other two.
     */
    class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("alter table tb_download_pdf add column instrument INTEGER NOT NULL default 1")
                database.execSQL("alter table tb_search_history add column instrument INTEGER NOT NULL default 1")
                database.execSQL("alter table tb_view_history add column instrument INTEGER NOT NULL default 1")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rows in tb_download_pdf are discarded along with the table. The new tb_download uses a
     * composite key (id, ext), so one id can appear once per extension. If the drop fails, the
     * create is skipped too, because both are in one try.
     */
    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("drop table tb_download_pdf")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tb_download` (`downloadId` INTEGER NOT NULL, `id` INTEGER NOT NULL," +
                            " `ext` TEXT NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                            "`name` TEXT, `image` TEXT, `description` TEXT, `finished` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                            "`instrument` INTEGER NOT NULL, PRIMARY KEY(`id`, `ext`))"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
        /**
         * Existing cache rows get skipRefreshTime = 0.
         */
        class Migration3To4 : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("alter table tb_network_cache add column skipRefreshTime INTEGER NOT NULL default 0")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    /**
     * tb_upload_video is keyed by (course, path), so a given file path can be listed once per
     * course. tb_course_gist_operation assigns its own ids, and its vid column allows null.
     */
    class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_upload_video` (`course` INTEGER NOT NULL, `path` TEXT NOT NULL, `cropPath` TEXT NOT NULL, `objectKey` TEXT NOT NULL, `duration` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`course`, `path`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_course_gist_operation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `course` INTEGER NOT NULL, `action` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `type_name` TEXT NOT NULL, `vid` INTEGER)")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Existing upload rows get startTime = 0 and endTime = 0. If the first ALTER fails, the second
     * is skipped.
     */
    class Migration5To6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("alter table tb_upload_video add column startTime INTEGER NOT NULL default 0")
                database.execSQL("alter table tb_upload_video add column endTime INTEGER NOT NULL default 0")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * ai_player_cache holds one row per opernId. A row inserted without values gets transposition
     * 0 and rhythmSpeed 80.
     */
    class Migration6To7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS `ai_player_cache` (`opernId` INTEGER NOT NULL DEFAULT 0, `transposition` INTEGER NOT NULL DEFAULT 0, `rhythmSpeed` INTEGER NOT NULL DEFAULT 80,PRIMARY KEY(`opernId`))")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
