/*
 * Shows the user's comment notifications as a paged list and opens the matching screen when a row
 * or its avatar is tapped. onCreate binds the view model's resultList to the recycler, loading,
 * swipe, retry and empty views, installs MessageListAdapter, and then sets refreshing to true so
 * the first load starts. The adapter creates a CommentViewHolder for each row and fills it from
 * the item's NoticenBean according to msg_type. The holder's click listeners later read that same
 * bound notice back from the binding.
 */
package cn.renneno.music.ui.message.comment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.NoticeItemBinding
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.comment.CommentActivity
import cn.renneno.music.ui.comment.CommentReplyActivity
import cn.renneno.music.ui.personal.PersonalActivity

class MessageCommentActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels, so the paged list and the refreshing flag survive configuration
     * changes.
     */
    private val viewModel by viewModels<MessageCommentViewModel>()

    /**
     * An inner class so its listeners can start screens from the enclosing activity. Listeners are
     * attached once in init and read whichever notice is currently bound, so a recycled holder
     * needs no new listeners.
     */
    inner class CommentViewHolder(parent: ViewGroup) :
        BindingViewHolder<NoticeItemBinding>(parent, R.layout.notice_item) {

        init {

            binding?.root?.setOnClickListener {
                openComment(this, this@MessageCommentActivity, it)
            }

            binding?.avatarImage?.setOnClickListener {
                openPersonal(this, this@MessageCommentActivity, it)
            }

        }

        // Maps msg_type to a screen: 1 and 3 open CommentActivity, and 2 and 4 open
        // CommentReplyActivity. Any other type returns without navigating, and nothing happens
        // while no notice is bound. The comment_id from info is passed as the "id" extra.
        private fun openComment(holder: CommentViewHolder, activity: MessageCommentActivity, view: View) {
            val noticene = holder.binding?.notice
            if (noticene != null) {
                val clz = when (noticene.msg_type) {
                    1 -> CommentActivity::class.java
                    2 -> CommentReplyActivity::class.java
                    3 -> CommentActivity::class.java
                    4 -> CommentReplyActivity::class.java
                    else -> return
                }

                activity.startActivity(
                    Intent(activity, clz).putExtra("id", noticene.info?.comment_id)
                )
            }
        }

        // Opens the sender's profile, passing from_user_uid as the "uid" extra; it does nothing
        // while no notice is bound.
        private fun openPersonal(holder: CommentViewHolder, activity: MessageCommentActivity, view: View) {
            val noticene = holder.binding?.notice
            if (noticene != null) {
                activity.startActivity(
                    Intent(activity, PersonalActivity::class.java)
                        .putExtra("uid", noticene.from_user_uid)
                )
            }
        }

    }

    inner class MessageListAdapter : KeyedListAdapter<NoticenBean>() {
        /**
         * There is a single view type, so every row is a CommentViewHolder.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CommentViewHolder(parent)
        }

        override fun onBindItem(
            holder: RecyclerView.ViewHolder, position: Int,
            item: KeyedItem<NoticenBean>
        ) {
            // This cast holds because createItemViewHolder only ever creates CommentViewHolder.
            // Storing the bean in the binding is what the click handlers read later.
            holder as CommentViewHolder
            holder.binding?.notice = item.value

            // Types 1 and 3 show only the comment text in timeText. Every other type shows the
            // reply in timeText and the user's own comment in titleText, each with a coloured
            // prefix.
            when (item.value.msg_type) {
               1,3->{
                   holder.binding?.timeText?.text =  item.value.info?.comment_content
               }
                else->{
                    var text = SpannableString("回复我: "+item.value.info?.reply_comment_content)
                    // The end index 5 is the length of the prefix "回复我: " (three characters, a
                    // colon and a space), so only the label is coloured, not the reply.
                    text.setSpan(ForegroundColorSpan(0xFF3C5285.toInt()), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding?.timeText?.text =  text

                    text = SpannableString("我的评论: "+item.value.info?.comment_content)
                    // Likewise, 6 is the length of "我的评论: ", so the second colour covers only that
                    // label.
                    text.setSpan(ForegroundColorSpan(0xFF999999.toInt()), 0,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding?.titleText?.text =  text

                }
            }
        }

        /**
         * Hooked to the retry view by the adapter base class; it asks the paged data to repeat the
         * failed load.
         */
        override fun onRetry(){
            viewModel.resultList.retryPagedData()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_comment)

        // Hands the paged LiveData, together with this activity, to bindPagedList along with the
        // list, loading, swipe-refresh, retry and empty views.
        viewModel.resultList.bindPagedList(
            this,
            findViewById(R.id.recycler_view), findViewById(R.id.loading),
            findViewById(R.id.swipe_refresh_layout), findViewById(R.id.retry),
            findViewById(R.id.empty)
        )

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MessageListAdapter()

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // Pull-to-refresh invalidates the paged data directly rather than toggling refreshing.
            viewModel.resultList.invalidatePagedData()
        }

        findViewById<AppCompatTextView>(R.id.actionbar_title).setText(R.string.messge_comment)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener{
            // Finishes the activity and runs any shared-element return transition.
            supportFinishAfterTransition()
        }

        //手动触发刷新
        viewModel.refreshing.value=true
    }

}
