/*
 * Shows a list of notices with swipe-to-refresh, and sends a tap to the matching detail, comment
 * or profile screen. onCreate attaches NoticeAdapter to the RecyclerView. The adapter's onBindItem
 * stores each NoticenBean on a NoticeViewHolder binding, and the holder's click listeners read
 * that notice back on a tap. A pull to refresh only schedules stopRefreshing after two seconds, so
 * the spinner clears without reloading. On start the loading view is hidden, the empty view is
 * shown and the view model's loading flag is set to true.
 */
package cn.renneno.music.ui.message.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.binding.NoticeBinding
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.comment.CommentActivity
import cn.renneno.music.ui.comment.CommentReplyActivity
import cn.renneno.music.ui.detail.album.DetailAlbumV2Activity
import cn.renneno.music.ui.detail.single.DetailSingleActivity
import cn.renneno.music.ui.personal.PersonalActivity
import cn.renneno.music.utils.setVisible
import cn.renneno.music.utils.setGone

class MessageMeActivity : AppCompatActivity() {

    private val viewModel: MessageMeViewModel by viewModels()

    /**
     * Listeners are attached once per holder in init and read binding.notice at click time, so a
     * recycled holder opens whichever notice is bound to it then.
     */
    inner class NoticeViewHolder(parent: ViewGroup) :
        BindingViewHolder<NoticeBinding>(parent, R.layout.item_notice) {
        init {
            binding?.root?.setOnClickListener {

                val notice: NoticenBean? = binding.notice
                if (notice != null) {
                    // Stays null for any msg_type other than 7, 8, 11 or 12, so such a tap starts
                    // nothing.
                    var intent: Intent? = null
                    // 7: single, 8: album, 11: comment, 12: comment reply
                    when (notice.msg_type) {
                        7 -> {
                            // Sends the learning id and name as "id" and "title"; type 8 below
                            // sends the album id and name under the same keys instead.
                            intent =
                                Intent(
                                    this@MessageMeActivity,
                                    DetailSingleActivity::class.java
                                )
                                    .putExtra("id", notice.info?.learning_id)
                                    .putExtra("title", notice.info?.learning_name)
                        }

                        8 -> {
                            intent =
                                Intent(
                                    this@MessageMeActivity,
                                    DetailAlbumV2Activity::class.java
                                )
                                    .putExtra("id", notice.info?.ccgt_album_id)
                                    .putExtra("title", notice.info?.ccgt_album_name)
                        }

                        // Both comment types pass only comment_id: type 11 opens the comment
                        // screen and type 12 the reply screen.
                        11 -> {
                            intent =
                                Intent(
                                    this@MessageMeActivity,
                                    CommentActivity::class.java
                                )
                                    .putExtra("id", notice.info?.comment_id)
                        }

                        12 -> {
                            intent =
                                Intent(
                                    this@MessageMeActivity,
                                    CommentReplyActivity::class.java
                                )
                                    .putExtra("id", notice.info?.comment_id)
                        }
                    }
                    intent?.let { startActivity(it) }
                }
            }

            binding?.avatar?.setOnClickListener {
                val notice: NoticenBean? = binding.notice
                if (notice != null) {
                    // Integer.valueOf parses from_user_uid into a boxed Integer, so "uid" travels
                    // as an int extra; a non-numeric uid throws NumberFormatException here.
                    startActivity(
                        Intent(
                            this@MessageMeActivity,
                            PersonalActivity::class.java
                        ).putExtra(
                            "uid",
                            Integer.valueOf(notice.from_user_uid)
                        )
                    )
                }
            }
        }
    }

    inner class NoticeAdapter : KeyedListAdapter<NoticenBean>() {

        /**
         * Every item gets a NoticeViewHolder, which is why onBindItem can cast the holder without
         * a type check.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            NoticeViewHolder(parent)

        override fun onRetry() {

        }

        /**
         * Setting the notice on the binding gives the holder's click listeners the item they act
         * on.
         */
        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            keyedItem: KeyedItem<NoticenBean>
        ) {
            (holder as NoticeViewHolder).binding?.notice = keyedItem.value
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = NoticeAdapter()

        // 设置刷新组件
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(
            this::
            onRefresh
        )
        findViewById<AppCompatTextView>(R.id.actionbar_title).setText(
            R.string
                .message_me
        )
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this::onNavigationClick)
        // Sets the view model's flag to true; the view changes below do not read it.
        viewModel.loading.value = true
        setGone(findViewById<View>(R.id.loading))
        val tv_empty = findViewById<TextView?>(R.id.empty)
        tv_empty?.let {
            setVisible(it)
            // index 1 is the top drawable
            if (it.compoundDrawables[1] == null) {
                // Runs only when the layout gave no top drawable. It puts ic_empty on top (0 means
                // none for left, right and bottom) and sets the placeholder text.
                it.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty, 0, 0)
                it.text = "没有相关内容"
            }
        }
    }

    /**
     * Posting on the SwipeRefreshLayout delays stopRefreshing by 2000 ms, so a pull shows the
     * spinner for two seconds and loads nothing.
     */
    private fun onRefresh() {
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            ?.postDelayed({ stopRefreshing() }, 2000)
    }

    private fun stopRefreshing() {
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.let {
            it.isRefreshing = false
        }
    }

    private fun onNavigationClick(view: View) {
        // Finishes the activity, and plays a shared-element return transition first if one was set
        // up.
        supportFinishAfterTransition()
    }

}
