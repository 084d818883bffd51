/*
 * Shows a two-column grid of course cards that loads page by page, and opens a course's detail
 * screen when a card is tapped. The view model's paged LiveData is bound to the RecyclerView, the
 * loading view and the swipe-refresh layout. Pull-to-refresh invalidates that data, and the
 * adapter's retry asks for it again. onCreate sets loadingState, which the view model passes to
 * trigger(), only after the list, the adapter and the listeners are in place.
 */
package cn.renneno.music.ui.more.course

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.CourseSimpleItemBinding
import cn.renneno.music.network.bean.CourseSimpleBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.course.DetailCourseActivity
import kotlinx.android.synthetic.main.activity_more_course.*

class MoreCourseActivity : AppCompatActivity() {

    // ViewModelProviders scopes this to the activity, so the same instance survives configuration
    // changes. It is lazy because the provider can't be asked before the activity exists.
    private val viewModel: MoreCourseViewModel by lazy {
        ViewModelProviders.of(this)[MoreCourseViewModel::class.java]
    }

    private fun refreshData() {
        viewModel.result.invalidatePagedData()
    }

    private fun finishOnBack(view: View) {
        supportFinishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_course)
        toolbar.setNavigationIcon(R.drawable.md_back)
        actionbar_title.text = "单曲精讲"
        TextViewCompat.setTextAppearance(actionbar_title, R.style.TextActionbarTitleStyle)

        // The loading view starts visible. bindPagedList is given it, so it can hide it once data
        // or an error arrives.
        loading.visibility = View.VISIBLE

        viewModel.result.bindPagedList(
            this, recycler_view, loading, swipe_refresh_layout
        )
        val layoutManager =
            GridLayoutManager(this, 2)
        recycler_view.layoutManager = layoutManager

        // Spaces the cards of the two-column grid
        recycler_view.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // Only view type 0 gets spacing. Every other type gets zero offsets. With
                // spanCount 2 and pad p, a left-column item (i = 0) gets left 2p and right p, and
                // a right-column item (i = 1) gets left p and right 2p. The outer edges and the
                // middle gap (p + p) therefore all come to 2p. Each card also gets top p and
                // bottom 0.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // A view that is being removed or animated has no adapter position, so it
                    // keeps its current offsets.
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }
                    val type =
                        parent.adapter?.getItemViewType(position)
                    if (type != 0) {
                        outRect.set(0, 0, 0, 0)
                        return
                    }
                    val pad = resources.getDimensionPixelSize(R.dimen.padding_normal)
                    val i = position % layoutManager.spanCount
                    outRect.set(
                        pad * (layoutManager.spanCount - i), pad,
                        pad * (i + 1), 0
                    )
                }
            }
        )
        recycler_view.adapter = CourseAdapter()
        swipe_refresh_layout.setOnRefreshListener {
            refreshData()
        }
        toolbar.setNavigationOnClickListener { view ->
            finishOnBack(view)
        }
        // This is the LiveData the view model hands to trigger(). It is set last so the list is
        // already bound when loading starts.
        viewModel.loadingState.value = true
    }

    // It is an inner class so that onRetry can reach the activity's view model.
    inner class CourseAdapter : KeyedListAdapter<CourseSimpleBean>() {

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return CourseViewHolder(parent)
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        /**
         * The bean stored in the binding here is what onItemClick later reads back through
         * binding.course.
         */
        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<CourseSimpleBean>
        ) {
            (holder as CourseViewHolder).binding?.setCourse(item.value)
        }
    }

    inner class CourseViewHolder(parent: ViewGroup) :
        BindingViewHolder<CourseSimpleItemBinding>(parent, R.layout.item_course_simple) {
        init {
            binding?.root?.setOnClickListener {
                onItemClick(it)
            }
        }

        /**
         * Does nothing if the binding or its course is null. Otherwise it passes the course id to
         * DetailCourseActivity under the "id" extra.
         */
        private fun onItemClick(v: View) {
            binding?.course?.run {
                val intent = Intent(
                    this@MoreCourseActivity,
                    DetailCourseActivity::class.java
                ).putExtra("id", id)
                startActivity(intent)
            }
        }
    }
}
