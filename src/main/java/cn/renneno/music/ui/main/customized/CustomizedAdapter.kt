/*
 * Builds a home feed as one RecyclerView adapter. Each CustomizedViewModel item type maps to a
 * view holder, and many of those holders host their own nested grid, horizontal list, pager or tab
 * strip. The adapter also observes its owner's lifecycle: it attaches a media controller on create
 * and detaches it on destroy. The controller callbacks store the current media id and playing
 * flag, then redraw the whole list, and updateMediaUI reads that shared state to draw play
 * buttons, durations and a live countdown on audition rows. Pager holders start auto-scrolling
 * when attached to the window and stop when detached. A view type is a TypeId ordinal, so creation
 * and binding both index TypeId.values() with it.
 */
package cn.renneno.music.ui.main.customized

import android.graphics.Color
import android.graphics.Rect
import android.media.session.MediaController
import android.os.Build
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.renneno.music.R
import cn.renneno.music.binding.ActivityViewPagerBinding
import cn.renneno.music.binding.BannerBinding
import cn.renneno.music.binding.BaseDualItemBinding
import cn.renneno.music.binding.ChildImageBinding
import cn.renneno.music.binding.ChildItemBinding2
import cn.renneno.music.binding.ChildItemBinding3
import cn.renneno.music.binding.CustomizedChildBinding
import cn.renneno.music.binding.CustomizedChildBinding2
import cn.renneno.music.binding.CustomizedChildBinding4
import cn.renneno.music.binding.CustomizedChildImageBinding
import cn.renneno.music.binding.CustomizedChildListBinding
import cn.renneno.music.binding.CustomizedContentBinding
import cn.renneno.music.binding.CustomizedItemBinding2
import cn.renneno.music.binding.ExtraDataBinding
import cn.renneno.music.binding.RecyclerBinding
import cn.renneno.music.binding.RecyclerBinding4
import cn.renneno.music.binding.RecyclerFooterBinding
import cn.renneno.music.binding.RecyclerListBinding2
import cn.renneno.music.binding.ScoreBinding
import cn.renneno.music.binding.ScoreItemBinding9
import cn.renneno.music.binding.CustomizedChildItemBinding4
import cn.renneno.music.binding.CustomizedItemBinding
import cn.renneno.music.binding.CustomizedItemBinding3
import cn.renneno.music.binding.ItemCustomizedChildBinding
import cn.renneno.music.binding.TabLayoutBinding
import cn.renneno.music.binding.ViewPagerBinding
import cn.renneno.music.network.bean.BannerBean
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.main.customized.CustomizedViewModel.TypeId
import cn.renneno.music.ui.main.customized.CustomizedViewModel.TypeId.*
import cn.renneno.music.ui.rank.RankListActivity
import cn.renneno.music.ui.widget.pageindicator.PageAdapter
import cn.renneno.music.ui.widget.pageindicator.LinePageIndicator
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.appContext
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.getScreenWidth
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import java.util.Timer

/**
 * The lifecycleOwner must be an AppCompatActivity or a Fragment for the media controller to be
 * attached in onCreate. With any other owner, mediaController stays null and every play button tap
 * is ignored. retry is handed to the loading footer holder.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class CustomizedAdapter(
    val lifecycleOwner: LifecycleOwner,
    manager: FragmentManager? = null,
    val retry: () -> Unit,
) : BaseLoadMoreAdapter<CustomizedViewModel.Item, RecyclerView.ViewHolder>(CustomizedViewModel.diffCallback),
    LifecycleObserver {

    val musicHelper = MusicHelper.instance
    /**
     * Created on first use in onCreate, attached there with musicListener, and detached in
     * onDestroy.
     */
    private val musicBase by lazy { ActivityMediaController() }
    /**
     * Set by onControllerReady and cleared by onControllerReleased; while it is null, the tap
     * handlers in updateMediaUI return without doing anything.
     */
    var mediaController: MediaControllerCompat? = null
    /**
     * Compared against "pop_" plus an item's learning id to find the row that is currently loaded
     * in the player.
     */
    var mediaId: String? = null
    /**
     * True only for STATE_PLAYING; paused, buffering and stopped states all count as not playing,
     * so such rows draw their idle style.
     */
    var isPlaying = false

    /**
     * Receives the tag string of a tab when the user selects it.
     */
    var tabListener: LabelProvider? = null

    /**
     * A null current id never matches. For example, with mediaId "pop_12" only an item whose
     * learning id gives "pop_12" matches.
     */
    fun matchesMediaId(mediaId: String) = this.mediaId != null && mediaId == this.mediaId

    /**
     * Any row in the list may show the current item, so each callback that changes mediaId or
     * isPlaying redraws the whole list instead of one position.
     */
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {
            override fun onControllerReady(controller: MediaControllerCompat) {
                mediaController = controller
                // A controller without metadata leaves mediaId null, so no row matches until
                // onMetadataChanged supplies one.
                mediaId = controller?.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                isPlaying = controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
                notifyDataSetChanged()
            }

            override fun onControllerReleased() {
                // Only the controller reference is dropped. mediaId and isPlaying keep their last
                // values and no redraw is requested.
                mediaController = null
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                // Each state change, including position-only updates, triggers a full redraw.
                isPlaying = state?.state == PlaybackStateCompat.STATE_PLAYING
                notifyDataSetChanged()
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                // A new track moves the playing style from the old row to the new one on the
                // redraw.
                mediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                notifyDataSetChanged()
            }
        }
    }

    init {
        // Registering here delivers ON_CREATE even when the owner is already created, since the
        // lifecycle replays missed events to a newly added observer.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Wires a row's play controls to the media controller and styles the row from mediaId and
     * isPlaying. bgRes, textColor and icon2 apply while this item is current and playing; bgRes2,
     * textColor2 and icon2_play apply otherwise. listen is called after a container tap and by the
     * once-a-second refresh, and callers pass a function that rebinds this row. The media id used
     * is "pop_" plus the item's learning id.
     */
    private fun updateMediaUI(
        data: ScoreBean,
        flContainer: View?,
        btnPlay: ImageView,
        tvDuration: TextView?,
        ivPosition: ImageView?,
        listen: () -> Unit,
        bgRes: Int,
        bgRes2: Int,
        icon2: Int,
        icon2_play: Int,
        textColor: Int,
        textColor2: Int,
    ) {
        // When there is no audition text, both taps are ignored and the styling block at the end
        // is skipped, so the views keep whatever a previous bind set.
        val hasMedia = data.getAuditionUrtext().isNotEmpty()
        // A tap pauses if this item is current and playing; otherwise it asks the player to play
        // this item's media id.
        btnPlay.setDebouncedClickListener {
            if (!hasMedia) return@setDebouncedClickListener
            val controls = mediaController?.transportControls ?: return@setDebouncedClickListener
            if (matchesMediaId("pop_" + data.getLearningId()) && isPlaying) controls.pause()
            else controls.playFromMediaId("pop_" + data.getLearningId(), null)
        }
        // Same toggle as the button, plus listen so the row rebinds straight away.
        flContainer?.setDebouncedClickListener {
            if (!hasMedia) return@setDebouncedClickListener
            val controls = mediaController?.transportControls ?: return@setDebouncedClickListener
            if (matchesMediaId("pop_" + data.getLearningId()) && isPlaying) controls.pause()
            else controls.playFromMediaId("pop_" + data.getLearningId(), null)
            listen()
        }
        // Duration text is resolved in order: the cached mediaPlayDuration, then the controller
        // metadata when this is the current item, then the audition long time, then "00:00".
        // Example: cache 0, not current, audition long time 95000 gives formatElapsedTime(95) =
        // "01:35", and 95000 is cached.
        var duration: CharSequence = ""
        if (hasMedia) {
            // Zero means not yet known, and only the controller's metadata for the current item
            // can supply it here.
            if (data.mediaPlayDuration == 0L) {
                val controller = mediaController
                if (controller != null && matchesMediaId("pop_" + data.getLearningId())) {
                    // The metadata duration is in milliseconds and is cached on the bean, so later
                    // binds take the else branch below.
                    val d = controller.metadata.getLong("android.media.metadata.DURATION")
                    data.mediaPlayDuration = d
                    // formatElapsedTime expects seconds, hence the division by 1000.
                    duration = DateUtils.formatElapsedTime(d / 1000)
                }
            } else {
                duration = DateUtils.formatElapsedTime(data.mediaPlayDuration / 1000)
            }
        }
        if (duration.isEmpty()) {
            // The audition long time is read as milliseconds, like the metadata duration.
            if ((data.getAuditionLongtime()?.toLong() ?: 0L) > 0L) {
                duration = DateUtils.formatElapsedTime(
                    (data.getAuditionLongtime()?.toLong() ?: 0L) / 1000
                )
                // The cache is filled only when empty, so a value already taken from the
                // controller is kept.
                if (data.mediaPlayDuration <= 0L) {
                    data.mediaPlayDuration = data.getAuditionLongtime()?.toLong() ?: 0L
                }
            } else {
                // Used when no source gives a positive duration.
                duration = "00:00"
            }
        }
        if (hasMedia) {
            // This row is the one loaded in the player and it is playing.
            if (matchesMediaId("pop_" + data.getLearningId()) && isPlaying) {
                flContainer?.setBackgroundResource(bgRes)
                tvDuration?.setTextColor(textColor)
                btnPlay.setImageResource(icon2)
                if (ivPosition != null) {
                    // Only rows that pass a position icon get the animated gif; the idle branch
                    // swaps it back to a static icon.
                    RequestManagers.with(appContext!!).asGif().load(R.drawable.ic_music_playing_gif).into(ivPosition)
                }
                // Remaining time is the cached duration minus an estimate of the current position:
                // the last reported position plus the time elapsed since that report, multiplied
                // by the playback speed. Example: duration 180000, position 60000 reported 2000 ms
                // ago at speed 1.0 gives 118000, shown as "01:58". On API 21 and lower this is 0
                // and "00:00" is shown.
                val remaining = if (Build.VERSION.SDK_INT > 21) {
                    data.mediaPlayDuration -
                        ((mediaController?.mediaController as MediaController?)?.playbackState?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() } ?: 0L)
                } else {
                    0L
                }
                // Refresh the remaining time once a second while playing
                // The callback rebinds the row, and the rebind calls this method again. The
                // once-a-second chain therefore continues only while this item stays the current,
                // playing one. Otherwise the else branch below posts nothing.
                tvDuration?.postReplacing(1000L) { listen() }
                tvDuration?.text = DateUtils.formatElapsedTime(remaining / 1000)
            } else {
                // Covers both a row that is not current and the current row while it is paused.
                // The -1 background some callers pass is only applied through flContainer, which
                // those callers leave null.
                flContainer?.setBackgroundResource(bgRes2)
                tvDuration?.setTextColor(textColor2)
                btnPlay.setImageResource(icon2_play)
                ivPosition?.setImageResource(R.drawable.ic_music_playing)
                // Idle rows show the total duration resolved above instead of the countdown.
                tvDuration?.text = duration
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Fragments resolve to their host activity; any other owner skips the attach.
        val activity = when (val owner = lifecycleOwner) {
            is AppCompatActivity -> owner
            is Fragment -> owner.requireActivity()
            else -> null
        } ?: return
        musicBase.attach(activity as AppCompatActivity, musicListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Detaching first stops the controller callbacks. Removing the observer then ends
        // lifecycle events for this adapter.
        musicBase.detach()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * viewType is the TypeId ordinal produced by getItemViewType. Nested adapters, layout managers
     * and listeners are set once here per holder, so binding only feeds data.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder = when (TypeId.values()[viewType]) {
        // The footer's retry action calls the retry function given to the constructor.
        TypeLoading -> NetworkStateViewHolder.create(parent) { retry() }
        TypeGallery -> GalleryHolder(parent)
        // TypeBar and TypeCol1 share a binding class but inflate different layouts.
        TypeBar -> BindingViewHolder<CustomizedItemBinding>(parent, R.layout.item_customized)
        TypeIcons -> IconsHolder(parent)
        TypeScroll -> ScrollHolder(parent)
        TypeCol3 -> Col3HScrollableHolder(parent)
        TypeCol2 -> Col2Holder(parent)
        TypeCol1 -> BindingViewHolder<CustomizedItemBinding>(parent, R.layout.item_customized_col1)
        TypeCol1Score -> BindingViewHolder<ScoreItemBinding9>(
            parent, R.layout.item_score_line_no_corner)
        TypeSearch -> BindingViewHolder<ItemCustomizedChildBinding>(parent, R.layout.item_customized_search)
        TypeBanner -> BindingViewHolder<ChildImageBinding>(parent, R.layout.item_customized4)
        TypeScreen -> BindingViewHolder<ChildItemBinding2>(parent, R.layout.item_customized_screen)
        TypeFooter -> BindingViewHolder<ViewDataBinding>(parent, R.layout.recycler_footer)
        TypeBar2 -> BindingViewHolder<ExtraDataBinding>(parent, R.layout.item_customized_bar2)
        // Recently played row: a nested list whose children each get full play controls through
        // updateMediaUI. Each child's listen rebinds only that child's position inside the nested
        // adapter, using the position captured at bind time.
        TypeRecentlyPlay ->
            BindingViewHolder<RecyclerListBinding2>(parent, R.layout.item_customized_gallery_hor_3).also {
                it.binding?.recyclerView?.apply {
                    // Change animations are turned off so that the once-a-second notifyItemChanged
                    // from the countdown rebinds a playing child in place, with no cross-fade.
                    suppressLayout(true)
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    adapter = BindingListAdapter<CustomizedChildBinding4>(
                        R.layout.item_customized_scroll) { binding, data, position ->
                        binding.setChild(data)
                        // The whole child view is the tap container, and the subtitle shows the
                        // duration or countdown; no position icon is passed.
                        updateMediaUI(data.toScoreBean(),
                            binding.root,
                            binding.imageIcon,
                            binding.textSubtitle,
                            null,
                            { it.binding?.recyclerView?.adapter?.notifyItemChanged(position) },
                            R.drawable.score_list_score_bg3,
                            R.drawable.score_list_score_bg2,
                            R.drawable.ic_recently_play_pause,
                            R.drawable.ic_recently_play_play,
                            Color.parseColor("#FF2B44"),
                            Color.parseColor("#0085C5"))
                    }
                }
            }
        // Starting row: only the button icon reflects playback, because updateMediaUI gets no
        // container, duration text or position icon.
        TypeStartingOpern ->
            BindingViewHolder<RecyclerBinding4>(parent, R.layout.item_customized_gallery_hor_1).also {
                it.binding?.recyclerView?.apply {
                    suppressLayout(true)
                    adapter = BindingListAdapter<CustomizedItemBinding3>(
                        R.layout.item_customized_hor_1_item) { binding, data, position ->
                        binding.setChild(data)
                        // The selected flag follows the current media id alone, so a paused
                        // current item still shows as selected.
                        binding.setSelected(matchesMediaId("pop_${data.learning_id}"))
                        updateMediaUI(data.toScoreBean(),
                            null,
                            binding.iconImage,
                            null,
                            null,
                            { it.binding?.recyclerView?.adapter?.notifyItemChanged(position) },
                            -1,
                            -1,
                            R.drawable.bq_wad_play_disable,
                            R.drawable.bq_wad_stop_disable,
                            Color.BLACK,
                            Color.BLACK)
                    }
                }
            }
        // The tab selection listener is added once per holder. A selected tab's title turns red
        // and an unselected one turns grey, and the selected tab's string tag goes to tabListener.
        TypeTab -> BindingViewHolder<TabLayoutBinding>(parent, R.layout.tab_layout).also {
            it.binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(t: TabLayout.Tab?) {
                    // Tabs without a custom view are ignored; the tabs built in onBindViewHolder
                    // all have one.
                    val view = t?.customView ?: return
                    view.findViewById<TextView>(com.aliyun.player.R.id.title)
                        .setTextColor(Color.parseColor("#FF002E"))
                    // The tag is the learning name, or an empty string, set when the tab is built.
                    val v = t.tag
                    if (v is String) {
                        tabListener?.setLabel(v)
                    }
                }

                override fun onTabUnselected(t: TabLayout.Tab?) {
                    val view = t?.customView ?: return
                    view.findViewById<TextView>(com.aliyun.player.R.id.title)
                        .setTextColor(Color.parseColor("#A4A4A4"))
                }

                override fun onTabReselected(t: TabLayout.Tab?) {}
            })
        }
        // The tab content row, the tab rank row and the rank list row each use a holder class
        // defined below, which sets up its nested adapters once.
        TypeTabContent -> Gallery2Holder(parent)
        TypeTabRank -> TabRankHolder(parent)
        TypeRankList -> RankListHolder(parent)
    }

    /**
     * Only the two pager holders react; their timers run while the row is on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? GalleryHolder)?.startAutoScroll()
        (holder as? Gallery2Holder)?.startAutoScroll()
    }

    /**
     * Stops the pager timers so a row that has scrolled off stops advancing its pager.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? GalleryHolder)?.stopAutoScroll()
        (holder as? Gallery2Holder)?.stopAutoScroll()
    }

    /**
     * Ids come from the item's own position field rather than the adapter index. The loading
     * footer gets -1, and an empty list or a missing item gets 0.
     */
    override fun getItemId(position: Int): Long {
        if (itemCount <= 0) return 0
        val viewType = getItemViewType(position)
        if (viewType == TypeId.TypeLoading.ordinal) return -1
        return getItem(position)?.position?.toLong() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer slot maps to TypeLoading. A missing item maps to ordinal 0, the first
        // declared TypeId.
        return if (isFooterPosition(position)) TypeId.TypeLoading.ordinal
        else getItem(position)?.type?.ordinal ?: 0
    }

    /**
     * Each branch casts the holder and the item to the classes its type implies. A mismatch
     * between item class and type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (TypeId.values()[getItemViewType(position)]) {
            TypeLoading -> (holder as NetworkStateViewHolder).bind(loadState)
            TypeGallery -> {
                val data = getItem(position) as CustomizedViewModel.GalleryItem
                with(holder as GalleryHolder) {
                    (binding?.pager?.adapter as? ChildPagerAdapter)?.setItems(data.data)
                    binding?.indicator?.invalidate()
                }
            }
            TypeBar -> {
                // The first row hides its title view.
                val h = holder as BindingViewHolder<*>
                (h.binding as CustomizedItemBinding?)?.setChild(
                    (getItem(position) as CustomizedViewModel.BarItem).data)
                (h.binding as CustomizedItemBinding?)?.titleView?.visibility =
                    if (position == 0) View.GONE else View.VISIBLE
                // The bar's more link opens what the bar opens (the course row's binding it sits on
                // points that view at an author's page).
                h.binding?.executePendingBindings()
                (h.binding as CustomizedItemBinding?)?.titleView?.setOnClickListener { h.itemView.performClick() }
            }
            TypeIcons -> {
                val data = getItem(position) as CustomizedViewModel.IconsItem
                // The grid uses five columns only when there are exactly five icons; any other
                // count uses four. For example, eight icons make two rows of four.
                val h = holder as BindingViewHolder<*>
                ((h.binding as RecyclerBinding?)?.recyclerView?.layoutManager as? GridLayoutManager)
                    ?.spanCount = if (data.data.size == 5) 5 else 4
                ((h.binding as RecyclerBinding?)?.recyclerView?.adapter
                    as? BindingListAdapter<*>)
                    ?.submitList(data.data)
            }
            // The scroll, three-column and two-column rows only hand their child list to the
            // nested adapter; spacing and widths are fixed in each holder's init.
            TypeScroll -> {
                val data = getItem(position) as CustomizedViewModel.ScrollItem
                val h = holder as BindingViewHolder<*>
                ((h.binding as RecyclerBinding?)?.recyclerView?.adapter
                    as? BindingListAdapter<*>)
                    ?.submitList(data.data)
            }
            TypeCol3 -> {
                val data = getItem(position) as CustomizedViewModel.Col3Item
                val h = holder as BindingViewHolder<*>
                ((h.binding as RecyclerBinding?)?.recyclerView?.adapter
                    as? BindingListAdapter<*>)
                    ?.submitList(data.data)
            }
            TypeCol2 -> {
                val data = getItem(position) as CustomizedViewModel.Col2Item
                val h = holder as BindingViewHolder<*>
                ((h.binding as RecyclerBinding?)?.recyclerView?.adapter
                    as? BindingListAdapter<*>)
                    ?.submitList(data.data)
            }
            TypeCol1 -> {
                val data = getItem(position) as CustomizedViewModel.Col1Item
                val h = holder as BindingViewHolder<*>
                (h.binding as CustomizedItemBinding?)?.setChild(data.data)
            }
            TypeCol1Score -> {
                val data = getItem(position) as CustomizedViewModel.Col1ScoreItem
                val h = holder as BindingViewHolder<*>
                // The item's primary data is used, falling back to contentData. When both are null
                // the bind stops and the recycled view keeps its earlier content.
                val score = data.data?.toScoreBean() ?: data.contentData?.toScoreBean() ?: return
                val binding = h.binding as ScoreItemBinding9? ?: return
                binding.setScore(score)
                // Here listen rebinds this row in the outer adapter, which drives the countdown
                // refresh.
                updateMediaUI(score,
                    binding.bgMusicPlayer,
                    binding.btnPlayer,
                    binding.duration,
                    binding.ivPlayer,
                    { notifyItemChanged(position) },
                    R.drawable.score_list_score_bg3,
                    R.drawable.shape_ser_score_bg0,
                    R.drawable.ic_recently_play_pause,
                    R.drawable.ic_recently_play_play,
                    Color.parseColor("#FF2B44"),
                    Color.parseColor("#9F9F9F"))
            }
            TypeSearch -> {
                ((holder as BindingViewHolder<*>).binding as ItemCustomizedChildBinding?)?.setChild(
                    (getItem(position) as CustomizedViewModel.SearchItem).data)
            }
            TypeBanner -> {
                ((holder as BindingViewHolder<*>).binding as ChildImageBinding?)?.setChild(
                    (getItem(position) as CustomizedViewModel.BannerItem).data)
            }
            TypeScreen -> {
                ((holder as BindingViewHolder<*>).binding as ChildItemBinding2?)?.setChild(
                    (getItem(position) as CustomizedViewModel.ScreenItem).data)
            }
            TypeBar2 -> {
                ((holder as BindingViewHolder<*>).binding as ExtraDataBinding?)?.setExtraData(
                    (getItem(position) as CustomizedViewModel.Bar2Item).data)
            }
            TypeRecentlyPlay -> {
                // The casts here are hard casts: a holder with another binding class throws
                // instead of skipping.
                val binding = (holder as BindingViewHolder<*>).binding as RecyclerListBinding2
                (binding.recyclerView.adapter as? BindingListAdapter<*>)
                    ?.submitList((getItem(position) as CustomizedViewModel.RecentlyPlayItem).data)
            }
            TypeStartingOpern -> {
                val binding = (holder as BindingViewHolder<*>).binding as RecyclerBinding4
                (binding.recyclerView.adapter as? BindingListAdapter<*>)
                    ?.submitList((getItem(position) as CustomizedViewModel.StartingOperItem).data)
            }
            // Tabs are built only when the strip is empty. A recycled holder that already has tabs
            // keeps them even if this item's tab list differs.
            TypeTab -> {
                val binding = (holder as BindingViewHolder<*>).binding as? TabLayoutBinding ?: return
                val tabBean = (getItem(position) as CustomizedViewModel.TabItem).data
                if (binding.tabLayout.tabCount == 0) {
                    tabListener?.getLabel()
                    tabBean.forEach { bean ->
                        val tabBinding = ChildItemBinding3.inflate(
                            LayoutInflater.from(binding.root.context),
                            binding.tabLayout,
                            false)
                        tabBinding.setChild(bean)
                        val tab = binding.tabLayout.newTab().apply {
                            setCustomView(tabBinding.root)
                        }
                        // Every tab gets a string tag, so onTabSelected always has a value to pass
                        // to tabListener.
                        tab.tag = bean.learning_name ?: ""
                        binding.tabLayout.addTab(tab)
                    }
                    // The tab strip's first child is treated as the LinearLayout that holds the
                    // tab views, so it can draw a divider between tabs with 15 dp padding.
                    val slidingTabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
                    slidingTabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    slidingTabStrip.dividerDrawable =
                        ContextCompat.getDrawable(binding.tabLayout.context, R.drawable.dv_tab_divider)
                    slidingTabStrip.dividerPadding = dpToPx(15f).toInt()
                }
            }
            // Tab content row: a banner pager on top, plus up to two album cards below it.
            TypeTabContent -> {
                val data = getItem(position) as CustomizedViewModel.TabContentItem
                val h = holder as Gallery2Holder
                val binding = h.binding as? ViewPagerBinding ?: return
                // No banners hides both the pager and its indicator.
                if (data.data.banner_list.isNullOrEmpty()) {
                    setGone(binding.pager)
                    setGone(binding.indicator)
                } else {
                    setVisible(binding.pager)
                    setVisible(binding.indicator)
                    (binding.pager.adapter as? BannerPagerAdapter)?.let { pagerAdapter ->
                        pagerAdapter.getCount()
                        val size = data.data.banner_list.size
                        pagerAdapter.setItems(data.data.banner_list)
                        // With fewer than two banners the pager does not loop, so any running
                        // timer is cancelled.
                        if (size < 2) h.stopAutoScroll()
                    }
                }
                binding.indicator.invalidate()

                // The album list fills the cards in order. Both cards are hidden first, then one
                // album shows only the top card and two or more show both; albums past the second
                // are not shown. Each card lists at most two scores, cut with subList(0, 2).
                val extraListSize = data.data.album_list?.size ?: 0
                setGone(binding.viewTop)
                setGone(binding.viewBottom)
                if (extraListSize >= 1) {
                    setVisible(binding.viewTop)
                    val extraData = data.data.album_list!![0]
                    // The card's click view gets a click action built from this album.
                    binding.viewTop.findViewById<View>(R.id.click_view).setDebouncedClickListener(action = AlbumDetailClick(extraData))
                    // A non-empty photo_address is loaded as an image url into the title background,
                    // replacing the text title and subtitle.
                    if (extraData.photo_address.isNullOrEmpty()) {
                        setVisible(binding.viewTop.findViewById<TextView>(R.id.title))
                        setVisible(binding.viewTop.findViewById<TextView>(R.id.sub_title))
                        binding.viewTop.findViewById<TextView>(R.id.title).text = extraData.name
                        binding.viewTop.findViewById<TextView>(R.id.sub_title).text = extraData.desc
                    } else {
                        setGone(binding.viewTop.findViewById<TextView>(R.id.title))
                        setGone(binding.viewTop.findViewById<TextView>(R.id.sub_title))
                        binding.viewTop.findViewById<ImageView>(R.id.title_bg).loadUrl(extraData.photo_address)
                    }
                    (binding.viewTop.findViewById<RecyclerView>(R.id.recycler_view).adapter as? ScoreAdapter<*>)
                        ?.setItems(if ((extraData.list_music_book.size ?: 0) > 2) extraData.list_music_book.subList(0, 2) else extraData.list_music_book)
                }
                if (extraListSize >= 2) {
                    setVisible(binding.viewBottom)
                    // The second album goes to the bottom card with the same layout rules as the
                    // top card.
                    val extraData = data.data.album_list!![1]
                    binding.viewBottom.findViewById<View>(R.id.click_view).setDebouncedClickListener(action = AlbumDetailClick2(extraData))
                    if (extraData.photo_address.isNullOrEmpty()) {
                        setVisible(binding.viewBottom.findViewById<TextView>(R.id.title))
                        setVisible(binding.viewBottom.findViewById<TextView>(R.id.sub_title))
                        binding.viewBottom.findViewById<TextView>(R.id.title).text = extraData.name
                        binding.viewBottom.findViewById<TextView>(R.id.sub_title).text = extraData.desc
                    } else {
                        setGone(binding.viewBottom.findViewById<TextView>(R.id.title))
                        setGone(binding.viewBottom.findViewById<TextView>(R.id.sub_title))
                        binding.viewBottom.findViewById<ImageView>(R.id.title_bg).loadUrl(extraData.photo_address)
                    }
                    (binding.viewBottom.findViewById<RecyclerView>(R.id.recycler_view).adapter as? ScoreAdapter<*>)
                        ?.setItems(if ((extraData.list_music_book.size ?: 0) > 2) extraData.list_music_book.subList(0, 2) else extraData.list_music_book)
                }
            }
            // Tab rank row: with both ranks present, the left card shows the new rank and the
            // right card shows the week rank. Otherwise the right card is hidden and the left card
            // shows whichever rank exists, checked week first. Every list is cut to three entries.
            TypeTabRank -> {
                val tabRankItem = getItem(position) as CustomizedViewModel.TabRankItem
                val h = holder as TabRankHolder
                val binding = h.binding as? BaseDualItemBinding ?: return
                // Every branch that reaches the click wiring below assigns both values; the branch
                // with neither rank returns first.
                val addV: View
                val addClick: (View) -> Unit
                if (tabRankItem.data.new_rank != null && tabRankItem.data.week_rank != null) {
                    setVisible(binding.rightItem.root)
                    /*新人气*/
                    (binding.leftItem as RecyclerFooterBinding).emptyText.text = "新谱人气榜"
                    (binding.leftItem as RecyclerFooterBinding).emptyText.setTextColor(Color.parseColor("#FF4343"))
                    (binding.leftItem as RecyclerFooterBinding).emptyText.setBackgroundColor(Color.parseColor("#FEEFEF"))
                    ((binding.leftItem as RecyclerFooterBinding).list.adapter as? CustomizedChildAdapter<CustomizedContentBinding>)
                        ?.let { rankAdapter ->
                            val size = tabRankItem.data.new_rank?.data?.size ?: 0
                            // A board with ten entries shows entries 0 to 2; three or fewer show
                            // as they are, and a null list shows empty.
                            rankAdapter.setItems(
                                if (size > 3) tabRankItem.data.new_rank!!.data!!.subList(0, 3)
                                else tabRankItem.data.new_rank?.data ?: emptyList())
                        }
                    (binding.leftItem as RecyclerFooterBinding).divider.setDebouncedClickListener(action = TabRankClick(tabRankItem))
                    /*周人气榜*/
                    (binding.rightItem as RecyclerFooterBinding).emptyText.text = "周人气榜"
                    (binding.rightItem as RecyclerFooterBinding).emptyText.setTextColor(Color.parseColor("#6C7F99"))
                    (binding.rightItem as RecyclerFooterBinding).emptyText.setBackgroundColor(Color.parseColor("#EEF3F7"))
                    ((binding.rightItem as RecyclerFooterBinding).list.adapter as? CustomizedChildAdapter<CustomizedContentBinding>)
                        ?.let { rankAdapter ->
                            rankAdapter.onBind = { itemBinding, item, index ->
                                itemBinding.setChild(item)
                                itemBinding.setPosition(index)
                            }
                            // The right card's onBind is set to the same item and index binding
                            // that the holder's init used.
                            val size = tabRankItem.data.week_rank?.data?.size ?: 0
                            if (size > 3) {
                                rankAdapter.setItems(tabRankItem.data.week_rank!!.data!!.subList(0, 3))
                            } else {
                                rankAdapter.setItems(tabRankItem.data.week_rank?.data ?: emptyList())
                            }
                        }
                    addV = (binding.rightItem as RecyclerFooterBinding).divider
                    addClick = TabRankClick2(tabRankItem)
                } else {
                    // The left card's title, colours and list are rewritten on each bind, because
                    // a recycled holder may still show the other board.
                    setGone(binding.rightItem.root)
                    if (tabRankItem.data.week_rank != null) {
                        (binding.leftItem as RecyclerFooterBinding).emptyText.text = "周人气榜"
                        (binding.leftItem as RecyclerFooterBinding).emptyText.setTextColor(Color.parseColor("#6C7F99"))
                        (binding.leftItem as RecyclerFooterBinding).emptyText.setBackgroundColor(Color.parseColor("#EEF3F7"))
                        ((binding.leftItem as RecyclerFooterBinding).list.adapter as? CustomizedChildAdapter<CustomizedContentBinding>)
                            ?.let { rankAdapter ->
                                val size = tabRankItem.data.week_rank?.data?.size ?: 0
                                rankAdapter.setItems(
                                    if (size > 3) tabRankItem.data.week_rank!!.data!!.subList(0, 3)
                                    else tabRankItem.data.week_rank?.data ?: emptyList())
                            }
                        addV = (binding.leftItem as RecyclerFooterBinding).divider
                        addClick = TabRankClick3(tabRankItem)
                    } else if (tabRankItem.data.new_rank != null) {
                        (binding.leftItem as RecyclerFooterBinding).emptyText.text = "最新人气榜"
                        (binding.leftItem as RecyclerFooterBinding).emptyText.setTextColor(Color.parseColor("#FF4343"))
                        (binding.leftItem as RecyclerFooterBinding).emptyText.setBackgroundColor(Color.parseColor("#FEEFEF"))
                        ((binding.leftItem as RecyclerFooterBinding).list.adapter as? CustomizedChildAdapter<CustomizedContentBinding>)
                            ?.let { rankAdapter ->
                                rankAdapter.onBind = { itemBinding, item, index ->
                                    itemBinding.setChild(item)
                                    itemBinding.setPosition(index)
                                }
                                val size = tabRankItem.data.new_rank?.data?.size ?: 0
                                if (size > 3) {
                                    rankAdapter.setItems(tabRankItem.data.new_rank!!.data!!.subList(0, 3))
                                } else {
                                    rankAdapter.setItems(tabRankItem.data.new_rank?.data ?: emptyList())
                                }
                            }
                        addV = (binding.leftItem as RecyclerFooterBinding).divider
                        addClick = TabRankClick4(tabRankItem)
                    } else {
                        // Neither rank exists: the bind stops, and no click is set on this pass.
                        return
                    }
                }
                // The divider view of the card that shows a board carries that board's click
                // action.
                addV.setDebouncedClickListener(action = addClick)
            }
            TypeRankList -> {
                val rankListItem = getItem(position) as CustomizedViewModel.RankListItem
                val h = holder as RankListHolder
                (h.binding as CustomizedChildListBinding).apply {
                    // Title colour and card colour default to fixed values when the item gives
                    // none. The list shows at most the first three children.
                    setChild(rankListItem.data)
                    // color is read as the title colour string and background as the
                    // card colour. A non-empty value must be a string Color.parseColor accepts, or
                    // it throws IllegalArgumentException.
                    title.setTextColor(Color.parseColor(
                        if (rankListItem.data.color.isNullOrEmpty()) "#FE3737"
                        else rankListItem.data.color))
                    card.setCardBackgroundColor(Color.parseColor(
                        if (rankListItem.data.background.isNullOrEmpty()) "#FEEFEF"
                        else rankListItem.data.background))

                    val size = (rankListItem.data.data?.size ?: 0)
                    val data = rankListItem.data.data?.let { if (size > 3) it.subList(0, 3) else it }
                        ?: emptyList<CustomizedBean.ItemBean.ChildBean>()
                    (list.adapter as? BindingListAdapter<*>)
                        ?.submitList(data)
                }
            }
            else -> return
        }
    }

    /**
     * Pager holder whose adapter loops endlessly. A background timer posts a one-page advance to
     * the pager every six seconds.
     */
    inner class GalleryHolder(parent: ViewGroup) :
        BindingViewHolder<ActivityViewPagerBinding>(parent, R.layout.activity_viewpager) {
        private var timer: Timer? = null

        init {
            binding?.pager?.adapter = ChildPagerAdapter()
            binding?.indicator?.let { it.setViewPager(binding?.pager) }
        }

        /**
         * A pager with fewer than two items gets no timer.
         */
        fun startAutoScroll() {
            val adapter = binding?.pager?.adapter
            if (((adapter as? ChildPagerAdapter)?.getCount() ?: 0) < 2) return
            // The thread name combines the holder's adapter position and its hash code.
            val name = "home_banner_" + bindingAdapterPosition + "_" + hashCode()
            // A non-daemon timer with a six-second first delay and period. Its task runs off the
            // main thread, so the page change is posted to the pager.
            timer = kotlin.concurrent.timer(name, false, 6000L, 6000L) {
                binding?.pager?.post {
                    binding?.pager?.let { it.currentItem = it.currentItem + 1 }
                }
            }
        }

        /**
         * The timer reference is kept after cancel.
         */
        fun stopAutoScroll() {
            timer?.cancel()
        }
    }

    /**
     * Pager holder for the tab content row. It also builds the top and bottom album cards, each
     * with a nested score list that binds one score per item.
     */
    inner class Gallery2Holder(parent: ViewGroup) :
        BindingViewHolder<ViewPagerBinding>(parent, R.layout.item_customized_gallery_ver) {
        private var timer: Timer? = null

        init {
            binding?.pager?.adapter = BannerPagerAdapter()
            binding?.indicator?.let { it.setViewPager(binding?.pager) }
            binding?.viewTop?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                suppressLayout(true)
            }
            binding?.viewTop?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.adapter = ScoreAdapter<ScoreBinding>(R.layout.item_layout_item_customized_gallery_2_view) { itemBinding, data, _ ->
                itemBinding.setScore(data)
            }
            binding?.viewBottom?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                suppressLayout(true)
            }
            binding?.viewBottom?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.adapter = ScoreAdapter<ScoreBinding>(R.layout.item_layout_item_customized_gallery_2_view) { itemBinding, data, _ ->
                itemBinding.setScore(data)
            }
        }

        /**
         * The count is read once, when the timer starts, so banners set later change it only after
         * the next attach.
         */
        fun startAutoScroll() {
            var count = 0
            (binding?.pager?.adapter as? BannerPagerAdapter)?.apply { count = getCount() }
            if (count < 2) return
            val name = "home_tab_banner_" + bindingAdapterPosition + "_" + hashCode()
            timer = kotlin.concurrent.timer(name, false, 6000L, 6000L) {
                if (count < 2) return@timer
                binding?.pager?.post {
                    binding?.pager?.let { it.currentItem = it.currentItem + 1 }
                }
            }
        }

        fun stopAutoScroll() {
            timer?.cancel()
            // Clearing the reference makes a second stop call do nothing.
            timer = null
        }
    }

    /**
     * Left and right rank cards each get a nested list whose children are bound with the item and
     * its index, for the rank number.
     */
    inner class TabRankHolder(
        parent: ViewGroup,
    ) : BindingViewHolder<BaseDualItemBinding>(parent, R.layout.item_customized_tab_rank) {
        init {
            (binding?.leftItem as RecyclerFooterBinding?)?.list?.apply {
                suppressLayout(true)
            }
            (binding?.leftItem as RecyclerFooterBinding?)?.list?.adapter =
                CustomizedChildAdapter<CustomizedContentBinding>(R.layout.item_layout_item_customized_rank_view_item) { itemBinding, item, index ->
                    itemBinding.setChild(item)
                    itemBinding.setPosition(index)
                }
            (binding?.rightItem as RecyclerFooterBinding?)?.list?.apply {
                suppressLayout(true)
            }
            (binding?.rightItem as RecyclerFooterBinding?)?.list?.adapter =
                CustomizedChildAdapter<CustomizedContentBinding>(R.layout.item_layout_item_customized_rank_view_item) { itemBinding, item, index ->
                    itemBinding.setChild(item)
                    itemBinding.setPosition(index)
                }
        }
    }

    /**
     * The grid starts with five columns; onBindViewHolder switches it to four unless there are
     * exactly five icons.
     */
    inner class IconsHolder(parent: ViewGroup) :
        BindingViewHolder<RecyclerBinding>(parent, R.layout.item_customized_list) {
        init {
            binding?.recyclerView?.suppressLayout(true)
            binding?.recyclerView?.layoutManager = GridLayoutManager(itemView.context, 5)
            binding?.recyclerView?.adapter = BindingListAdapter<CustomizedChildImageBinding>(R.layout.item_customized_icon) { itemBinding, data, _ ->
                itemBinding.setChild(data)
            }
        }
    }

    /**
     * Horizontal strip of children.
     */
    inner class ScrollHolder(parent: ViewGroup) :
        BindingViewHolder<RecyclerBinding>(parent, R.layout.item_customized_list) {
        init {
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding?.recyclerView?.adapter = BindingListAdapter<CustomizedChildBinding4>(R.layout.item_customized_scroll) { itemBinding, data, _ ->
                itemBinding.setChild(data)
            }
            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.global_padding)
                    // The first child gets the padding on both sides and every other child gets it
                    // on the right only. Example with 16 px: first (16, 0, 16, 0), others (0, 0,
                    // 16, 0).
                    if (position == 0) outRect.set(space, 0, space, 0)
                    else outRect.set(0, 0, space, 0)
                }
            })
        }
    }

    inner class Col3HScrollableHolder(parent: ViewGroup) :
        BindingViewHolder<RecyclerBinding>(parent, R.layout.item_customized_list) {
        init {
            binding?.recyclerView?.apply {
                suppressLayout(true)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.global_padding)
                // Each child is a third of the screen after four gaps. Example: a 1080 px screen
                // with 30 px padding gives (1080 − 120) / 3 = 320. With the decoration below, 30 +
                // 3 × 320 + 3 × 30 adds up to the full 1080.
                val availableWidth = (getScreenWidth() - space * 4) / 3
                adapter = FixedWidthChildAdapter<CustomizedChildBinding2>(
                    availableWidth, R.layout.item_customized_col3) { itemBinding, data, _ ->
                    itemBinding.setChild(data)
                }
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                    ) {
                        if (parent.getChildAdapterPosition(view) == 0) outRect.set(space, 0, space, 0)
                        else outRect.set(0, 0, space, 0)
                    }
                })
            }
        }
    }

    /**
     * Two-column grid with gaps split between neighbours.
     */
    inner class Col2Holder(parent: ViewGroup) :
        BindingViewHolder<RecyclerBinding>(parent, R.layout.item_customized_list) {
        init {
            binding?.recyclerView?.suppressLayout(true)
            binding?.recyclerView?.layoutManager = GridLayoutManager(itemView.context, 2)
            binding?.recyclerView?.adapter = BindingListAdapter<CustomizedChildBinding>(R.layout.item_customized_col2) { itemBinding, data, _ ->
                itemBinding.setChild(data)
            }
            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.global_padding)
                    // Outer edges get a full gap and the middle gap is split in half on each side;
                    // rows after the first get a top gap. Example with 20 px: position 0 gets left
                    // 20 and right 10, position 1 gets left 10 and right 20, and position 2 also
                    // gets top 20.
                    outRect.set((2 - position % 2) * space / 2,
                        if (position >= 2) space else 0, (position % 2 + 1) * space / 2, 0)
                }
            })
        }
    }

    /**
     * Rank list card whose nested list binds each child with its index.
     */
    inner class RankListHolder(parent: ViewGroup) :
        BindingViewHolder<CustomizedChildListBinding>(parent, R.layout.item_customized_rank_list) {
        init {
            binding?.list?.apply {
                suppressLayout(true)
            }
            binding?.list?.adapter = BindingListAdapter<CustomizedItemBinding2>(R.layout.item_customized_rank_list_item) { itemBinding, data, position ->
                itemBinding.setChild(data)
                itemBinding.setPosition(position)
            }
        }
    }

    /**
     * Looping pager adapter. getItemCount reports Int.MAX_VALUE and each virtual position wraps
     * with modulo. Example: three items at position 7 show item 1.
     */
    inner class ChildPagerAdapter : RecyclerView.Adapter<BindingViewHolder<CustomizedChildItemBinding4>>(), PageAdapter {
        private var items: List<CustomizedBean.ItemBean.ChildBean>? = null

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int,
        ) = BindingViewHolder<CustomizedChildItemBinding4>(parent, R.layout.item_customized_child4)

        override fun onBindViewHolder(holder: BindingViewHolder<CustomizedChildItemBinding4>, position: Int) {
            val items = items
            holder.binding?.setChild(items?.get(position % items.size))
        }

        /**
         * The real item count, read by startAutoScroll to decide whether to start the timer.
         */
        override fun getCount() = items?.size ?: 0

        // A huge count lets the pager loop through the items endlessly
        override fun getItemCount() = (items?.size?.run { if (this > 0) Int.MAX_VALUE else 0 }
            ?: 0)

        /**
         * Replaces the list and rebinds every page.
         */
        fun setItems(items: List<CustomizedBean.ItemBean.ChildBean>) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * Banner pager adapter with the same modulo wrapping as ChildPagerAdapter. A single banner is
     * one page, and two or more loop.
     */
    inner class BannerPagerAdapter : RecyclerView.Adapter<BindingViewHolder<BannerBinding>>(), PageAdapter {
        private var items: List<BannerBean>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder<BannerBinding>(parent, R.layout.item_customized_gallery_image_2)

        override fun onBindViewHolder(holder: BindingViewHolder<BannerBinding>, position: Int) {
            val items = items
            holder.binding?.setBanner(items?.get(position % items.size))
        }

        /**
         * The real banner count, which Gallery2Holder.startAutoScroll checks before starting its
         * timer.
         */
        override fun getCount() = items?.size ?: 0

        // A single banner does not loop; more than one loops endlessly
        override fun getItemCount() = (items?.size?.run { if (this > 0) (if (this == 1) 1 else Int.MAX_VALUE) else 0 }
            ?: 0)

        /**
         * Replaces the banners and rebinds every page; the holder's timer is not restarted here.
         */
        fun setItems(items: List<BannerBean>) {
            this.items = items
            notifyDataSetChanged()
        }
    }
}
