package cn.renneno.music.upload

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.upload.ImageUploadTask
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Trims each queued lesson video (tb_upload_video) to its start and end time, one at a time, and
 * hands the trimmed file to OssUploadManager. Use getInstance, which keeps one instance built on
 * the application context.
 */
class Crop private constructor(private val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: Crop? = null

        @Synchronized
        fun getInstance(context: Context): Crop {
            return instance ?: Crop(context.applicationContext).also { instance = it }
        }
    }

    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private val jobs = HashMap<String, Job>()
    private val dao get() = AppDatabase.getInstance().getUploadVideoDao()

    fun enqueue(course: Int, path: String, startTime: Long, endTime: Long) {
        if (dao.getByCoursePath(course, path) == null) {
            dao.insert(ImageUploadTask(course, path, startTime = startTime, endTime = endTime))
        }
        synchronized(jobs) {
            jobs["$course:$path"] = scope.launch { run(course, path, startTime, endTime) }
        }
    }

    fun cancelTask(course: Int, path: String) {
        synchronized(jobs) { jobs.remove("$course:$path")?.cancel() }
        dao.deleteByCoursePath(course, path)
    }

    /**
     * Calls onFound on the main thread when tb_upload_video holds unfinished rows; the resume
     * function it is handed queues them again.
     */
    fun checkUnfinished(context: Context, onFound: (resume: () -> Unit) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val tasks = dao.getAll().filter { it.status != 4 }
            if (tasks.isNotEmpty()) withContext(Dispatchers.Main) {
                onFound {
                    tasks.forEach { enqueue(it.course, it.path, it.startTime, it.endTime) }
                }
            }
        }
    }

    private fun run(course: Int, path: String, startTime: Long, endTime: Long) {
        val cropPath = File(context.cacheDir, "crop_${course}_${System.currentTimeMillis()}.mp4").absolutePath
        try {
            val duration = trim(path, cropPath, startTime, endTime) { dao.updateStatusByCoursePath(course, path, it) }
            dao.updateUploadInfo(course, path, cropPath, duration, startTime, endTime)
        } catch (e: Exception) {
            e.printStackTrace()
            File(cropPath).delete()
            dao.clearCropPath(course, path)
            return
        }
        runBlocking { OssUploadManager.getInstance(context).upload(cropPath) }
    }

    /**
     * Copies the samples between startTime and endTime (ms; an end of 0 keeps the rest) into a new
     * MP4 and returns its length in ms.
     */
    private fun trim(src: String, dst: String, startTime: Long, endTime: Long, onProgress: (Int) -> Unit): Long {
        val total = MediaMetadataRetriever().run {
            setDataSource(src)
            (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L).also { release() }
        }
        val end = if (endTime in 1 until total) endTime else total
        val extractor = MediaExtractor().apply { setDataSource(src) }
        val muxer = MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val tracks = (0 until extractor.trackCount).associateWith { muxer.addTrack(extractor.getTrackFormat(it)) }
        muxer.start()
        val buffer = ByteBuffer.allocate(1 shl 20)
        val info = MediaCodec.BufferInfo()
        for ((track, out) in tracks) {
            extractor.selectTrack(track)
            extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0 || extractor.sampleTime > end * 1000) break
                info.offset = 0
                info.presentationTimeUs = maxOf(0L, extractor.sampleTime - startTime * 1000)
                info.flags = extractor.sampleFlags
                muxer.writeSampleData(out, buffer, info)
                if (end > startTime) onProgress(((extractor.sampleTime / 1000 - startTime) * 100 / (end - startTime)).toInt().coerceIn(0, 100))
                extractor.advance()
            }
            extractor.unselectTrack(track)
        }
        muxer.stop()
        muxer.release()
        extractor.release()
        return end - startTime
    }
}
