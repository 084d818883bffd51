/*
 * Collects seconds watched per course and lesson, saves them to SharedPreferences as JSON, and
 * sends them to the server one entry at a time. startWatching records a start time, and
 * finishWatching adds the elapsed seconds to the pending map. A timer calls reportNext every
 * minute. A successful report subtracts only the amount it sent, so time added while the request
 * was pending stays queued. loadCache must run before anything is saved, because saveCache is a
 * no-op while prefs is null.
 */
package cn.renneno.music.ui.player

import android.content.Context
import android.content.SharedPreferences
import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.doRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

object WatchReport {
    /**
     * Captures the Map<String, Int> generic type so Gson can rebuild the cached map.
     */
    class CacheTypeToken : TypeToken<Map<String, Int>>()

    private var prefs : SharedPreferences? = null
    /**
     * True while a study-log request is in flight. Both callbacks clear it, so at most one request
     * runs at a time.
     */
    private val reporting = AtomicBoolean(false)

    private var courseId = 0
    private var lessonId = 0
    private var startTimeSeconds = 0
    /**
     * Keys are "course_lesson", for example course 12 lesson 3 gives "12_3". Values are seconds,
     * and all access goes through synchronized(this).
     */
    private val pendingWatchTime = HashMap<String, Int>()

    init {
        // Non-daemon timer started when the object is first used: first run after 10 s, then every
        // 60 s.
        Timer("watchReport", false).schedule(object: TimerTask() {
            override fun run() {
                reportNext()
            }
        }, 10 * 1000L, 60 * 1000L)
    }

    /**
     * Rewrites the whole map, or removes the key once the map is empty. apply writes
     * asynchronously.
     */
    private fun saveCache() {
        if (pendingWatchTime.size > 0) {
            prefs?.edit()?.putString("cache", Gson().toJson(pendingWatchTime))?.apply()
        } else {
            prefs?.edit()?.remove("cache")?.apply()
        }
    }

    fun addWatchTime(course: Int, lesson: Int, watchTime: Int) {
        synchronized(this) {
            val key = "${course}_${lesson}"
            // Sums into an existing entry, so 30 plus 20 gives 50, or starts a new one.
            pendingWatchTime[key]?.apply {
                pendingWatchTime[key] = this + watchTime
            } ?: let {
                pendingWatchTime[key] = watchTime
            }
            saveCache()
        }
    }

    fun subtractWatchTime(course: Int, lesson: Int, watchTime: Int) {
        synchronized(this) {
            val key = "${course}_${lesson}"
            val originalValue = pendingWatchTime[key]
            // A missing key changes nothing. If 50 was reported while 20 more was added, 70 minus
            // 50 leaves 20 pending; an exact zero removes the entry.
            originalValue?.apply {
                if (this - watchTime == 0) {
                    pendingWatchTime.remove(key)
                } else {
                    pendingWatchTime[key] = this - watchTime
                }
            }
            saveCache()
        }
    }

    fun finishWatching(course: Int, lesson: Int) {
        synchronized(this) {
            // Counts only when startWatching ran for the same pair and has not been finished. A
            // start at 1000 s and a finish at 1090 s add 90. The nested lock in addWatchTime is
            // fine because JVM monitors are reentrant.
            if (startTimeSeconds > 0 && courseId == course && lessonId == lesson) {
                addWatchTime(
                    course,
                    lesson,
                    ((System.currentTimeMillis() / 1000).toInt() - startTimeSeconds)
                )
                startTimeSeconds = 0
            } else {
                courseId = 0
            }
        }
    }

    fun loadCache(context: Context) {
        prefs = context.getSharedPreferences("watchReport", Context.MODE_PRIVATE)
        prefs?.apply {
            val json = getString("cache", null)
            if (json != null) {
                // putAll merges the stored map, overwriting keys already in memory.
                pendingWatchTime.putAll(Gson().fromJson(json, CacheTypeToken().type))
            }
        }
    }

    fun reportNext() {
        synchronized(this) {
            if (!reporting.get() && pendingWatchTime.size > 0) {
                // Takes the first entry in HashMap iteration order, which is unspecified, then
                // splits its key back into the two ids.
                val first = pendingWatchTime.entries.iterator().next()
                val courseLesson = first.key.split('_')

                report(
                    courseLesson[0].toInt(),
                    courseLesson[1].toInt(),
                    first.value
                )
            }
        }
    }

    fun report(course_id: Int, lesson_id: Int, watch_time: Int) {
        synchronized(this) {
            // Calls made while a request is pending are dropped. On failure only the flag is
            // cleared, so the entry is retried on a later tick.
            if (reporting.compareAndSet(false, true)) {
                Api.apiService.addUserStudyLog(course_id, lesson_id, watch_time).doRequest(
                    {
                        subtractWatchTime(course_id, lesson_id, watch_time)
                        reporting.compareAndSet(true, false)
                    },
                    { _, _, _ ->
                        reporting.compareAndSet(true, false)
                    })
            }
        }
    }

    /**
     * Overwrites any unfinished session without counting its time.
     */
    fun startWatching(course: Int, lesson: Int) {
        synchronized(this) {
            courseId = course
            lessonId = lesson
            startTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
        }
    }
}
