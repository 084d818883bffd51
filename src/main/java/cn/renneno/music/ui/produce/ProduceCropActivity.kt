/*
 * Lets the user choose a start and end time within a local video and hands them back, with the
 * video path, to the activity that launched it. The path comes from the launching intent and is
 * passed to a Player that renders onto the surface view. A slice seek bar sets startTime and
 * endTime: dragging pauses playback and seeks to the dragged point, and releasing resumes it.
 * After the thumbnail list is first laid out, a thumbnail fetcher is created for the same path and
 * each frame it returns is appended to the list's adapter. The OK button returns startTime,
 * endTime and path as the activity result.
 */
package cn.renneno.music.ui.produce

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.ImageItemBinding
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.player.Player
import cn.renneno.music.utils.setFullscreenImmersive
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory
import kotlinx.android.synthetic.main.produce_crop_activity.*
import java.lang.ref.SoftReference

class ProduceCropActivity : AppCompatActivity() {

    /**
     * Assigned only by handleIntent. The layout listener registered in onCreate reads it, which
     * works because handleIntent runs later in that same onCreate, before any layout pass.
     */
    private lateinit var path: String
    /**
     * Selection bounds in milliseconds. The OK button returns them as extras, and updateTimeLabel
     * shows their difference.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Takes the path from the "path" query parameter of a VIEW intent with data, otherwise from a
     * "path" string extra, otherwise an empty string. It then stores the path and starts local
     * playback.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        var path = if (action == Intent.ACTION_VIEW && data != null) {
            data.getQueryParameter("path")
        } else {
            null
        }
        if (path == null) {
            path = intent.getStringExtra("path")
        }
        if (path == null) {
            path = ""
        }
        this.path = path
        player.playLocal(this, path, null)
    }

    /**
     * Hides the seek bar's current-frame marker and invalidates the seek bar so it redraws without
     * the marker.
     */
    private fun pausePlayback() {
        player.pause()
        seekbar.setFrameVisible(false)
        seekbar.invalidate()
    }

    private val player = Player.Companion.create(false)

    /**
     * Gives each item one thumbnailCount share of the list's width, so a full row holds
     * thumbnailCount frames. This needs recycler_view to have been measured already.
     */
    inner class ThumbnailViewHolder(parent: ViewGroup)
        : BindingViewHolder<ImageItemBinding>(parent, R.layout.image_item) {
        init {
            val lp = binding?.root?.layoutParams
            lp?.width = (recycler_view.width / thumbnailCount)
            binding?.root?.layoutParams = lp
        }
    }

    inner class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailViewHolder>() {

        /**
         * Soft references let the system reclaim bitmaps under memory pressure. A reclaimed entry
         * still counts as an item but binds no image.
         */
        private val thumbnails = ArrayList<SoftReference<Bitmap>>(thumbnailCount)

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): ThumbnailViewHolder {
            return ThumbnailViewHolder(parent)
        }

        override fun onBindViewHolder(
                holder: ThumbnailViewHolder,
                position: Int
        ) {
            if (position < thumbnails.size) {
                thumbnails[position].get()?.let {
                    holder.binding?.image?.setImageBitmap(it)
                }
            }
        }

        override fun getItemCount(): Int {
            return thumbnails.size
        }

        /**
         * Items are appended in the order fetcher callbacks arrive, and only the new position is
         * notified.
         */
        fun addThumbnail(bitmap: Bitmap) {
            val count = thumbnails.size
            thumbnails.add(SoftReference(bitmap))
            notifyItemInserted(count)
        }

    }

    private var thumbnailFetcher: AliyunIThumbnailFetcher? = null
    private val thumbnailCount = 10

    /**
     * Requests the frame at the middle of 1-based slot startIndex. For a 10000 ms video with 10
     * slots, the offset is 1000, so slot 3 asks for 2500 ms. If no usable bitmap comes back, the
     * request is repeated for the next slot while that slot is still within 1..endIndex. So a
     * failed slot 4 retries at slot 5, and a failed slot 10 is dropped.
     */
    private fun loadThumbnail(
            timeOffset: Long,
            startIndex: Int,
            endIndex: Int
    ) {
        thumbnailFetcher?.requestThumbnailImage(longArrayOf(timeOffset * (startIndex - 1) + timeOffset / 2),
                object : AliyunIThumbnailFetcher.OnThumbnailCompletion {
                    private var direction = 1
                    override fun onThumbnailReady(
                            bitmap: Bitmap?,
                            time: Long
                    ) {
                        if (null == bitmap || bitmap.isRecycled) {
                            //=0，从左枚举,==endIndex+1,从右枚举
                            if (startIndex == 0) {
                                direction = 1
                            } else if (startIndex == endIndex + 1) {
                                direction = -1
                            }
                            //重试
                            if (startIndex + direction in 1..endIndex) {
                                loadThumbnail(timeOffset, startIndex + direction, endIndex)
                            }
                        } else {
                            (recycler_view.adapter as? ThumbnailAdapter)?.addThumbnail(bitmap)
                        }
                    }

                    override fun onError(i: Int) {}
                })
    }


    /**
     * Creates a fetcher over the whole video that produces square crops one slot wide. It then
     * divides the fetcher's total duration into thumbnailCount equal slots and requests one frame
     * per slot. If the fetcher is null, the offset is 0 and no request is made.
     */
    private fun initThumbnails(path: String) {
        val width = recycler_view.width / thumbnailCount
        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher()?.apply {
            addVideoSource(path, 0, Int.MAX_VALUE.toLong(), 0)
            setParameters(
                    width,
                    width,
                    AliyunIThumbnailFetcher.CropMode.Mediate,
                    VideoDisplayMode.SCALE,
                    thumbnailCount)
        }
        val offset = (thumbnailFetcher?.totalDuration ?: 0L) / thumbnailCount
        for (i in 1..thumbnailCount) {
            loadThumbnail(offset, i, thumbnailCount)
        }
    }

    /**
     * Formats the selected length as mm:ss; for example, 20000 to 95000 gives 75000 ms, shown as
     * "01:15". Minutes are not wrapped at 60.
     */
    private fun updateTimeLabel() {
        val length = endTime - startTime
        time.text = String.format("%02d:%02d", length / 60000, (length / 1000) % 60)
    }

    private val seekBarListener = object : VideoSliceSeekBar.OnSliceChangeListener {
        override fun onSliceStart() {
            pausePlayback()
        }

        // Handle positions arrive as percentages, so with a 60000 ms video, a left handle at 25
        // makes startTime 15000. The frame marker's frameProgress is used as a plain fraction
        // instead. Every change refreshes the label and seeks to the computed time, and an unknown
        // changeType seeks to 0.
        override fun onSliceChanged(
                leftProgress: Float,
                rightProgress: Float,
                changeType: Int
        ) {
            val current: Long = when (changeType) {
                // left handle moved
                -1 -> {
                    (player.duration * leftProgress / 100).toLong().also {
                        startTime = it
                    }
                }
                // current frame moved
                0 -> {
                    (player.duration * seekbar.frameProgress).toLong()
                }
                // right handle moved
                1 -> {
                    (player.duration * rightProgress / 100).toLong().also {
                        endTime = it
                    }
                }
                else -> 0
            }
            updateTimeLabel()
            player.seekTo(current)
        }

        // Resumes playback when the drag ends, pairing with pausePlayback in onSliceStart.
        override fun onSliceEnd() {
            startPlayback()
        }

    }
    private val playerListener = object : Player.PlayerListener {
        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            if (height > 0) {
                if (width < endTime) {
                    seekbar.setFrameVisible(true)
                    seekbar.frameProgress = (width.toFloat() / height.toFloat())
                } else if (endTime in 1..width) {
                    player.seekTo(startTime)
                }
            }
        }

        override fun onRenderingStart() {

        }

        override fun onPlayingChanged(isPlaying: Boolean) {

        }

        override fun onLoadingBegin() {
        }

        override fun onLoadingEnd() {
        }

        // Stores the reported milliseconds as endTime and sets the seek bar's minimum handle gap
        // to the percentage that two seconds makes of that value, plus one, capped at 100. For
        // example, 10000 ms gives 20 + 1 = 21.
        override fun onProgress(miliSecond: Long) {
            endTime = miliSecond
            seekbar.setProgressMinDiff(((2000f / miliSecond * 100).toInt() + 1).coerceAtMost(100))
            time.text = String.format("%02d:%02d", miliSecond.toInt() / 60000, (miliSecond.toInt() / 1000) % 60)
        }

        override fun onBufferUpdate(bufferProgress: Int) {

        }

        // Jumps back to the selection start so looping replays from there.
        override fun onCompletion() {
            player.seekTo(startTime)
        }

        override fun onError(code: Int) {
            Toast.makeText(this@ProduceCropActivity, "播放错误,错误码：" + code, Toast.LENGTH_SHORT).show()
        }
    }

    private fun startPlayback() {
        player.start()
    }

    /**
     * The layout is set before any synthetic view is touched. Listeners are attached before
     * handleIntent starts playback, so the first player callbacks reach playerListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setFullscreenImmersive()
        setContentView(R.layout.produce_crop_activity)
        toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        initThumbnails()
        seekbar.setSeekBarChangeListener(seekBarListener)
        ok.setOnClickListener {
            val result = Intent()
                    .putExtra("startTime", startTime)
                    .putExtra("endTime", endTime)
                    .putExtra("path", path)
            setResult(Activity.RESULT_OK, result)
            supportFinishAfterTransition()
        }
        // Resets the selection to the whole video and moves both handles to their ends.
        cancel.setOnClickListener {
            startTime = 0
            endTime = player.duration
            seekbar.setLeftProgress(0)
            seekbar.setRightProgress(100)
            updateTimeLabel()
        }
        player.bindActivity(this)
        player.setLoop(true)
        player.setDataSource(surface)
        player.setPlayerListener(playerListener)
        handleIntent(intent)
    }

    /**
     * The adapter is installed now, but fetching waits for the first global layout because slot
     * width comes from recycler_view.width. The listener removes itself first so the fetcher is
     * created only once.
     */
    private fun initThumbnails() {
        recycler_view.adapter = ThumbnailAdapter()
        recycler_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recycler_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                initThumbnails(path)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        thumbnailFetcher?.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        player.onWindowFocusChanged(hasFocus)
    }

    override fun onStop() {
        super.onStop()
        player.prepare()
    }

    override fun onStart() {
        super.onStart()
        player.onStart()
    }

    override fun onResume() {
        super.onResume()
        player.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player.onConfigurationChanged(this, newConfig)
    }

    override fun onPause() {
        super.onPause()
        player.destroy()
    }

    /**
     * setIntent makes later getIntent calls return the new intent before the path and playback are
     * reloaded from it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }


}
