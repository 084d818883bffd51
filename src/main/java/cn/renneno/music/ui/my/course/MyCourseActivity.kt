/*
 * Shows the user's paid courses in a paged list. onCreate binds the view model's courses LiveData
 * to the recycler, loading, refresh, retry and empty views. It sets a CourseAdapter whose rows
 * bind a MyCourseBean into a data-bound layout, and it adds top spacing above the first row.
 * Pull-to-refresh calls invalidatePagedData and the adapter's retry calls retryPagedData, so both
 * act on the same LiveData. The "id" extra is written into the view model's courseId only after
 * all of this setup.
 */
package cn.renneno.music.ui.my.course

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.MyCourseItemBinding
import cn.renneno.music.network.bean.MyCourseBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import kotlinx.android.synthetic.main.activity_my_course.*

class MyCourseActivity : AppCompatActivity() {

    private val viewModel : MyCourseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_course)

        // A missing "id" extra yields 0, and that 0 is still written to courseId.
        val courseId = intent.getIntExtra("id", 0)

        viewModel.courses.bindPagedList(this, recycler_view, loading, swipe_refresh_layout, retry, empty)
        val manager = LinearLayoutManager(this)
        recycler_view.layoutManager = manager
        recycler_view.adapter = CourseAdapter()
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only adapter position 0 gets a top inset of list_space_size.
                // getChildAdapterPosition returns NO_POSITION (-1) for views being removed, so
                // those views fall into the zero branch.
                if (parent.getChildAdapterPosition(view) == 0) {
                    val offset = resources.getDimensionPixelSize(R.dimen.list_space_size)
                    outRect.set(0, offset, 0, 0)
                } else {
                    // Every other row gets an explicit zero rect.
                    outRect.set(0, 0, 0, 0)
                }
            }
        })
        swipe_refresh_layout.setOnRefreshListener {
            viewModel.courses.invalidatePagedData()
        }

        toolbar.setNavigationIcon(R.drawable.close)
        toolbar.setNavigationOnClickListener {
            // This runs any shared-element exit transition before finishing, or finishes directly
            // when there is none.
            supportFinishAfterTransition()
        }
        actionbar_title.text = "我的课程"
        TextViewCompat.setTextAppearance(actionbar_title, R.style.ToolbarTitle)

        // This is assigned after every view and listener is configured, and courseId is the
        // LiveData the view model passes to builder.trigger.
        viewModel.courseId.value = courseId
    }

    // The holder inflates my_course_item and exposes its MyCourseItemBinding through
    // BindingViewHolder.
    inner class CourseViewHolder(parent: ViewGroup)
        : BindingViewHolder<MyCourseItemBinding>(parent, R.layout.my_course_item)

    inner class CourseAdapter : KeyedListAdapter<MyCourseBean>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CourseViewHolder(parent)
        }

        override fun onRetry() {
            viewModel.courses.retryPagedData()
        }

        /**
         * The cast holds because createItemViewHolder builds only CourseViewHolder. A null binding
         * leaves the row unbound.
         */
        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<MyCourseBean>
        ) {
            (holder as CourseViewHolder).binding?.apply {
                setCourse(item.value)
            }
        }
    }
}
