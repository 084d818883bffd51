/*
 * Shows the user's produced courses as a paged, pull-to-refresh list and acts on a tapped course
 * according to its status. onCreate wires the toolbar, the adapter and the swipe layout to
 * ProduceListViewModel, and bindPagedList ties courseList to the loading, retry and empty views.
 * Row clicks go to handlers in the companion object, which are passed the holder and the activity.
 * The "more" button opens a bottom sheet with dismiss, share, edit and delete actions. A delete
 * observes a LiveData from the view model, and once it reports LOADED the list is invalidated so
 * it is fetched again.
 */
package cn.renneno.music.ui.produce

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.ProduceCourseItemBinding
import cn.renneno.music.binding.ProduceCourseItemBinding3
import cn.renneno.music.binding.SwipeRefreshBinding
import cn.renneno.music.network.bean.ProduceCourseItemBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.course.CourseSharePromoteDialog
import cn.renneno.music.utils.UrlRouter

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.android.synthetic.main.activity_produce_list.*

class ProduceListActivity : AppCompatActivity() {

    // Set once in onCreate. onStatusChanged writes the course total into it through setPosition.
    private lateinit var binding: SwipeRefreshBinding

    private lateinit var viewModel: ProduceListViewModel

    // One callback is shared by the adapter. It matches rows by id and redraws them when the whole
    // bean differs.
    private val diffCallback = CourseDiffCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_produce_list)
        toolbar.setNavigationOnClickListener(this::onNavigationClick)
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick)
        // ViewModelProviders.of returns the same view model after a configuration change, so
        // courseList and pageCount outlive a recreated activity.
        viewModel = ViewModelProviders.of(this).get(ProduceListViewModel::class.java)
        recycler_view.adapter = MyAdapter()
        swipe_refresh_layout.setOnRefreshListener(this::onRefresh)
        // The paged data drives the recycler and the loading, refresh, retry and empty views
        // together, through the bindPagedList helper.
        viewModel.courseList.bindPagedList(
            this, recycler_view, loading, swipe_refresh_layout, retry, empty
        )
        // pageCount is only posted when page 1 arrives with a non-null total_count, so later pages
        // leave the bound value as it was.
        viewModel.pageCount.observe(this, this::onStatusChanged)
    }

    override fun onResume() {
        super.onResume()
        // The view model hands reloadTrigger to its list builder as the trigger, so every resume
        // signals it again, including a return from the create or edit screen. The value 0 is the
        // same each time.
        viewModel.reloadTrigger.value = 0
    }

    private fun onNavigationClick(item: View) {
        supportFinishAfterTransition()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> UrlRouter.handleUrl(this, "renrevel://workbench/create")
        }
        // Returns true for any item, so every menu click is reported as handled, not only "add".
        return true
    }

    private fun onRefresh() {
        // The same invalidation runs after a successful delete.
        viewModel.courseList.invalidatePagedData()
    }

    private fun onStatusChanged(status: Int) {
        binding.setPosition(status)
    }

    // Uses two kinds of row: view type -1 is the load-more footer, and every other type is a
    // course row.
    inner class MyAdapter : BaseLoadMoreAdapter<ProduceCourseItemBean, RecyclerView.ViewHolder>(diffCallback) {

        // View type -1 is the load-more footer row
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            -1 -> NetworkStateViewHolder.create(parent) {
                viewModel.courseList.retryPagedData()
            }
            else -> CourseViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                -1 -> (holder as NetworkStateViewHolder).bind(loadState)
                else -> {
                    val item = getItem(position)
                    (holder as CourseViewHolder).apply {
                        // All three companion maps are set on every bound row: statusColors goes
                        // to setCountMap, levelNames to setTags and statusLabels to setNameMap.
                        binding?.item = item
                        binding?.setCountMap(statusColors)
                        binding?.setTags(levelNames)
                        binding?.setNameMap(statusLabels)
                    }
                }
            }
        }

        /**
         * Course rows (view type 0) use the course id as their id, and other rows use their view
         * type, so the footer's id is -1.
         */
        override fun getItemId(position: Int): Long = when (val viewType = getItemViewType(position)) {
            0 -> (getItem(position) as ProduceCourseItemBean).id.toLong()
            else -> viewType.toLong()
        }
    }

    inner class CourseViewHolder(parent: ViewGroup) :
        BindingViewHolder<ProduceCourseItemBinding3>(parent, R.layout.item_produce_course) {
        init {
            // Listeners are attached once per holder and read holder.binding.item when clicked, so
            // a recycled holder acts on the item it shows now.
            binding?.root?.setOnClickListener { v: View -> onItemClick(this, this@ProduceListActivity, v) }
            binding?.me?.setOnClickListener { v: View -> onMoreClick(this, this@ProduceListActivity, v) }
        }
    }

    class CourseDiffCallback : DiffUtil.ItemCallback<ProduceCourseItemBean>() {
        /**
         * areContentsTheSame compares whole items, while areItemsTheSame compares only id. Changing either one
         * changes how list updates are matched and redrawn.
         */
        override fun areContentsTheSame(oldItem: ProduceCourseItemBean, newItem: ProduceCourseItemBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ProduceCourseItemBean, newItem: ProduceCourseItemBean): Boolean {
            return oldItem.id == newItem.id
        }
    }

    companion object {

        val levelNames = arrayListOf("零基础", "初级", "进阶", "精通")

        /**
         * Keys are the status codes handled in onItemClick, and statusColors has the same four
         * keys. A new status needs an entry in both maps and a branch in the when.
         */
        val statusLabels = mutableMapOf(
            0 to "未提交",
            2 to "审核中",
            4 to "未通过",
            1024 to "已发布"
        )

        val statusColors = mutableMapOf(
            0 to 0xFF666666.toInt(),
            2 to 0xFFFF8100.toInt(),
            4 to 0xFFFF3C60.toInt(),
            1024 to 0xFF259B24.toInt()
        )

        private fun onItemClick(holder: CourseViewHolder, activity: ProduceListActivity, v: View) {
            // Does nothing if the row has no bound item.
            val bean = holder.binding?.item ?: return
            // Status codes: 0 not submitted, 2 under review, 4 rejected, 1024 published
            when (bean.status) {
                // Opens the create screen with editable=false, while the sheet's edit action
                // passes editable=true.
                0 -> UrlRouter.handleUrl(
                    activity, "renrevel://workbench/create?id=${bean.id}&editable=false"
                )

                2 -> {
                    Toast.makeText(
                        activity.applicationContext, "正在审核中，请耐心等待", Toast.LENGTH_SHORT
                    ).show()
                }

                // The reject fragment gets the course id under "id" and is added over
                // fragment_container with the tag "auditRejected". Because of addToBackStack, Back
                // removes it instead of finishing the activity.
                4 -> {
                    val fragment = ProduceRejectFragment()
                    fragment.arguments = bundleOf("id" to bean.id)
                    activity.supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            2130772019,
                            2130772021,
                            2130772018,
                            2130772022
                        )
                        add(R.id.fragment_container, fragment, "auditRejected")
                        addToBackStack(null)
                        commit()
                    }
                }

                // Opens the course detail; a status other than the four listed is ignored.
                1024 -> UrlRouter.handleUrl(
                    activity, "renrevel://detail/single_course/${bean.id}"
                )

                else -> Unit
            }
        }

        private fun onMoreClick(holder: CourseViewHolder, activity: ProduceListActivity, v: View) {
            val bean = holder.binding?.item ?: return
            // A new sheet and popup binding are built on each tap, and every listener keeps this
            // bean and sheet.
            val bottomSheetDialog = BottomSheetDialog(activity)
            val popupBinding = ProduceCourseItemBinding.inflate(LayoutInflater.from(activity))
            popupBinding.setItem(bean)
            // Actions are bound by view name: priceView dismisses, teacherView shares,
            // durationView edits and subtitleView deletes.
            popupBinding.priceView.setOnClickListener { onSheetCancel(bottomSheetDialog, it) }
            popupBinding.teacherView.setOnClickListener { onShareClick(bean, activity, it) }
            popupBinding.durationView.setOnClickListener { onEditClick(activity, bean, bottomSheetDialog, it) }
            popupBinding.subtitleView.setOnClickListener { onDeleteClick(activity, bean, bottomSheetDialog, it) }
            bottomSheetDialog.setContentView(popupBinding.root)
            bottomSheetDialog.show()
        }

        private fun onSheetCancel(dialog: BottomSheetDialog, v: View) {
            dialog.dismiss()
        }

        private fun onShareClick(bean: ProduceCourseItemBean, activity: ProduceListActivity, v: View) {
            // The sheet stays open after share, while edit and delete dismiss it.
            CourseSharePromoteDialog(bean.id, bean.name).show(activity.supportFragmentManager, null)
        }

        private fun onEditClick(
            activity: ProduceListActivity, bean: ProduceCourseItemBean, dialog: BottomSheetDialog, v: View
        ) {
            UrlRouter.handleUrl(activity, "renrevel://workbench/create?id=${bean.id}&editable=true")
            dialog.dismiss()
        }

        private fun onDeleteClick(
            activity: ProduceListActivity, bean: ProduceCourseItemBean, dialog: BottomSheetDialog, v: View
        ) {
            // Delete takes two steps. The sheet only opens this confirmation, and the request is
            // sent only from the positive button.
            AlertDialog.Builder(activity).apply {
                setTitle("提示")
                setMessage("是否删除该课程？删除后录制/上传课程将无法恢复哦~")
                setPositiveButton("删除") { dlg, _ ->
                    onDeleteConfirmed(activity, bean, dialog, dlg)
                }
                setNegativeButton("取消") { dlg, _ ->
                    onDeleteCancelled(dlg)
                }
                show()
            }
        }

        private fun onDeleteCancelled(dialog: DialogInterface) {
            dialog.dismiss()
        }

        private fun onDeleteConfirmed(
            activity: ProduceListActivity, bean: ProduceCourseItemBean,
            dialog: BottomSheetDialog, deleteDialog: DialogInterface
        ) {
            // The observer is tied to the activity's lifecycle. Both dialogs are dismissed at
            // once, without waiting for the result.
            val liveData = activity.viewModel.deleteCourse(bean.id)
            liveData.observe(activity) { onDeleteResult(activity, bean, it) }
            deleteDialog.dismiss()
            dialog.dismiss()
        }

        private fun onDeleteResult(
            activity: ProduceListActivity, bean: ProduceCourseItemBean, data: ResponseData<*>
        ) {
            // Only Status.LOADED acts. Any other state, a failure included, shows nothing.
            when (data.dataState.status) {
                Status.LOADED -> {
                    // Removes what ProduceEditGistAction keeps for this id before the list is
                    // invalidated.
                    ProduceEditGistAction.clearCourse(activity.applicationContext, bean.id)
                    Toast.makeText(activity.applicationContext, "删除成功", Toast.LENGTH_SHORT).show()
                    activity.viewModel.courseList.invalidatePagedData()
                }
                else -> Unit
            }
        }
    }
}
