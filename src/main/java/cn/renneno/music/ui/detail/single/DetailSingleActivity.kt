/*
 * Shows one music score's detail screen and drives everything done on it: loading, paying,
 * downloading, printing, favoriting, commenting, following the author and playing the score's
 * audition audio. handleIntent publishes a score id to DetailSingleViewModel.pageParams, and each
 * detailData emission then runs bindDetail, which fills the purchase bar, hands the detail to
 * MyAdapter and re-applies the current media session state. detailData is the shared state that
 * every click handler, dialog and view holder reads, and the media callbacks inherited from
 * BasePlayerActivity keep the list's play buttons in step with the active queue item. onCreate
 * must register all observers before its final handleIntent call so that the first load is
 * observed.
 */
package cn.renneno.music.ui.detail.single

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.Vibrator
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.application.PuluSdkIntegration
import cn.renneno.music.api.Api
import cn.renneno.music.databinding.ActivityDetailSingleBinding
import cn.renneno.music.databinding.CommentHeadItemBinding
import cn.renneno.music.databinding.CommentItemBinding
import cn.renneno.music.databinding.DetailSingleHeadR1Binding
import cn.renneno.music.databinding.DetailSingleHeadR2Binding
import cn.renneno.music.databinding.DetailSingleHeadV1Binding
import cn.renneno.music.databinding.DialogCommentBinding
import cn.renneno.music.databinding.DialogReportBinding
import cn.renneno.music.databinding.DialogUnfollowBinding
import cn.renneno.music.databinding.ItemScorePageBinding
import cn.renneno.music.databinding.ItemSingleBinding
import cn.renneno.music.binding.SingleCourseDetailBinding
import cn.renneno.music.databinding.SingleCourseItemBinding
import cn.renneno.music.databinding.SingleTextItemBinding
import cn.renneno.music.databinding.ThreeLabelItemBinding
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.viewhistory.ViewHistory
import cn.renneno.music.network.bean.CommentBean
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.player.playback.QueueManager
import cn.renneno.music.print.PrintImagesDocumentAdapter
import cn.renneno.music.print.PrintPdfDocumentAdapter
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.aiplayer.AiPlayerActivity
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.Config
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.observePagedList
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.comment.CommentReplyActivity
import cn.renneno.music.ui.detail.album.PersonFavorViewModel
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseActivity
import cn.renneno.music.ui.my.download.MyDownloadActivity
import cn.renneno.music.ui.pay.ConfirmOrderViewModel
import cn.renneno.music.ui.personal.PersonalActivity
import cn.renneno.music.ui.web.WebActivity
import cn.renneno.music.utils.DownloadUtils
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.appContext
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.loadUrlWithPlaceholder
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setVisible
import cn.renneno.music.utils.setVisibleOrGone
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_detail_single.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class DetailSingleActivity : BasePlayerActivity() {
    /**
     * Holds the page id, the loaded detail and the paged lists. The adapter, the dialogs and every
     * action handler read the current score from detailData rather than from the binding.
     */
    internal val detailViewModel by viewModels<DetailSingleViewModel>()
    private val orderViewModel by viewModels<ConfirmOrderViewModel>()
    private val scoreBuyViewModel by viewModels<ScoreBuyBottomSheetViewModel>()
    /**
     * Set just before the fullscreen or AI player flow pauses audio, and true only if audio was
     * playing at that moment; onActivityResult resumes playback only when this is true.
     */
    private var pendingRefresh = false
    private lateinit var personViewModel: PersonFavorViewModel
    private lateinit var binding: ActivityDetailSingleBinding
    /**
     * Lets the entry analytics events fire once per opened id; bindDetail clears it, so later
     * re-emissions of the same detail, for example after a favor change, do not count as new
     * entries.
     */
    private var pendingEnterEvent = false
    private var copyrightReported = false
    internal var playAllowed = false
    internal var userPaused = false
    private var currentMetadata: MediaMetadataCompat? = null
    /**
     * Seeded from the detail's is_follow field and then flipped by the add and remove favor
     * observers; the info row reads it each time it binds to pick the follow button's background.
     */
    private var isFollowing: Boolean = false
    /**
     * Author uid of the loaded score, 0 until the first detail arrives; the follow observers
     * ignore results for any other uid.
     */
    private var upperId = 0
    /**
     * Pager page that was showing when the fullscreen button was pressed, read later when
     * ScoreFullscreenActivity is opened, possibly after a login round trip.
     */
    private var fullScreenPosition = 0
    /**
     * Request codes for the login-gated AI player and fullscreen flows. onActivityResult switches
     * on them, so they must stay distinct from 1, 257 and 9999, which it also handles.
     */
    private val requestAiPlayer = 4097
    private val requestFullscreen = 4098

    /**
     * Registered with DownloadUtils in onCreate and removed in onDestroy. It fires for every
     * finished task, so it acts only when the task URL equals the current score's PDF, and
     * switches to the main thread before touching the download button.
     */
    private val finishListener = BaseDownloadTask.FinishListener { task ->
        lifecycleScope.launch(Dispatchers.Main) {
            val detail = detailViewModel.detailData.value ?: return@launch
            if (task.url == detail.pdf) {
                recordDownloadSuccess()
                download.isSelected = isDownloaded(detail)
            }
        }
    }

    /**
     * Items in the list are of mixed types: scores, comments and courses match by their ids, while
     * section markers and the detail fall back to equals.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is ScoreBean && newItem is ScoreBean)
                oldItem.getLearningId() == newItem.getLearningId()
            else if (oldItem is CommentBean && newItem is CommentBean)
                oldItem.id == newItem.id
            else if (oldItem is SingleCourseBean && newItem is SingleCourseBean)
                oldItem.id == newItem.id
            else oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

    private fun handleIntent(intent: Intent) {
        playAllowed = false
        copyrightReported = false
        val action = intent.action
        val data = intent.data
        // A VIEW intent is honoured only for the renrevel scheme with a numeric last path segment.
        // For example, a last segment of "123" loads id 123. Anything else returns without setting
        // an id, so nothing loads.
        if (Intent.ACTION_VIEW == action) {
            if (data?.scheme == "renrevel") {
                data.lastPathSegment?.toIntOrNull()?.let {
                    pendingEnterEvent = true
                    detailViewModel.pageParams.value = it
                }
            }
            return
        }
        pendingEnterEvent = true
        // The title extra fills the toolbar at once; bindDetail overwrites it with the loaded
        // name.
        binding.title.text = intent.getStringExtra("title")
        detailViewModel.pageParams.value = intent.getIntExtra("id", 0)
    }

    /**
     * Puts the header player back to an idle state at zero, using the detail's audition length as
     * the shown duration, for use whenever this score's own audio is not the active item.
     */
    private fun resetPlayback() {
        getPlayer().refreshPosition(0)
        getPlayer().setPosition(0)
        getPlayer().setDuration(getDuration(null, detailViewModel.detailData.value?.audition_longtime?.toString()))
        getPlayer().setPlaying(false)
    }

    /**
     * A null id never matches, because a null media id returns false before the comparison.
     */
    internal fun isCurrentPop(id: String?): Boolean {
        return getMediaId() != null && id == getMediaId()
    }

    /**
     * The file path is built from the id, "pdf" and the name, the same way addToDownloadQueue and
     * the send action build it, so all three refer to one file.
     */
    private fun isDownloaded(detail: DetailSingleBean.Detail): Boolean {
        val status = FileDownloader.getImpl().getStatus(
            detail.pdf,
            DownloadUtils.getInstance().buildFilePath(
                detail.id,
                "pdf",
                detail.name
            )
        )
        // Any positive status also counts, so a download that is still queued or running already
        // marks the button as selected and routes clicks to the view or send popup.
        return status > 0 || status == FileDownloadStatus.completed
    }

    /**
     * Buffering counts as active, so a row that is still loading already shows its pause look.
     */
    internal fun isPlaybackActive() =
        getPlaybackState()?.state != null && (getPlaybackState()?.state == PlaybackStateCompat.STATE_PLAYING || getPlaybackState()?.state == PlaybackStateCompat.STATE_BUFFERING)

    /**
     * This screen's own audio is queued under the media id "pop_<score id>", the same form
     * openScoreScroll builds and the recommended score rows compare against.
     */
    private fun isPopPlaying() = detailViewModel.detailData.value?.let {
        "pop_${it.id}" == getMediaId()
    } ?: false

    /**
     * Returns without a toast or a task when there is no detail or no PDF URL. The start counter
     * is recorded before the task is queued.
     */
    private fun addToDownloadQueue() {
        val detail = detailViewModel.detailData.value ?: return
        val url = detail.pdf ?: return
        onDownloadStartRecord()
        Toast.makeText(this, "曲谱已添加至下载队列，请至我的下载里查看", Toast.LENGTH_SHORT).show()
        val taskId = DownloadUtils.getInstance().startTask(
            detail.id,
            "pdf",
            url,
            detail.name,
            detail.desc
        )
        // Registers the task for the downloads list. The subtitle joins tonality, type name,
        // author and source with "·"; a null instrument is stored as 0.
        DownloadUtils.getInstance().addItem(
            taskId,
            DownloadUtils.getInstance().buildFilePath(detail.id, "pdf", detail.name),
            detail.id,
            "pdf",
            url,
            detail.name,
            detail.photo_address,
            "${detail.type_tonality}·${detail.type_typename}·${detail.author}·${detail.type_from_desc}",
            detail.instrument ?: 0
        )
    }

    /**
     * Runs for every detailData emission, including ones re-posted after a favor or collect
     * change, so everything here must be safe to repeat; the entry events are the only one-time
     * part.
     */
    private fun bindDetail(detail: DetailSingleBean.Detail) {
        if (pendingEnterEvent) {
            MobclickAgent.onEvent(
                applicationContext,
                "onEnterDetailScore",
                mapOf("ID" to detail.id.toString(), "name" to detail.name)
            )
            // Priced scores send a second entry event; a free score, with sale_price 0, sends only
            // the first.
            if (detail.sale_price > 0F) {
                MobclickAgent.onEvent(
                    applicationContext,
                    "onEnterDetailScoreWithPrice",
                    mapOf("ID" to detail.id.toString(), "name" to detail.name)
                )
            }
            pendingEnterEvent = false
        }
        binding.detail = detail
        upperId = detail.author_uid
        isFollowing = detail.is_follow == "1"
        getPlayer().setDuration(detail.audition_longtime ?: 0)
        // A non-empty second name is joined with a hyphen, for example "Name" and "Part" give
        // "Name-Part".
        binding.title.text = if (detail.second_name.isNullOrEmpty()) {
            detail.name
        } else {
            "${detail.name}-${detail.second_name}"
        }
        // The price is shown in whole yuan with the fraction dropped, so a sale_price of 9.9 shows
        // as "9元".
        binding.price.text = "${detail.sale_price.toInt()}元"
        var vipPrice: CharSequence? = detail.lifelong_vip_price
        val isVip = AuthAccount.isVip()
        val vipStatus = AuthAccount.vipStatusLiveData.value
        val isSvip: Boolean
        // Without a loaded VIP status the user counts as non-lifelong, and the detail's own
        // lifelong price is kept as it is.
        if (vipStatus == null) {
            isSvip = false
        } else {
            isSvip = vipStatus.list?.is_lifelong_vip == "1"
            if (vipPrice.isNullOrEmpty()) {
                vipPrice = vipStatus.list?.lifelong_vip_price ?: "-"
            }
        }
        binding.vipPrice.text = "¥$vipPrice"
        // Lifelong VIPs see neither the price nor the VIP button. Other VIPs get the wide 198 dp
        // button with the "all free" text. Non-VIPs get the narrow 149 dp button beside the price
        // only when the score is paid and not yet bought; otherwise they also get the wide button.
        if (isSvip) {
            setGone(binding.price)
            setGone(binding.vipBuyLayout)
        } else {
            if (isVip) {
                setGone(binding.price)
                val layoutParams = binding.vipBuyLayout.layoutParams
                layoutParams.width = dpToPx(198F).toInt()
                binding.vipBuyText.text = "${Config.getConfig()?.vip_discount_text ?: ""}  开通VIP全免费"
                binding.vipBuyLayout.layoutParams = layoutParams
            } else {
                val layoutParams = binding.vipBuyLayout.layoutParams
                if (detail.has_buy != 1 && detail.sale_price > 0F) {
                    layoutParams.width = dpToPx(149F).toInt()
                    setVisible(binding.price)
                    binding.vipBuyText.text = "${Config.getConfig()?.vip_discount_text ?: ""}  开通VIP"
                } else {
                    layoutParams.width = dpToPx(198F).toInt()
                    setGone(binding.price)
                    binding.vipBuyText.text = "${Config.getConfig()?.vip_discount_text ?: ""}  开通VIP全免费"
                }
                binding.vipBuyLayout.layoutParams = layoutParams
                setVisibleOrGone(binding.price, detail.has_buy != 1 && detail.sale_price > 0F)
            }
            setVisible(binding.vipBuyLayout)
        }
        setGone(binding.buyPlaceholder)
        loading.visibility = View.GONE
        (recycler_view.adapter as? MyAdapter)?.updateDetail(detail)
        // Called here as well as in onResume, so whichever of load completion and resume comes
        // last sends the report.
        reportPuluCopyright()
        intent.getStringExtra("image")
        // Also re-checked by finishListener when the PDF download ends.
        download.isSelected = isDownloaded(detail)
        toolbar.menu?.findItem(R.id.action_share)?.isVisible = true
        // Writes a view history row on the IO dispatcher for each emission, keyed by the score id
        // and stamped with the current time.
        lifecycleScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getViewHistoryDao().insert(
                ViewHistory(
                    detail.id,
                    System.currentTimeMillis(),
                    detail.name,
                    detail.photo_address,
                    detail.typename,
                    detail.instrument ?: 0
                )
            )
        }
        // An empty string is passed when the score has no audition audio.
        setAudioUrl(detail.audition_urtext ?: "")
        // Re-applies the current session state so the header player matches whether this score is
        // the one playing.
        getPlaybackState()?.let {
            updatePlayback(it, currentMetadata)
        }
    }

    /**
     * Counts download clicks per day in the "ad" preferences and sends the count with the event;
     * for example, the third click today sends sequence "3". saveLastDownloadDay clears the count
     * once its day has passed.
     */
    private fun onDownloadClickRecord() {
        val shared = getSharedPreferences("ad", MODE_PRIVATE)
        val value = shared.getInt("lastDownloadClickSequence", 0) + 1
        shared.edit().putInt("lastDownloadClickSequence", value)
            .putLong("lastDownloadClickTime", System.currentTimeMillis())
            .apply()
        MobclickAgent.onEvent(
            this,
            "onDetailScoreDownloadClick",
            mapOf("sequence" to value.toString())
        )
    }

    /**
     * Same per-day counting as the click counter, but for downloads that were actually queued.
     */
    private fun onDownloadStartRecord() {
        val shared = getSharedPreferences("ad", MODE_PRIVATE)
        val value = shared.getInt("lastDownloadStartSequence", 0) + 1
        shared.edit().putInt("lastDownloadStartSequence", value)
            .putLong("lastDownloadStartTime", System.currentTimeMillis())
            .apply()
        MobclickAgent.onEvent(
            this,
            "onDetailScoreDownloadStart",
            mapOf("sequence" to value.toString())
        )
    }

    /**
     * Same per-day counting for finished downloads, called by finishListener when the current
     * score's PDF completes.
     */
    internal fun recordDownloadSuccess() {
        val shared = getSharedPreferences("ad", MODE_PRIVATE)
        val value = shared.getInt("lastDownloadSuccessSequence", 0) + 1
        shared.edit().putInt("lastDownloadSuccessSequence", value)
            .putLong("lastDownloadSuccessTime", System.currentTimeMillis())
            .apply()
        MobclickAgent.onEvent(
            this,
            "onDetailScoreDownloadSuccess",
            mapOf("sequence" to value.toString())
        )
    }

    private fun reportPuluCopyright() {
        // Reports only while resumed and only once per intent. If the SDK rejects the report, the
        // next resume or the next detail emission tries again.
        if (copyrightReported || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        val copyright = detailViewModel.detailData.value?.copyright ?: return
        val cp = copyright.cp.orEmpty()
        // The provider is compared trimmed and case-insensitively, so " Pulu " also qualifies; the
        // untrimmed value is what is passed on below.
        if (!cp.trim().equals("pulu", ignoreCase = true)) {
            return
        }

        val loginSuccess = PuluSdkIntegration.trackEventFields(
            copyright.cp,
            copyright.singer_name,
            copyright.singer_id,
            copyright.opern_id,
            copyright.sn,
            copyright.mixsongid
        )
        // Only a true result marks the report as done; a false one leaves the flag clear for the
        // next retry.
        if (loginSuccess) {
            copyrightReported = true
        }
    }

    /**
     * Brings the info row, which stays second in the list, into view.
     */
    fun showInfo() {
        recycler_view.smoothScrollToPosition(1)
    }

    /**
     * Opens the homepage of the given user, as the comment avatars do.
     */
    fun openAuthorPage(uid: Int) {
        startActivity(Intent(this, PersonalActivity::class.java).putExtra("uid", uid))
    }

    private fun showReportDialog() {
        val wechatUrl = Config.getConfig()?.customer_service?.wechat_url ?: ""
        ReportDialog(wechatUrl).show(supportFragmentManager, "report")
    }

    /**
     * Requires login first. Unfollowing asks for confirmation through UnFollowDialog, while
     * following is sent at once. The result arrives through the favor observers registered in
     * onCreate.
     */
    private fun toggleFollowUpper(upperId: Int) {
        if (!AuthAccount.requireLogin(this)) {
            return
        }

        if (isFollowing) {
            UnFollowDialog(
                success = {
                    personViewModel.delFavor(upperId)
                }
            ).show(supportFragmentManager, "unfollow")
        } else {
            personViewModel.addFavor(upperId)
        }
    }

    private fun setCallback(view: View) {
        // Maps the first shared element name to the given view, so the return transition from the
        // scroll screen lands on the page that is now showing instead of the one that was opened.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                names?.firstOrNull()?.let {
                    sharedElements?.put(it, view)
                }
            }
        })
    }

    /**
     * A null comment writes a new top-level comment; otherwise the dialog replies to that comment
     * and shows its author in the hint.
     */
    fun showCommentDialog(comment: CommentBean? = null) {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        CommentDialog(comment).show(supportFragmentManager, "comment")
    }

    /**
     * Refreshes every row, since recommended score rows also show play state. Falls back to the
     * controller's metadata when none is passed.
     */
    private fun updatePlayback(
        stateCompat: PlaybackStateCompat?,
        metadata: MediaMetadataCompat?
    ) {
        setPlaybackState(stateCompat)
        recycler_view?.adapter?.notifyDataSetChanged()
        var meta = metadata
        if (meta == null) {
            meta = getController()?.metadata
        }
        currentMetadata = meta
        getPlayer().refreshPosition(stateCompat?.state ?: 0)
        if (isPopPlaying()) {
            val state = stateCompat?.state ?: 0
            getPlayer().setPlaying(state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING)
            // Pending ticks are removed before one is sent, so only one tick chain runs at a time.
            getProgressHandler().removeCallbacksAndMessages(null)
            getProgressHandler().sendEmptyMessage(0)
        } else {
            resetPlayback()
        }
    }

    // Clears the daily download counters once their day has passed
    private fun saveLastDownloadDay() {
        val shared = this.getSharedPreferences("ad", MODE_PRIVATE)

        val now = Calendar.getInstance(Locale.CHINA)
        // Moves the calendar to midnight at the start of today; a time saved before that moment
        // belongs to an earlier day.
        now.set(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH], 0, 0, 0)
        val lastClick = shared.getLong("lastDownloadClickTime", 0L)
        // For example, a click saved at 21:00 yesterday is earlier than today's midnight, so its
        // time and sequence are removed and today's count starts again at 1. A missing time reads
        // as 0 and is always cleared.
        if (now.timeInMillis > lastClick) {
            shared.edit().remove("lastDownloadClickTime")
                .remove("lastDownloadClickSequence")
                .apply()
        }
        val lastConfirm = shared.getLong("lastDownloadConfirmTime", 0L)
        if (now.timeInMillis > lastConfirm) {
            shared.edit().remove("lastDownloadConfirmTime")
                .remove("lastDownloadConfirmSequence")
                .apply()
        }
        val lastStart = shared.getLong("lastDownloadStartTime", 0L)
        if (now.timeInMillis > lastStart) {
            shared.edit().remove("lastDownloadStartTime")
                .remove("lastDownloadStartSequence")
                .apply()
        }
        val lastSuccess = shared.getLong("lastDownloadSuccessTime", 0L)
        if (now.timeInMillis > lastSuccess) {
            shared.edit().remove("lastDownloadSuccessTime")
                .remove("lastDownloadSuccessSequence")
                .apply()
        }
    }

    /**
     * Does nothing until the detail has an image list. Builds this score's queue metadata under
     * the "pop_<id>" media id so the scroll screen can play the same audio, and starts the screen
     * with request code 1, which onActivityResult reads for favor changes.
     */
    private fun openScoreScroll(view: View?, position: Int) {
        val images = binding.detail?.image_list ?: return
        val imageList = ArrayList<String>()
        imageList.addAll(images)
        val metadata = QueueManager.instance.buildMetadata(
            "pop_${binding.detail?.id}",
            "0",
            binding.detail?.audition_urtext,
            binding.detail?.type_typename,
            binding.detail?.typename,
            "",
            binding.detail?.photo_address,
            binding.detail?.name,
            binding.detail?.author,
            binding.detail?.type_tonality,
            binding.detail?.difficulty_desc,
            binding.detail?.author_photo,
            binding.detail?.similarity
        )
        val intent = Intent(this, ScoreScrollActivity::class.java)
            .putStringArrayListExtra("images", imageList)
            .putExtra("position", position)
            .putExtra("id", binding.detail?.id)
            .putExtra("name", binding.detail?.name)
            .putExtra("favor", (binding.detail?.has_collect ?: 0) > 0)
            .putExtra("pdf", binding.detail?.pdf)
            .putExtra("audio_url", binding.detail?.audition_urtext ?: "")
            .putExtra("mediaMeta", metadata)
        // With a source view the page image animates as a shared element; without one the screen
        // opens with no transition.
        if (view != null) {
            val transitionName = ViewCompat.getTransitionName(view)
            startActivityForResult(
                intent,
                1,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, transitionName ?: "")
                    .toBundle()
            )
        } else {
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Pauses only when something is actually playing; a paused, buffering or empty session is left
     * alone.
     */
    private fun pausePlayback() {
        val controller = getController()
        if (controller != null && controller.metadata != null && controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            controller.transportControls.pause()
        }
    }

    /**
     * Starts this score's own audio from the beginning and restarts the progress ticks.
     */
    private fun playAudio() {
        // Returns without queuing anything until the detail has loaded.
        val detail = detailViewModel.detailData.value ?: return
        getMusicHelper().enqueueDetail(detail)
        getProgressHandler().removeCallbacksAndMessages(null)
        getProgressHandler().sendEmptyMessage(0)
    }

    /**
     * The counterpart of pausePlayback: it resumes only from the paused state, so it never
     * restarts a stopped or finished item.
     */
    private fun resumePlayback() {
        val controller = getController()
        if (controller != null && controller.metadata != null && controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED) {
            controller.transportControls.play()
        }
    }

    /**
     * Estimates the live position from the last reported state. Only the playing state advances
     * it; paused or buffering states leave the player where it is.
     */
    override fun onProgressTick() {
        val state = getPlaybackState() ?: return
        var position = state.position
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta =
                (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime).toInt()
            // The elapsed time since the last report is added, scaled by the speed cut to a whole
            // number; for example, a position of 30000 ms reported 2500 ms ago at speed 1 gives
            // 32500 ms.
            position += timeDelta * state.playbackSpeed.toLong()
            getPlayer().setPosition(position.toInt().coerceAtLeast(0))
            detailViewModel.detailData.value?.let {
                getPlayer().setDuration(getDuration(currentMetadata, it.audition_longtime?.toString()))
            }
            // Only the header row at position 0 is redrawn on each tick, not the whole list.
            recycler_view?.adapter?.notifyItemChanged(0)
        }
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        currentMetadata = metadata
    }

    /**
     * Runs when the media controller connects. The playing flag is read before the stored state is
     * replaced, and the media id comes from the active queue item, else the previous id, else an
     * empty string.
     */
    override fun onControllerReady(controller: MediaControllerCompat) {
        val isPlaying = controller?.playbackState != null &&
                (controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING || controller.playbackState?.state == PlaybackStateCompat.STATE_BUFFERING)
        val queueItem = getMusicHelper().getQueueItemById(controller?.playbackState?.activeQueueItemId ?: 0L)
        setPlaybackState(controller?.playbackState)
        currentMetadata = controller?.metadata
        setMediaId(queueItem?.description?.mediaId ?: getMediaId() ?: "")
        recycler_view?.adapter?.notifyDataSetChanged()
        // If this score's audio is the active item, a playing session continues through
        // updatePlayback and a paused one shows the paused position; otherwise the header is
        // reset.
        if (getPlaybackState() != null && getPlaybackState()?.state != PlaybackStateCompat.STATE_NONE && isPopPlaying()) {
            if (isPlaying) {
                updatePlayback(getPlaybackState(), currentMetadata)
                return
            }
            getPlayer().setPlaying(false)
            getPlayer().refreshPosition(getPlaybackState()?.state ?: 0)
            return
        }
        resetPlayback()
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // Error states are dropped and the previous state is kept.
        if (state != null && state.state == PlaybackStateCompat.STATE_ERROR) {
            return
        }
        setPlaybackState(state)
        if (state == null) {
            resetPlayback()
            return
        }

        // Other states, such as none or connecting, are stored above but change nothing on screen.
        when (state.state) {
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_STOPPED -> {
                getPlayer().refreshPosition(state.state)
                val currentMusic = getMusicHelper().getQueueItemById(state.activeQueueItemId)
                // Nothing more happens when the active queue item cannot be found in the helper's
                // queue.
                currentMusic?.description?.let { description ->
                    setMediaId(description.mediaId)
                    recycler_view?.adapter?.notifyDataSetChanged()
                    if (!isPopPlaying()) {
                        resetPlayback()
                        getProgressHandler().removeCallbacksAndMessages(null)
                    } else {
                        updatePlayback(state, currentMetadata)
                    }
                }
            }
        }
    }

    /**
     * Runs when the scroll screen returns with the page it ended on. The enter transition is
     * postponed until the pager has moved to that page and is about to draw, so the shared image
     * lands on the right page. Without the header holder there is nothing to move, so it returns
     * early.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val position = data.getIntExtra("position", 0)
            val holder = recycler_view.findViewHolderForAdapterPosition(0) as MyAdapter.HeadHolder?
                ?: return

            supportPostponeEnterTransition()
            if (position != holder.binding.viewPager.currentItem) {
                holder.binding.viewPager.setCurrentItem(position, false)
                // Looks up the page view tagged with the returned index and makes its image the
                // shared element.
                holder.binding.viewPager.findViewWithTag<View>(position)?.let {
                    setCallback(it.findViewById(R.id.image))
                }
            }
            // The listener removes itself on the first pre-draw, so the postponed transition is
            // started exactly once.
            holder.binding.viewPager.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    holder.binding.viewPager.viewTreeObserver.removeOnPreDrawListener(this)
                    supportStartPostponedEnterTransition()
                    return true
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 1 is the scroll screen. Its favorChange delta is added to both counts; for example,
        // a delta of 1 with collect_num 10 gives 11. Re-posting the same object re-runs
        // bindDetail.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val favorChange = data?.getIntExtra("favorChange", 0) ?: 0
            detailViewModel.detailData.value?.let {
                it.has_collect = it.has_collect + favorChange
                it.collect_num = it.collect_num + favorChange
                detailViewModel.detailData.value = it
            }
            return
        }

        // The gated flows land here both after a login round trip and directly from the header
        // buttons when login already passes. Each branch either opens its target and returns, or,
        // when the user is not logged in, falls through to resume audio only if it was playing
        // before. Unknown codes return without resuming.
        when (requestCode) {
            257 -> {
                if (!pendingRefresh) {
                    return
                }
            }
            requestAiPlayer -> {
                if (AuthAccount.isLoggedIn()) {
                    // Scores with an opern type open the AI player at once.
                    if (!binding.detail?.opern_type_desc.isNullOrEmpty()) {
                        AiPlayerActivity.start2(this, binding.detail)
                        return
                    }
                    // Non-VIP users who have not bought the score get no AI player. The toast
                    // appears only when has_buy is exactly 0.
                    if (!AuthAccount.isVip() && binding.detail?.has_buy != 1) {
                        if (!AuthAccount.isVip() && binding.detail?.has_buy == 0) {
                            Toast.makeText(this, "该曲谱不支持AI播放", Toast.LENGTH_SHORT).show()
                        }
                        return
                    }
                    // VIPs or buyers of a score without AI data are switched to the image scroll
                    // screen at page 0.
                    Toast.makeText(this, "该曲谱暂不支持AI播放，已为您切换为图片谱", Toast.LENGTH_SHORT)
                        .show()
                    openScoreScroll(null, 0)
                    return
                }
                if (!pendingRefresh) {
                    return
                }
            }
            requestFullscreen -> {
                if (AuthAccount.isLoggedIn()) {
                    // Non-VIP users without a purchase are sent to the VIP page instead of
                    // fullscreen.
                    if (!AuthAccount.isVip() && binding.detail?.has_buy != 1) {
                        UrlRouter.handleUrl(
                            this,
                            "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}",
                            forceLogin = true
                        )
                        return
                    }
                    // Opens fullscreen at the page saved when the button was pressed.
                    val intent = Intent(this, ScoreFullscreenActivity::class.java)
                        .putStringArrayListExtra("images", binding.detail?.image_list as ArrayList<String>?)
                        .putExtra("position", fullScreenPosition)
                    startActivity(intent)
                    return
                }
                if (!pendingRefresh) {
                    return
                }
            }
            9999 -> {
                if (!pendingRefresh) {
                    return
                }
            }
            else -> return
        }

        resumePlayback()
    }

    /**
     * UrlRouter.returnToMain runs before the default back handling finishes the activity, matching
     * the toolbar's navigation click.
     */
    override fun onBackPressed() {
        UrlRouter.returnToMain(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any change of user info, including the current value delivered when observing starts,
        // reloads the extended list so per-user data such as purchase state is refreshed.
        AuthAccount.userInfoLiveData.observe(this) {
            detailViewModel.retryExtend()
        }
        MobclickAgent.onEvent(this, "EnterScoreDtails")
        // The favor view model is built with its own new ViewModelStore, so it is not shared with
        // this activity's store or other screens, and a recreated activity gets a fresh instance.
        personViewModel = ViewModelLazy(
            PersonFavorViewModel::class,
            { ViewModelStore() },
            { defaultViewModelProviderFactory }
        ).value

        detailViewModel.detailList.bindPagedList(this, recycler_view)
        detailViewModel.extendList.bindPagedList(this, recycler_view)

        detailViewModel.detailData.observe(this) {
            bindDetail(it)
        }

        // A failed detail load hides the loading overlay; bindDetail hides it on success.
        detailViewModel.detailList.switchMap { it.dataState }.observe(this) { state ->
            if (state.status == Status.ERROR) {
                loading.visibility = View.GONE
            }
        }
        // The extended list's load state feeds the adapter's footer row.
        detailViewModel.extendList.switchMap { it.dataState }.observe(this) { state ->
            (recycler_view.adapter as? MyAdapter)?.loadState = state
        }

        // A loaded result from cancelLike marks the score as collected and adds one to the count;
        // an error shows the server message; any other status shows nothing.
        detailViewModel.cancelLike.observe(this) { result ->
            val toast: Toast
            if (result.dataState.status == Status.LOADED) {
                detailViewModel.detailData.value?.let {
                    it.has_collect = 1
                    it.collect_num = it.collect_num + 1
                    detailViewModel.detailData.value = it
                }
                toast = Toast.makeText(this, R.string.favor_success, Toast.LENGTH_SHORT)
            } else {
                if (result.dataState.status != Status.ERROR) {
                    return@observe
                }
                toast = Toast.makeText(this, result.dataState.msg, Toast.LENGTH_SHORT)
            }
            toast.show()
        }
        // A loaded result from like marks the score as not collected and subtracts one from the
        // count; errors show the server message and other statuses show nothing.
        detailViewModel.like.observe(this) { result ->
            val toast: Toast
            if (result.dataState.status == Status.LOADED) {
                detailViewModel.detailData.value?.let {
                    it.has_collect = 0
                    it.collect_num = it.collect_num - 1
                    detailViewModel.detailData.value = it
                }
                toast = Toast.makeText(this, R.string.unfavor_success, Toast.LENGTH_SHORT)
            } else {
                if (result.dataState.status != Status.ERROR) {
                    return@observe
                }
                toast = Toast.makeText(this, result.dataState.msg, Toast.LENGTH_SHORT)
            }
            toast.show()
        }
        // After a comment is posted, the list reloads and the shared draft is cleared, so the next
        // dialog opens empty.
        detailViewModel.comment.observe(this) { result ->
            if (result.dataState.status == Status.LOADED) {
                Toast.makeText(this, R.string.comment_success, Toast.LENGTH_SHORT).show()
                detailViewModel.retryExtend()
                CommentDialog.draftReplyId = null
                CommentDialog.draftContent = ""
            } else if (result.dataState.status == Status.ERROR) {
                Toast.makeText(this, result.dataState.msg, Toast.LENGTH_SHORT).show()
            }
        }
        // Results for another uid are ignored. Position 1 is the info row that holds the follow
        // button.
        personViewModel.addFavorLiveData.observe(this) {
            if (upperId >= 0 && it.first == upperId && it.second.dataState.status == Status.LOADED) {
                isFollowing = true
                binding.recyclerView.adapter?.notifyItemChanged(1)
            }
        }
        personViewModel.delFavorLiveData.observe(this) {
            if (upperId >= 0 && it.first == upperId && it.second.dataState.status == Status.LOADED) {
                isFollowing = false
                binding.recyclerView.adapter?.notifyItemChanged(1)
            }
        }
        scoreBuyViewModel.listData.observePagedList(this)
        scoreBuyViewModel.pageIndex.value = 1
        // Payment results clear the loading overlay on error; on success they reload the extended
        // list so the purchased state shows.
        orderViewModel.observePayResult(this, lifecycleScope, object : ConfirmOrderViewModel.PayListener {
            override fun onError(msg: String) {
                loading.visibility = View.GONE
                Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onOrderPaid(order_id: String, orderState: OrderStateBean) {
                detailViewModel.retryExtend()
                binding.detail?.let { detail ->
                    MobclickAgent.onEvent(
                        applicationContext,
                        "onActionPayScoreWithBalance",
                        mapOf("ID" to detail.id.toString(), "name" to detail.name)
                    )
                    Toast.makeText(this@DetailSingleActivity, "购买成功", Toast.LENGTH_SHORT).show()
                }
            }
        })
        orderViewModel.observeAssets(this, object : ConfirmOrderViewModel.AssetListener {
            override fun onAssetLoaded(asset: MyAssetBean) {
                binding.asset = asset
            }
        })
        // Balance is the default pay method for this screen.
        orderViewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByBalance

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = MyAdapter()

        toolbar.setNavigationOnClickListener {
            UrlRouter.returnToMain(this)
            supportFinishAfterTransition()
        }
        toolbar.inflateMenu(R.menu.detail_single_toolbar)
        toolbar.setOnMenuItemClickListener {
            onMenuItemClick(it.itemId)
        }

        download.setDebouncedClickListener {
            onDownloadClick(it)
        }
        favor.setOnClickListener {
            onFavorClick()
        }
        print.setOnClickListener {
            onPrintClick()
        }
        reply.setOnClickListener {
            showCommentDialog()
        }
        commentnum.setOnClickListener {
            showCommentDialog()
        }
        buy.setOnClickListener {
            onBuyScoreClick()
        }
        vip_buy_only.setOnClickListener {
            onBuyVipOnlyClick()
        }
        vip_buy.setOnClickListener {
            onBuySvipClick()
        }

        // Registered here and removed in onDestroy, since the listener captures this activity.
        DownloadUtils.getInstance().addListener(finishListener)
        // Clears yesterday's download counters before any of today's are recorded.
        saveLastDownloadDay()

        // Runs last, so every observer above is in place before the id is published and loading
        // starts.
        handleIntent(intent)
    }

    private fun onMenuItemClick(itemId: Int): Boolean {
        if (itemId == R.id.action_share) {
            detailViewModel.detailData.value?.let { detail ->
                val desc = Html.fromHtml(detail.desc).toString().trim()
                // The description is HTML and is turned into plain text; a blank one is replaced
                // by the author's name.
                ShareUtil().shareWeb(
                    this,
                    if (desc.isBlank()) detail.author else desc,
                    detail.name,
                    detail.photo_address,
                    Api.getMusicBookUrl(detail.id)
                )
            }
        }
        // Always reports the click as handled, including for items other than share.
        return true
    }

    /**
     * Order matters: login, then the purchase gate, then the already-downloaded popup, and only
     * then a new download. A paid score not yet bought sends the user to the VIP page instead.
     */
    private fun onDownloadClick(view: View) {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        val detail = detailViewModel.detailData.value ?: return
        if (detail.sale_price > 0F && detail.has_buy != 1) {
            Toast.makeText(this, "购买之后才能下载哦～", Toast.LENGTH_SHORT).show()
            UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}")
            return
        }
        // For a file already present, the popup offers viewing the download list (index 0) or
        // sending the file (index 1).
        if (isDownloaded(detail)) {
            val popupWindow = ListPopupWindow(this)
            popupWindow.anchorView = download
            popupWindow.setContentWidth((resources.displayMetrics.density * 120).toInt())
            popupWindow.setDropDownGravity(Gravity.TOP)
            popupWindow.setAdapter(
                ArrayAdapter(this, R.layout.item_download_popup, arrayOf("查看", "发送"))
            )
            popupWindow.isModal = true
            popupWindow.setOnItemClickListener { _, _, position, _ ->
                if (position == 0) {
                    UrlRouter.handleUrl(this, "renrevel://my/download")
                } else {
                    val path = DownloadUtils.getInstance().buildFilePath(detail.id, "pdf", detail.name)
                    MyDownloadActivity.ShareDialog(this, detail.name, path).show()
                }
                popupWindow.dismiss()
            }
            popupWindow.setOnDismissListener { }
            popupWindow.show()
            return
        }
        MobclickAgent.onEvent(
            applicationContext,
            "onClickDetailSingleDownload",
            mapOf("ID" to detail.id.toString(), "name" to detail.name)
        )
        // Scores without a PDF URL log the click event but queue nothing and record no counter.
        if (detail.pdf != null) {
            onDownloadClickRecord()
            if (detail.sale_price == 0F && Config.isAdEnabled()) {
                playAllowed
            }
            addToDownloadQueue()
        }
    }

    private fun onFavorClick() {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        detailViewModel.detailData.value?.let { detail ->
            MobclickAgent.onEvent(
                applicationContext,
                "onClickDetailSingleFavor",
                mapOf("ID" to detail.id.toString(), "name" to detail.name)
            )
            // A collected score goes through loadLikeState and an uncollected one through
            // loadCollectState; the like and cancelLike observers then update the counts.
            if (detail.has_collect > 0) {
                detailViewModel.loadLikeState(detail.id)
            } else {
                detailViewModel.loadCollectState(detail.id)
            }
        }
    }

    /**
     * Same login and purchase gates as the download button.
     */
    private fun onPrintClick() {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        val detail = detailViewModel.detailData.value ?: return
        if (detail.sale_price > 0F && detail.has_buy != 1) {
            Toast.makeText(this, "购买之后才能打印哦～", Toast.LENGTH_SHORT).show()
            UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}")
            return
        }
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = resources.getString(R.string.app_name) + "-" + detail.name
        val pdf = detail.pdf
        // The PDF is printed when its URL is not blank; otherwise the page images are printed, and
        // with neither the method returns without printing.
        val adapter: PrintDocumentAdapter = if (!pdf.isNullOrBlank()) {
            PrintPdfDocumentAdapter(applicationContext, jobName, pdf)
        } else {
            val images = detail.image_list ?: return
            PrintImagesDocumentAdapter(applicationContext, jobName, images)
        }
        printManager.print("打印曲谱", adapter, null)
    }

    private fun onBuyScoreClick() {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        detailViewModel.detailData.value?.let { detail ->
            MobclickAgent.onEvent(this, "onScoreDtailsPageClickPurchaseScore")
            // Passes the id, name and price to the buy route, which also forces login.
            UrlRouter.handleUrl(
                this,
                "renrevel://buy/score/${detail.id}?name=${detail.name}&price=${detail.sale_price}",
                forceLogin = true
            )
        }
    }

    private fun onBuyVipOnlyClick() {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        MobclickAgent.onEvent(this, "onScoreDtailsPageClickPurchaseVIP")
        UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}")
    }

    private fun onBuySvipClick() {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        MobclickAgent.onEvent(applicationContext, "onClickBuySVip", mapOf("from" to "score"))
        UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}")
    }

    /**
     * detailViewModel.clear is also called when the activity is only being recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        DownloadUtils.getInstance().removeListener(finishListener)
        detailViewModel.clear()
    }

    /**
     * setIntent comes first so later reads of intent see the new one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        reportPuluCopyright()
    }

    /**
     * Bottom sheet style comment input that shares DetailSingleViewModel with the activity through
     * activityViewModels. Unsent text is kept in the companion, so it survives dismissal and can
     * be restored when the same target is opened again.
     */
    class CommentDialog(val comment: CommentBean? = null) : DialogFragment() {
        private val detailViewModel by activityViewModels<DetailSingleViewModel>()

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            // The keyboard is opened together with the dialog.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            return dialog
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val binding = DialogCommentBinding.inflate(LayoutInflater.from(requireActivity()))
            // Blank or whitespace-only text does nothing and keeps the dialog open; otherwise the
            // comment is posted for the current page id, as a reply when a comment was given, and
            // the dialog closes.
            val doComment = {
                val content = binding.replyContent.text.toString().trim()
                if (content.isNotEmpty()) {
                    detailViewModel.postComment(detailViewModel.pageParams.value ?: 0, content, comment?.id)
                    dismiss()
                }
            }

            binding.send.setOnClickListener {
                doComment()
            }
            // Returns true for every action, so the keyboard's other actions are consumed too.
            binding.replyContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    doComment()
                }
                true
            }
            binding.replyContent.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit is saved as the draft, and the send button stays disabled while
                    // the text is blank.
                    draftContent = s?.toString().orEmpty()
                    binding.send.isEnabled = !s.isNullOrBlank()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // Restore the unsent draft when replying to the same comment again
            if (draftReplyId == comment?.id) {
                binding.replyContent.setText(draftContent)
                binding.replyContent.setSelection(draftContent.length)
            }
            // Remembers which target the draft belongs to. A top-level draft has a null id, so it
            // is restored only into another top-level dialog.
            draftReplyId = comment?.id
            binding.replyContent.hint = comment?.let {
                "回复:${it.u_name}"
            } ?: getString(R.string.comment_hint)
            return binding.root
        }

        override fun onStart() {
            super.onStart()
            val dialog = dialog ?: return
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Shared by all instances. Cleared by the activity after a successful post.
         */
        companion object {
            var draftReplyId: Int? = null
            var draftContent = ""
        }
    }

    /**
     * The defaults give the no-argument constructor that the fragment manager restores with; a
     * restored dialog (this one or the next), whose value or callback is gone, closes at once.
     */
    class ReportDialog(private val codeUrl: String = "") : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val binding = DialogReportBinding.inflate(LayoutInflater.from(requireActivity()))
            binding.codeUrl = codeUrl
            binding.close.setDebouncedClickListener {
                dismiss()
            }
            return binding.root
        }

        override fun onStart() {
            super.onStart()
            val dialog = dialog ?: return
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    class UnFollowDialog(private val success: () -> Unit = {}) : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val binding = DialogUnfollowBinding.inflate(LayoutInflater.from(requireActivity()))
            binding.cancelButton.setDebouncedClickListener {
                dismiss()
            }
            // Dismisses before running the callback, so the follow state change arrives with the
            // dialog already closed.
            binding.confirmButton.setDebouncedClickListener {
                dismiss()
                success()
            }
            return binding.root
        }

        override fun onStart() {
            super.onStart()
            val dialog = dialog ?: return
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Mixes the detail header, Int section markers, comments, courses, recommended scores and a
     * footer row. The detail field is kept separately so that the marker rows can bind from it.
     */
    inner class MyAdapter :
        BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
        internal var detail: DetailSingleBean.Detail? = null

        /**
         * Rebinds every row, because many marker rows read the detail.
         */
        fun updateDetail(detail: DetailSingleBean.Detail) {
            this.detail = detail
            notifyDataSetChanged()
        }

        /**
         * Negative types come from the Int markers and the detail, -1 is the footer, and 0 to 2
         * are the content items. Any other type throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return when (type) {
                -11 -> TabHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.three_label_item, parent, false)
                )
                -10 -> HeadR1Holder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.detail_single_head_r1, parent, false)
                )
                -9 -> InfoHolderV2(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.single_course_detail, parent, false)
                )
                -8 -> HeadV3Holder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.detail_single_head_v3, parent, false)
                )
                -7 -> HeadV2Holder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.detail_single_head_v2, parent, false)
                )
                -3, -6 -> SectionTitleHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.single_text_item, parent, false)
                )
                -5 -> CommentHeadHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.comment_head_item, parent, false)
                )
                -4 -> HeadR2Holder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.detail_single_head_r2, parent, false)
                )
                -2 -> HeadHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.detail_single_head_v1, parent, false)
                )
                -1 -> NetworkStateViewHolder.create(parent) {
                    detailViewModel.retryExtend()
                }
                0 -> CommentHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.comment_item, parent, false)
                )
                1 -> CourseHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.single_course_item, parent, false)
                )
                2 -> ScoreHolder(
                    LayoutInflater.from(this@DetailSingleActivity)
                        .inflate(R.layout.item_single, parent, false)
                        .apply {
                            setBackgroundColor(Color.parseColor("#F6F6F6"))
                        }
                )
                else -> throw IllegalStateException("something is wrong")
            }
        }

        /**
         * Puts the view type in the upper 32 bits and the item id in the lower bits, so equal ids
         * of different kinds stay distinct; for example, comment 57 gives 57 while course 57 gives
         * 4294967353. Markers and the header get their type alone.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            if (type == 0) {
                return (type.toLong() shl 32) + (getItem(position) as CommentBean).id
            }
            if (type == 1) {
                return (type.toLong() shl 32) + (getItem(position) as SingleCourseBean).id
            }
            if (type == 2) {
                return (type.toLong() shl 32) + (getItem(position) as ScoreBean).getLearningId()
            }
            return type.toLong() shl 32
        }

        // Integer items are section markers; they map to the negative view types below -2
        override fun getItemViewType(position: Int): Int {
            return if (isFooterPosition(position)) {
                -1
            } else {
                // For example, marker 1 gives -3 and marker 4 gives -6, which are both section
                // titles; 9 gives -11 for the tab row and 2 gives -4 for HeadR2.
                when (val item = getItem(position)) {
                    is DetailSingleBean.Detail -> -2
                    is CommentBean -> 0
                    is SingleCourseBean -> 1
                    is ScoreBean -> 2
                    is Int -> -item - 2
                    else -> -1
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer binds the extended list's load state, and retrying it reloads that list.
            if (getItemViewType(position) == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
                return
            }
            // Int markers match by value before the type checks: 1 and 4 are titles, 7 the info
            // row, 8 and 2 header rows, and 9 the tab row with the comment count.
            when (val item = getItem(position)) {
                1 -> (holder as SectionTitleHolder).binding.title.text = "相关推荐"
                4 -> (holder as SectionTitleHolder).binding.title.text = "最新评论"
                7 -> {
                    val binding = (holder as InfoHolderV2).binding
                    binding.setDetail(detail)
                    binding.setFlag(isFollowing)
                    holder.vTxtFollow.setBackgroundResource(
                        if (isFollowing) {
                            R.drawable.bg_favor_text_1
                        } else {
                            R.drawable.bg_favor_text_0
                        }
                    )
                }
                8 -> {
                    (holder as HeadR1Holder).binding.detail = detail
                }
                9 -> {
                    (holder as TabHolder).binding.commentCount = detail?.comment_num ?: 0
                }
                is DetailSingleBean.Detail -> {
                    if (holder is HeadHolder) {
                        val binding = holder.binding
                        binding.detail = item
                        binding.playState = getPlayer()
                        (binding.viewPager.adapter as ImagePageAdapter).updateImages(item.image_list)
                        val pagerParams = binding.viewPager.layoutParams as ConstraintLayout.LayoutParams
                        val nextParams = binding.nextPage.layoutParams as ConstraintLayout.LayoutParams
                        val prevParams = binding.prePage.layoutParams as ConstraintLayout.LayoutParams
                        val margin: Float
                        // A paid score not yet bought shows the click mask over a wider 25:18
                        // pager with 39 dp arrow margins; otherwise the pager is 3:4 with 117 dp
                        // margins.
                        if (item.has_buy != 1 && item.sale_price != 0F) {
                            setVisible(binding.eventMask)
                            pagerParams.dimensionRatio = "h, 25:18"
                            margin = 39F
                        } else {
                            setGone(binding.eventMask)
                            pagerParams.dimensionRatio = "h, 3:4"
                            margin = 117F
                        }
                        nextParams.bottomMargin = dpToPx(margin).toInt()
                        prevParams.bottomMargin = dpToPx(margin).toInt()
                        binding.viewPager.layoutParams = pagerParams
                        binding.nextPage.layoutParams = nextParams
                        binding.prePage.layoutParams = prevParams

                        // The seek bar is not moved while the user is dragging it.
                        if (!isSeeking()) {
                            binding.seekBar.progress = getPlayer().getPosition()
                        }
                    }
                }
                is CommentBean -> {
                    val commentHolder = holder as CommentHolder
                    commentHolder.binding.comment = item
                    commentHolder.binding.like.isSelected = item.is_hit > 0
                }
                is SingleCourseBean -> {
                    (holder as CourseHolder).binding.item = item
                }
                is ScoreBean -> {
                    val score = getItem(position) as? ScoreBean ?: return
                    val hasAudio = (score.getAuditionUrtext() ?: "").isNotEmpty()
                    val binding = (holder as ScoreHolder).binding
                    binding.score = score
                    binding.eventId = "onClickSearchResult"
                    binding.eventParams = "{\"name\":\"${score.getLearningName()}\",\"type\":\"曲谱\"}"
                    // Tapping a row with audio pauses it when it is the active, playing item, and
                    // otherwise queues that score; rows without audio ignore the tap.
                    binding.bgMusicPlayer.setDebouncedClickListener {
                        if (hasAudio) {
                            if (isCurrentPop("pop_${score.getLearningId()}") && isPlaybackActive()) {
                                pausePlayback()
                            } else {
                                getMusicHelper().enqueueScore(score)
                            }
                        }
                    }
                    var text: CharSequence = ""
                    if (hasAudio) {
                        // The duration is cached on the score the first time its row is bound
                        // while playing; for example, 215000 ms in the metadata shows "03:35".
                        if (score.mediaPlayDuration == 0L) {
                            val controller = getController()
                            if (controller != null
                                && isCurrentPop("pop_${score.getLearningId()}")
                                && isPlaybackActive()
                            ) {
                                val duration = controller.metadata.getLong(
                                    MediaMetadataCompat.METADATA_KEY_DURATION
                                )
                                score.mediaPlayDuration = duration
                                text = DateUtils.formatElapsedTime(duration / 1000)
                            }
                        } else {
                            text = DateUtils.formatElapsedTime(score.mediaPlayDuration / 1000)
                        }
                    }
                    // Falls back to the audition length in milliseconds, for example 95000 shows
                    // "01:35", or to "00:00" when it is missing or 0.
                    if (text.isEmpty()) {
                        text = if ((score.getAuditionLongtime()?.toLong() ?: 0L) > 0L) {
                            DateUtils.formatElapsedTime((score.getAuditionLongtime()?.toLong() ?: 0L) / 1000)
                        } else {
                            "00:00"
                        }
                    }
                    // Rows without audio keep their layout default look and never get the duration
                    // text.
                    if (!hasAudio) {
                        return
                    }
                    // Idle rows get the grey look with the static duration.
                    if (!isCurrentPop("pop_${score.getLearningId()}") || !isPlaybackActive()) {
                        binding.bgMusicPlayer.setBackgroundResource(R.drawable.bg_detail_pop_0)
                        binding.durationText.setTextColor(Color.parseColor("#9F9F9F"))
                        binding.playIcon.setImageResource(R.drawable.ic_play)
                        binding.playAnim.setImageResource(R.drawable.ic_play_0)
                        binding.durationText.text = text
                        return
                    }
                    // The active row turns red with the animated icon and counts down.
                    binding.bgMusicPlayer.setBackgroundResource(R.drawable.bg_detail_pop_1)
                    binding.durationText.setTextColor(Color.parseColor("#FF2B44"))
                    binding.playIcon.setImageResource(R.drawable.ic_play_bg)
                    RequestManagers.with(appContext!!)
                        .asGif()
                        .load(R.drawable.ic_detail_pop_play)
                        .into(binding.playAnim)
                    var remaining = 0L
                    // Reads the platform controller on API 22 and above; on older versions
                    // remaining stays 0 and "00:00" is shown. For example, a cached 180000 ms with
                    // 65000 ms played gives 115000 ms, shown as "01:55".
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        val total = score.mediaPlayDuration
                        val controller = getController()?.mediaController as MediaController?
                        val current = controller?.playbackState?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() } ?: 0L
                        // Remaining time is the cached total minus the position carried on from the
                        // controller's last report. Integer division by 1000 drops the sub-second part.
                        remaining = total - current
                    }
                    // Refresh the remaining time every second while this score is playing
                    binding.durationText.postReplacing(1000L) {
                        notifyItemChanged(position)
                    }
                    binding.durationText.text = DateUtils.formatElapsedTime(remaining / 1000)
                }
                2 -> {
                    (holder as HeadR2Holder).binding.detail = detail
                }
            }
        }

        /**
         * Header holder for the detail row: image pager, page arrows, fullscreen, scroll, AI and
         * audio buttons and the seek bar. Its listeners are set once here and read the current
         * detail when clicked.
         */
        inner class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = DetailSingleHeadV1Binding.bind(itemView)

            init {
                // The shown page number is one-based, so pager index 0 shows 1.
                binding.page = 1
                binding.viewPager.adapter = ImagePageAdapter()
                binding.viewPager.addOnPageChangeListener(object :
                    ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        binding.page = position + 1
                    }
                })

                // The mask shown over a paid page forwards taps to the buy button.
                binding.eventMask.setDebouncedClickListener {
                    buy.performClick()
                }
                // The arrows stop at the first and last page and do not wrap.
                binding.nextPage.setDebouncedClickListener {
                    val pager = binding.viewPager
                    if (pager.currentItem < (pager.adapter?.count ?: 0) - 1) {
                        pager.currentItem = pager.currentItem + 1
                    }
                }
                binding.prePage.setDebouncedClickListener {
                    val pager = binding.viewPager
                    if (pager.currentItem > 0) {
                        pager.currentItem = pager.currentItem - 1
                    }
                }
                // Saves the page and the playing state before pausing, and when requireLogin
                // already passes, runs the same requestFullscreen branch that a login result would
                // run.
                binding.fullScreen.setDebouncedClickListener {
                    fullScreenPosition = binding.viewPager.currentItem
                    pendingRefresh = isPlaybackActive()
                    pausePlayback()
                    if (AuthAccount.requireLogin(this@DetailSingleActivity, null, requestFullscreen)) {
                        onActivityResult(requestFullscreen, Activity.RESULT_OK, null)
                    }
                }
                binding.scrollScreen.setDebouncedClickListener {
                    openScoreScroll(it, binding.viewPager.currentItem)
                }
                // Same pattern as fullscreen, using the requestAiPlayer branch.
                binding.vTxtAiPlay.setDebouncedClickListener {
                    pendingRefresh = isPlaybackActive()
                    pausePlayback()
                    if (AuthAccount.requireLogin(this@DetailSingleActivity, null, requestAiPlayer)) {
                        onActivityResult(requestAiPlayer, Activity.RESULT_OK, null)
                    }
                }
                // Toggles this score's own audio: pauses it when it is active and playing, and
                // otherwise starts it over through playAudio.
                binding.vTxtMp3Play.setDebouncedClickListener {
                    if (isPopPlaying() && isPlaybackActive()) {
                        pausePlayback()
                    } else {
                        playAudio()
                    }
                }
                setSeekListener(binding.seekBar) {
                    binding.textDuration.text = it
                }
            }
        }

        /**
         * Score page images for the header pager; how they are scaled and what a tap does depend
         * on the adapter's current detail.
         */
        inner class ImagePageAdapter : PagerAdapter() {
            private var images: List<String>? = null

            fun updateImages(images: List<String>?) {
                this.images = images
                notifyDataSetChanged()
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return images?.size ?: 0
            }

            /**
             * POSITION_NONE makes every page be rebuilt on each data change, so the locked or
             * unlocked display follows the purchase state.
             */
            override fun getItemPosition(`object`: Any) = POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val pageBinding = ItemScorePageBinding.inflate(
                    LayoutInflater.from(this@DetailSingleActivity),
                    container,
                    false
                )
                pageBinding.position = position
                val detail = detail
                // Without a detail, or for a paid score not yet bought, pages use a manual
                // top-anchored matrix; otherwise they are fitted whole.
                if (detail == null || (detail.has_buy != 1 && detail.sale_price != 0F)) {
                    pageBinding.image.scaleType = ImageView.ScaleType.MATRIX
                    RequestManagers.with(this@DetailSingleActivity)
                        .load(images!![position])
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                val image = pageBinding.image
                                if (resource.intrinsicWidth > 0) {
                                    // Scales to the view width and anchors at the top-left, so a
                                    // tall page shows only its upper part under the 25:18 ratio.
                                    // For example, a 1080 px view and a 2480 px wide image give a
                                    // scale of about 0.435. A page that comes from the
                                    // memory cache before layout is scaled once the view has
                                    // its width.
                                    image.doOnLayout {
                                        val scale = image.width.toFloat() / resource.intrinsicWidth
                                        image.imageMatrix = Matrix().apply { setScale(scale, scale) }
                                    }
                                }
                                image.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                pageBinding.image.setImageDrawable(placeholder)
                            }
                        })
                } else {
                    pageBinding.image.scaleType = ImageView.ScaleType.FIT_CENTER
                    pageBinding.image.loadUrlWithPlaceholder(
                        images!![position],
                        null,
                        true,
                        ImageView.ScaleType.FIT_CENTER.ordinal
                    )
                }
                // Taps log an event every time, but act only for free or bought scores: an artist
                // URL opens a web page that keeps the screen on; otherwise VIPs go to the AI
                // player, or to the scroll screen at page 0 when there is no AI data, and others
                // open the scroll screen at the tapped page.
                pageBinding.image.setOnClickListener { view ->
                    val info = this@MyAdapter.detail ?: return@setOnClickListener
                    MobclickAgent.onEvent(
                        applicationContext,
                        "onClickDetailSingleFullscreen",
                        mapOf("ID" to info.id.toString(), "name" to info.name)
                    )
                    if (info.sale_price == 0F || info.has_buy == 1) {
                        if (!info.artist_url.isNullOrBlank()) {
                            val intent = Intent(this@DetailSingleActivity, WebActivity::class.java)
                            intent.putExtra("url", info.artist_url).putExtra("keepScreenOn", true)
                            startActivity(intent)
                            return@setOnClickListener
                        }
                        if (AuthAccount.isVip()) {
                            if (!info.opern_type_desc.isNullOrEmpty()) {
                                AiPlayerActivity.start2(this@DetailSingleActivity, info)
                            } else {
                                Toast.makeText(
                                    this@DetailSingleActivity,
                                    "该曲谱暂不支持AI播放，已为您切换为图片谱",
                                    Toast.LENGTH_SHORT
                                ).show()
                                openScoreScroll(view, 0)
                            }
                        } else {
                            openScoreScroll(view, pageBinding.position)
                        }
                    }
                }
                // The page root is both the added view and the key, which matches isViewFromObject
                // and destroyItem.
                container.addView(pageBinding.root)
                return pageBinding.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }

        inner class SectionTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = SingleTextItemBinding.bind(itemView)
        }

        inner class CommentHeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val binding = CommentHeadItemBinding.bind(itemView)

            init {
                binding.btnEditComment.setDebouncedClickListener {
                    showCommentDialog()
                }
            }
        }

        /**
         * Comment row holder. Tapping the row replies to that comment, tapping the avatar opens
         * the author's page, and the like and reply buttons act as described below.
         */
        inner class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = CommentItemBinding.bind(itemView)

            init {
                binding.root.setOnClickListener {
                    binding.comment?.let {
                        showCommentDialog(it)
                    }
                }
                binding.like.setOnClickListener {
                    val comment = binding.comment ?: return@setOnClickListener
                    if (!AuthAccount.requireLogin(this@DetailSingleActivity)) {
                        return@setOnClickListener
                    }
                    // Likes update the counts on the spot before the request result, and vibrate
                    // for 50 ms when the device can; unliking reverses the counts.
                    if (comment.is_hit == 0) {
                        detailViewModel.loadDetailOnly(comment.id)
                        comment.is_hit = 1
                        comment.hits = comment.hits + 1
                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (vibrator.hasVibrator()) {
                            vibrator.vibrate(50L)
                        }
                    } else {
                        detailViewModel.cancelAction(comment.id)
                        comment.is_hit = 0
                        comment.hits = comment.hits - 1
                    }
                    recycler_view.adapter?.notifyItemChanged(adapterPosition)
                }
                // Replies are opened only for free or bought scores; otherwise the tap does
                // nothing.
                binding.replyLayout.setOnClickListener {
                    val detail = detail
                    if (detail != null && (detail.has_buy == 1 || detail.sale_price == 0F)) {
                        val intent = Intent(this@DetailSingleActivity, CommentReplyActivity::class.java)
                        intent.putExtra("id", binding.comment?.id)
                        startActivity(intent)
                    }
                }
                binding.avatar.setOnClickListener {
                    binding.comment?.let {
                        startActivity(
                            Intent(this@DetailSingleActivity, PersonalActivity::class.java)
                                .putExtra("uid", it.u_uid.toInt())
                        )
                    }
                }
            }
        }

        inner class CourseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = SingleCourseItemBinding.bind(itemView)

            init {
                binding.root.setOnClickListener {
                    binding.item?.let { item ->
                        val intent = Intent(this@DetailSingleActivity, DetailSingleCourseActivity::class.java)
                            .putExtra("id", item.id)
                        startActivity(intent)
                    }
                }
            }
        }

        inner class HeadV3Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class HeadV2Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class HeadR2Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = DetailSingleHeadR2Binding.bind(itemView)
        }

        inner class ScoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ItemSingleBinding.bind(itemView)
        }

        /**
         * Author info row. The follow button toggles following through toggleFollowUpper, the
         * author area uses AuthorClickListener, and the underlined report link opens ReportDialog.
         */
        inner class InfoHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = SingleCourseDetailBinding.bindView(itemView)
            val vTxtFollow: TextView = itemView.findViewById(R.id.vTxtFollow)
            private val reportBtn: TextView = itemView.findViewById(R.id.report_btn)

            init {
                vTxtFollow.setDebouncedClickListener {
                    detail?.let {
                        toggleFollowUpper(it.author_uid)
                    }
                }
                itemView.findViewById<View>(R.id.vAuthorContainer)
                    .setDebouncedClickListener(action = AuthorClickListener(this@DetailSingleActivity, this@MyAdapter))
                reportBtn.setDebouncedClickListener {
                    showReportDialog()
                }
                reportBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                reportBtn.paint.isAntiAlias = true
            }
        }

        inner class HeadR1Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = DetailSingleHeadR1Binding.bind(itemView)
        }

        /**
         * Tab row that switches the list between comments and other versions. The selected tab is
         * read once when the holder is created.
         */
        inner class TabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ThreeLabelItemBinding.bind(itemView)

            init {
                // Comments switch the view model's extend mode off, other versions switch it on.
                binding.isExtended = detailViewModel.isExtendEnabled()
                binding.comments.setDebouncedClickListener {
                    if (detailViewModel.isExtendEnabled()) detailViewModel.toggleExtend()
                }
                binding.otherVersions.setDebouncedClickListener {
                    if (!detailViewModel.isExtendEnabled()) detailViewModel.toggleExtend()
                }
            }
        }
    }
}
