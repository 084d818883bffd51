/*
 * Shows one comment's reply thread as a paged list and lets the user post replies to it. A numeric
 * id from the launching intent goes into the view model's pageState. The view model then supplies
 * detailLiveData for the title and header card, listData for the list rows, and actionResult for
 * the outcome of a post. MyAdapter turns the mixed rows (a detail card, Int headers and
 * CommentBean replies) into negative view types. Tapping a reply row sets replyToId and focuses
 * the input, sending uses replyToId, and a successful post or closing the keyboard on empty input
 * clears it.
 */
package cn.renneno.music.ui.comment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.CommentBinding
import cn.renneno.music.binding.CommentReplyBinding
import cn.renneno.music.binding.DividerTextBinding
import cn.renneno.music.network.bean.CommentBean
import cn.renneno.music.network.bean.CommentReplyBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.personal.PersonalActivity
import cn.renneno.music.utils.UrlRouter

class CommentReplyActivity : AppCompatActivity() {

    companion object {

        /**
         * Runs on every detailLiveData emission, so the toolbar title always carries the
         * total_reply count of the latest detail.
         */
        private fun CommentReplyActivity.showDetailTitle(it: CommentReplyBean.Detail) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = "回复(" + it.total_reply + ")"
        }

        /**
         * Uses supportFinishAfterTransition, so any shared-element return transition plays before
         * the activity closes.
         */
        private fun onNavigateUp(activity: CommentReplyActivity, it: View) {
            activity.supportFinishAfterTransition()
        }

        /**
         * Returns true for every action, so the EditText's default editor handling never runs.
         * Only IME_ACTION_SEND posts a reply, and the keyboard is hidden after any send action,
         * whether or not anything was sent.
         */
        private fun onReplyEditorAction(activity: CommentReplyActivity, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val content = v.text.toString().trim()
                // requireLogin runs first, so a logged-out user is prompted even for blank
                // content. Nothing is sent until detail is loaded and has a musicbook_id.
                if (AuthAccount.requireLogin(activity) && content.isNotBlank()) {
                    activity.viewModel.detailLiveData.value?.let {
                        // The detail's own id is passed as the comment being answered and
                        // replyToId as the optional reply target; replyToId stays null unless a
                        // reply row was tapped.
                        it.musicbook_id?.also { id ->
                            activity.viewModel.replyComment(id, content, it.id, activity.replyToId)
                        }
                    }
                }
                // 隐藏软键盘
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            return true
        }

        /**
         * Focusing the input brings up the login prompt early. The result is ignored here, so the
         * field keeps focus either way.
         */
        private fun onReplyFocusChanged(activity: CommentReplyActivity, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                AuthAccount.requireLogin(activity)
            }
        }

        private fun refreshReplies(activity: CommentReplyActivity) {
            activity.viewModel.listData.invalidatePagedData()
        }

        /**
         * Only LOADED and ERROR are handled; any other status is ignored. On success the list is
         * invalidated so the new reply shows, then the input and replyToId are cleared so the next
         * post goes to the main comment.
         */
        private fun handleReplyResult(activity: CommentReplyActivity, it: ResponseData<*>) {
            if (it.dataState.status == Status.LOADED) {
                Toast.makeText(activity, R.string.label_comment_success, Toast.LENGTH_SHORT).show()
                activity.viewModel.listData.invalidatePagedData()
                val replyContent = activity.findViewById<EditText>(R.id.reply_content)
                replyContent.setText("")
                activity.replyToId = null
            } else if (it.dataState.status == Status.ERROR) {
                Toast.makeText(activity, it.dataState.msg, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Called when the keyboard closes. The hint and replyToId are reset only if the trimmed
         * input is empty, so a half-written reply keeps its target.
         */
        private fun CommentReplyActivity.triggerUpdateHint() {
            val replyContent = findViewById<EditText>(R.id.reply_content)
            val text = replyContent.text.toString().trim()
            if (text.isEmpty()) {
                replyContent.hint = getString(R.string.label_post_something)
                replyToId = null
            }
        }
    }

    /**
     * Id of the reply row chosen as the target. Null means the reply goes to the main comment.
     */
    private var replyToId: Int? = null
    private val layoutListener = LayoutListener()
    private val diffCallback = DiffCallback()

    private lateinit var viewModel: CommentReplyViewModel

    private inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Keeps the last detected state so that only a change from shown to hidden triggers
         * triggerUpdateHint.
         */
        private var keyboardShown = false

        override fun onGlobalLayout() {
            val r = Rect()
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

            recyclerView.getWindowVisibleDisplayFrame(r)
            // The part of the root view's height outside the visible frame, which is the keyboard
            // plus system bars. Example: with a 2000 px root and a 1100 px visible frame,
            // heightDiff is 900.
            val heightDiff = recyclerView.rootView.height - (r.bottom - r.top)
            val dm = resources.displayMetrics
            // The 200 dp threshold in pixels. At density 3.0 this is 600 px, so a diff of 900
            // counts as the keyboard being shown, and a small diff from the bars alone counts as
            // hidden.
            val mayBeKeyboardShown = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200f,
                dm
            )
            if (heightDiff < mayBeKeyboardShown) {
                // 键盘隐藏了
                if (keyboardShown) {
                    // 软键盘关闭
                    triggerUpdateHint()
                    keyboardShown = false
                }
            } else {
                if (!keyboardShown) {
                    // 软键盘打开
                    keyboardShown = true
                }
            }
        }
    }

    /**
     * Rows are Any. The view types are -1 for the load-state footer, -2 for the
     * CommentReplyBean.Detail card, -3 for Int section headers and 0 for CommentBean replies.
     */
    inner class MyAdapter : BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                -1 -> NetworkStateViewHolder.create(
                    parent = parent
                ) {
                    viewModel.listData.retryPagedData()
                }
                -2 -> ReplyDetailViewHolder(
                    LayoutInflater.from(this@CommentReplyActivity).inflate(
                        R.layout.item_comment_detail_card, parent, false
                    )
                )
                -3 -> ReplyHeaderViewHolder(
                    LayoutInflater.from(this@CommentReplyActivity).inflate(
                        R.layout.item_comment_divider, parent, false
                    )
                )
                else -> CommentViewHolder(
                    LayoutInflater.from(this@CommentReplyActivity).inflate(
                        R.layout.item_comment_reply, parent, false
                    )
                )
            }
        }

        /**
         * Non-reply rows use their negative view type as their id; reply rows use CommentBean.id,
         * so a reply keeps its id when its position changes.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            if (type != 0) return type.toLong()
            val item = getItem(position)
            return ((item as CommentBean).id).toLong()
        }

        override fun getItemViewType(position: Int): Int {
            // The footer test comes first, so getItem is only used for rows that hold list data.
            if (isFooterPosition(position)) {
                // 表示底部的 LoadState
                return -1
            }
            return when (getItem(position)) {
                is CommentReplyBean.Detail -> -2
                is Int -> -3
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val type = getItemViewType(position)

            when (type) {
                -1 -> (holder as NetworkStateViewHolder).bind(loadState)
                -2 -> (holder as ReplyDetailViewHolder).binding.detail = getItem(position) as CommentReplyBean.Detail
                -3 -> (holder as ReplyHeaderViewHolder).binding.run {
                    // An Int header with value 0 gets the first label, and any other value gets
                    // the second.
                    text.text = if (getItem(position) as Int == 0) "当前回复" else "全部回复"
                    divider.visibility = View.VISIBLE
                }
                else -> (holder as CommentViewHolder).binding.run {
                    val item = getItem(position) as CommentBean
                    comment = item
                    // The like count's selected state shows whether the user has liked the comment
                    // (is_hit > 0).
                    likeCount.isSelected = item.is_hit > 0
                    // A reply that has a first_reply reuses the time view to show "@name content",
                    // with the "@name " prefix coloured. Example: u_name "abc" gives a prefix
                    // "@abc " of length 5, so the span covers indices 0 to 5, exclusive.
                    item.first_reply?.let {
                        val first = "@" + it.u_name + " "
                        val text = SpannableString(first + it.content)
                        text.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_f18024)),
                            0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        time.text = text
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_reply)
        // Order in onCreate: the view model, then the list binding and observers, then the views
        // and listeners. handleIntent runs last, so pageState is set only after everything that
        // reacts to the data is in place.
        viewModel = ViewModelProviders.of(this).get(CommentReplyViewModel::class.java)
        viewModel.listData.bindPagedList(
            lifecycle = this,
            rv = findViewById(R.id.recycler_view),
            progress = findViewById(R.id.loading),
            refreshLayout = findViewById(R.id.swipe_refresh_layout),
            errorView = findViewById(R.id.retry)
        )
        // showDetailTitle is an extension on CommentReplyActivity, so here it runs with this
        // activity as its receiver.
        viewModel.detailLiveData.observe(this) {
            showDetailTitle(it)
        }
        viewModel.actionResult.observe(this) {
            handleReplyResult(this, it)
        }
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = MyAdapter()

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            refreshReplies(this)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigateUp(this, it)
        }

        findViewById<EditText>(R.id.reply_content).onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                onReplyFocusChanged(this, view, hasFocus)
            }
        findViewById<EditText>(R.id.reply_content).setOnEditorActionListener { v, actionId, event ->
            onReplyEditorAction(this, v, actionId, event)
        }

        // The global-layout listener is attached to the input's ViewTreeObserver. onDestroy
        // removes the same instance from that view's observer.
        val viewTreeObserver = findViewById<EditText>(R.id.reply_content).viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        val observer = findViewById<EditText>(R.id.reply_content).viewTreeObserver
        // Removal needs the same layoutListener instance that was added, which is why it is kept
        // in a field.
        observer.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so later getIntent calls see the new one. The id
        // parsing then runs again for it.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // For a renrevel: link, the id is the last path segment. A non-numeric segment or any other
        // scheme gives null and leaves pageState unchanged. Otherwise the "id" extra is read, with
        // 0 when absent.
        val id = if (Intent.ACTION_VIEW == action) {
            when (data?.scheme) {
                "renrevel" -> data?.lastPathSegment?.toIntOrNull()
                else -> null
            }
        } else {
            intent.getIntExtra("id", 0)
        }
        // Only a non-null id reaches pageState. A non-VIEW intent without an "id" extra still
        // posts 0.
        id?.also {
            viewModel.pageState.value = it
        }
    }

    /**
     * Two CommentBeans count as the same item when their ids match. Any other pair counts as the
     * same item when the classes match, for example two Detail objects or two Int headers.
     * Contents are compared with equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is CommentBean && newItem is CommentBean) {
                oldItem.id == newItem.id
            } else {
                oldItem::class.java == newItem::class.java
            }
        }
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CommentBinding.bind(itemView)
        init {
            binding.root.setOnClickListener {
                val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as? MyAdapter
                // The current list lookup at adapterPosition only checks that the row still
                // exists. The hint and the target id come from binding.comment.
                val item = adapter?.currentList?.get(adapterPosition)
                item?.also {
                    // Without a login the tap returns early, and the hint and target stay as they
                    // were.
                    if (!AuthAccount.requireLogin(this@CommentReplyActivity)) return@setOnClickListener
                    val replyContent = findViewById<EditText>(R.id.reply_content)
                    replyContent.hint = "回复:" + binding.comment?.u_name
                    findViewById<EditText>(R.id.reply_content).requestFocus()
                    // onReplyEditorAction reads this value as the reply target when the user
                    // presses send.
                    replyToId = binding.comment?.id
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(findViewById<EditText>(R.id.reply_content), InputMethodManager.SHOW_IMPLICIT)
                }
            }
            binding.likeCount.setOnClickListener {
                val comment = binding.comment
                comment?.also {
                    if (!AuthAccount.requireLogin(this@CommentReplyActivity)) return@setOnClickListener
                    // is_hit 0 means the comment is not yet liked. The tap sends a view-model
                    // request with the comment id, then flips is_hit and adjusts hits on the bean
                    // at once, without waiting for that request. Only the change from not-liked to
                    // liked vibrates, for 50 ms.
                    if (0 == it.is_hit) {
                        // 没喜欢，则喜欢：
                        viewModel.deleteComment(it.id)
                        it.is_hit = 1
                        it.hits++
                        val vibrator =
                            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (vibrator.hasVibrator()) {
                            vibrator.vibrate(50)
                        }
                    } else {
                        // 喜欢了，则不喜欢：
                        viewModel.reportComment(it.id)
                        it.is_hit = 0
                        it.hits--
                    }
                    // notifyItemChanged runs onBindViewHolder again, so likeCount.isSelected and
                    // the count show the changed bean.
                    findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(adapterPosition)
                }
            }
            // Opens PersonalActivity with the comment author's u_uid passed as the "uid" extra.
            binding.avatar.setOnClickListener {
                val comment = binding.comment
                comment?.also {
                    startActivity(
                        Intent(
                            this@CommentReplyActivity,
                            PersonalActivity::class.java
                        ).putExtra("uid", it.u_uid)
                    )
                }
            }
        }
    }

    inner class ReplyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DividerTextBinding.bind(itemView)
    }

    /**
     * Holder for the detail card. A tap on the card sends detail.info.url to UrlRouter when a url
     * is present. A tap on the avatar opens the author's profile only when u_uid is non-null.
     */
    inner class ReplyDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CommentReplyBinding.bind(itemView)
        init {
            binding.constraintLayout.setOnClickListener {
                val detail = binding.detail
                detail?.also {
                    val url = it.info?.url
                    url?.also {
                        UrlRouter.handleUrl(this@CommentReplyActivity, it)
                    }
                }
            }
            binding.avatar.setOnClickListener {
                val detail = binding.detail
                detail?.also {
                    it.u_uid?.also { uid ->
                        startActivity(
                            Intent(
                                this@CommentReplyActivity,
                                PersonalActivity::class.java
                            ).putExtra("uid", uid)
                        )
                    }
                }
            }
        }
    }
}
