/*
 * Shows the user's collected albums as a three-column grid. The data comes from the
 * activity-scoped MyAlbumViewModel, so this fragment shares that instance, and its count, with the
 * hosting MyFavorActivity. onViewCreated hands the paged result and the list, progress, refresh,
 * error and empty views to bindPagedList. It then wires pull-to-refresh to invalidate the data,
 * installs the spacing and the adapter, and posts page 1 if no page has been requested yet.
 * MyAdapter puts album rows and a load-state footer in one list, and the footer's retry and the
 * swipe gesture both act on viewModel.result.
 */
package cn.renneno.music.ui.my.favor

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.AlbumBinding
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.album.DetailAlbumActivity

class MyAlbumFragment : Fragment() {
    private val viewModel: MyAlbumViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.home_pager_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.result.bindPagedList(
            lifecycle = this,
            rv = requireView().findViewById(R.id.recycler_view),
            progress = requireView().findViewById(R.id.loading),
            refreshLayout = requireView().findViewById(R.id.swipe_refresh_layout),
            errorView = requireView().findViewById(R.id.retry),
            emptyView = requireView().findViewById(R.id.empty)
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                refreshAlbums()
            }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {

            // The span count of 3 must match the 3 used in the offset arithmetic below, which
            // takes the column as position % 3.
            layoutManager = GridLayoutManager(requireActivity(), 3)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position: Int = parent.getChildAdapterPosition(view)
                    // Only album items (view type 0) get grid spacing
                    when (parent.adapter?.getItemViewType(position)) {
                        0 -> {
                            val margin =
                                this@MyAlbumFragment.resources.getDimensionPixelSize(R.dimen.home_pager_item_space)
                            // Left and right split the gaps so each gap is one margin wide: with
                            // margin 30, column 0 gets 30 and 10, column 1 gets 20 and 20, and
                            // column 2 gets 10 and 30. Neighbouring items then sum to 30, and both
                            // outer edges get 30. Only the first row (positions 0 to 2) gets a top
                            // margin, while every album item gets a bottom one, so rows are one
                            // margin apart.
                            outRect.set(
                                ((3 - position % 3) * margin) / 3, if (position < 3) {
                                    margin
                                } else {
                                    0
                                }, ((position % 3 + 1) * margin) / 3, margin
                            )
                        }
                        else -> {
                        }
                    }
                }
            })
            adapter = MyAdapter()
        }
        // Page 1 is posted only while currentPage is still empty; the view model outlives this
        // view, so a recreated view would otherwise post page 1 again.
        if (viewModel.currentPage.value == null) {
            viewModel.currentPage.postValue(1)
        }
    }

    private fun refreshAlbums() {
        viewModel.result.invalidatePagedData()
    }

    /**
     * Rows are matched by cid, so an album whose fields change keeps its row and is only rebound;
     * full equality decides whether that rebind is needed.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<AlbumBean>() {
        override fun areContentsTheSame(oldItem: AlbumBean, newItem: AlbumBean): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: AlbumBean, newItem: AlbumBean): Boolean =
            oldItem.cid == newItem.cid
    }

    // View type -1 is the load-state footer, 0 is an album item
    inner class MyAdapter : BaseLoadMoreAdapter<AlbumBean, RecyclerView.ViewHolder>(
        diffCallback
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type -1 builds the footer, whose retry calls retryPagedData on the same result this
            // adapter shows.
            return if (viewType == -1) {
                NetworkStateViewHolder.create(parent) {
                    viewModel.result.retryPagedData()
                }
            } else {
                AlbumViewHolder(parent)
            }
        }

        /**
         * Album rows use their cid as the id and the footer uses its view type, so the footer's id
         * is -1.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            return if (type == 0) {
                val item = getItem(position) as AlbumBean
                item.cid.toLong()
            } else {
                type.toLong()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                -1 -> {
                    (holder as NetworkStateViewHolder).bind(loadState)
                }
                else -> {
                    // Every type other than -1 is treated as an album row, and a null item is
                    // passed to the binding as it is.
                    val album = getItem(position) as AlbumBean?
                    (holder as AlbumViewHolder).binding?.setAlbum(album)
                }
            }
        }
    }

    inner class AlbumViewHolder(parent: ViewGroup) :
        BindingViewHolder<AlbumBinding>(parent, R.layout.item_album_large) {
        init {
            // As in the other album lists, a tapped album opens its detail.
            binding?.root?.setOnClickListener {
                // The detail screen receives the album's cid, cover address and name as the "id",
                // "image" and "title" extras.
                binding.album?.let { startActivity(Intent(activity, DetailAlbumActivity::class.java)
                    .putExtra("id", it.cid).putExtra("image", it.photo_address).putExtra("title", it.name)) }
            }
        }
    }
}
