/*
 * Shows a paged list of comments for one item and lets the user post, reply to, like and open
 * them. handleIntent resolves an id into viewModel.pageState; listData is bound to the
 * RecyclerView, swipe-refresh, loading and retry views, and MyAdapter renders its mixed items: an
 * info header, an Int divider, CommentBean rows and a network-state footer. Sending from
 * reply_content goes through viewModel.replyComment, and the actionResult observer refreshes the
 * list on success. replyId is shared state: a tapped row sets it, and a successful post or the
 * keyboard closing on an empty input clears it. A global layout listener on reply_content detects
 * the keyboard closing by comparing the visible window frame with the root height.
 */
package cn.renneno.music.ui.comment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.CommentItemBinding
import cn.renneno.music.binding.CommentItemBinding3
import cn.renneno.music.binding.DividerTextBinding
import cn.renneno.music.network.bean.CommentBean
import cn.renneno.music.network.bean.CommentsBean
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.personal.PersonalActivity
import cn.renneno.music.utils.UrlRouter
import kotlinx.android.synthetic.main.comment_activity.*

class CommentActivity : AppCompatActivity() {

    // Matches items of mixed types for paged-list diffing: CommentBeans are the same item when
    // their ids match, and any two non-comment items of the same class count as one item. Contents
    // are compared with equals.
    class CommentDiffCallback: DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is CommentBean && newItem is CommentBean) {
                oldItem.id == newItem.id
            } else {
                // Example: a CommentBean against an InfoBean gives false. An Int divider holding 0
                // against one holding 5 gives true, so areContentsTheSame then sees them differ
                // and the row is rebound rather than replaced.
                oldItem::class.java == newItem::class.java
            }
        }
    }

    private lateinit var viewModel: CommentViewModel
    private val diffCallback = CommentDiffCallback()


    // Resolves the target id and writes it into viewModel.pageState. Called from onCreate after
    // the list and adapter are set up, and again from onNewIntent with the replacement intent.
    private fun handleIntent(intent: Intent) {
        val action: String? = intent.getAction()
        val data: Uri? = intent.getData()

        if (action == Intent.ACTION_VIEW) {
            // Under ACTION_VIEW, only the renrevel scheme is handled. A missing or non-numeric last
            // segment returns and leaves pageState unchanged.
            if (data != null && data.scheme == "renrevel") {
                // 取 renrevel 链接的最后一段作为 id
                viewModel.pageState.value = data.lastPathSegment?.toIntOrNull() ?: return
            }
        } else {
            // Non-VIEW intents read the "id" extra. A missing extra yields 0, and that 0 is still
            // written to pageState.
            val id = intent.getIntExtra("id", 0)
            viewModel.pageState.value = id
        }
    }

    // Id of the comment being replied to, passed to replyComment. It stays null until a comment
    // row is tapped.
    private var replyId: Int? = null

    //监听回调
    private inner class KeyboardLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        //回调方法
        override fun onGlobalLayout() {

            val rect = Rect()
            //获取根视图在窗口中的可见区域
            recycler_view.getWindowVisibleDisplayFrame(rect)
            //获取根视图的高度
            val screenHeight: Int = recycler_view.rootView.height

            //计算出键盘弹起后，键盘的高度
            val heightDifference = screenHeight - (rect.bottom - rect.top)

            //高度差超过阈值即认为软键盘已弹起
            //这里阈值的设定可以根据自己页面UI的布局来定
            if (heightDifference < TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200.0f,
                    resources.displayMetrics
                )
            ) {
                // Runs on every layout pass, but only the change from shown to hidden calls
                // onKeyboardHidden. Example: with a root height of 2000px and a visible frame of
                // 0..1200, the difference is 800px; at density 3 the threshold is 600px, so the
                // keyboard counts as shown. When the frame returns to 0..1900, the 100px
                // difference is below the threshold and onKeyboardHidden runs once.
                if (keyboardShown) {
                    onKeyboardHidden()
                    keyboardShown = false;
                }
            } else {
                if (keyboardShown == false) {
                    keyboardShown = true
                }
            }
        }

        /**
         * Starts false, so a hide is only reported after a show has been seen.
         */
        private var keyboardShown = false
    }

    // Kept in a field so onDestroy removes the same instance that onCreate added.
    private val layoutListener = KeyboardLayoutListener();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_activity)

        viewModel = ViewModelProviders.of(this).get(
            CommentViewModel::class.java
        )

        viewModel.listData.bindPagedList(
            this,
            recycler_view,
            findViewById(R.id.loading),
            swipe_refresh_layout,
            findViewById(R.id.retry)
        )

        toolbar.title = "评论"

        // On LOADED, the list is invalidated so the new comment is fetched, and the input and
        // replyId are cleared so the next send starts fresh. On ERROR, only the message is shown,
        // leaving the text and reply target in place for another try. Other statuses are ignored.
        viewModel.actionResult.observe(this, Observer {
            if (it.dataState.status == Status.LOADED) {
                Toast.makeText(this, R.string.msg_comment_create_success, Toast.LENGTH_SHORT)
                    .show()

                viewModel.listData.invalidatePagedData()
                reply_content.setText("")
                replyId = null
            } else if (it.dataState.status == Status.ERROR) {
                Toast.makeText(this, it.dataState.msg, Toast.LENGTH_SHORT).show()
            }
        })


        val layoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = MyAdapter()

        swipe_refresh_layout.setOnRefreshListener {
            refreshComments()
        }

        toolbar.setNavigationOnClickListener() { onBackClicked(it) }

        reply_content.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> onReplyFocusChanged(v, hasFocus) }

        //监听软键盘发送动作
        reply_content.setOnEditorActionListener { v, actionId, event ->
            onReplyEditorAction(v, actionId, event)
        }

        reply_content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)


        // Runs last, so the view model, list binding and adapter all exist before an id is written
        // to pageState.
        handleIntent(getIntent())
    }

    override fun onDestroy() {
        super.onDestroy()

        reply_content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent; handleIntent then
        // overwrites pageState with its id.
        setIntent(intent)

        handleIntent(intent)
    }

    // Uses the same invalidation as after a successful post, so pull-to-refresh reloads the paged
    // list from the start.
    private fun refreshComments() {
        // 这个是我手动触发下拉刷新动作的时候调用的回调方法
        viewModel.listData.invalidatePagedData()
    }

    private fun onBackClicked(v: View) {
        supportFinishAfterTransition()
    }

    private fun onReplyFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (!AuthAccount.requireLogin(this)) {
            }
        }
    }

    // Acts only on IME_ACTION_SEND. The reply is sent only when requireLogin returns true, the
    // trimmed text is non-blank, and infoLiveData holds type 1 with a non-null id. The keyboard is
    // hidden on every send action, sent or not. Returning true for every actionId consumes all
    // editor actions.
    private fun onReplyEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            //去首尾空格
            val content: String = v.getText().toString().trim()

            //校验有效性
            if (AuthAccount.requireLogin(this) && !content.isBlank()) {
                val detail = viewModel.infoLiveData.value
                if (detail != null) {
                    val type = detail.type
                    val id = detail.id

                    // 判断：在哪里开始回复评论
                    if (type != null && type == 1 && id != null) {
                        // replyId is the row picked earlier, or null. The input is not cleared
                        // here; that waits for a LOADED result in the actionResult observer.
                        viewModel.replyComment(id.toInt(), content, replyId, null)
                    }
                }
            }

            //隐藏软键盘
            val imm: InputMethodManager = this
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)

        }
        return true
    }

    // Called by the layout listener when the keyboard closes. Blank input drops the reply target
    // and restores the default hint; typed text keeps both, so closing the keyboard mid-reply
    // loses nothing.
    private fun onKeyboardHidden() {
        if (reply_content.text.toString().trim().isEmpty()) {
            reply_content.hint = getString(R.string.hint_comment)
            replyId = null
        }
    }

    // Maps items to view types: -1 for the load-state footer, -2 for the InfoBean header, -3 for
    // an Int divider and 0 for comments. onCreateViewHolder, onBindViewHolder and getItemId all
    // branch on getItemViewType, so a new item type must be added in each of them.
    inner class MyAdapter : BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                -1 -> {
                    NetworkStateViewHolder.create(parent, retryCallback = {
                        viewModel.listData.retryPagedData()
                    })
                }
                -2 -> {
                    val view = LayoutInflater.from(this@CommentActivity)
                        .inflate(R.layout.comment_item_score, parent, false)
                    DetailViewHolder(view)
                }
                -3 -> {
                    val view = LayoutInflater.from(this@CommentActivity)
                        .inflate(R.layout.comment_item_divider, parent, false)
                    CommentCountViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(this@CommentActivity)
                        .inflate(R.layout.comment_item, parent, false)
                    CommentViewHolder(view)
                }
            }
        }

        /**
         * The footer position is checked before getItem, so the footer never looks up a list item.
         */
        override fun getItemViewType(position: Int): Int {
            return if (isFooterPosition(position)) {
                -1
            } else {
                when (val item = getItem(position)) {
                    is CommentsBean.Detail.InfoBean -> {
                        -2
                    }
                    is Int -> {
                        -3
                    }
                    else -> {
                        0
                    }
                }
            }
        }

        /**
         * Comments use their own id, and other rows use their view type. A comment with id 42 gets
         * 42, the header -2, the divider -3 and the footer -1.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            return if (viewType == 0) {
                (getItem(position) as CommentBean).id.toLong()
            } else {
                viewType.toLong()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                -1 -> {
                    val vh = holder as NetworkStateViewHolder
                    vh.bind(loadState)
                }
                -2 -> {
                    val item = getItem(position) as CommentsBean.Detail.InfoBean
                    val vh = holder as DetailViewHolder
                    vh.binding.info = item
                }
                -3 -> {
                    val count = getItem(position) as Int
                    val vh = holder as CommentCountViewHolder
                    // The divider item is the Int itself: 0 shows "当前评论", and any other value
                    // shows "全部评论".
                    vh.binding.text.text = if (count == 0) {
                        "当前评论"
                    } else {
                        "全部评论"
                    }
                }
                else -> {
                    val item = getItem(position) as CommentBean
                    val vh = holder as CommentViewHolder
                    vh.binding.setComment(item)

                    // The like count shows the selected state when is_hit is above 0.
                    vh.binding.likeCount.isSelected = item.is_hit > 0
                }
            }
        }

    }

    // Holds the info header. Tapping the row routes info.url through UrlRouter, and tapping the
    // avatar opens PersonalActivity with info.id as "uid". Each does nothing when the value is
    // null.
    inner class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CommentItemBinding.bind(itemView)

        init {
            binding.root.setOnClickListener { onContentClicked() }
            binding.avatar.setOnClickListener { openProfile() }
        }

        private fun onContentClicked() {
            val info = binding.info
            val urlSpec = info?.url
            if (urlSpec != null) {
                UrlRouter.handleUrl(this@CommentActivity, urlSpec)
            }
        }

        private fun openProfile() {
            binding.info?.id?.let {
                val intent =
                    Intent(this@CommentActivity, PersonalActivity::class.java).putExtra("uid", it)
                startActivity(intent)
            }
        }
    }

    inner class CommentCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DividerTextBinding.bind(itemView)

        /**
         * The divider line is always made visible on this screen's count row.
         */
        init {
            binding.divider.visibility = View.VISIBLE
        }
    }

    // Holds a comment row. Tapping the row picks it as the reply target; the like count, reply
    // button and avatar each get their own handler.
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CommentItemBinding3.bind(itemView)

        init {
            binding.root.setOnClickListener { onReplyClicked() }
            binding.likeCount.setOnClickListener { onHitClicked() }
            binding.reply.setOnClickListener{openReplyPage()}
            binding.avatar.setOnClickListener { onUserClicked() }
        }

        private fun onReplyClicked() {
            val adapter = recycler_view.adapter as? MyAdapter
            // The list item only checks that the row has an item; the hint and replyId come from
            // the bound comment.
            val item = adapter?.currentList?.get(adapterPosition)
            if (item != null) {
                if (AuthAccount.requireLogin(this@CommentActivity) == false) {
                    return
                }

                // These stay until a successful post or until the keyboard closes with empty input
                // (onKeyboardHidden).
                reply_content.hint = "回复:" + binding.getComment()?.u_name
                reply_content.requestFocus()
                replyId = binding.getComment()?.id

                //主动弹出软键盘
                val inputMethodManager: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(reply_content, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        private fun onHitClicked() {
            val item = binding.getComment()
            if (item != null) {
                if (AuthAccount.requireLogin(this@CommentActivity) == false) {
                    return
                }

                // Toggles the like locally, and each branch also calls a view model method with
                // item.id. Example: with hits 7 and is_hit 0, a tap gives is_hit 1 and hits 8,
                // plus a 50 ms vibration when the device has a vibrator; a second tap returns to 0
                // and 7.
                if (item.is_hit == 0) {
                    viewModel.deleteComment(item.id)
                    item.is_hit = 1
                    item.hits += 1

                    val vibrator =
                        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    val canVibrate = vibrator.hasVibrator()
                    if (canVibrate) {
                        vibrator.vibrate(50)
                    }
                } else {
                    viewModel.reportComment(item.id)
                    item.is_hit = 0
                    item.hits -= 1
                }

                // The bean is changed in place, so the list sees no new object. The explicit
                // notify rebinds the row, and onBindViewHolder then updates the selected state
                // from is_hit.
                recycler_view.adapter?.notifyItemChanged(adapterPosition)
            }
        }

        private fun openReplyPage() {
            val intent = Intent(this@CommentActivity, CommentReplyActivity::class.java)
            // The comment id travels as the "id" extra to CommentReplyActivity.
            intent.putExtra("id", binding.getComment()?.id)
            startActivity(intent)
        }

        private fun onUserClicked() {
           // Opens the commenter's profile with u_uid as "uid", and does nothing when the comment
           // or uid is null.
           val uid = binding.getComment()?.u_uid
            if (uid != null) {
                val intent =
                    Intent(this@CommentActivity, PersonalActivity::class.java).putExtra(
                        "uid", uid)
                startActivity(intent)
            }
        }
    }
}
