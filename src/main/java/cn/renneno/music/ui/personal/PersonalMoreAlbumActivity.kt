/*
 * Shows a user's albums in a two-column grid with pull-to-refresh and retry. It posts the uid and
 * works extras as one pair to the view model's pageRequest, and bindPagedList ties the resulting
 * paged LiveData to the list, loading, refresh and retry views. Items with view type -1 fill a
 * whole row and get no spacing. Album cards get padding based on their position. Tapping a card
 * opens DetailAlbumV2Activity with the album's id, image and title.
 */
package cn.renneno.music.ui.personal

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.AlbumBinding
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.album.DetailAlbumV2Activity

class PersonalMoreAlbumActivity : AppCompatActivity() {

    private val viewModel by viewModels<PersonalMoreAlbumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_more_albums)


        findViewById<AppCompatTextView>(R.id.actionbar_title).text = "更多曲集"
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onBackClicked)

        viewModel.result.bindPagedList(
            this, findViewById(R.id.recycler_view),
            findViewById(R.id.loading), findViewById(R.id.swipe_refresh_layout),
            findViewById(R.id.retry)
        )

        (GridLayoutManager(this, 2).apply {
            // The adapter is looked up each time this is called, so this works even though the
            // adapter is attached further down.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Header items (view type -1) span both columns
                override fun getSpanSize(position: Int): Int =
                    if (findViewById<RecyclerView>(R.id.recycler_view).adapter?.getItemViewType(
                            position)
                        == -1) 2 else 1
            }
        }).also { findViewById<RecyclerView>(R.id.recycler_view).layoutManager = it }

        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // A view that has no adapter position gets no offsets.
                if (pos == RecyclerView.NO_POSITION)
                    return

                if (parent.adapter?.getItemViewType(pos) == -1) {
                    outRect.set(0, 0, 0, 0)
                    return
                }

                val space = resources.getDimensionPixelSize(R.dimen.dp_8)
                // The parity of the position picks the column. With space s, position 0 gets left
                // 2s and right s, and position 1 gets left s and right 2s. So the outer edges are
                // 2s, and the gap between the columns is s+s=2s.
                outRect.left = if (pos % 2 == 0) space * 2 else space
                outRect.right = if (pos % 2 == 1) space * 2 else space
                // Only the first row gets a top inset. Rows below get 0 because the bottom 2s of
                // the row above already separates them.
                outRect.top = if (pos < 2) space * 2 else 0
                outRect.bottom = space * 2
            }
        })

        findViewById<RecyclerView>(R.id.recycler_view).adapter = AlbumAdapter()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // Pulling to refresh invalidates the paged data, so the list loads again from the
            // start.
            viewModel.result.invalidatePagedData()
        }
        // This runs last, after the views and adapter are in place. If the extras are missing, uid
        // is 0 and works is false.
        viewModel.pageRequest.postValue(Pair(intent.getIntExtra("uid", 0), intent.getBooleanExtra("works", false)))
    }

    private fun onBackClicked(view: View) {
        supportFinishAfterTransition()
    }

    inner class AlbumAdapter : KeyedListAdapter<AlbumBean>() {

        /**
         * 生成itemView ViewHolder
         */
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // There is one holder type for every viewType, because headers are not built here.
            return AlbumViewHolder(parent)
        }

        override fun onRetry() {
            // Retry from the list's footer goes to the same paged LiveData that the refresh
            // listener invalidates.
            viewModel.result.retryPagedData()
        }

        /**
         * 绑定数据
         */
        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            pos: Int,
            item: KeyedItem<AlbumBean>
        ) {
            (holder as AlbumViewHolder).binding?.album = item.value
        }
    }

    inner class AlbumViewHolder(parent: ViewGroup) :
        BindingViewHolder<AlbumBinding>(parent, R.layout.item_album) {
        init {
            // The listener is set once per holder and reads the album when the card is tapped, so
            // a recycled holder opens the album it is showing now.
            binding?.root?.setOnClickListener { view ->
                openAlbumDetail(this@AlbumViewHolder, view)
            }
        }
    }


    private fun openAlbumDetail(holder: AlbumViewHolder, view: View) {
        // This returns with no action if no album is bound yet, and the !! throws if the holder
        // has no binding.
        val album = holder.binding!!.album ?: return
        val intent = Intent(this, DetailAlbumV2Activity::class.java)
            .putExtra("id", album.cid)
            .putExtra("image", album.image_address)
            .putExtra("title", album.name)
        startActivity(intent)
    }
}
