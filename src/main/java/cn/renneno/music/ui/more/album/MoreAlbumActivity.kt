/*
 * Shows a paged two-column grid of albums under a header row, and a bottom sheet holding a
 * four-column grid of tags that filter those albums. Both lists get their paged data from the view
 * model through bindPagedList. The tag list is bound only when the header title is tapped, which
 * also expands the sheet. Choosing a tag hides the sheet and passes the type to setSelectedType,
 * and header and tag items read selectedType back when they bind. Swipe-to-refresh invalidates the
 * album data, and each adapter's retry re-requests its own paged source.
 */
package cn.renneno.music.ui.more.album

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import cn.renneno.music.R
import cn.renneno.music.binding.AlbumBinding
import cn.renneno.music.binding.AlbumFilterBinding
import cn.renneno.music.binding.BlankLayoutBinding
import cn.renneno.music.binding.TypeBinding
import cn.renneno.music.network.bean.TypeBean
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.StableIdListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.album.DetailAlbumActivity
import cn.renneno.music.ui.more.album.MoreAlbumViewModel.AlbumItem
import cn.renneno.music.ui.more.album.MoreAlbumViewModel.HeadItem
import cn.renneno.music.ui.more.album.MoreAlbumViewModel.ItemType
import cn.renneno.music.ui.more.album.MoreAlbumViewModel.TagItem
import cn.renneno.music.ui.more.album.MoreAlbumViewModel.TagItemType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.more_album_activity.*
import kotlinx.android.synthetic.main.more_album_tag_item.view.*

class MoreAlbumActivity : AppCompatActivity() {

  private val viewModel: MoreAlbumViewModel by viewModels()

  private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.more_album_activity)

    bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet)
    // The sheet starts hidden; the header title expands it, and back, the sheet toolbar or a tag
    // choice hide it again.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

    tags.layoutManager = GridLayoutManager(this, 4)
        .apply { spanSizeLookup = HeadSpanLookup() }
    // Spreads the spacing evenly over the four columns; the header row gets none
    tags.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
      ) {
        val p = parent.getChildAdapterPosition(view)
        if (p == NO_POSITION) return
        if (p == 0) {
          outRect.set(0, 0, 0, 0)
        } else {
          val spacing = resources.getDimensionPixelSize(R.dimen.common_spacing_middle)
          // Position 0 is the full-width header, so p - 1 gives the column. With spacing 10 the
          // left/right offsets are 8/2, 6/4, 4/6 and 2/8, so every inner gap and both outer edges
          // come to 8.
          val offset = (p - 1) % 4
          outRect.set((4 - offset) * spacing / 5, spacing, (offset + 1) * spacing / 5, 0)
        }
      }
    })
    tags.adapter = TagAdapter()

    // Shown before the first page arrives; the same view is handed to bindPagedList below.
    loading.visibility = View.VISIBLE
    viewModel.result.bindPagedList(
        this,
        recycler_view,
        loading,
        swipe_refresh_layout
    )

    // View type 0 takes one of the two columns, every other type spans the whole row
    recycler_view.layoutManager = GridLayoutManager(this, 2)
        .apply { spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position: Int): Int {
            // Until the adapter is set further down, this yields null and every position spans
            // both columns.
            return when (recycler_view.adapter?.getItemViewType(position)) {
              0 -> 1
              else -> 2
            }
          }
        } }
    // Two-column grid with doubled spacing at the outer edges and above the first row
    recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val p = parent.getChildAdapterPosition(view)
        if (p == NO_POSITION) return
        if (p == 0) {
          outRect.set(0,0,0,0)
        } else {
          // spanItem even is the left column with left 2s and right s, odd is the right column
          // with left s and right 2s, so the middle gap s + s matches the 2s edges. Only the first
          // two items get a 2s top, and every item gets a 2s bottom.
          val spanItem = p - 1
          val spacing = resources.getDimensionPixelSize(R.dimen.album_grid_spacing)
          outRect.set(if (spanItem % 2 == 0) spacing * 2 else spacing ,
              if (spanItem < 2) spacing * 2 else 0,
              if (spanItem % 2 == 1) spacing * 2 else spacing,
              spacing * 2)
        }
      }
    })
    recycler_view.adapter = AlbumAdapter()

    swipe_refresh_layout.setOnRefreshListener { viewModel.result.invalidatePagedData() }

    // Finishing this way lets a shared-element transition play in reverse.
    toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    tag_toolbar.setNavigationOnClickListener {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Set only after every view, adapter and binding above is in place.
    viewModel.loading.value = true
  }

  override fun onBackPressed() {
    // Only an expanded sheet is hidden; in any other sheet state back finishes the activity as
    // usual.
    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
      return
    }
    super.onBackPressed()
  }

  inner class AlbumAdapter : StableIdListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
        // View types are enum ordinals; an unknown type throws rather than producing a blank
        // holder.
        ItemType.Head.ordinal -> HeadViewHolder(parent)
        ItemType.Album.ordinal -> AlbumViewHolder(parent)
        else -> throw Exception("wrong viewType")
      }
    }

    override fun onBindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ListItem
    ) {
      when (getItemViewType(position)) {
        ItemType.Head.ordinal -> {
          val h = holder as HeadViewHolder
          h.binding?.run {
            setAlbum((item as HeadItem).data)
            // The header shows the currently selected type, so it changes only when this item is
            // re-bound.
            setType(viewModel.selectedType)
          }
        }
        else -> {
          val h = holder as AlbumViewHolder
          h.binding?.album = (item as AlbumItem).album
        }
      }
    }

    override fun onRetry() {
      viewModel.result.retryPagedData()
    }
  }

  inner class HeadViewHolder(
      parent: ViewGroup
  ) : BindingViewHolder<AlbumFilterBinding>(parent, R.layout.more_album_head) {

    init {
      binding?.also {
        // The holder itself is given to the binding as click handler; selectType is the method it
        // offers.
        it.setClickHandler(this)
        it.titleText?.setOnClickListener {
          bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
          // Each tap calls bindPagedList on the tag list again, not just the first one.
          viewModel.tags.bindPagedList(
              this@MoreAlbumActivity,
              tags,
              tags_loading
          )
        }
      }
    }

    fun selectType(type: TypeBean) {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
      viewModel.setSelectedType(type)
    }
  }

  inner class AlbumViewHolder(
      parent: ViewGroup
  ) : BindingViewHolder<AlbumBinding>(parent, R.layout.item_album_large) {

    init {
      binding?.root?.setOnClickListener { _ ->
        binding.album?.also {
          startActivity(
              Intent(this@MoreAlbumActivity, DetailAlbumActivity::class.java)
                  .putExtra("id", it.cid)
                  .putExtra("image", it.photo_address)
                  .putExtra("title", it.name),
              ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@MoreAlbumActivity,
                    binding.cover,
                    ViewCompat.getTransitionName(binding.cover)!!
              ).toBundle()
          )
        }
      }
    }
  }

  inner class TagAdapter : StableIdListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
        // Type 0 gets a blank layout, and onBindItem binds nothing into it.
        0 -> DefaultTagViewHolder(parent)
        else -> TagViewHolder(parent)
      }
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: ListItem) {
      when (getItemViewType(position)) {
        TagItemType.Tag.ordinal -> {
          val tag = (item as TagItem).tag
          val h = holder as TagViewHolder
          // A null tag is shown with the fixed label. It counts as selected when selectedType is
          // null, since both sides of the cid comparison are then null.
          h.itemView.text.text = tag?.name ?: "全部"
          h.itemView.isSelected = viewModel.selectedType?.cid == tag?.cid
          h.binding?.type = tag
        }
      }
    }

    override fun onRetry() {
      viewModel.tags.retryPagedData()
    }

    private inner class TagViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<TypeBinding>(parent, R.layout.more_album_tag_item) {
      init {
        itemView.setOnClickListener { _ ->
          bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
          viewModel.setSelectedType(binding?.type)
          // Selection is computed only at bind time, so all tags are re-bound to move the
          // highlight off the previous choice.
          this@TagAdapter.notifyDataSetChanged()
        }
      }
    }

    private inner class DefaultTagViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<BlankLayoutBinding>(parent, R.layout.more_album_default_tag_item)

  }

  // Lets the item at position 0 fill all four columns of the tag grid, with every other item
  // taking one column.
  class HeadSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      return when (position) {
        0 -> 4
        else -> 1
      }
    }
  }

}
