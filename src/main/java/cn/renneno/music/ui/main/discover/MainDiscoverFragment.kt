/*
 * Shows a paged feed of discovery videos in a RecyclerView and plays one row at a time through a
 * single shared Player. State changes reach rows as string payloads passed to notifyItemChanged.
 * The adapter's payload branch turns each one into a partial rebind, while a full rebind rebuilds
 * the row from fragment fields. The adapter and the player callback both read playingPosition,
 * rendering and rollStartPosition, so resetPlayback runs before a new row is marked as playing.
 * After the first frame renders, a Timer launches a coroutine every 8 seconds that rotates
 * liked-user avatars when there are more likes than the four face slots.
 */
package cn.renneno.music.ui.main.discover

import android.content.res.Configuration
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import cn.renneno.music.R
import cn.renneno.music.binding.MainDiscoverBinding
import cn.renneno.music.network.bean.MainDiscoverBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.player.Player
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.loadUrlWithPlaceholder
import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.analytics.MobclickAgent
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_main_discover.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainDiscoverFragment : Fragment() {

    init {
        // Runs at construction, so the page view is recorded once per fragment instance, before
        // any view exists.
        trackPageView("主页-发现")
    }

    /**
     * Scoped to the activity, so the paged results and the page number outlive this fragment's
     * view.
     */
    private val viewModelDelegate by activityViewModels<MainDiscoverViewModel>()

    /**
     * Only rows of view type 0 are ItemHolder instances, so payload handling and playItem return
     * early for any other type before casting; retry is routed to the view model's paged results.
     */
    inner class MyAdapter : KeyedListAdapter<MainDiscoverBean>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(parent)
        }

        override fun onRetry() {
            viewModelDelegate.results.retryPagedData()
        }

        // A full bind rebuilds every flag from fragment state, so a recycled row matches whether
        // it sits at playingPosition. Only that row gets the player surface, and the controller,
        // loading bar and course card start hidden. The buffer bar shows only on the row that is
        // currently rolling avatars.
        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: KeyedItem<MainDiscoverBean>) {
            val holder = holder as ItemHolder

            holder.binding?.discover = item.value
            holder.binding?.setPlaying(playingPosition != -1 && playingPosition == position)
            holder.binding?.setMuted(rendering)
            holder.binding?.setLoading(player.isPlaying)
            holder.binding?.playIcon?.isSelected = playingPosition != -1 && playingPosition == position && player.isPlaying
            holder.binding?.container?.visibility = View.GONE
            if (playingPosition != -1 && playingPosition == position)
                player.setDataSource(holder.binding?.surface)
            holder.binding?.loadingBar?.visibility = View.GONE
            holder.bindDescription()
            holder.binding?.root?.visibility = View.GONE
            holder.binding?.bufferBar?.visibility = if (rollStartPosition != position) View.INVISIBLE else View.VISIBLE
            holder.updateFaces()
        }

        // An empty payload list falls through to the full bind. Otherwise each string updates only
        // the views it names, and strings are applied in list order, so "hideCourse" followed by
        // "reset" from resetPlayback both take effect.
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
                return
            }
            if (getItemViewType(position) != 0) {
                return
            }

            val holder = holder as ItemHolder
            val item = (getItem(position) as KeyedItem<MainDiscoverBean>).value
            payloads.forEach {
                when (it) {
                    "play" -> {
                        // playItem has already incremented num_hit, so the counter shows the count
                        // including this play.
                        holder.binding?.countText?.text = item.num_hit.toString()

                        holder.binding?.playIcon?.isSelected = true
                        holder.binding?.setLoading(true)
                        holder.binding?.setPlaying(playingPosition != -1 && playingPosition == position)
                        if (playingPosition != -1 && playingPosition == position) {
                            // The surface is attached only when playingPosition has already been
                            // set to this row, which playItem does before notifying.
                            player.setDataSource(holder.binding?.surface)
                        }
                    }
                    "pause" -> {
                        holder.binding?.playIcon?.isSelected = false
                    }
                    "like" -> {
                        holder.binding?.followCheck?.isChecked = item.like_status > 0
                        holder.binding?.followCheck?.text = "${item.total_like}点赞"
                    }
                    "follow" -> {
                        holder.binding?.tagText?.visibility = if (item.is_follow > 0) View.GONE else View.VISIBLE
                    }
                    "showFaces" -> {
                        holder.updateFaces()
                    }
                    "rendering" -> {
                        holder.binding?.setMuted(rendering)
                    }
                    "onBufferingStart" -> {
                        holder.binding?.loadingBar?.visibility = View.VISIBLE
                    }
                    "onBufferingEnd" -> {
                        holder.binding?.loadingBar?.visibility = View.GONE
                    }
                    "reset" -> {
                        holder.binding?.setMuted(rendering)
                        holder.binding?.playIcon?.isSelected = false
                        holder.binding?.setLoading(false)
                        holder.binding?.setPlaying(false)
                        // Clearing rollStartPosition here stops a later full bind from showing the
                        // buffer bar on this row again.
                        rollStartPosition = -1
                        holder.binding?.bufferBar?.visibility = View.INVISIBLE
                        holder.updateFaces()
                    }
                    "startRoll" -> {
                        // Rolling is armed only when likes outnumber the face slots. For example,
                        // 6 likes with 4 slots marks this position, while 3 likes gives -1 and the
                        // bar stays hidden.
                        rollStartPosition = if (item.list_like.size > holder.faceViews.size) position else -1
                        holder.binding?.bufferBar?.visibility = if (rollStartPosition == position) View.VISIBLE else View.INVISIBLE
                    }
                    "stopRoll" -> {
                        rollStartPosition = -1
                        holder.binding?.bufferBar?.visibility = View.INVISIBLE
                    }
                    "showCourse" -> {
                        // The card is revealed only for items that carry a related course.
                        if (holder.binding?.discover?.relative_course != null)
                            holder.binding.root.visibility = View.VISIBLE
                    }
                    "hideCourse" -> {
                        holder.binding?.root?.visibility = View.GONE
                    }
                    "showDescription" -> {
                        holder.bindDescription()
                    }
                }
            }
        }

        // Stops current playback first, which also resets the old row, then plays the item at
        // position. playingPosition is set before the "play" notification so the payload branch
        // attaches the surface to this row. The followUser result is observed with an empty
        // observer tied to the view lifecycle and is not used here.
        fun playItem(position: Int) {
            resetPlayback()
            if (position >= itemCount)
                return

            if (getItemViewType(position) != 0) {
                return
            }
            val item = (getItem(position) as KeyedItem<MainDiscoverBean>).value
            if (item != null) {
                this@MainDiscoverFragment.playingPosition = position
                player.playUrl(requireActivity(), item.url, null)

                viewModelDelegate.followUser(item.id).observe(viewLifecycleOwner) { }

                MobclickAgent.onEvent(requireContext(), "onClickDiscoverVideo", mapOf("position" to position.toString(), "name" to item.name))

                // Local bump so the "play" payload shows the new count without reloading the page.
                item.num_hit += 1

                notifyItemChanged(playingPosition, "play")
            }
        }

        inner class ItemHolder(parent: ViewGroup) :
            BindingViewHolder<MainDiscoverBinding>(parent, R.layout.main_discover) {
            /**
             * Slot order matters: index 0 is the slot updateFaces keeps transparent, and the roll
             * animation reorders these same four views.
             */
            val faceViews: ArrayList<RoundedImageView?> = arrayListOf(binding?.thumb2, binding?.thumb3, binding?.thumb4, binding?.thumb5)

            init {
                // Outline clipping for the rounded video surface is only set up on Lollipop and
                // above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding?.avatar?.setCornerRadiusDimen(R.dimen.discover_avatar_round)
                    binding?.surface?.clipToOutline = true
                    binding?.surface?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // The outline is computed from the view's current size, so the corners
                            // follow layout changes.
                            outline.setRoundRect(0, 0, view.width, view.height, resources.getDimension(R.dimen.discover_video_round))
                        }
                    }
                }

                binding?.seekBar?.setOnSeekBarChangeListener(seekBarListener)
                // Tapping the video starts this item, or toggles the controller of the playing one
                val clickVideoArea = {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        if (playingPosition != adapterPosition) {
                            playItem(adapterPosition)
                        } else {
                            showController(binding?.container?.visibility != View.VISIBLE)
                        }
                    }
                }
                binding?.surface?.setOnClickListener { clickVideoArea() }
                binding?.avatar?.setOnClickListener { clickVideoArea() }
                // On the playing row the icon toggles pause and start, while on other rows it
                // starts playback there; NO_POSITION is skipped because the holder is not bound to
                // a position.
                binding?.playIcon?.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return@setOnClickListener

                    if (playingPosition != adapterPosition) {
                        playItem(adapterPosition)
                    } else if (player.isPlaying) {
                        player.pause()
                    } else {
                        player.start()
                    }
                }
                binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
                binding?.logo?.setOnClickListener {
                    // The item animator is null, so this transition is what animates the course
                    // card collapsing.
                    TransitionManager.beginDelayedTransition(recycler_view, AutoTransition())

                    recycler_view.adapter?.notifyItemChanged(adapterPosition, "hideCourse")
                }

                // Fires once after the first layout to learn the surface width, then unregisters
                // itself. For example, a 1080 px surface at density 3 loses 360 px, and 720 px
                // divided by a 48 px text size gives 15. The "showDescription" payload then
                // re-runs bindDescription with that width.
                binding?.surface?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.surface.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // number of characters that fit on one description line
                        descriptionWidth = ((binding.surface.measuredWidth - 120 * resources.displayMetrics.density) / binding.titleText.textSize).toInt()
                        notifyItemChanged(adapterPosition, "showDescription")
                    }
                })

                // The follow result goes to a FollowResultHandler that is given the item, adapter,
                // holder and fragment; the second callback does nothing.
                binding?.tagText?.setOnClickListener {
                    binding.discover?.let {
                        Api.apiService.addFollow(it.uid).doRequest(
                            FollowResultHandler(it, this@MyAdapter, this@ItemHolder, this@MainDiscoverFragment),
                            { _, _, _ -> }
                        )
                    }
                }
                // Likes are applied locally first: status, count and avatar list change and the
                // row repaints before updateStatus sends the new status to the view model.
                binding?.followCheck?.setOnClickListener {
                    if (AuthAccount.requireLogin(requireActivity())) {
                        binding.discover?.let {
                            if (it.like_status == 0) {
                                it.like_status = 1
                            } else {
                                it.like_status = 0
                            }

                            if (it.like_status == 1) {
                                ++it.total_like

                                val userPhoto = AuthAccount.userInfoLiveData.value?.user_photo
                                if (userPhoto != null) {
                                    if (rollStartPosition == adapterPosition) {
                                        // While this row is rolling, the user's face is inserted
                                        // at rollIndex, clamped to the list size, so
                                        // startAnimationOnce shows it next; no repaint is issued
                                        // because the roll swaps faces itself.
                                        it.list_like.add(minOf(it.list_like.size, rollIndex), MainDiscoverBean.LikeBean(userPhoto))
                                    } else {
                                        // Otherwise the face is appended while fewer than four
                                        // exist, else placed at index 3. For example, a list of 2
                                        // gets index 2, and a list of 7 gets index 3, which
                                        // updateFaces reads for slot 0 and the banner.
                                        it.list_like.add(if (it.list_like.size < faceViews.size) it.list_like.size else faceViews.size - 1, MainDiscoverBean.LikeBean(userPhoto))
                                        notifyItemChanged(adapterPosition, "showFaces")
                                    }
                                }

                            } else {
                                // The count is clamped so it never goes below zero.
                                it.total_like = maxOf(0, it.total_like - 1)

                                val userPhoto = AuthAccount.userInfoLiveData.value?.user_photo
                                if (userPhoto != null) {
                                    if (rollStartPosition == adapterPosition) {
                                        // Removing every match can shrink the list to or below
                                        // rollIndex, so the index wraps to 0 to keep the next
                                        // roll's get in range.
                                        it.list_like.removeAll { it.user_photo == userPhoto }
                                        if (rollIndex >= it.list_like.size)
                                            rollIndex = 0
                                    } else {
                                        it.list_like.removeAll { it.user_photo == userPhoto }
                                        notifyItemChanged(adapterPosition, "showFaces")
                                    }
                                }
                            }

                            notifyItemChanged(adapterPosition, "like")

                            // Observed with the fragment itself as owner, with an empty observer.
                            viewModelDelegate.updateStatus(it.id, it.like_status)
                                .observe(this@MainDiscoverFragment) { }

                            MobclickAgent.onEvent(requireContext(), "onClickDiscoverLike", mapOf("id" to it.id.toString(), "name" to it.name))
                        }
                    }
                }

            }

            /**
             * Characters per description line; it stays 0 until the first layout, and
             * bindDescription changes nothing while it is 0.
             */
            var descriptionWidth = 0

            /**
             * Sizes the course intro to about two lines and appends a link label. An intro that
             * fits one line gets a newline so the label starts on line two; one longer than 2w-4
             * is cut to 2w-6 characters plus "… ". With w=15, a 40-character intro exceeds 26 and
             * keeps 24 characters. The last six characters, which are the label's length, get the
             * DiscoverTagText style. Without a related course or intro it returns immediately.
             */
            fun bindDescription() {
                val relativeCourse = binding?.discover?.relative_course

                var ellipsize = relativeCourse?.intro ?: return
                if (descriptionWidth > 0) {
                    if (ellipsize.length <= descriptionWidth)
                        ellipsize += '\n'
                    else if (ellipsize.length > descriptionWidth * 2 - 4)
                        ellipsize = ellipsize
                            .substring(0, descriptionWidth * 2 - 6) + "… "
                    ellipsize += "点击加入 >"

                    val text = SpannableString(ellipsize)
                    text.setSpan(
                        TextAppearanceSpan(requireActivity(), R.style.DiscoverTagText),
                        ellipsize.length - 6,
                        ellipsize.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding?.titleText?.text = text
                }
            }

            /**
             * Slot offsets in dp. In the static layout, slot i sits at faceOffsets[max(0, i-1)],
             * so slots 0 and 1 overlap at 0 and slot 0 is hidden there.
             */
            val faceOffsets = arrayOf(0, 14, 28, 42)

            /**
             * Lays out the liked faces at rest. One slot is shown per like, up to four, filled
             * from list index min(4, count)-1 down to 0; with count 2, slot 0 gets index 1 and
             * slot 1 gets index 0. The banner shows the same face as slot 0. This also restores
             * alphas left behind by a roll animation.
             */
            fun updateFaces() {
                val drawableError = resources.getDrawable(R.drawable.discover_avatar_error)

                val count = binding?.discover?.list_like?.size ?: 0

                faceViews.forEachIndexed { i, view ->
                    view?.alpha = if (i != 0) 1.0f else 0.0f
                    view?.translationX = faceOffsets[max(0, i - 1)] * resources.displayMetrics.density
                    view?.visibility = if (count >= i + 1) View.VISIBLE else View.GONE
                    if (count > i && view != null) {
                        val url = binding?.discover?.list_like?.get(min(faceViews.size, count) - i - 1)?.user_photo
                        view.loadUrlWithPlaceholder(url, drawableError)
                    }
                }
                binding?.banner?.run {
                    alpha = 1.0f
                }
                binding?.bufferBar?.run {
                    alpha = 1.0f
                }
                if (count > 0) {
                    binding?.banner?.let { banner ->
                        val url = binding.discover?.list_like?.get(min(faceViews.size, count) - 1)?.user_photo
                        banner.loadUrlWithPlaceholder(url, drawableError)
                    }
                }
                binding?.banner?.visibility = if (count < 1) View.GONE else View.VISIBLE

                // The like button shifts right by a fixed dp amount per face count, and the
                // divider width is set to the same value. For example, 3 faces at density 2 gives
                // 148 px for both.
                binding?.followCheck?.translationX =
                    if (count == 0)
                        0.0f
                    else
                        (when (count) {
                            1 -> 30
                            2 -> 60
                            3 -> 74
                            else -> 88
                        }) * resources.displayMetrics.density

                binding?.divider?.layoutParams?.width = binding?.followCheck?.translationX?.toInt()!!
                binding?.divider?.requestLayout()
            }
        }
    }

    /**
     * A single player serves the whole list. It is bound to the activity in onCreate and released
     * in onDestroy.
     */
    private val player = Player.Companion.create(false)
    /**
     * Adapter position of the row that owns the player, or NO_POSITION when idle; both full and
     * partial binds read it.
     */
    var playingPosition = RecyclerView.NO_POSITION
    private var controllerJob: Job? = null
    /**
     * Set true at the first rendered frame and back to false by resetPlayback; rows reflect it
     * through setMuted.
     */
    private var rendering = false

    /**
     * Player events reach only the playing row. Payload events go through the adapter, and time
     * and progress values are written into that row's binding, which getCurrentBinding returns
     * only while resumed and on screen.
     */
    private val playerCallback = object : Player.PlayerListener {
        override fun onLoadingChanged(loading: Boolean) {
            // A true flag repaints the row with "play" and false with "pause".
            if (playingPosition != RecyclerView.NO_POSITION) {
                recycler_view
                    .adapter
                    ?.notifyItemChanged(playingPosition, if (loading) "play" else "pause")
            }
        }

        override fun onLoadingEnd() {
            if (playingPosition != RecyclerView.NO_POSITION) {
                recycler_view
                    .adapter
                    ?.notifyItemChanged(playingPosition, "onBufferingEnd")
            }
        }

        override fun onLoadingBegin() {
            if (playingPosition != RecyclerView.NO_POSITION) {
                recycler_view
                    .adapter
                    ?.notifyItemChanged(playingPosition, "onBufferingStart")
            }
        }

        // On the first frame the controller hides and rows learn rendering is true. The coroutine
        // then reveals the course card and starts the avatar roll.
        override fun onRenderingStart() {
            rendering = true
            showController(false)
            if (playingPosition != RecyclerView.NO_POSITION) {
                recycler_view
                    .adapter
                    ?.notifyItemChanged(playingPosition, "rendering")
            }
            lifecycleScope.launch {
                if (playingPosition != RecyclerView.NO_POSITION) {
                    recycler_view.adapter?.notifyItemChanged(playingPosition, "showCourse")
                }
                startAnimation()
            }
        }

        // Buffer percent is scaled to the bar range, so 40% on a max of 1000 gives 400. If there
        // is no binding, the safe-call assignment is skipped and the right side is never
        // evaluated.
        override fun onBufferUpdate(progress: Int) {
            getCurrentBinding()?.seekBar
                ?.secondaryProgress = progress * (getCurrentBinding()?.seekBar?.max ?: 1000) / 100
        }

        override fun onProgress(progress: Long) {

        }

        // Receives the current position and duration in milliseconds. For example, 30000 of 120000
        // on a max of 1000 sets progress to 250. A zero duration shows "--:--" and skips the
        // division.
        override fun onVideoSizeChanged(currPos: Int, duration: Int) {
            if (duration > 0) {
                getCurrentBinding()?.seekBar
                    ?.progress = (getCurrentBinding()?.seekBar?.max ?: 1000) * currPos / duration
                getCurrentBinding()?.timeEnd?.text = TimeFormatter.formatTime(duration.toLong())
            } else {
                getCurrentBinding()?.timeEnd?.text = "--:--"
            }
            getCurrentBinding()?.timeStart?.text = TimeFormatter.formatTime(currPos.toLong())
        }

        override fun onPlayingChanged(playing: Boolean) {

        }

        // The position is saved before resetPlayback clears it. If a next row exists, the list
        // scrolls to it and plays it.
        override fun onCompletion() {
            var nextPosition = playingPosition
            resetPlayback()

            if (nextPosition >= 0) {
                nextPosition++

                val count = recycler_view.adapter?.itemCount ?: 0
                if (nextPosition < count) {
                    recycler_view.scrollToPosition(nextPosition)
                    (recycler_view.adapter as? MyAdapter)?.playItem(nextPosition)
                }
            }
        }

        // Any error code returns the list to idle; the value itself is not inspected.
        override fun onError(error: Int) {
            resetPlayback()
        }

    }

    /**
     * Touching the bar stops the player, and releasing it seeks to the bar's fraction; progress
     * 500 of 1000 seeks to 0.5.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            player.stop()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            player.seekToFraction(seekBar.progress.toFloat() / seekBar.max)
        }
    }

    /**
     * Returns null unless resumed and the playing row is attached, which makes background or
     * off-screen callbacks into no-ops.
     */
    private fun getCurrentBinding(): MainDiscoverBinding? {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            return null

        var binding: MainDiscoverBinding? = null
        if (playingPosition != RecyclerView.NO_POSITION) {
            binding = ((recycler_view.findViewHolderForAdapterPosition(playingPosition) as? MyAdapter.ItemHolder)?.binding)
        }
        return binding
    }

    /**
     * Same conditions as getCurrentBinding, but returns the holder so callers can reach faceViews
     * and faceOffsets.
     */
    private fun getCurrentHolder(): MyAdapter.ItemHolder? {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            return null

        var holder: MyAdapter.ItemHolder? = null
        if (playingPosition != RecyclerView.NO_POSITION) {
            holder = recycler_view.findViewHolderForAdapterPosition(playingPosition) as? MyAdapter.ItemHolder
        }
        return holder
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A swipe invalidates the paged data, and bindPagedList drives the list and its loading,
        // refresh and retry views.
        swipe_refresh_layout.setOnRefreshListener { viewModelDelegate.results.invalidatePagedData() }

        viewModelDelegate.results.bindPagedList(
            viewLifecycleOwner,
            recycler_view,
            loading,
            swipe_refresh_layout,
            retry
        )
        val recycler = recycler_view
        recycler.adapter = MyAdapter()
        recycler.addItemDecoration(DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL))
        recycler.setHasFixedSize(true)

        // With no item animator, payload updates don't run change animations; TransitionManager
        // handles the course card instead.
        recycler.itemAnimator = null
        // When the playing row scrolls off, playback stops and the row is reset. The work is
        // posted because the adapter must not be notified while RecyclerView is laying out or
        // scrolling. Unlike resetPlayback, this path leaves rendering unchanged.
        recycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                if (playingPosition == recycler.getChildAdapterPosition(view)) {
                    recycler.post {
                        player.reset()
                        val position = playingPosition
                        playingPosition = RecyclerView.NO_POSITION
                        rollStartPosition = -1
                        rollTimer?.cancel()
                        rollJob?.cancel()
                        rollTimer = null
                        rollJob = null
                        recycler.adapter?.notifyItemChanged(position, "reset")
                    }
                }
            }
            override fun onChildViewAttachedToWindow(view: View) {
            }
        })

        player.setPlayerListener(playerCallback)
    }

    /**
     * The central stop path. It resets the player and roll state, collapses the course card with a
     * transition and resets the old row. playingPosition is cleared last because stopRoll and the
     * notifications still need the old position.
     */
    private fun resetPlayback() {
        player.reset()
        rendering = false
        rollStartPosition = -1
        stopRoll()

        if (playingPosition != RecyclerView.NO_POSITION) {
            TransitionManager.beginDelayedTransition(recycler_view, AutoTransition())

            recycler_view.adapter?.notifyItemChanged(playingPosition, "hideCourse")

            recycler_view.adapter?.notifyItemChanged(playingPosition, "reset")
        }
        playingPosition = RecyclerView.NO_POSITION
    }

    /**
     * Every call cancels the pending auto-hide, so showing again restarts the 3 second countdown;
     * hiding takes effect immediately.
     */
    fun showController(show: Boolean) {
        controllerJob?.cancel()
        controllerJob = null

        getCurrentBinding()?.playIcon?.visibility = if (show) View.VISIBLE else View.GONE
        getCurrentBinding()?.container?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            controllerJob = lifecycleScope.launch {
                delay(3000)

                showController(false)
                controllerJob = null
            }
        }
    }

    /**
     * Index in list_like of the next face to roll in; it starts at four because the first four
     * likes are already shown statically.
     */
    private var rollIndex = 4
    private var rollTimer: Timer? = null
    private var rollJob: Job? = null
    private var rollStartPosition = -1

    /**
     * Performs one roll step, only when likes outnumber the four slots. Slots are ordered by
     * (rollIndex + slot) % 4: at rollIndex 5 the order is slot 3, 0, 1, 2. The first view comes to
     * the front and fades in at offset 0, the others slide one offset right, and the last fades
     * out while the banner and buffer bar fade. After 1.5 s, list_like[rollIndex] is loaded into
     * the banner and into that last view, both fade in, and rollIndex advances modulo the like
     * count.
     */
    suspend fun startAnimationOnce() {
        getCurrentHolder()?.let {
            holder ->

            val count = holder.binding?.discover?.list_like?.size ?: 0
            if (count <= holder.faceViews.size)
                return

            val faces = holder.faceViews

            val views = holder.faceViews.sortedBy {
                var index = (rollIndex + holder.faceViews.indexOf(it)) % holder.faceViews.size
                index
            }

            holder.binding?.banner?.animate()?.alpha(0.0f)?.setDuration(1000)?.start()
            holder.binding?.bufferBar?.animate()?.alpha(0.0f)?.setDuration(1000)?.start()

            views.forEachIndexed { index, view ->
                if (index == 0) {
                    view?.alpha = 0.0f
                    view?.bringToFront()
                    view?.translationX = holder.faceOffsets[index] * resources.displayMetrics.density
                    view?.animate()?.alpha(1.0f)?.setDuration(1000)?.start()
                } else {
                    view?.alpha = 1.0f
                    view?.translationX = holder.faceOffsets[index - 1] * resources.displayMetrics.density
                    val anim = view?.animate()?.translationX(holder.faceOffsets[index] * resources.displayMetrics.density)
                    if (index == faces.size - 1) {
                        anim?.alpha(0.0f)
                    }
                    anim?.setDuration(500)?.setStartDelay(1000)?.start()
                }
            }

            delay(1500)

            getCurrentHolder()?.let {
                // Checked again after the delay, because likes can be removed while the animation
                // runs.
                if (rollIndex >= (holder.binding?.discover?.list_like?.size ?: 0))
                    return

                it.binding?.banner?.loadUrl(holder.binding?.discover?.list_like?.get(rollIndex)?.user_photo)
                views[it.faceViews.size - 1]?.loadUrl(it.binding?.discover?.list_like?.get(rollIndex)?.user_photo)

                it.binding?.banner?.animate()?.alpha(1.0f)?.setDuration(1000)?.start()
                it.binding?.bufferBar?.animate()?.alpha(1.0f)?.setDuration(1000)?.start()

                rollIndex++
                rollIndex %= count
            }
        }
    }

    private fun stopRoll() {
        // The row is told only while resumed, but the timer is cancelled in any state.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && playingPosition != RecyclerView.NO_POSITION) {
            recycler_view.adapter?.notifyItemChanged(playingPosition, "stopRoll")
        }
        rollTimer?.cancel()
        rollJob?.cancel()
        rollTimer = null
        rollJob = null
    }

    /**
     * Runs only while resumed with the playing row on screen. It resets rollIndex to the slot
     * count, arms the row, then schedules a step after 4 s and every 8 s after that. The TimerTask
     * runs on the timer thread and only launches a coroutine, and lifecycleScope runs that
     * coroutine on the main thread.
     */
    fun startAnimation() {
        val holder = getCurrentHolder() ?: return
        rollIndex = holder.faceViews.size

        if (playingPosition != RecyclerView.NO_POSITION) {
            recycler_view.adapter?.notifyItemChanged(playingPosition, "startRoll")
        }

        rollTimer = Timer("timer", false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    rollJob = lifecycleScope.launch { startAnimationOnce() }
                }
            }, 4000L, 8000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player is bound to the host activity before any view is created.
        player.bindActivity(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_discover, container, false)
    }


    /**
     * Tied to the fragment, not its view: the player is released here and the roll timer stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.release()
        stopRoll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player.onConfigurationChanged(requireActivity(), newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground calls destroy on the player; release is left for onDestroy.
        player.destroy()
    }

    override fun onResume() {
        super.onResume()
        // A page is set only on the first resume, so a returning fragment keeps the page it had.
        if (viewModelDelegate.page.value == null)
            viewModelDelegate.page.value = 1
        player.onResume()
    }

    override fun onStart() {
        super.onStart()
        player.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Stopping calls prepare on the player, paired with onStart above.
        player.prepare()
    }

    companion object TimeFormatter {
        /**
         * Rounds milliseconds to the nearest second, then prints mm:ss: 125600 ms becomes 126 s,
         * shown as 02:06. Minutes don't wrap into hours, so 3700000 ms shows as 61:40.
         */
        private fun formatTime(time: Long): String {
            var second = time.toDouble() / 1000.0
            second += 0.5
            var sec = second.toInt()
            val min = sec / 60
            sec %= 60

            return "%02d:%02d".format(min, sec)
        }
    }
}
