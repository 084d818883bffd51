/*
 * Shows a paged two-column grid of albums for one type value taken from its arguments. A
 * fragment-scoped GroupAlbumViewModel holds the list. onActivityCreated binds that list to the
 * recycler, loading, refresh and retry views and sets up the grid, spacing and adapter. onResume
 * then hands the type to the view model's pageNumber once. Swipe-to-refresh invalidates the paged
 * data, the adapter's retry calls retryPagedData, and tapping an album opens DetailAlbumActivity
 * with its id, image and name.
 */
package cn.renneno.music.ui.group.album

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.AlbumBinding
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.album.DetailAlbumActivity
import kotlinx.android.synthetic.main.fragment_album.*

class AlbumFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album, container, false)
    }

    private lateinit var viewModel: GroupAlbumViewModel
    private var pageType = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(GroupAlbumViewModel::class.java)
        // A missing bundle or a missing key both fall back to 0; newInstance always stores the
        // key.
        pageType = arguments?.getInt("type", 0) ?: 0
        viewModel.albumList.bindPagedList(viewLifecycleOwner, recycler_view, loading, swipe_refresh_layout, retry)

        //设置为两列布局
        val layoutManager = GridLayoutManager(activity, 2)
        // Items whose view type is -1 fill both columns; all others take one of the two spans.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = recycler_view.adapter
                return if (adapter?.getItemViewType(position) == -1) 2 else 1
            }
        }
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val viewPosition = parent.getChildAdapterPosition(view)
                // Views without an adapter position get no offsets set here.
                if (viewPosition == RecyclerView.NO_POSITION) return
                val adapter = parent.adapter
                // Full-span items get zero offsets.
                if (adapter?.getItemViewType(viewPosition) == -1) {
                    outRect.set(0, 0, 0, 0)
                    return
                }
                // Spacing follows the parity of the adapter position: with small_padding at 8 px,
                // position 0 gets left 16, right 8, top 16, bottom 16, and position 3 gets left 8,
                // right 16, top 0, bottom 16, so outer edges get double padding and two
                // neighbours' inner sides add up to 16.
                val dimenPx = resources.getDimensionPixelSize(R.dimen.small_padding)
                val leftPadding = if (viewPosition % 2 == 0) dimenPx * 2 else dimenPx
                val rightPadding = if (viewPosition % 2 == 1) dimenPx * 2 else dimenPx
                val topPadding = if (viewPosition < 2) dimenPx * 2 else 0
                val bottomPadding = dimenPx * 2
                outRect.set(leftPadding, topPadding, rightPadding, bottomPadding)
            }
        })
        recycler_view.adapter = AlbumAdapter()

        swipe_refresh_layout.setOnRefreshListener {
            viewModel.albumList.invalidatePagedData()
        }
    }


    override fun onResume() {
        super.onResume()
        // Assigning only while empty means that later resumes keep the current value instead of
        // setting it again.
        if (viewModel.pageNumber.value == null) {
            viewModel.pageNumber.value = pageType
        }
    }

    inner class AlbumAdapter : KeyedListAdapter<AlbumBean>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = AlbumViewHolder(parent)

        override fun onRetry() = viewModel.albumList.retryPagedData()

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, keyedItem: KeyedItem<AlbumBean>) {
            holder as AlbumViewHolder
            holder.binding?.setAlbum(keyedItem.value)
        }
    }

    inner class AlbumViewHolder(parent: ViewGroup) : BindingViewHolder<AlbumBinding>(parent, R.layout.item_album_large) {
        init {
            binding?.root?.setOnClickListener {
                // The album is read from the binding at click time, so the click follows whatever
                // onBindItem last set and does nothing while none is set.
                binding.album?.let {
                    startActivity(Intent(activity, DetailAlbumActivity::class.java)
                            .putExtra("id", it.cid)
                            .putExtra("image", it.photo_address)
                            .putExtra("title", it.name))
                }
            }
        }
    }

    companion object {
        fun newInstance(type: Int): AlbumFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = AlbumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
