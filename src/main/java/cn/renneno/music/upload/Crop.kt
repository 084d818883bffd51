/*
 * Runs video cuts on one background thread. enqueue records the task and queues process. process
 * cuts the source with MediaExtractor and MediaMuxer, writes progress to the task row, then
 * uploads the result. The cancelled set, keyed by course and path, is checked before a cut starts
 * and before each sample, so cancelTask takes effect between samples. checkUnfinished reads
 * leftover rows and lets the caller restart them.
 */
package cn.renneno.music.upload

import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.upload.ImageUploadTask
import cn.renneno.music.utils.StorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Cuts each queued course video to its chosen range (milliseconds) and hands the cut file to
 * OssUploadManager, one task at a time. The state of every task is kept in tb_upload_video.
 * Use getInstance, which keeps a single instance built on the application context.
 */
class Crop private constructor(private val context: Context) {

    companion object {
        /**
         * Holds the application context, so it does not depend on the activity passed to
         * getInstance.
         */
        private var instance: Crop? = null
        fun getInstance(context: Context): Crop {
            if (instance == null) {
                instance = Crop(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * A single thread, so each cut and its upload finish before the next queued task begins, in
     * enqueue order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Keys join course and path with a colon. The set is synchronized because callers add to it
     * from their own threads while the executor thread reads it.
     */
    private val cancelled = Collections.synchronizedSet(HashSet<String>())

    private fun dao() = AppDatabase.getInstance().getUploadVideoDao()

    /**
     * Records the task (status 0) unless it is already recorded, then queues the cut and the
     * upload. Must not be called on the main thread.
     */
    fun enqueue(course: Int, path: String, startTime: Long, endTime: Long) {
        // Enqueuing again clears an earlier cancel for the same course and path.
        cancelled.remove("$course:$path")
        // An existing row keeps its stored times; only the queued cut uses the new startTime and
        // endTime.
        if (dao().getByCoursePath(course, path) == null) {
            dao().insert(ImageUploadTask(course, path, startTime = startTime, endTime = endTime))
        }
        executor.execute { process(course, path, startTime, endTime) }
    }

    /** Stops the task's cut if it is queued or running; its row is left to the caller. */
    fun cancelTask(course: Int, path: String) {
        cancelled.add("$course:$path")
    }

    /**
     * Looks for tasks that never finished. When there are some, onFound runs on the main thread
     * with a resume function, which restarts them all (call it off the main thread).
     */
    fun checkUnfinished(activity: Activity, onFound: (resume: () -> Unit) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val tasks = dao().getAll()
            // An empty table leaves onFound uncalled.
            if (tasks.isEmpty()) return@launch
            withContext(Dispatchers.Main) {
                // A finishing activity is not offered the resume.
                if (!activity.isFinishing) {
                    onFound {
                        // The DAO's deleteAll sets every unfinished row back to status 0.
                        dao().deleteAll()
                        // Each task is requeued with its stored range. enqueue finds its row, so
                        // no new row is inserted.
                        tasks.forEach { enqueue(it.course, it.path, it.startTime, it.endTime) }
                    }
                }
            }
        }
    }

    private fun process(course: Int, path: String, startTime: Long, endTime: Long) {
        val key = "$course:$path"
        // A cancel that arrives before the task reaches the thread skips the cut and leaves the
        // row as it is.
        if (cancelled.contains(key)) return
        val dir = StorageHelper.INSTANCE.videoCacheDir2 ?: context.cacheDir
        // A timestamped name gives each attempt its own file. StorageHelper's directory is used
        // when present, the app cache otherwise.
        val cropPath = File(dir, "crop_${System.currentTimeMillis()}.mp4").path
        // The row gets the output path and the duration before cutting. For example, 5000 to 20000
        // ms stores 15000.
        dao().updateUploadInfo(course, path, cropPath, endTime - startTime, startTime, endTime)
        try {
            // Milliseconds become microseconds for MediaExtractor: 5000 ms is 5000000 µs.
            val done = cut(path, cropPath, startTime * 1000, endTime * 1000, key,
                onProgress = { progress -> dao().updateStatusByCoursePath(course, path, progress) })
            // A cancelled cut returns here without uploading.
            if (!done) return
        } catch (e: Exception) {
            e.printStackTrace()
            // status -1: the cut failed
            dao().clearCropPath(course, path)
            return
        }
        // runBlocking holds the executor thread until the upload call returns, so the next cut
        // waits for it.
        runBlocking { OssUploadManager.getInstance(context).upload(cropPath) }
    }

    /**
     * Copies the samples from the key frame at or before startUs up to endUs (0: to the end) into
     * an MP4 without re-encoding. Returns false when the task was cancelled on the way.
     */
    private fun cut(src: String, dst: String, startUs: Long, endUs: Long, key: String, onProgress: (Int) -> Unit): Boolean {
        val extractor = MediaExtractor()
        extractor.setDataSource(src)
        val muxer = MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val tracks = HashMap<Int, Int>()
        // Starts at 1 MiB and grows to the largest max input size declared by any copied track.
        var bufferSize = 1 shl 20
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            // Tracks without a mime type, and tracks that are neither video nor audio, are not
            // copied.
            val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                extractor.selectTrack(i)
                tracks[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
        }
        val buffer = ByteBuffer.allocate(bufferSize)
        val info = MediaCodec.BufferInfo()
        // Seeking to the previous sync sample makes the output start on a key frame, which can be
        // earlier than startUs.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        muxer.start()
        try {
            // The first sample's time becomes zero in the output. sampleTime is -1 when there are
            // no samples, and maxOf raises that to 0.
            val firstUs = maxOf(0L, extractor.sampleTime)
            while (true) {
                if (cancelled.contains(key)) return false
                info.size = extractor.readSampleData(buffer, 0)
                val time = extractor.sampleTime
                // readSampleData returns a negative size at the end of the stream. With endUs 0,
                // every sample up to the end is kept.
                if (info.size < 0 || (endUs > 0 && time > endUs)) break
                info.offset = 0
                info.presentationTimeUs = maxOf(0L, time - firstUs)
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                // A track index that is missing from tracks ends the loop.
                muxer.writeSampleData(tracks[extractor.sampleTrackIndex] ?: break, buffer, info)
                // Example: start 5 s, end 20 s, and a sample at 12.5 s gives 7.5 / 15 × 100 = 50.
                // Samples before startUs give negative values, which are clamped to 0.
                if (endUs > startUs) onProgress(((time - startUs) * 100 / (endUs - startUs)).toInt().coerceIn(0, 100))
                extractor.advance()
            }
        } finally {
            // Runs on cancel and on error too, so the muxer and extractor are released either way.
            muxer.stop()
            muxer.release()
            extractor.release()
        }
        return true
    }
}
