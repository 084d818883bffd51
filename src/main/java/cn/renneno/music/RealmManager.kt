/*
 * Sets up the app's Realm database and upgrades stored data step by step to schema version 7.
 * initRealm registers a default configuration that uses the migration below. defaultRealm runs
 * that setup on first use before returning the default instance, so callers may use either one
 * first. Each migration step adds one table or a few columns, and feeds the next step by raising a
 * local version counter.
 */
package cn.renneno.music

import android.content.Context
import cn.renneno.music.application.AppApplication
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date

object RealmManager {
    /**
     * Set by initRealm. defaultRealm reads it to decide whether setup still has to run.
     */
    private var initialized = false

    // Upgrades the schema one version at a time, starting from oldVersion
    private fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // The counter is copied into a local so each block can advance it, which lets one call
        // chain several steps. For example, a database at version 3 runs the blocks for 3, 4, 5
        // and 6 in turn and ends at 7.
        var oldVersion = oldVersion
        if (oldVersion == 0L) {
            schema.create("SearchHistoryObject")
                .addField("key", String::class.java)
                .addField("time", Long::class.java)
            schema.create("ViewHistoryObject")
                .addField("id", String::class.java)
                .addField("classic", Boolean::class.java)
                .addField("title", String::class.java)
                .addField("category", String::class.java)
                .addField("time", Long::class.java)
            // Without this increment the next block would not run and the schema would stop at
            // this version.
            oldVersion++
        }
        if (oldVersion == 1L) {
            schema.create("DownloadPdfObject")
                .addField("downloadId", Int::class.java)
                .addField("scoreId", String::class.java)
                .addField("path", String::class.java)
                .addField("url", String::class.java)
                .addField("name", String::class.java)
                .addField("description", String::class.java)
                .addField("classic", Boolean::class.java)
                .addField("finished", Boolean::class.java)
                .addField("time", Long::class.java)
            oldVersion++
        }
        if (oldVersion == 2L) {
            schema.create("MusicQueueItemObject")
                .addField("mediaId", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("source", String::class.java)
                .addField("album", String::class.java)
                .addField("artist", String::class.java)
                .addField("uploader", String::class.java)
                .addField("icon", String::class.java)
                .addField("title", String::class.java)
                .addField("time", Long::class.java)
                .addField("sequence", Long::class.java)
            oldVersion++
        }
        if (oldVersion == 3L) {
            // Adds columns to an existing table rather than creating one. If the table is absent
            // the fields are skipped, but the version still advances.
            val extendedMusicQueueItemObject = schema.get("MusicQueueItemObject")
            if (extendedMusicQueueItemObject != null) {
                extendedMusicQueueItemObject.addField("composer", String::class.java)?.addField("cd_id", String::class.java)
            }
            oldVersion++
        }
        if (oldVersion == 4L) {
            schema.create("SplashAdHistoryObject")
                .addField("id", String::class.java)
                .addField("already_show_times", Int::class.java)
                .addField("start_time", Date::class.java)
                .addField("end_time", Date::class.java)
            oldVersion++
        }
        if (oldVersion == 5L) {
            schema.create("NetworkCacheObject")
                .addField("url", String::class.java, FieldAttribute.PRIMARY_KEY)
                .k("url", true)
                .addField("session", String::class.java)
                .addField("data", String::class.java)
                .addField("timestamp", Long::class.java)
                .addField("expired", Long::class.java)
                .addField("skipRefreshTime", Long::class.java)
            oldVersion++
        }
        // As the final step it leaves the counter unchanged, so a step placed after it would only
        // run if this block also advanced oldVersion.
        if (oldVersion == 6L) {
            val extendedDownloadPdfObject = schema.get("DownloadPdfObject")
            if (extendedDownloadPdfObject != null) {
                extendedDownloadPdfObject.addField("scoreType", Int::class.java)
            }
        }
    }

    val defaultRealm: Realm
        get() {
            if (!initialized) {
                // Falls back to the application context when no caller has run initRealm yet. The
                // !! throws if that context is still null.
                initRealm(AppApplication.appContext!!)
            }
            return Realm.getDefaultInstance()
        }

    fun initRealm(context: Context) {
        // Realm.init has to run before the builder is used and before any instance is opened.
        Realm.init(context)
        initialized = true
        val builder = RealmConfiguration.Builder()
        builder.name("default")
        builder
            .schemaVersion(7)
            .migration { realm: DynamicRealm, oldVersion: Long, newVersion: Long ->
                migrate(
                    realm,
                    oldVersion,
                    newVersion
                )
            }
        // Makes this the configuration behind every Realm.getDefaultInstance call, including the
        // one in defaultRealm.
        Realm.setDefaultConfiguration(builder.build())
    }
}
