/*
 * Shows a paged list of albums, each row with a button that saves the album for the logged-in
 * account or unsaves it. onCreate gets GuitarAlbumListViewModel and attaches MyAdapter to the
 * recycler view. It then hands albums and the status views to bindPagedList, and only after that
 * sets refreshTrigger, which starts the view model's builder. A save click sends the add or delete
 * request and, in doRequest's callback, posts the row position and its old state to favorChanged.
 * onFavorChanged reads that pair and has the adapter flip the row's state string and redraw the
 * row.
 */
package cn.renneno.music.ui.list

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.AlbumItemBinding2
import cn.renneno.music.binding.ToolbarBinding4
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.setDebouncedClickListener

class GuitarAlbumListActivity : AppCompatActivity() {

    /**
     * Created as a field so that MyAdapter, an inner class, can pass it to the PagedListAdapter
     * constructor.
     */
    private val diffCallback = AlbumDiffCallback()
    private lateinit var viewModel: GuitarAlbumListViewModel
    /**
     * Only its toolbar is used; every other view is looked up by id.
     */
    private lateinit var binding: ToolbarBinding4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(GuitarAlbumListViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guitar_album_list)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(::onRefresh)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@GuitarAlbumListActivity)
            setBackgroundColor(Color.parseColor("#F6F6F6"))
            adapter = MyAdapter()
        }
        // The list, loading, refresh, retry and empty views go to bindPagedList together; the
        // retry and empty views must be TextViews or these casts throw.
        viewModel.albums.bindPagedList(
                this,
                findViewById(R.id.recycler_view),
                findViewById(R.id.loading),
                findViewById(R.id.swipe_refresh_layout),
                findViewById(R.id.retry) as TextView,
                findViewById(R.id.empty) as TextView
        )
        // The observer is tied to this activity's lifecycle, so favour updates stop reaching it
        // once it is destroyed.
        viewModel.favorChanged.observe(this, ::onFavorChanged)
        // Set after the observers are attached; the view model gives refreshTrigger to its builder
        // as the trigger and ignores the Boolean itself, so true is only a signal.
        viewModel.refreshTrigger.value = true
    }

    private fun onNavigationClick(v: View) {
        supportFinishAfterTransition()
    }

    private fun onRefresh() {
        // Swipe-to-refresh drops the current pages through invalidatePagedData rather than
        // changing the adapter directly.
        viewModel.albums.invalidatePagedData()
    }

    inner class MyAdapter : PagedListAdapter<AlbumBean, AlbumViewHolder>(diffCallback) {

        init {
            // Stable ids come from getItemId below, keyed by album cid, so rows keep their
            // identity across list updates.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
            return AlbumViewHolder(parent)
        }

        override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
            // View type -1 marks a row with no album to bind.
            if (getItemViewType(position) == -1) return
            val item = getItem(position)
            // getItem gives null for a placeholder that is not loaded yet, and that row stays
            // unbound.
            if (item == null) return
            val binding = holder.binding
            if (binding != null) {
                binding.setAlbum(item)
                binding.favorBtn.setDebouncedClickListener(action = {
                    // Saves the album, or unsaves a saved one (state "1"); the row then shows the
                    // new state through favorChanged, which carries whether it was saved.
                    if (AuthAccount.requireLogin(this@GuitarAlbumListActivity)) {
                        // For example, state "1" sends deleteAlbumCollect and posts (position,
                        // true); any other state sends addAlbumCollect and posts (position,
                        // false); position is the one captured at bind time.
                        val saved = item.state == "1"
                        (if (saved) Api.apiService.deleteAlbumCollect(item.cid) else Api.apiService.addAlbumCollect(item.cid))
                            .doRequest { viewModel.favorChanged.value = position to saved }
                    }
                })
            }
        }

        /**
         * Takes the pair from favorChanged, where favored is the state before the request: true
         * writes "0" and false writes "1", so a row saved as "1" becomes "0". A position with no
         * loaded item is ignored.
         */
        fun setFavorite(position: Int, favored: Boolean) {
            val song = getItem(position) ?: return
            song.state = if (favored) "0" else "1"
            // The item is changed in place rather than by submitting a new list, so only this row
            // is redrawn to show the new state.
            notifyItemChanged(position)
        }

        /**
         * Gives -1 for view type -1, the album cid for type 0 (0 when the item or cid is missing)
         * and the view type number otherwise; for example, cid 42 gives 42L.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            if (viewType == -1) return -1
            if (viewType == 0) {
                val item = getItem(position)
                return item?.cid?.toLong() ?: 0L
            }
            return viewType.toLong()
        }
    }

    inner class AlbumViewHolder(parent: ViewGroup) : BindingViewHolder<AlbumItemBinding2>(parent, R.layout.item_album_linear)

    /**
     * areItemsTheSame matches albums by cid, and areContentsTheSame compares them with ==, which
     * calls AlbumBean's equals.
     */
    class AlbumDiffCallback : DiffUtil.ItemCallback<AlbumBean>() {
        override fun areContentsTheSame(oldItem: AlbumBean, newItem: AlbumBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: AlbumBean, newItem: AlbumBean): Boolean {
            return oldItem.cid == newItem.cid
        }
    }

    private fun onFavorChanged(favor: Pair<Int, Boolean>) {
        // Returns quietly if the recycler view's adapter is not a MyAdapter.
        val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as? MyAdapter ?: return
        adapter.setFavorite(favor.first, favor.second)
    }
}
