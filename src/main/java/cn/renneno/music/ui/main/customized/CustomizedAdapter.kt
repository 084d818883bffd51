package cn.renneno.music.ui.main.customized

import android.graphics.Color
import android.graphics.Rect
import android.media.session.MediaController
import android.os.Build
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
import cn.renneno.music.binding.ChildItemBinding3
import cn.renneno.music.binding.CustomizedChildBinding6
import cn.renneno.music.binding.CustomizedChildItemBinding4
import cn.renneno.music.binding.CustomizedItemBinding
import cn.renneno.music.binding.CustomizedItemBinding3
import cn.renneno.music.databinding.ItemCustomized9ChildBinding
import cn.renneno.music.databinding.ItemCustomizedBar2Binding
import cn.renneno.music.databinding.ItemCustomizedChild0Binding
import cn.renneno.music.databinding.ItemCustomizedChild2Binding
import cn.renneno.music.binding.ItemCustomizedChildBinding
import cn.renneno.music.databinding.ItemCustomizedCol1Binding
import cn.renneno.music.databinding.ItemCustomizedCol1ScoreBinding
import cn.renneno.music.databinding.ItemCustomizedCol3ChildBinding
import cn.renneno.music.databinding.ItemCustomizedGalleryHor1Binding
import cn.renneno.music.databinding.ItemCustomizedGalleryHor3Binding
import cn.renneno.music.databinding.ItemCustomizedRankBinding
import cn.renneno.music.databinding.ItemCustomizedRankList2Binding
import cn.renneno.music.databinding.ItemCustomizedRankListBinding
import cn.renneno.music.databinding.ItemCustomizedScrollBinding
import cn.renneno.music.databinding.ItemCustomizedTabBinding
import cn.renneno.music.databinding.ItemScoreGroup2Binding
import cn.renneno.music.binding.TabLayoutBinding
import cn.renneno.music.binding.ViewPagerBinding
import cn.renneno.music.network.bean.BannerBean
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.ui.album.AlbumDetailActivity
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.main.customized.CustomizedViewModel.TypeId
import cn.renneno.music.ui.main.customized.CustomizedViewModel.TypeId.*
import cn.renneno.music.ui.rank.RankActivity
import cn.renneno.music.ui.widget.pageindicator.PageIndicatorAdapter
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.appContext
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.screenWidth
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import java.util.Timer

/**
 * This adapter shows the customized home list. It also tracks the media session so score rows can
 * show and toggle the play state of the current item.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class CustomizedAdapter(
    val lifecycleOwner: LifecycleOwner,
    manager: FragmentManager? = null,
    val retry: () -> Unit,
) : BaseLoadMoreAdapter<CustomizedViewModel.Item, RecyclerView.ViewHolder>(CustomizedViewModel.diffCallback()),
    LifecycleObserver {

    private val musicHelper = MusicHelper.getInstanceLazy()
    private val musicBase by lazy { ActivityMediaController() }
    private var mediaController: MediaControllerCompat? = null
    private var mediaId: String? = null
    private var isPlaying = false

    /**
     * Receives the tag of each selected tab. It is queried once before the tabs are first built.
     */
    var tabListener: LabelProvider? = null

    /**
     * While no media id is known, no item counts as current, not even one whose id would build the
     * same string.
     */
    private fun matchesMediaId(mediaId: String) = this.mediaId != null && mediaId == this.mediaId

    /**
     * Each callback stores the new controller state and then redraws the whole list. Any visible
     * row may show play or pause, so a single-row refresh would not be enough.
     */
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {
            override fun onControllerReady(controller: MediaControllerCompat) {
                mediaController = controller
                mediaId = controller?.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                isPlaying = controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
                // Redrawing on connect lets rows bound before the controller existed pick up the
                // current item and play state.
                notifyDataSetChanged()
            }

            override fun onControllerReleased() {
                mediaController = null
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                isPlaying = state?.state == PlaybackStateCompat.STATE_PLAYING
                notifyDataSetChanged()
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                mediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Registering in init means ON_CREATE is delivered once the owner reaches that state. If the
     * owner is already past it, addObserver delivers the missed events at once.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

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
        // A null or empty media url counts as no media. Both click handlers then do nothing, and
        // the play button and background are left untouched below.
        val hasMedia = (data.mediaUrl ?: "").isNotEmpty()
        btnPlay.setDebouncedClickListener {
            if (!hasMedia) return@setDebouncedClickListener
            val controls = mediaController?.transportControls ?: return@setDebouncedClickListener
            // Items are addressed in the media session as "pop_" plus their id. Tapping the item
            // that is current and playing pauses it. Any other state, including the same item
            // paused, starts it through playFromMediaId.
            if (matchesMediaId("pop_" + data.id) && isPlaying) controls.pause()
            else controls.playFromMediaId("pop_" + data.id, null)
        }
        // Unlike the play button, a container tap also runs listen so the row is redrawn at once.
        // Both handlers do nothing while no controller is connected.
        flContainer?.setDebouncedClickListener {
            if (!hasMedia) return@setDebouncedClickListener
            val controls = mediaController?.transportControls ?: return@setDebouncedClickListener
            if (matchesMediaId("pop_" + data.id) && isPlaying) controls.pause()
            else controls.playFromMediaId("pop_" + data.id, null)
            listen()
        }
        // The duration label is resolved in this order. First the cached mediaPlayDuration. If
        // that is 0 and this item is the one loaded in the controller, the controller's metadata
        // duration is read and cached. Failing both, data.duration is used in milliseconds. The
        // last fallback is "00:00". For example, 185000 ms is formatted from 185 seconds as
        // "03:05".
        var duration: CharSequence = ""
        if (hasMedia) {
            if (data.mediaPlayDuration == 0L) {
                val controller = mediaController
                if (controller != null && matchesMediaId("pop_" + data.id)) {
                    // Metadata is read only for the item whose media id matches. The value read
                    // here is written into the bean, so later binds take the cached branch and
                    // skip the controller.
                    val d = controller.metadata.getLong("android.media.metadata.DURATION")
                    data.mediaPlayDuration = d
                    duration = DateUtils.formatElapsedTime(d / 1000)
                }
            } else {
                duration = DateUtils.formatElapsedTime(data.mediaPlayDuration / 1000)
            }
        }
        if (duration.isEmpty()) {
            if ((data.duration?.toLong() ?: 0L) > 0L) {
                duration = DateUtils.formatElapsedTime(
                    (data.duration?.toLong() ?: 0L) / 1000
                )
                if (data.mediaPlayDuration <= 0L) {
                    data.mediaPlayDuration = data.duration?.toLong() ?: 0L
                }
            } else {
                duration = "00:00"
            }
        }
        if (hasMedia) {
            if (matchesMediaId("pop_" + data.id) && isPlaying) {
                flContainer?.setBackgroundResource(bgRes)
                tvDuration?.setTextColor(textColor)
                btnPlay.setImageResource(icon2)
                if (ivPosition != null) {
                    RequestManagers.with(appContext!!).asGif().load(R.drawable.ic_music_playing_gif).into(ivPosition)
                }
                // The remaining time is the cached total duration minus the player's current
                // position. For example, 185000 ms minus 60000 ms is 125000 ms, shown as "02:05".
                // On SDK 21 and lower the remaining time is 0, so the label reads "00:00" while
                // playing.
                val remaining = if (Build.VERSION.SDK_INT > 21) {
                    data.mediaPlayDuration -
                        ((mediaController?.mediaController as MediaController?)?.playbackState?.position ?: 0L)
                } else {
                    0L
                }
                // Refresh the remaining time once a second while playing
                val runnable = { listen() }
                tvDuration?.removeCallbacks(runnable)
                // The callback rebinds the row, and the rebind calls this method again. The
                // once-a-second chain therefore continues only while this item stays the current,
                // playing one. Otherwise the else branch below posts nothing.
                tvDuration?.postDelayed(runnable, 1000L)
                tvDuration?.text = DateUtils.formatElapsedTime(remaining / 1000)
            } else {
                flContainer?.setBackgroundResource(bgRes2)
                tvDuration?.setTextColor(textColor2)
                btnPlay.setImageResource(icon2_play)
                ivPosition?.setImageResource(R.drawable.ic_music_playing)
                tvDuration?.text = duration
            }
        }
    }

    /**
     * Only an activity or a fragment's host activity can attach the controller. Any other
     * lifecycle owner leaves the adapter without playback control, and the play buttons then do
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val activity = when (val owner = lifecycleOwner) {
            is AppCompatActivity -> owner
            is Fragment -> owner.requireActivity()
            else -> null
        } ?: return
        musicBase.attach(activity as AppCompatActivity, musicListener)
    }

    /**
     * Detaching and unregistering here ties the media connection to the owner's lifetime, so no
     * callback reaches the adapter after destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        musicBase.detach()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder = when (TypeId.values()[viewType]) {
        TypeLoading -> NetworkStateViewHolder.create(parent) { retry() }
        TypeGallery -> GalleryHolder(parent)
        TypeBar -> BindingViewHolder<CustomizedItemBinding>(parent, R.layout.item_customized)
        TypeIcons -> IconsHolder(parent)
        TypeScroll -> ScrollHolder(parent)
        TypeCol3 -> Col3HScrollableHolder(parent)
        TypeCol2 -> Col2Holder(parent)
        TypeCol1 -> BindingViewHolder<ItemCustomizedCol1Binding>(parent, R.layout.item_customized2)
        TypeCol1Score -> BindingViewHolder<ItemCustomizedCol1ScoreBinding>(
            parent, R.layout.item_customized3_two)
        TypeSearch -> BindingViewHolder<ItemCustomizedChildBinding>(parent, R.layout.item_customized_search)
        TypeBanner -> BindingViewHolder<ChildImageBinding>(parent, R.layout.item_customized4)
        TypeScreen -> BindingViewHolder<CustomizedItemBinding3>(parent, R.layout.item_customized_screen)
        TypeFooter -> BindingViewHolder<ViewDataBinding>(parent, R.layout.recycler_footer)
        TypeBar2 -> BindingViewHolder<ItemCustomizedBar2Binding>(parent, R.layout.item_customized_bar2)
        TypeRecentlyPlay ->
            BindingViewHolder<ItemCustomizedGalleryHor3Binding>(parent, R.layout.item_customized_gallery_hor3).also {
                it.binding?.recyclerView?.apply {
                    suppressLayout(true)
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    adapter = BindingListAdapter<CustomizedChildBinding6, CustomizedBean.ItemBean.ChildBean>(
                        R.layout.item_customized_gallery_hor3_child) { binding, data, position ->
                        binding.child = data
                        binding.position = position
                        updateMediaUI(data.toScoreBean(),
                            binding.divider,
                            binding.btnPlayer,
                            binding.subtitle,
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
        TypeStartingOpern ->
            BindingViewHolder<ItemCustomizedGalleryHor1Binding>(parent, R.layout.item_customized_gallery_hor1).also {
                it.binding?.recyclerView?.apply {
                    suppressLayout(true)
                    adapter = BindingListAdapter<ItemCustomized9ChildBinding, CustomizedBean.ItemBean.ChildBean>(
                        R.layout.item_customized9_child) { binding, data, position ->
                        binding.child = data
                        binding.selected = matchesMediaId("pop_${data.learningId}")
                        updateMediaUI(data.toScoreBean(),
                            null,
                            binding.btnPlayer,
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
        TypeTab -> BindingViewHolder<TabLayoutBinding>(parent, R.layout.tab_layout).also {
            // Selection recolours the tab's custom title view and reports its string tag. Tabs
            // without a custom view are ignored.
            it.binding?.tablayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(t: TabLayout.Tab?) {
                    val view = t?.customView ?: return
                    view.findViewById<TextView>(com.aliyun.player.R.id.title)
                        .setTextColor(Color.parseColor("#FF002E"))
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
        TypeTabContent -> Gallery2Holder(parent)
        TypeTabRank -> TabRankHolder(parent)
        TypeRankList -> RankListHolder(parent)
    }

    /**
     * Auto-scroll runs only while a banner row is on screen. It is started on attach and stopped
     * on detach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? GalleryHolder)?.startAutoScroll()
        (holder as? Gallery2Holder)?.startAutoScroll()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? GalleryHolder)?.stopAutoScroll()
        (holder as? Gallery2Holder)?.stopAutoScroll()
    }

    /**
     * The loading row has the fixed id -1. Other rows use the item's own position field, with 0
     * when it is missing or the list is empty.
     */
    override fun getItemId(position: Int): Long {
        if (itemCount <= 0) return 0
        val viewType = getItemViewType(position)
        if (viewType == TypeId.TypeLoading.ordinal) return -1
        return getItem(position)?.position ?: 0
    }

    /**
     * The load-more row always wins over the item at that position. A missing item falls back to
     * ordinal 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoadingPosition(position)) TypeId.TypeLoading.ordinal
        else getItem(position)?.type?.ordinal ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (TypeId.values()[getItemViewType(position)]) {
            TypeLoading -> (holder as NetworkStateViewHolder).bind(loadState)
            TypeGallery -> {
                val data = getItem(position) as CustomizedViewModel.TypeGallery
                with(holder as GalleryHolder) {
                    (binding?.pager?.adapter as? ChildPagerAdapter)?.setItems(data.data)
                    binding?.indicator?.notifyDataSetChanged()
                }
            }
            TypeBar -> {
                val h = holder as BindingViewHolder<*>
                (h.binding as CustomizedItemBinding?)?.child =
                    (getItem(position) as CustomizedViewModel.TypeBar).data
                (h.binding as CustomizedItemBinding?)?.titleText?.visibility =
                    if (position == 0) View.GONE else View.VISIBLE
            }
            TypeIcons -> {
                val data = getItem(position) as CustomizedViewModel.TypeIcons
                val h = holder as BindingViewHolder<*>
                ((h.binding as ChildItemBinding3?)?.recyclerView?.layoutManager as? GridLayoutManager)
                    ?.spanCount = if (data.data.size == 5) 5 else 4
                ((h.binding as ChildItemBinding3?)?.recyclerView?.adapter
                    as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                    ?.submitList(data.data)
            }
            TypeScroll -> {
                val data = getItem(position) as CustomizedViewModel.TypeScroll
                val h = holder as BindingViewHolder<*>
                ((h.binding as ChildItemBinding3?)?.recyclerView?.adapter
                    as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                    ?.submitList(data.data)
            }
            TypeCol3 -> {
                val data = getItem(position) as CustomizedViewModel.TypeCol3
                val h = holder as BindingViewHolder<*>
                ((h.binding as ChildItemBinding3?)?.recyclerView?.adapter
                    as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                    ?.submitList(data.data)
            }
            TypeCol2 -> {
                val data = getItem(position) as CustomizedViewModel.TypeCol2
                val h = holder as BindingViewHolder<*>
                ((h.binding as ChildItemBinding3?)?.recyclerView?.adapter
                    as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                    ?.submitList(data.data)
            }
            TypeCol1 -> {
                val data = getItem(position) as CustomizedViewModel.TypeCol1
                val h = holder as BindingViewHolder<*>
                (h.binding as ItemCustomizedCol1Binding?)?.child = data.data
            }
            TypeCol1Score -> {
                val data = getItem(position) as CustomizedViewModel.TypeCol1Score
                val h = holder as BindingViewHolder<*>
                // The score comes from data first, then from contentData. If neither is present,
                // the row keeps whatever it showed before.
                val score = data.data?.toScoreBean() ?: data.contentData?.toScoreBean() ?: return
                val binding = h.binding as ItemCustomizedCol1ScoreBinding? ?: return
                binding.score = score
                binding.title = "onClickHomeCol1Score"
                // The subtitle is a JSON object holding only the score's name, for example
                // {"name":"x"}.
                binding.subtitle = JSONObject().put("name", score.learningName.toString()).toString()
                updateMediaUI(score,
                    binding.container,
                    binding.btnPlayer,
                    binding.titleView,
                    binding.icon,
                    { notifyItemChanged(position) },
                    R.drawable.score_list_score_bg3,
                    R.drawable.shape_ser_score_bg0,
                    R.drawable.ic_recently_play_pause,
                    R.drawable.ic_recently_play_play,
                    Color.parseColor("#FF2B44"),
                    Color.parseColor("#9F9F9F"))
            }
            TypeSearch -> {
                ((holder as BindingViewHolder<*>).binding as ItemCustomizedChildBinding?)?.child =
                    (getItem(position) as CustomizedViewModel.TypeSearch).data
            }
            TypeBanner -> {
                ((holder as BindingViewHolder<*>).binding as ChildImageBinding?)?.child =
                    (getItem(position) as CustomizedViewModel.TypeBanner).data
            }
            TypeScreen -> {
                ((holder as BindingViewHolder<*>).binding as CustomizedItemBinding3?)?.child =
                    (getItem(position) as CustomizedViewModel.TypeScreen).data
            }
            TypeBar2 -> {
                ((holder as BindingViewHolder<*>).binding as ItemCustomizedBar2Binding?)?.child =
                    (getItem(position) as CustomizedViewModel.TypeBar2).data
            }
            TypeRecentlyPlay -> {
                val binding = (holder as BindingViewHolder<*>).binding as ItemCustomizedGalleryHor3Binding
                (binding.recyclerView.adapter as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                    ?.submitList((getItem(position) as CustomizedViewModel.TypeRecentlyPlay).data)
            }
            TypeStartingOpern -> {
                val binding = (holder as BindingViewHolder<*>).binding as ItemCustomizedGalleryHor1Binding
                (binding.recyclerView.adapter as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                    ?.submitList((getItem(position) as CustomizedViewModel.TypeStartingOpern).data)
            }
            TypeTab -> {
                val binding = (holder as BindingViewHolder<*>).binding as? TabLayoutBinding ?: return
                val tabBean = (getItem(position) as CustomizedViewModel.TypeTab).data
                // Tabs are built only on the first bind of this holder. Later binds with other
                // data keep the existing tabs.
                if (binding.tablayout.tabCount == 0) {
                    tabListener?.getLabel()
                    tabBean.forEach { bean ->
                        val tabBinding = ItemCustomizedTabBinding.inflate(
                            LayoutInflater.from(binding.root.context),
                            binding.tablayout,
                            false)
                        tabBinding.child = bean
                        val tab = binding.tablayout.newTab().apply {
                            setCustomView(tabBinding.root)
                        }
                        // The tag carries the label that the selection listener forwards. A
                        // missing name becomes an empty string, which is still forwarded.
                        tab.tag = bean.learningName ?: ""
                        binding.tablayout.addTab(tab)
                    }
                    // The first child of the TabLayout is cast to its tab strip so dividers can be
                    // drawn between tabs. The cast fails if that child is not a LinearLayout.
                    val slidingTabStrip = binding.tablayout.getChildAt(0) as LinearLayout
                    slidingTabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    slidingTabStrip.dividerDrawable =
                        ContextCompat.getDrawable(binding.tablayout.context, R.drawable.dv_tab_divider)
                    slidingTabStrip.dividerPadding = 15f.dpToPx().toInt()
                }
            }
            TypeTabContent -> {
                val data = getItem(position) as CustomizedViewModel.TypeTabContent
                val h = holder as Gallery2Holder
                val binding = h.binding as? ViewPagerBinding ?: return
                // A null or empty banner list hides both the pager and its indicator. The extra
                // albums below are still bound.
                if (data.data.data == null || data.data.data.isEmpty()) {
                    binding.pager.setGone()
                    binding.indicator.setGone()
                } else {
                    binding.pager.setVisible()
                    binding.indicator.setVisible()
                    (binding.pager.adapter as? BannerPagerAdapter)?.let { pagerAdapter ->
                        pagerAdapter.getCount()
                        val size = data.data.data.size
                        pagerAdapter.setItems(data.data.data)
                        // A list shorter than two stops the timer that may already be running.
                        // startAutoScroll itself only checks the count when the view is attached.
                        if (size < 2) h.stopAutoScroll()
                    }
                }
                binding.indicator.notifyDataSetChanged()

                // Up to two extra albums are shown. The first fills the top block and the second
                // the bottom block, and each lists at most its first two scores.
                val extraListSize = data.data.dataList?.size ?: 0
                binding.top.setGone()
                binding.bottom.setGone()
                if (extraListSize >= 1) {
                    binding.top.setVisible()
                    val extraData = data.data.dataList!![0]
                    binding.top.findViewById<View>(R.id.click_view).setDebouncedClickListener {
                        AlbumDetailActivity.start(it.context, extraData)
                    }
                    // A non-empty hasCollect is loaded as an image url into the title background,
                    // replacing the text title and subtitle.
                    if (extraData.hasCollect.isNullOrEmpty()) {
                        binding.top.findViewById<TextView>(R.id.title).setVisible()
                        binding.top.findViewById<TextView>(R.id.sub_title).setVisible()
                        binding.top.findViewById<TextView>(R.id.title).text = extraData.name
                        binding.top.findViewById<TextView>(R.id.sub_title).text = extraData.desc
                    } else {
                        binding.top.findViewById<TextView>(R.id.title).setGone()
                        binding.top.findViewById<TextView>(R.id.sub_title).setGone()
                        binding.top.findViewById<ImageView>(R.id.title_bg).loadUrl(extraData.hasCollect)
                    }
                    (binding.top.findViewById<RecyclerView>(R.id.recycler_view).adapter as? ScoreAdapter<*>)
                        ?.setItems(if ((extraData.list?.size ?: 0) > 2) extraData.list.subList(0, 2) else extraData.list)
                }
                if (extraListSize >= 2) {
                    binding.bottom.setVisible()
                    val extraData = data.data.dataList!![1]
                    binding.bottom.findViewById<View>(R.id.click_view).setDebouncedClickListener {
                        AlbumDetailActivity.start(it.context, extraData)
                    }
                    if (extraData.hasCollect.isNullOrEmpty()) {
                        binding.bottom.findViewById<TextView>(R.id.title).setVisible()
                        binding.bottom.findViewById<TextView>(R.id.sub_title).setVisible()
                        binding.bottom.findViewById<TextView>(R.id.title).text = extraData.name
                        binding.bottom.findViewById<TextView>(R.id.sub_title).text = extraData.desc
                    } else {
                        binding.bottom.findViewById<TextView>(R.id.title).setGone()
                        binding.bottom.findViewById<TextView>(R.id.sub_title).setGone()
                        binding.bottom.findViewById<ImageView>(R.id.title_bg).loadUrl(extraData.hasCollect)
                    }
                    (binding.bottom.findViewById<RecyclerView>(R.id.recycler_view).adapter as? ScoreAdapter<*>)
                        ?.setItems(if ((extraData.list?.size ?: 0) > 2) extraData.list.subList(0, 2) else extraData.list)
                }
            }
            TypeTabRank -> {
                val tabRankItem = getItem(position) as CustomizedViewModel.TypeTabRank
                val h = holder as TabRankHolder
                val binding = h.binding as? BaseDualItemBinding ?: return
                val addV: View
                val addClick: (View) -> Unit
                // With both ranks, new is shown on the left and week on the right. With one rank,
                // it takes the left slot and the right is hidden. With neither, binding stops
                // before any click is set.
                if (tabRankItem.data.newRank != null && tabRankItem.data.weekRank != null) {
                    binding.right.root.setVisible()
                    /*新人气*/
                    binding.left.textView.text = "新谱人气榜"
                    binding.left.textView.setTextColor(Color.parseColor("#FF4343"))
                    binding.left.textView.setBackgroundColor(Color.parseColor("#FEEFEF"))
                    (binding.left.recyclerView.adapter as? CustomizedChildAdapter<ItemCustomizedRankBinding>)
                        ?.let { rankAdapter ->
                            val size = tabRankItem.data.newRank?.data?.size ?: 0
                            rankAdapter.setItems(
                                if (size > 3) tabRankItem.data.newRank!!.data!!.subList(0, 3)
                                else tabRankItem.data.newRank?.data ?: emptyList())
                        }
                    binding.left.clickView.setDebouncedClickListener {
                        RankActivity.start(it.context, tabRankItem.data.newRank)
                    }
                    /*周人气榜*/
                    binding.right.textView.text = "周人气榜"
                    binding.right.textView.setTextColor(Color.parseColor("#6C7F99"))
                    binding.right.textView.setBackgroundColor(Color.parseColor("#EEF3F7"))
                    (binding.right.recyclerView.adapter as? CustomizedChildAdapter<ItemCustomizedRankBinding>)
                        ?.let { rankAdapter ->
                            rankAdapter.setOnBind { itemBinding, item, index ->
                                itemBinding.child = item
                                itemBinding.position = index
                            }
                            val size = tabRankItem.data.weekRank?.data?.size ?: 0
                            if (size > 3) {
                                rankAdapter.setItems(tabRankItem.data.weekRank!!.data!!.subList(0, 3))
                            } else {
                                rankAdapter.setItems(tabRankItem.data.weekRank?.data ?: emptyList())
                            }
                        }
                    addV = binding.right.clickView
                    addClick = { RankActivity.start(it.context, tabRankItem.data.weekRank) }
                } else {
                    binding.right.root.setGone()
                    if (tabRankItem.data.weekRank != null) {
                        binding.left.textView.text = "最新人气榜"
                        binding.left.textView.setTextColor(Color.parseColor("#FF4343"))
                        binding.left.textView.setBackgroundColor(Color.parseColor("#FEEFEF"))
                        (binding.left.recyclerView.adapter as? CustomizedChildAdapter<ItemCustomizedRankBinding>)
                            ?.let { rankAdapter ->
                                val size = tabRankItem.data.weekRank?.data?.size ?: 0
                                rankAdapter.setItems(
                                    if (size > 3) tabRankItem.data.weekRank!!.data!!.subList(0, 3)
                                    else tabRankItem.data.weekRank?.data ?: emptyList())
                            }
                        addV = binding.left.clickView
                        addClick = { RankActivity.start(it.context, tabRankItem.data.weekRank) }
                    } else if (tabRankItem.data.newRank != null) {
                        binding.left.textView.text = "周人气榜"
                        binding.left.textView.setTextColor(Color.parseColor("#6C7F99"))
                        binding.left.textView.setBackgroundColor(Color.parseColor("#EEF3F7"))
                        (binding.left.recyclerView.adapter as? CustomizedChildAdapter<ItemCustomizedRankBinding>)
                            ?.let { rankAdapter ->
                                rankAdapter.setOnBind { itemBinding, item, index ->
                                    itemBinding.child = item
                                    itemBinding.position = index
                                }
                                val size = tabRankItem.data.newRank?.data?.size ?: 0
                                if (size > 3) {
                                    rankAdapter.setItems(tabRankItem.data.newRank!!.data!!.subList(0, 3))
                                } else {
                                    rankAdapter.setItems(tabRankItem.data.newRank?.data ?: emptyList())
                                }
                            }
                        addV = binding.left.clickView
                        addClick = { RankActivity.start(it.context, tabRankItem.data.newRank) }
                    } else {
                        return
                    }
                }
                // This sets the click for the right card in the two-rank case, or for the left
                // card when only one rank exists. The left card's click in the two-rank case is
                // set above.
                addV.setDebouncedClickListener(listen = addClick)
            }
            TypeRankList -> {
                val rankListItem = getItem(position) as CustomizedViewModel.TypeRankList
                val h = holder as RankListHolder
                (h.binding as ItemCustomizedRankListBinding).apply {
                    child = rankListItem.data
                    // displayPrice is read as the title colour string and formatCreateTime as the
                    // card colour. A non-empty value must be a string Color.parseColor accepts, or
                    // it throws IllegalArgumentException.
                    title.setTextColor(Color.parseColor(
                        if (rankListItem.data.displayPrice.isNullOrEmpty()) "#FE3737"
                        else rankListItem.data.displayPrice))
                    card.setCardBackgroundColor(Color.parseColor(
                        if (rankListItem.data.formatCreateTime.isNullOrEmpty()) "#FEEFEF"
                        else rankListItem.data.formatCreateTime))

                    val size = (rankListItem.data.list?.size ?: 0)
                    // At most the first three entries are shown. A null list shows nothing.
                    val data = rankListItem.data.list?.let { if (size > 3) it.subList(0, 3) else it }
                        ?: emptyList<CustomizedBean.ItemBean.ChildBean>()
                    (list.adapter as? BindingListAdapter<*, CustomizedBean.ItemBean.ChildBean>)
                        ?.submitList(data)
                }
            }
            else -> return
        }
    }

    inner class GalleryHolder(parent: ViewGroup) :
        BindingViewHolder<ActivityViewPagerBinding>(parent, R.layout.activity_viewpager) {
        private var timer: Timer? = null

        init {
            binding?.pager?.adapter = ChildPagerAdapter()
            binding?.indicator?.let { it.setViewPager(binding?.pager) }
        }

        fun startAutoScroll() {
            val adapter = binding?.pager?.adapter
            // With fewer than two pages there is nothing to scroll, so no timer is started.
            if (((adapter as? ChildPagerAdapter)?.getCount() ?: 0) < 2) return
            val name = "home_banner_" + bindingAdapterPosition + "_" + hashCode()
            // The timer fires every 6 seconds on its own thread, so the page change is posted to
            // the pager's thread. The thread name includes the adapter position and the holder
            // hash so each holder's timer is distinct.
            timer = kotlin.concurrent.timer(name, false, 6000L, 6000L) {
                binding?.pager?.post {
                    binding?.pager?.let { it.currentItem = it.currentItem + 1 }
                }
            }
        }

        fun stopAutoScroll() {
            timer?.cancel()
        }
    }

    inner class Gallery2Holder(parent: ViewGroup) :
        BindingViewHolder<ViewPagerBinding>(parent, R.layout.item_customized_gallery_ver) {
        private var timer: Timer? = null

        init {
            binding?.pager?.adapter = BannerPagerAdapter()
            binding?.indicator?.let { it.setViewPager(binding?.pager) }
            binding?.top?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                suppressLayout(true)
            }
            binding?.top?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.adapter = ScoreAdapter<ItemScoreGroup2Binding>(R.layout.item_score_group2) { itemBinding, data, _ ->
                itemBinding.score = data
            }
            binding?.bottom?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                suppressLayout(true)
            }
            binding?.bottom?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.adapter = ScoreAdapter<ItemScoreGroup2Binding>(R.layout.item_score_group2) { itemBinding, data, _ ->
                itemBinding.score = data
            }
        }

        /**
         * The count is read once, when the row is attached.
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

        /**
         * Clearing the reference after cancelling leaves no stopped timer behind for a later
         * start.
         */
        fun stopAutoScroll() {
            timer?.cancel()
            timer = null
        }
    }

    inner class TabRankHolder(
        parent: ViewGroup,
    ) : BindingViewHolder<BaseDualItemBinding>(parent, R.layout.item_base_dual) {
        init {
            binding?.left?.recyclerView?.apply {
                suppressLayout(true)
            }
            binding?.left?.recyclerView?.adapter =
                CustomizedChildAdapter<ItemCustomizedRankBinding>(R.layout.item_customized_rank) { itemBinding, item, index ->
                    itemBinding.child = item
                    itemBinding.position = index
                }
            binding?.right?.recyclerView?.apply {
                suppressLayout(true)
            }
            binding?.right?.recyclerView?.adapter =
                CustomizedChildAdapter<ItemCustomizedRankBinding>(R.layout.item_customized_rank) { itemBinding, item, index ->
                    itemBinding.child = item
                    itemBinding.position = index
                }
        }
    }

    inner class IconsHolder(parent: ViewGroup) :
        BindingViewHolder<ChildItemBinding3>(parent, R.layout.item_customized_child3) {
        init {
            binding?.recyclerView?.suppressLayout(true)
            binding?.recyclerView?.layoutManager = GridLayoutManager(itemView.context, 5)
            binding?.recyclerView?.adapter = BindingListAdapter<ItemCustomizedChild2Binding,
                    CustomizedBean.ItemBean.ChildBean>(R.layout.item_customized_child2) { itemBinding, data, _ ->
                itemBinding.child = data
            }
        }
    }

    inner class ScrollHolder(parent: ViewGroup) :
        BindingViewHolder<ChildItemBinding3>(parent, R.layout.item_customized_child3) {
        init {
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding?.recyclerView?.adapter = BindingListAdapter<ItemCustomizedScrollBinding,
                    CustomizedBean.ItemBean.ChildBean>(R.layout.item_customized_scroll) { itemBinding, data, _ ->
                itemBinding.child = data
            }
            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.global_padding)
                    // The first item gets spacing on both sides and every later one on the right
                    // only. This gives equal gaps before, between and after the items.
                    if (position == 0) outRect.set(space, 0, space, 0)
                    else outRect.set(0, 0, space, 0)
                }
            })
        }
    }

    inner class Col3HScrollableHolder(parent: ViewGroup) :
        BindingViewHolder<ChildItemBinding3>(parent, R.layout.item_customized_child3) {
        init {
            binding?.recyclerView?.apply {
                suppressLayout(true)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.global_padding)
                // Three columns share the width left after four gaps: the one before the first
                // column and one after each column. For example, a 1080 px screen with 30 px
                // spacing gives (1080 - 120) / 3 = 320 px per item.
                val availableWidth = (screenWidth - space * 4) / 3
                adapter = FixedWidthChildAdapter<ItemCustomizedCol3ChildBinding, CustomizedBean.ItemBean.ChildBean>(
                    availableWidth, R.layout.item_customized_col3_child) { itemBinding, data, _ ->
                    itemBinding.child = data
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

    inner class Col2Holder(parent: ViewGroup) :
        BindingViewHolder<ChildItemBinding3>(parent, R.layout.item_customized_child3) {
        init {
            binding?.recyclerView?.suppressLayout(true)
            binding?.recyclerView?.layoutManager = GridLayoutManager(itemView.context, 2)
            binding?.recyclerView?.adapter = BindingListAdapter<ItemCustomizedChild0Binding,
                    CustomizedBean.ItemBean.ChildBean>(R.layout.item_customized_child0) { itemBinding, data, _ ->
                itemBinding.child = data
            }
            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.global_padding)
                    // Even positions are the left column and get a full left gap and half a middle
                    // gap. Odd positions get half a middle gap and a full right gap. Rows after
                    // the first get a top gap. With 30 px, position 0 gets (30, 0, 15, 0) and
                    // position 3 gets (15, 30, 30, 0).
                    outRect.set((2 - position % 2) * space / 2,
                        if (position >= 2) space else 0, (position % 2 + 1) * space / 2, 0)
                }
            })
        }
    }

    inner class RankListHolder(parent: ViewGroup) :
        BindingViewHolder<ItemCustomizedRankListBinding>(parent, R.layout.item_customized_rank_list) {
        init {
            binding?.list?.apply {
                suppressLayout(true)
            }
            binding?.list?.adapter = BindingListAdapter<ItemCustomizedRankList2Binding,
                    CustomizedBean.ItemBean.ChildBean>(R.layout.item_customized_rank_list2) { itemBinding, data, _ ->
                itemBinding.child = data
            }
        }
    }

    /**
     * getCount is the real number of items, used by the indicator and by the auto-scroll check.
     * getItemCount is the virtual count the pager scrolls through.
     */
    inner class ChildPagerAdapter : RecyclerView.Adapter<BindingViewHolder<CustomizedChildItemBinding4>>(), PageIndicatorAdapter {
        private var items: List<CustomizedBean.ItemBean.ChildBean>? = null

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int,
        ) = BindingViewHolder<CustomizedChildItemBinding4>(parent, R.layout.item_customized_child4)

        override fun onBindViewHolder(holder: BindingViewHolder<CustomizedChildItemBinding4>, position: Int) {
            val items = items
            // The pager reports a virtual count, so the position can be far beyond the list and is
            // wrapped back onto it. With 3 items, position 7 shows item 1. The count is 0 whenever
            // items is null or empty, so this line only runs with a non-empty list.
            holder.binding?.child = items?.get(position % items.size)
        }

        override fun getCount() = items?.size ?: 0

        // A huge count lets the pager loop through the items endlessly
        override fun getItemCount() = (items?.size?.run { if (this > 0) Int.MAX_VALUE else 0 }
            ?: 0)

        /**
         * Replacing the list redraws every page. The current pager index is kept, so it is wrapped
         * onto the new list.
         */
        fun setItems(items: List<CustomizedBean.ItemBean.ChildBean>) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    inner class BannerPagerAdapter : RecyclerView.Adapter<BindingViewHolder<BannerBinding>>(), PageIndicatorAdapter {
        private var items: List<BannerBean>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder<BannerBinding>(parent, R.layout.item_customized_banner)

        override fun onBindViewHolder(holder: BindingViewHolder<BannerBinding>, position: Int) {
            val items = items
            // Same wrap as the gallery pager. With 4 banners, position 9 shows banner 1. With a
            // single banner the count is 1 and only position 0 is bound.
            holder.binding?.banner = items?.get(position % items.size)
        }

        override fun getCount() = items?.size ?: 0

        // A single banner does not loop; more than one loops endlessly
        override fun getItemCount() = (items?.size?.run { if (this > 0) (if (this == 1) 1 else Int.MAX_VALUE) else 0 }
            ?: 0)

        fun setItems(items: List<BannerBean>) {
            this.items = items
            notifyDataSetChanged()
        }
    }
}
