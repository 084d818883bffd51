package cn.renneno.music.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.PairInfoBinding
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.message.comment.MessageCommentActivity
import cn.renneno.music.ui.message.like.MessageLikeActivity
import cn.renneno.music.ui.message.me.MessageMeActivity
import cn.renneno.music.utils.loadResId
import androidx.recyclerview.widget.DiffUtil
import kotlinx.android.synthetic.main.fragment_message.*

class MessageFragment : Fragment() {

    private lateinit var viewModel: MessageViewModel
    private lateinit var badgeViewModel: MessageStatusViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loading.visibility = View.VISIBLE
        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        // Scoped to the activity rather than this fragment, so the badge status and load results
        // are shared with the hosting activity.
        badgeViewModel = ViewModelProviders.of(requireActivity()).get(MessageStatusViewModel::class.java)
        viewModel.result.bindPagedList(this, recycler_view, loading, swipe_refresh_layout)
        // Every change to this fragment's badge counts is forwarded to the shared status, so the
        // badge follows what this list shows.
        viewModel.badgeState.observe(this) {
            updateBadge(it)
        }
        // Once the shared load reports LOADED, the paged list is invalidated so the rows reload
        // their counts.
        badgeViewModel.simpleResult.observe(this) {
            onLoadStateChanged(it)
        }
        val layoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = MessageAdapter()
        swipe_refresh_layout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_message, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateBadge(badge: Pair<Int, Int>?) {
        badgeViewModel.status.postValue(badge?.let { it.first to (it.second > 0) })
    }

    private fun onLoadStateChanged(networkState: ResponseData<*>) {
        if (networkState.dataState.status == Status.LOADED) {
            viewModel.result.invalidatePagedData()
        }
    }

    private fun refreshData() {
        viewModel.result.invalidatePagedData()
    }

    private val diffCallback = object : DiffUtil.ItemCallback<Pair<Int, Int>>() {
        // Same message type and same count
        override fun areContentsTheSame(
            oldItem: Pair<Int, Int>,
            newItem: Pair<Int, Int>
        ): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        // Same message type
        override fun areItemsTheSame(
            oldItem: Pair<Int, Int>,
            newItem: Pair<Int, Int>
        ): Boolean {
            return oldItem.first == newItem.first
        }

    }

    inner class MessageAdapter : BaseLoadMoreAdapter<Pair<Int, Int>, RecyclerView.ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.item_list_pair_info, parent, false)
            return MessageViewHolder(view)
        }

        override fun getItemCount(): Int {
            return dataItemCount
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is the message type; an item that is not loaded yet gives -1.
            return getItem(position)?.first ?: -1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // A row whose item is not loaded yet is left unbound.
            item ?: return
            // Types 0 to 2 show the icon and count and hide the nickname.
            val isWebMessage = item.first <= 2
            with(holder as MessageViewHolder) {
                binding.pair = item
                binding.icon.visibility = if (isWebMessage) View.VISIBLE else View.GONE
                binding.time.visibility = if (isWebMessage) View.VISIBLE else View.GONE
                binding.nickname.visibility = if (isWebMessage) View.GONE else View.VISIBLE
                binding.avatar.visibility = View.GONE
                // A zero count shows an empty text instead of "0".
                binding.time.text = if (item.second > 0) item.second.toString() else ""
                val (text, icon) = when (item.first) {
                    0 -> {
                        "@我的" to R.drawable.ic_at_me
                    }
                    1 -> {
                        "评论" to R.drawable.ic_message_comment
                    }
                    2 -> {
                        "点赞" to R.drawable.ic_message_like
                    }
                    else -> return
                }
                binding.content.text = text
                binding.cover.loadResId(icon)
            }
        }

    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = PairInfoBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                onItemClicked()
            }
        }

        private fun onItemClicked() {
            val item = binding.pair as Pair<Int, Int>?
            item ?: return
            // Until the badge state has a value, a click neither updates the badge nor opens a
            // screen.
            val status = viewModel.badgeState.value
            status ?: return
            when (item.first) {
                0 -> {
                    val at = item.second
                    // The row's count is taken off the first badge total, floored at zero. For
                    // example, 5 - 3 gives 2, and 5 - 7 gives 0. The second total is kept as is.
                    val simplify = Math.max(0, status.first - at)
                    viewModel.badgeState.postValue(Pair(simplify, status.second))
                    // Only the bound row is reset to 0. The adapter's list keeps its old count
                    // until the data is invalidated.
                    binding.pair = Pair(item.first, 0)
                    val intent = Intent(requireActivity(), MessageMeActivity::class.java)
                    startActivity(intent)
                }
                1 -> {
                    val comment = item.second
                    val simplify = Math.max(0, status.first - comment)
                    viewModel.badgeState.postValue(Pair(simplify, status.second))
                    binding.pair = Pair(item.first, 0)
                    val intent = Intent(requireActivity(), MessageCommentActivity::class.java)
                    startActivity(intent)
                }
                2 -> {
                    val like = item.second
                    val simplify = Math.max(0, status.first - like)
                    viewModel.badgeState.postValue(Pair(simplify, status.second))
                    binding.pair = Pair(item.first, 0)
                    val intent = Intent(requireActivity(), MessageLikeActivity::class.java)
                    startActivity(intent)
                }
                else -> return
            }
        }
    }
}
