/*
 * Keeps one snapshot as four keys; save overwrites them and clear removes them all. apply writes
 * in the background, so load sees a save at once in this process while the file may lag.
 */
package cn.renneno.music.application

import android.content.Context

/** The last partner login, kept across launches in the preferences "pulu_login". */
class PuluLoginCache(context: Context) {
    private val preferences = context.getSharedPreferences("pulu_login", Context.MODE_PRIVATE)

    fun load(): PuluLoginSnapshot? {
        // Only partnerUserId decides whether a snapshot exists. Missing fields fall back to "", 0
        // and 0, and an expiry of 0 fails isValidFor for any positive now.
        val partnerUserId = preferences.getString("partnerUserId", null) ?: return null
        return PuluLoginSnapshot(
            partnerUserId,
            preferences.getString("puluUserId", "").orEmpty(),
            preferences.getInt("benefitType", 0),
            preferences.getLong("expireTimeSeconds", 0L)
        )
    }

    fun save(snapshot: PuluLoginSnapshot) {
        preferences.edit()
            .putString("partnerUserId", snapshot.partnerUserId)
            .putString("puluUserId", snapshot.puluUserId)
            .putInt("benefitType", snapshot.benefitType)
            .putLong("expireTimeSeconds", snapshot.expireTimeSeconds)
            .apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
