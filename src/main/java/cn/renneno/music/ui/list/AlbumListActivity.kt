/*
 * Shows a three-column grid of albums with pull-to-refresh, paging and a network-state row. The
 * (instrument, type) filter comes from the launching intent and is pushed into AlbumListViewModel.
 * The view model loads the pages and can replace the toolbar title. MyAdapter binds albums and
 * opens DetailAlbumActivity on tap. The span lookup and the item decoration both treat view type 0
 * as an album cell, so that cells are laid out apart from other rows.
 */
package cn.renneno.music.ui.list

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.ItemAlbumBinding
import cn.renneno.music.binding.RefreshListBinding2
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.album.DetailAlbumActivity

class AlbumListActivity : AppCompatActivity() {
    private lateinit var viewModel: AlbumListViewModel

    private val diffCallback = AlbumDiffCallback()

    class AlbumDiffCallback : DiffUtil.ItemCallback<AlbumBean>() {
        // Same item when the ids match
        override fun areItemsTheSame(oldItem: AlbumBean, newItem: AlbumBean) = oldItem.cid == newItem.cid


        // Same contents when the beans are equal
        override fun areContentsTheSame(oldItem: AlbumBean, newItem: AlbumBean) = oldItem == newItem

    }

    /**
     * Builds the filter either from a VIEW intent's URI query or from extras. On the URI path, a
     * missing or non-numeric instrument gives null. On the extras path, getIntExtra falls back to
     * 0, so instrument is never null there.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data: Uri? = intent.data

        var type: String? = null
        var instrument: Int? = null
        if (Intent.ACTION_VIEW == action) {
            type = data?.getQueryParameter("type")
            instrument = data?.getQueryParameter("instrument")?.toIntOrNull()
        } else {
            type = intent.getStringExtra("type")
            instrument = intent.getIntExtra("instrument", 0)
        }
        // filterLiveData is the trigger given to ListDataBuilder in the view model, so this must
        // run only after viewModel is assigned in onCreate.
        viewModel.filter.value = Pair(instrument, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: RefreshListBinding2 =
            DataBindingUtil.setContentView(this, 2131493259)
        viewModel = ViewModelProviders.of(this).get(AlbumListViewModel::class.java)
        findViewById<Toolbar>(R.id.toolbar).setTitle("热门曲集")
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }

        viewModel.albums.bindPagedList(
            this,
            findViewById<RecyclerView>(R.id.recycler_view),
            findViewById<View>(R.id.loading),
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout),
            findViewById<TextView>(R.id.retry),
            findViewById<TextView>(R.id.empty)
        )
        // A title posted by buildAlbumList from a response replaces the fixed title set above.
        viewModel.title.observe(this) {
            findViewById<Toolbar>(R.id.toolbar).setTitle(it)
        }
        // Pull-to-refresh invalidates the paged data and leaves the filter unchanged, so the same
        // instrument and type are requested again.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.albums.invalidatePagedData()
        }
        // The top padding of one album_list_margin pairs with the bottom offset each album cell
        // gets in the decoration below.
        findViewById<RecyclerView>(R.id.recycler_view).setPadding(0,resources.getDimensionPixelSize(R.dimen.album_list_margin),0,0)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        val layoutManager = GridLayoutManager(this, 3)

        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Album cells (view type 0) take one of the three spans; any other type, such as
                // the -1 network-state row, spans the whole width.
                return if(findViewById<RecyclerView>(R.id.recycler_view).adapter?.getItemViewType(position) == 0) {
                    1
                } else {
                    3
                }
            }

        })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)

                val viewType = parent.adapter?.getItemViewType(position)
                if (viewType != null && viewType == 0) {
                    val itemMargin = resources.getDimensionPixelOffset(R.dimen.album_list_margin)
                    // Splits the horizontal gap by column using position%3. With itemMargin 30,
                    // column 0 gets left 30 and right 10, column 1 gets 20 and 20, and column 2
                    // gets 10 and 30. Each album also gets itemMargin below it, while other row
                    // types get no offset.
                    val margin = (position%3 + 1)*(itemMargin)/3
                    val marginStart = (3 - position%3)*itemMargin/3
                    outRect.set(marginStart,0,margin,itemMargin)
                } else {
                    outRect.set(0,0, 0, 0)
                }
            }
        })


        handleIntent(intent)

    }

    /**
     * Storing the new intent keeps getIntent current for this reused instance, and the filter is
     * then rebuilt from it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    inner class MyAdapter : BaseLoadMoreAdapter<AlbumBean, RecyclerView.ViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type -1 is the network-state row, whose button retries the paged load; 0 is an album
            // cell; any other type throws.
            return when (viewType) {
                -1 -> NetworkStateViewHolder.create(parent) {
                    viewModel.albums.retryPagedData()
                }
                0 -> AlbumViewHolder(parent)
                else -> throw Exception()
            }
        }

        /**
         * The network-state row gets -1 and albums get their cid. An album whose item or cid is
         * null gets 0, and any other type returns the type number itself.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            if (viewType == -1) {
                return -1
            }
            return if (viewType == 0) {
                val value = getItem(position)
                value?.cid?.toLong() ?: 0
            } else {
                viewType.toLong()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (getItemViewType(position) == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else {
                // getItem can return null, so setAlbum may receive null and the click listener
                // below then does nothing.
                val item = getItem(position)
                val binding: ItemAlbumBinding? = (holder as AlbumViewHolder).binding
                binding?.setAlbum(item)
                // As in the other album lists, a tapped album opens its detail.
                binding?.rootLayout?.setOnClickListener {
                    item?.let { startActivity(Intent(this@AlbumListActivity, DetailAlbumActivity::class.java)
                        .putExtra("id", it.cid).putExtra("image", it.photo_address).putExtra("title", it.name)) }
                }
            }
        }
    }


    inner class AlbumViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemAlbumBinding>(parent, R.layout.item_album)

}
