/*
 * Shows one tab of a multi-category search, choosing its data set from the "position" argument and
 * drawing course, score, ukulele score, user and empty rows from a paged list held in the parent
 * fragment's view model. Tabs 0 and 1 also show a row of instrument chips. Tapping a chip writes
 * the instrument type into the view model's page index, and the observer of that index moves the
 * chip highlight. The fragment attaches to the activity's media controller and tracks the current
 * media id and a playing flag, which score rows use for their play styling and a countdown that
 * refreshes every second. onResume reads the view model that onActivityCreated assigns, so
 * onActivityCreated must run first.
 */
package cn.renneno.music.ui.search.multiple

import android.graphics.Color
import android.graphics.Rect
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.binding.InstrumentChipBinding
import cn.renneno.music.binding.NameValueBinding
import cn.renneno.music.binding.ScoreDetailBinding
import cn.renneno.music.binding.SearchCourseBinding
import cn.renneno.music.binding.SearchUserItemBinding
import cn.renneno.music.network.bean.InstrumentBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.StableIdListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.search.multiple.SearchResultViewModel.CourseItem
import cn.renneno.music.ui.search.multiple.SearchResultViewModel.EmptyItem
import cn.renneno.music.ui.search.multiple.SearchResultViewModel.Item
import cn.renneno.music.ui.search.multiple.SearchResultViewModel.ScoreItem
import cn.renneno.music.ui.search.multiple.SearchResultViewModel.UkuleleScoreItem
import cn.renneno.music.ui.search.multiple.SearchResultViewModel.UserItem
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.appContext
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener

import com.umeng.analytics.MobclickAgent

/**
 * Fragment for one result tab; the tab index comes from the "position" argument, and the search
 * keyword comes from the "keyword" argument.
 */
class SearchMultipleFragment : Fragment() {

    /**
     * Assigned in onActivityCreated; until then onResume, the refresh and retry callbacks and the
     * chip clicks cannot run.
     */
    private lateinit var viewModel: SearchResultViewModel
    /**
     * The paged result list for this tab, taken from the view model; refresh and retry both act on
     * this same instance.
     */
    private lateinit var liveData: LiveData<PagedData<ListItem>>

    /**
     * A null from the loading LiveData is treated as false, so only an explicit true shows the
     * support image.
     */
    private fun updateSupportVisibility(visible: Boolean?) {
        requireView().findViewById<ImageView>(R.id.pulu_support)
            .visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    // 选中的乐器类型
    private fun onInstrumentSelected(index: Int) {
        // This check is a no-op if the observer fires while the instruments list has no adapter or
        // a different one.
        val adapter = requireView().findViewById<RecyclerView>(R.id.instruments).adapter
        if (adapter is InstrumentAdapter) {
            adapter.setSelectedPosition(index)
        }
    }

    private fun refreshData() {
        // Invalidating the paged LiveData makes it load again from the start; the swipe-to-refresh
        // gesture calls this.
        liveData.invalidatePagedData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments the tab index falls back to 0.
        val index = arguments?.getInt("position") ?: 0
        // The view model is scoped to the parent fragment and keyed by tab index, so each tab
        // keeps its own instance across recreations of this fragment, while tabs with different
        // indexes never share one.
        viewModel = ViewModelProvider(requireParentFragment())
            .get("SearchResultViewModel-$index", SearchResultViewModel::class.java)
        liveData = viewModel.getResults(index)

        // Connects the result list to the recycler, loading indicator, swipe layout, retry text
        // and empty text, so each paging state shows the matching view.
        liveData.bindPagedList(
            viewLifecycleOwner,
            requireView().findViewById<RecyclerView>(R.id.recycler_view),
            requireView().findViewById<View>(R.id.loading),
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout),
            requireView().findViewById<TextView>(R.id.retry),
            requireView().findViewById<TextView>(R.id.empty)
        )

        // Only the first tab follows the loading flag to show or hide the support image; every
        // other tab hides it straight away.
        if (index == 0) {
            viewModel.getLoading().observe(viewLifecycleOwner, Observer<Boolean> { update ->
                updateSupportVisibility(update)
            })
        } else {
            requireView().findViewById<ImageView>(R.id.pulu_support)
                .visibility = View.GONE
        }

        if (index == 0 || index == 1) {
            viewModel.getInstrumentResults().bindPagedList(
                viewLifecycleOwner,
                requireView().findViewById<RecyclerView>(R.id.instruments)
            )
        }

        // Observed on every tab. Each new page index value is passed on as the chip selection, so
        // a tap on a chip comes back here through the view model.
        viewModel.getPageIndex().observe(viewLifecycleOwner, Observer { index ->
            onInstrumentSelected(index)
        })
        requireView().findViewById<RecyclerView>(R.id.instruments).visibility =
            if (index == 0 || index == 1) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.instruments).adapter = InstrumentAdapter()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                refreshData()
            }
        // The item decoration gives every row a top gap except rows whose view type is Item.Score.
        // When there is no adapter, the type is null, and such a row also gets the gap.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                val type = adapter?.getItemViewType(position)
                if (type == null || type != Item.Score.ordinal) {
                    outRect.set(0, resources.getDimensionPixelSize(2131165554), 0, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        })
        // The results adapter is created here, after the decoration above is added.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).clipToPadding = false

        // Logs an analytics event with the search keyword taken from the arguments, which may be
        // null.
        MobclickAgent.onEvent(requireContext(), "onEnterSearchResult",
            mapOf<String, String?>("key" to arguments?.getString("keyword")))
        // Attaches to the player here; the matching detach is in onDestroy, not onDestroyView.
        watchPlayer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2131493044, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the player listener that watchPlayer attached.
        unwatchPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The keyword is copied from the arguments only while the shared view model has none, so
        // later resumes do not overwrite a keyword that is already set.
        if (viewModel.keyword.value == null) {
            viewModel.keyword.value = arguments?.getString("keyword")
        }
    }

    /**
     * Shared player helper; score rows queue their audio through it when they are not the current
     * track.
     */
    private val musicHelper = MusicHelper.instance

    inner class EmptyViewHolder(parent: ViewGroup) : BindingViewHolder<NameValueBinding>(parent, 2131493218)

    inner class CourseViewHolder(parent: ViewGroup) : BindingViewHolder<SearchCourseBinding>(parent, 2131493222)

    inner class ScoreViewHolder(parent: ViewGroup) : BindingViewHolder<ScoreDetailBinding>(parent, 2131493061)
    
    /**
     * Ukulele rows use the same layout and binding class as score rows, but bind a
     * UkuleleScoreItem.
     */
    inner class UkuleleViewHolder(parent: ViewGroup) : BindingViewHolder<ScoreDetailBinding>(parent, 2131493061)

    inner class UserViewHolder(parent: ViewGroup) : BindingViewHolder<SearchUserItemBinding>(parent, 2131493224)

    /**
     * Maps each Item ordinal to its own holder type, and binds each row by checking which holder
     * class it got.
     */
    inner class MyAdapter : StableIdListAdapter() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                Item.Empty.ordinal -> {
                    EmptyViewHolder(parent)
                }
                Item.Course.ordinal -> {
                    CourseViewHolder(parent)
                }
                Item.Score.ordinal -> {
                    ScoreViewHolder(parent)
                }
                Item.Ukulele.ordinal -> {
                    UkuleleViewHolder(parent)
                }
                Item.User.ordinal -> {
                    UserViewHolder(parent)
                }
                else -> {
                    // Any view type that is not one of the five Item ordinals throws, so a new
                    // Item kind needs a matching branch here.
                    throw Exception()
                }
            }
        }

        override fun onRetry() {
            liveData.retryPagedData()
        }

        /**
         * Compares a row's media id with the id last reported by the player. It returns false
         * until the controller is ready, because keyword is still null.
         */
        private fun isKeywordMatch(mediaId: String?): Boolean {
            return keyword != null && mediaId == keyword
        }

        private fun refreshPlayingItem(index: Int) {
            notifyItemChanged(index)
        }

        private fun refreshPlayingItemLater(index: Int) {
            notifyItemChanged(index)
        }

        /**
         * Each holder branch casts the item to the matching Item subclass, so a holder and item
         * that do not match throw a ClassCastException.
         */
        override fun onBindItem(holder: RecyclerView.ViewHolder, index: Int, item: ListItem) {
            if (holder is CourseViewHolder) {
                holder.binding?.course = (item as CourseItem).data
            } else if (holder is ScoreViewHolder) {
                val score = (item as ScoreItem).data
                // Playback is enabled only when the audition text is neither null nor empty.
                val isEnable = (score.getAuditionUrtext() ?: "").isNotEmpty()
                val binding = holder.binding ?: return
                binding.setScore(score)
                // The title and subtitle are fixed strings: an event name and a JSON-like text
                // that holds the learning name and a type label.
                binding.setTitle("onClickSearchResult")
                binding.setSubtitle("""{"name":"${score.getLearningName()}","type":"曲谱"}""")

                // 点击播放
                binding.divider.setDebouncedClickListener {
                    // The click handler captures isEnable from this bind. It reads
                    // mediaController, keyword and playing when the click happens, so it always
                    // acts on the current player state.
                    if (isEnable) {
                        val controller = mediaController
                        if (controller != null) {
                            // Row ids are built as "pop_" plus the learning id so they can be
                            // compared with the player's media id.
                            if (isKeywordMatch("pop_${score.getLearningId()}")) {
                                // 和当前正在播放的是同一首
                                if (playing) {
                                    controller.transportControls.pause()
                                } else {
                                    controller.transportControls.play()
                                }
                            } else {
                                // 和当前正在播放的不是同一首
                                musicHelper.enqueueScore(score)
                            }
                        } else {
                            // 播放器尚未连接
                            musicHelper.enqueueScore(score)
                        }
                    }
                }

                // 设置播放时长
                var textDuration = ""
                if (isEnable) {
                    // A mediaPlayDuration of 0 means the length is not known yet. It is read from
                    // the controller's metadata only while this score is the one playing, and is
                    // then stored on the score. For example, 215000 ms becomes "03:35".
                    if (score.mediaPlayDuration == 0L) {
                        val controller = mediaController
                        if (controller != null && isKeywordMatch("pop_${score.getLearningId()}")) {
                            if (playing) {
                                val d = controller.metadata
                                    .getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                                score.mediaPlayDuration = d
                                textDuration = DateUtils.formatElapsedTime(d / 1000)
                            }
                        }
                    } else {
                        textDuration = DateUtils.formatElapsedTime(score.mediaPlayDuration / 1000)
                    }
                }
                // When no player length is known, the audition length in milliseconds is used
                // instead. For example, 185000 becomes "03:05", and a missing or zero length shows
                // "00:00".
                val textDate = textDuration.ifEmpty {
                    val duration: Long = score.getAuditionLongtime()?.toLong() ?: 0L
                    if (duration > 0) {
                        DateUtils.formatElapsedTime(duration / 1000)
                    } else {
                        "00:00"
                    }
                }
                // Rows without audition text stop here, so the playing and reset styling below is
                // applied only to playable rows.
                if (!isEnable) {
                    return
                }

                // 当前正在播放
                if (isKeywordMatch("pop_${score.getLearningId()}") && playing) {
                    // 显示剩余的
                    val position: Long
                    // The remaining time is worked out only when SDK_INT is above LOLLIPOP; on
                    // older versions it stays 0 and shows "00:00".
                    position = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        val controller = mediaController?.mediaController as MediaController?
                        val state = controller?.playbackState
                        // Time since the last position update is added only in STATE_PLAYING. A
                        // buffering state counts as playing for the flag, but adds nothing here.
                        val elapsed = if (state != null && state.state == PlaybackState.STATE_PLAYING) {
                            ((SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed).toLong()
                        } else {
                            0L
                        }
                        // For example, take a length of 215000, a position of 60000 and an update
                        // 2000 ms ago at speed 1.0. That gives 215000 − 62000 = 153000, which
                        // shows as "02:33".
                        score.mediaPlayDuration - ((state?.position ?: 0L) + elapsed)
                    } else {
                        0L
                    }
                    binding.divider.setBackgroundResource(2131231501)
                    binding.textDate.setTextColor(Color.parseColor("#FF2B44"))
                    binding.imageIcon.setImageResource(2131231188)
                    RequestManagers.with(appContext!!).asGif().load(2131231195)
                        .into(binding.imageBadge)
                    // 每秒刷新一次进度
                    binding.textDate.postReplacing(1000) {
                        refreshPlayingItem(index)
                    }
                    binding.textDate.text = DateUtils.formatElapsedTime(position / 1000)
                } else {
                    // 重置状态
                    binding.divider.setBackgroundResource(2131231502)
                    binding.textDate.setTextColor(Color.parseColor("#9F9F9F"))
                    binding.imageIcon.setImageResource(2131231191)
                    binding.imageBadge.setImageResource(2131231194)
                    binding.textDate.text = textDate
                }

            } else if (holder is UkuleleViewHolder) {
            
                val score = (item as UkuleleScoreItem).data
                val isEnable = (score.getAuditionUrtext() ?: "").isNotEmpty()
                val binding = holder.binding ?: return
                binding.setScore(score)
                binding.setTitle("onClickSearchResult")
                binding.setSubtitle("""{"name":"${score.getLearningName()}","type":"曲谱"}""")

                // 点击播放
                binding.divider.setDebouncedClickListener {
                    if (isEnable) {
                        val controller = mediaController
                        if (controller != null) {
                            if (isKeywordMatch("pop_${score.getLearningId()}")) {
                                // 和当前正在播放的是同一首
                                if (playing) {
                                    controller.transportControls.pause()
                                } else {
                                    controller.transportControls.play()
                                }
                            } else {
                                // 和当前正在播放的不是同一首
                                musicHelper.enqueueScore(score)
                            }
                        } else {
                            // 播放器尚未连接
                            musicHelper.enqueueScore(score)
                        }
                    }
                }

                // 设置播放时长
                var textDuration = ""
                if (isEnable) {
                    if (score.mediaPlayDuration == 0L) {
                        val controller = mediaController
                        if (controller != null && isKeywordMatch("pop_${score.getLearningId()}")) {
                            if (playing) {
                                val d = controller.metadata
                                    .getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                                score.mediaPlayDuration = d
                                textDuration = DateUtils.formatElapsedTime(d / 1000)
                            }
                        }
                    } else {
                        textDuration = DateUtils.formatElapsedTime(score.mediaPlayDuration / 1000)
                    }
                }
                val textDate = textDuration.ifEmpty {
                    val duration: Long = score.getAuditionLongtime()?.toLong() ?: 0L
                    if (duration > 0) {
                        DateUtils.formatElapsedTime(duration / 1000)
                    } else {
                        "00:00"
                    }
                }
                if (!isEnable) {
                    return
                }

                // 当前正在播放
                if (isKeywordMatch("pop_${score.getLearningId()}") && playing) {
                    // 显示剩余的
                    val position: Long
                    // Unlike the score branch, this one always adds the time since the last
                    // position update whenever a playback state exists, whatever that state is.
                    position = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        val controller = mediaController?.mediaController as MediaController?
                        score.mediaPlayDuration - (controller?.playbackState?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() } ?: 0L)
                    } else {
                        0L
                    }
                    binding.divider.setBackgroundResource(2131231501)
                    binding.textDate.setTextColor(Color.parseColor("#FF2B44"))
                    binding.imageIcon.setImageResource(2131231188)
                    RequestManagers.with(appContext!!).asGif().load(2131231195)
                        .into(binding.imageBadge)
                    // 每秒刷新一次进度
                    binding.textDate.postReplacing(1000) {
                        refreshPlayingItemLater(index)
                    }
                    binding.textDate.text = DateUtils.formatElapsedTime(position / 1000)
                } else {
                    // 重置状态
                    binding.divider.setBackgroundResource(2131231502)
                    binding.textDate.setTextColor(Color.parseColor("#9F9F9F"))
                    binding.imageIcon.setImageResource(2131231191)
                    binding.imageBadge.setImageResource(2131231194)
                    binding.textDate.text = textDate
                }
            } else if (holder is UserViewHolder) {
                // The user and empty rows only hand their data to the binding. The empty row shows
                // the keyword stored in its item.
                holder.binding?.setUser((item as UserItem).data)
            } else if (holder is EmptyViewHolder) {
                holder.binding?.setText((item as EmptyItem).keyword)
            }
        }
    }

    /**
     * Each chip compares its binding's position, which holds the selected instrument type, with
     * its own instrument's type.
     */
    inner class InstrumentViewHolder(parent: ViewGroup) : BindingViewHolder<InstrumentChipBinding>(parent,
        2131493223) {
        init {
            binding?.chip?.setOnClickListener {
                onCheckClicked(this, this@SearchMultipleFragment, it)
            }
        }

        /**
         * Tapping the chip that is already selected does nothing. Any other chip sets the view
         * model's page index to its type, which triggers onInstrumentSelected.
         */
        private fun onCheckClicked(holder: InstrumentViewHolder, context: SearchMultipleFragment, view: View) {
            val instrument: InstrumentBean = holder.binding?.instrument ?: return
            if (holder.binding?.position != instrument.type) {
                context.viewModel.getPageIndex().value = instrument.type
            }
        }
    }

    inner class InstrumentAdapter : KeyedListAdapter<InstrumentBean>() {
        /**
         * Holds the selected instrument type rather than an adapter index; it starts at 0 until
         * the page index observer sets it.
         */
        private var selectedPosition = 0

        override fun onRetry() {
            viewModel.getInstrumentResults().retryPagedData()
        }

        /**
         * Every chip is bound again, so both the old and the new selection update their highlight.
         */
        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
            notifyDataSetChanged()
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, index: Int, item: KeyedItem<InstrumentBean>) {
            val holderInstrument = holder as InstrumentViewHolder
            // Both the selection and the instrument go onto the binding so the chip layout can
            // compare them.
            holderInstrument.binding?.position = selectedPosition
            holderInstrument.binding?.instrument = item.value
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return InstrumentViewHolder(parent)
        }
    }

    // 播放器
    private var keyword: String? = null
    /**
     * True while the player reports playing or buffering.
     */
    private var playing = false
    private var mediaController: MediaControllerCompat? = null
    private val musicBase: ActivityMediaController by lazy { ActivityMediaController() }
    /**
     * Lazily built callback that keeps keyword, playing and mediaController up to date for the
     * result rows.
     */
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {
            /**
             * Reads the media id and playing state once when the controller connects. This does
             * not rebind the list; rows pick up the values on their next bind.
             */
            override fun onControllerReady(controller: MediaControllerCompat) {
                mediaController = controller
                mediaController?.let {
                    keyword = it.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        playing = (it.mediaController as MediaController?)?.playbackState?.let { state ->
                            state.state == PlaybackState.STATE_PLAYING
                                    || state.state == PlaybackState.STATE_BUFFERING
                        } ?: false
                    }
                }
            }

            override fun onControllerReleased() { }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                // Error states are ignored, so playing keeps its previous value.
                if (state != null && state.state == PlaybackState.STATE_ERROR) {
                    return
                }
                val lastPlaying = playing
                playing = state?.let {
                    it.state == PlaybackState.STATE_PLAYING || it.state == PlaybackState.STATE_BUFFERING
                } ?: false
                // The whole list is rebound only when the playing flag actually changes, so
                // repeated state updates cost nothing.
                if (lastPlaying != playing) {
                    view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                val lastKeyword = keyword
                keyword = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                // The list is rebound only when the current media id changes, so the old and new
                // rows both redraw their playing styling.
                if (lastKeyword != keyword) {
                    view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun watchPlayer() {
        // The activity must be an AppCompatActivity, because the cast fails for any other kind of
        // activity.
        musicBase.attach(requireActivity() as AppCompatActivity, musicListener)
    }

    private fun unwatchPlayer() {
        musicBase.detach()
    }
}
