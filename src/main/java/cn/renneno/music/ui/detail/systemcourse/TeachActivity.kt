/*
 * Shows one unit's lessons in a bottom sheet list and starts them in sequence. The unit id from
 * the intent's "id" extra goes to TeachViewModel, whose paged result fills the list and whose unit
 * detail fills the header and the start button. getNextUnitIndex returns the index just after the
 * last lesson with state 0. The adapter uses it for display, and startUnit uses it to block
 * lessons beyond it. A lesson opens with request code 1 for the player or 2 for the score view. An
 * OK result sets that lesson's state to 0, redraws the list, and, once the index passes the end,
 * shows a dialog that can close the activity.
 */
package cn.renneno.music.ui.detail.systemcourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.ItemBinding
import cn.renneno.music.binding.UnitDetailBinding
import cn.renneno.music.binding.UnitDetailBinding2
import cn.renneno.music.network.bean.UnitDetailBean
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.h5score.H5ScoreViewActivity
import cn.renneno.music.ui.player.TeachPlayerActivity
import cn.renneno.music.utils.setTransparentStatusBar
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TeachActivity : AppCompatActivity() {

    private lateinit var viewModel: TeachViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var binding: UnitDetailBinding2
    private val unitIds = HashSet<Int>()
    /**
     * Shared with UnitAdapter: rows match by id and compare by equals.
     */
    private val diffCallback = UnitDiffCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(true)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teach)
        viewModel = ViewModelProviders.of(this).get(TeachViewModel::class.java)
        viewModel.getResult().bindPagedList(this, findViewById<RecyclerView>(R.id.items))
        // The button shows the first label only when the first lesson has state 2; an empty lesson
        // list gives null, so it shows the second label.
        viewModel.getUnitDetail().observe(this) {
            binding.setUnitDetail(it)
            findViewById<AppCompatButton>(R.id.start).text = if (it.getLessonList().firstOrNull()?.getState() == 2) {
                "开始"
            } else {
                "继续"
            }
        }
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<RecyclerView>(R.id.items).adapter = UnitAdapter()
        // The id defaults to 0 when the extra is missing; the same extra is sent on as "unit_id"
        // when a lesson starts.
        viewModel.getUnitId().value = intent.getIntExtra("id", 0)
        // The listener removes itself first so it runs once. It then sizes the bottom sheet to the
        // screen height minus the target view's bottom minus the toolbar height, for example 1920
        // - 600 - 168 = 1152 px.
        findViewById<TextView>(R.id.target).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<TextView>(R.id.target).viewTreeObserver.removeOnGlobalLayoutListener(this)
                findViewById<View>(R.id.bottom_sheet).layoutParams.height = resources.displayMetrics.heightPixels -
                        findViewById<TextView>(R.id.target).bottom - resources.getDimensionPixelOffset(R.dimen.toolbar_height)
            }
        })
        // Starts the next lesson; when the index is past the end it wraps to 0, so with 5 lessons
        // all at state 0 the index is 5 and the first lesson replays.
        findViewById<AppCompatButton>(R.id.start).setOnClickListener {
            viewModel.getUnitDetail().value?.let {
                var position = getNextUnitIndex()
                if (position >= it.getLessonList().size) {
                    position = 0
                }
                it.getLessonList().getOrNull(position)?.let { lesson -> onUnitClicked(lesson, position) }
            }
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    /**
     * Any position up to and including the next index may start, earlier lessons included. Lesson
     * type 1 opens the player with request 1; any other type opens the score view with request 2
     * and passes the title.
     */
    fun startUnit(data: UnitDetailBean.UnitBean, position: Int) {
        if (position <= getNextUnitIndex()) {
            if (data.getLessonType() == 1) {
                startActivityForResult(Intent(this, TeachPlayerActivity::class.java).putExtra("unit_id", intent.getIntExtra("id", 0))
                    .putExtra("id", data.id), 1)
            } else {
                startActivityForResult(Intent(this, H5ScoreViewActivity::class.java).putExtra("unit_id", intent.getIntExtra("id", 0))
                    .putExtra("id", data.id).putExtra("title", data.name), 2)
            }
        } else {
            AlertDialog.Builder(this).setMessage("上个小节课程还没有学习完成哦，快去学习吧~").setTitle("提示").setPositiveButton(android.R.string.ok) { _, _ -> }.show()
        }
    }

    /**
     * previous() steps onto the match, so nextIndex() then equals its index. States [0,0,1,2] give
     * 1 + 1 = 2, no state 0 gives 0, four lessons all at state 0 give 4, and no loaded detail
     * gives 0.
     */
    fun getNextUnitIndex(): Int {
        viewModel.getUnitDetail().value?.let {
            val nextPosition = it.getLessonList().listIterator(it.getLessonList().size).run {
                var nextPosition = -1
                while (hasPrevious()) {
                    if (previous().getState() == 0) {
                        nextPosition = nextIndex()
                        break
                    }
                }
                nextPosition + 1
            }
            return nextPosition
        }
        return 0
    }

    fun onUnitClicked(data: UnitDetailBean.UnitBean, position: Int) {
        if (intent.getBooleanExtra("ad", false)) {
            unitIds.contains(data.id)
        }
        startUnit(data, position)
    }

    /**
     * Only OK results from requests 1 and 2 are handled; a null data intent matches no lesson.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            viewModel.getUnitDetail().value?.getLessonList()?.firstOrNull { data?.getIntExtra("id", 0) == it.id }?.setState(0)
            // The state is changed on the existing object, so the diff callback would see no
            // change; a full redraw is needed.
            findViewById<RecyclerView>(R.id.items).adapter?.notifyDataSetChanged()
            val position = getNextUnitIndex()
            // Reached once the last lesson has state 0. The right button dismisses the dialog and
            // finishes the activity; the left button only dismisses it.
            if (position >= (viewModel.getUnitDetail().value?.getLessonList()?.size?:0)) {
                val dialogBinding = ItemBinding.inflate(LayoutInflater.from(this))
                val builder = AlertDialog.Builder(this)
                builder.setView(dialogBinding.root)
                val dialog = builder.create()
                val textView = dialogBinding.textView
                textView.setText(viewModel.getUnitDetail().value?.title)
                dialogBinding.rightButton.setOnClickListener {
                    dialog.dismiss()
                    supportFinishAfterTransition()
                }
                dialogBinding.leftButton.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    inner class UnitAdapter : BaseLoadMoreAdapter<UnitDetailBean.UnitBean, UnitViewHolder>(diffCallback) {

        /**
         * Only view type 0 is bound. The layout receives the row position and the next index
         * together, plus the lesson.
         */
        override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
            if (getItemViewType(position) == 0) {
                holder.binding.unitStatus = position
                holder.binding.unitIndex = getNextUnitIndex()
                holder.binding.unit = getItem(position) as UnitDetailBean.UnitBean
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
            return UnitViewHolder(LayoutInflater.from(
                this@TeachActivity
            ).inflate(R.layout.item_teach, parent, false))
        }

        // view type in the high 32 bits, unit id in the low bits
        override fun getItemId(position: Int): Long {
            // For example, type 0 with lesson id 17 gives 17, and type 1 gives 1 shl 32 =
            // 4294967296 for any row.
            val viewType = getItemViewType(position)
            val itemViewType = viewType.toLong() shl 32
            return if (viewType == 0) itemViewType + (getItem(position) as UnitDetailBean.UnitBean).id else itemViewType
        }
    }

    inner class UnitViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = UnitDetailBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // Reads the lesson from the binding and the position from adapterPosition at click
                // time, so both reflect the row as it is now.
                binding.unit?.let { onUnitClicked(it, adapterPosition) }
            }
        }
    }

    class UnitDiffCallback : DiffUtil.ItemCallback<UnitDetailBean.UnitBean>() {

        override fun areContentsTheSame(oldItem: UnitDetailBean.UnitBean, newItem: UnitDetailBean.UnitBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: UnitDetailBean.UnitBean, newItem: UnitDetailBean.UnitBean): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
