/*
 * Lists a course as a flat sequence of section headers and lesson rows, driven by
 * CourseCustomizedViewModel. handleIntent takes the course id from the launching intent and sets
 * it on viewModel.courseId. The view model's displayItems feed CourseAdapter.updateItems, and
 * courseInfo fills the header binding. Tapping a section toggle asks the view model to collapse or
 * expand that section, which republishes displayItems. Tapping a lesson opens a play URL through
 * UrlRouter, and a RESULT_OK result for request code 9999 refreshes the data.
 */
package cn.renneno.music.ui.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.CourseCustomizedHeaderBinding
import cn.renneno.music.binding.CourseItemBinding
import cn.renneno.music.binding.TagSelectBinding
import cn.renneno.music.network.bean.CourseCustomizedBean
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.Config
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.setTransparentStatusBar

class CourseCustomizedActivity : AppCompatActivity() {

    private lateinit var binding: CourseCustomizedHeaderBinding
    private lateinit var viewModel: CourseCustomizedViewModel

    private val sectionNames = HashSet<String>()

    /**
     * Items form a mixed List<Any>: a String is a section header (view type 0) and an ItemBean is
     * a lesson row (view type 1).
     */
    inner class CourseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<Any>? = null

        inner class SectionViewHolder(parent: ViewGroup)
            : BindingViewHolder<TagSelectBinding>(parent, R.layout.item_tag_select) {
            init {
                binding?.toggle?.setOnClickListener {
                    // The section is identified by its bound name string, the same key the view
                    // model keeps in collapsedSections.
                    binding.name?.let { viewModel.toggleSection(it) }
                }
            }
        }

        inner class ItemViewHolder(parent: ViewGroup)
            : BindingViewHolder<CourseItemBinding>(parent, R.layout.item_course_category) {
            init {
                itemView.setOnClickListener {
                    binding?.item?.let {
                        openCourseUrl("renrevel://play/system_course/${it.course_id}/${it.lesson_id}?requireResult=true&from=2")
                    }
                }
            }
        }

        init {
            // Stable ids come from getItemId below, which derives them from each item's content
            // rather than its position.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> SectionViewHolder(parent)
                1 -> ItemViewHolder(parent)
                else -> throw Exception("unknown")
            }
        }

        fun updateItems(list: List<Any>) {
            items = list
            // Replaces the whole list and rebinds every row, with no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // Headers use the hash of their name and lessons use key + 1, so a lesson with key 0
            // gets id 1; any other type falls back to 0.
            return when (val item = items?.get(position)) {
                is String -> item.hashCode().toLong()
                is CourseCustomizedBean.DataBean.SectionBean.ItemBean -> (item.key + 1).toLong()
                else -> 0L
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Anything that is not a String is treated as a lesson row.
            return when (items?.get(position)) {
                is String -> 0
                else -> 1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items?.get(position)) {
                is String -> {
                    (holder as SectionViewHolder).binding?.apply {
                        name = item
                        // Both row kinds receive the current collapsed set so their bindings can
                        // reflect whether their section is collapsed.
                        setSelectedTags(viewModel.collapsedSections)
                    }
                }
                is CourseCustomizedBean.DataBean.SectionBean.ItemBean -> {
                    (holder as ItemViewHolder).binding?.apply {
                        this.item = item
                        setSelectedTags(viewModel.collapsedSections)
                    }
                }
            }
        }

    }

    private fun openUrl(url: String) {
        UrlRouter.handleUrl(this, url)
    }

    private fun openCourseUrl(url: String) {
        if (Config.isAdSplashEnabled()) {
            sectionNames.contains(url)
        }
        openUrl(url)
    }

    fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        var courseId = 0
        // Example: an ACTION_VIEW URI whose path ends in 42 sets courseId to 42 and returns. A
        // missing or non-numeric last segment falls through to the "id" extra, which defaults to
        // 0.
        if (action == Intent.ACTION_VIEW && data != null) {
            val lastPathSegment = data.lastPathSegment
            val id = lastPathSegment?.toIntOrNull()
            if (lastPathSegment != null && id != null) {
                courseId = id
                viewModel.courseId.value = courseId
                return
            }
        }
        courseId = intent.getIntExtra("id", 0)
        viewModel.courseId.value = courseId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9999 together with RESULT_OK triggers a reload; every other result is
        // ignored.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_customized)
        viewModel = ViewModelProviders.of(this).get(CourseCustomizedViewModel::class.java)
        // The adapter is attached before displayItems is observed, so the observer's cast finds a
        // CourseAdapter.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = CourseAdapter()
        viewModel.displayItems.observe(this) {
            (findViewById<RecyclerView>(R.id.recycler_view).adapter as? CourseAdapter)
                ?.updateItems(it)
        }
        viewModel.courseInfo.observe(this) {
            binding.setInfo(it)
        }
        setTransparentStatusBar(false)
        val intent = intent
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent before that intent is parsed.
        setIntent(intent)
        handleIntent(intent)
    }

}
