/*
 * Shows one album. The intent's title and image fill the header at once, and DetailAlbumViewModel
 * supplies the album detail and a paged list of its scores. Loading is keyed by the album id that
 * onCreate writes to the view model's page. Favouriting goes through toggleCollect to the view
 * model. Its collect and uncollect states come back to onCollectResult, which sets has_collect on
 * the loaded detail and publishes it again. The bar buttons do nothing until the detail has
 * loaded, because the request needs the detail's cid.
 */
package cn.renneno.music.ui.detail.album

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.AlbumDetailActivityBinding
import cn.renneno.music.binding.ScoreItemBinding2
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingAdapters
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.setTransparentStatusBar

/**
 * Album detail opened with the album's "id" extra ("image" and "title" show until the album loads):
 * its scores page by page, favouriting and unfavouriting it, and the list of people who saved it.
 */
class DetailAlbumActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; every view access below depends on that assignment.
     */
    private lateinit var binding: AlbumDetailActivityBinding
    private val viewModel by viewModels<DetailAlbumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // Data binding sets the content view here, so the findViewById calls and binding fields
        // below all need this line to run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_album)
        binding.titleText.text = intent.getStringExtra("title")
        // Without an image extra no image is loaded for the background.
        intent.getStringExtra("image")?.let { findViewById<ImageView>(R.id.background).loadUrl(it) }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
        binding.recyclerView.adapter = ScoreAdapter()
        viewModel.scoresLiveData.bindPagedList(this, binding.recyclerView)
        viewModel.detailLiveData.observe(this) { binding.setDetail(it) }
        // Collect results pass 1 and uncollect results pass 0, the value has_collect takes on
        // success.
        viewModel.collectState.observe(this) { onCollectResult(it, 1) }
        viewModel.uncollectState.observe(this) { onCollectResult(it, 0) }
        // The album bar shows its title while the album is not saved and its subtitle once it is.
        binding.albumBar.titleText.setOnClickListener { toggleCollect(true) }
        binding.albumBar.subtitleText.setOnClickListener { toggleCollect(false) }
        // page holds the album id set at the end of onCreate, so the collector list is keyed by
        // that id; while page is null a tap does nothing.
        findViewById<RecyclerView>(R.id.collectors).setOnClickListener {
            viewModel.page.value?.let { UrlRouter.handleUrl(this, "renrevel://list/collector/album/$it") }
        }
        // A missing id extra gives 0. It is set last, after every observer above has been
        // registered.
        viewModel.page.value = intent.getIntExtra("id", 0)
    }

    private fun toggleCollect(collect: Boolean) {
        // When requireLogin returns false, the tap sends no request.
        if (!AuthAccount.requireLogin(this)) return
        // Before the detail has loaded there is no cid to send, so the tap is ignored.
        val detail = viewModel.detailLiveData.value ?: return
        if (collect) viewModel.collect(detail.cid) else viewModel.uncollect(detail.cid)
    }

    /**
     * A saved or unsaved album is changed in place and published again, so the bar redraws.
     */
    private fun onCollectResult(result: ResponseData<SimpleBean>, hasCollect: Int) {
        when (result.dataState.status) {
            // The same object is set back after has_collect changes. LiveData dispatches every
            // setValue, so binding.setDetail runs again even though the reference is unchanged. A
            // null detail is left alone.
            Status.LOADED -> viewModel.detailLiveData.value?.let {
                it.has_collect = hasCollect
                viewModel.detailLiveData.value = it
            }
            // An error leaves has_collect as it was and only shows the state's message; other
            // statuses do nothing.
            Status.ERROR -> Toast.makeText(this, result.dataState.msg, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreItemBinding2>(parent, R.layout.item_detail_album_single)

    inner class ScoreAdapter : PagedListAdapter<DetailAlbumViewModel.Item, ScoreViewHolder>(
        object : DiffUtil.ItemCallback<DetailAlbumViewModel.Item>() {
            /**
             * Two rows are the same score when their learning ids match. Their contents match when
             * the Items are equal, so a changed Item rebinds its row.
             */
            override fun areItemsTheSame(oldItem: DetailAlbumViewModel.Item, newItem: DetailAlbumViewModel.Item) =
                oldItem.data.getLearningId() == newItem.data.getLearningId()

            override fun areContentsTheSame(oldItem: DetailAlbumViewModel.Item, newItem: DetailAlbumViewModel.Item) =
                oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScoreViewHolder(parent)

        override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
            // getItem gives null for a placeholder that has not loaded yet. The binding then
            // receives a null score, and the click route falls back to id 0.
            val score = getItem(position)?.data
            holder.binding?.setScore(score)
            // As in the album's other score rows, a tapped row opens its score.
            BindingAdapters.setClickEvent(holder.itemView, "renrevel://detail/single/${score?.getLearningId() ?: 0}", null, null, null)
        }
    }
}
