/*
 * Lists downloaded PDFs and unfinished downloads from the view model's LiveData in a RecyclerView,
 * grouped under sticky headers by each file's complete flag. Progress arrives on the DownloadUtils
 * task listener, is posted through taskUpdates onto the main thread, and is stored in the adapter
 * for the row whose id matches the task. Rows of unfinished files pause, restart, delete or open
 * details on click. Rows of finished files open a PDF viewer or a bottom sheet with share, details
 * and delete actions. updateList and onTaskUpdated cast the RecyclerView's adapter to MyAdapter,
 * so they rely on the adapter set in onCreate. LiveData delivers only once the activity is
 * started, which is after onCreate has installed that adapter.
 */
package cn.renneno.music.ui.my.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.ImageItemBinding3
import cn.renneno.music.binding.ItemListBinding
import cn.renneno.music.binding.LayoutLinearBinding
import cn.renneno.music.binding.LinearInfoBinding
import cn.renneno.music.binding.RecordItemBinding
import cn.renneno.music.db.download.CachedFile
import cn.renneno.music.ui.detail.single.DetailSingleActivity
import cn.renneno.music.utils.DownloadUtils
import cn.renneno.music.utils.DownloadUtils.SharePdfType
import cn.renneno.music.utils.FileUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class MyDownloadActivity : AppCompatActivity() {

    /**
     * Obtained in onCreate through ViewModelProviders, so it survives configuration changes and
     * its downloads query is reused rather than rebuilt.
     */
    private lateinit var viewModel: MyDownloadViewModel

    /**
     * Carries the latest progress task from the listener's thread to an observer on the main
     * thread. If several posts arrive before delivery, postValue keeps only the last, so
     * intermediate progress can be skipped.
     */
    private val taskUpdates = MutableLiveData<BaseDownloadTask>()
    /**
     * Added to DownloadUtils in onCreate and passed back to removeTaskListener in onDestroy. Only
     * progress is overridden, so other events of the sample listener do nothing here.
     */
    private val progressListener: FileDownloadSampleListener = object : FileDownloadSampleListener() {
        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            taskUpdates.postValue(task)
        }
    }

    /**
     * Shows the empty placeholder with its icon and text when there is nothing to list, and hides
     * it otherwise. In both cases the list goes to the adapter, whose notifyDataSetChanged redraws
     * every row and, through the data observer, refreshes the headers.
     */
    private fun updateList(list: List<CachedFile>) {
        if (list.isEmpty()) {
            findViewById<TextView>(R.id.empty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_file_empty, 0, 0)
            findViewById<TextView>(R.id.empty).setText(R.string.no_download_content)
        } else {
            findViewById<TextView>(R.id.empty).visibility = View.GONE
        }
        val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as MyAdapter
        adapter.updateItems(list)
    }

    /**
     * Finishes through any shared-element return transition instead of a plain finish.
     */
    private fun onNavigationClick(v: View) {
        supportFinishAfterTransition()
    }

    /**
     * Only stores the task in the adapter; a row shows the new progress when it is next bound.
     */
    private fun onTaskUpdated(task: BaseDownloadTask) {
        val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as MyAdapter
        adapter.updateTask(task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_download_menu)

        viewModel = ViewModelProviders.of(this).get<MyDownloadViewModel>(MyDownloadViewModel::class.java)

        findViewById<View>(R.id.loading).visibility = View.GONE

        // Each emitted list replaces the adapter's items. The observer is tied to this activity's
        // lifecycle, so it stops when the activity is destroyed.
        viewModel.downloads.observe(this) { list -> updateList(list) }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener { v -> onNavigationClick(v) })

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setAdapter(MyAdapter())

        // The sticky-header decoration reads header ids and header views from the same adapter
        // instance that draws the rows.
        val adapter = findViewById<RecyclerView>(R.id.recycler_view).getAdapter() as StickyRecyclerHeadersAdapter<*>
        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(headersDecor)

        // Registered on the MyAdapter set above, whose notifyDataSetChanged in updateItems is what
        // fires onChanged.
        findViewById<RecyclerView>(R.id.recycler_view).getAdapter()?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                //Need to invalidate headers as adapter data changed
                headersDecor.invalidateHeaders()
            }
        })
        // Tied to this lifecycle, so progress reaches the adapter only while the activity is at
        // least started.
        taskUpdates.observe(this) { task -> onTaskUpdated(task) }
        DownloadUtils.getInstance().addTaskListener(progressListener)

        // Setting trigger starts the switchMap in MyDownloadViewModel, which runs the query.
        // queryDownloads ignores the value 1 itself.
        viewModel.trigger.value = 1
    }

    override fun onDestroy() {
        // Undoes the addTaskListener call from onCreate, then calls startAll on the same
        // DownloadUtils instance, both before the superclass teardown.
        DownloadUtils.getInstance().removeTaskListener()
        DownloadUtils.getInstance().startAll()
        super.onDestroy()
    }

    /**
     * Each CachedFile's complete flag sets both its view type and its header id: 0 for unfinished
     * rows (TaskHolder) and 1 for finished rows (PdfHolder). Consecutive rows with the same flag
     * therefore share one sticky header.
     */
    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<MyAdapter.SectionHolder> {

        /**
         * Null until the first list arrives. getItemCount treats null as zero rows, and the other
         * callbacks use !! because they run only for positions that exist.
         */
        var items: List<CachedFile>? = null
            private set
        /**
         * The last task reported by the progress listener. It is null until the first progress
         * event, and then no row shows progress.
         */
        private var activeTask: BaseDownloadTask? = null

        fun updateItems(list: List<CachedFile>) {
            items = list
            notifyDataSetChanged()
        }

        fun updateTask(task: BaseDownloadTask) {
            activeTask = task
        }

        /**
         * getItemViewType returns only 0 or 1, so the else branch is hit only by any other value.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var vh: RecyclerView.ViewHolder? = null
            val view: View
            when (viewType) {
                0 -> {
                    view = LayoutInflater.from(this@MyDownloadActivity).inflate(R.layout.record_item, parent, false)
                    vh = TaskHolder(view)
                }
                1 -> {
                    view = LayoutInflater.from(this@MyDownloadActivity).inflate(R.layout.image_item_3, parent, false)
                    vh = PdfHolder(view)
                }
                else -> throw Exception("Unknown")
            }
            return vh!!
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): SectionHolder {
            val view = LayoutInflater.from(this@MyDownloadActivity).inflate(R.layout.linear_info, parent, false)
            return SectionHolder(view)
        }

        /**
         * The header follows the complete flag of the row at its position. Unfinished groups get
         * the first label, a light orange divider and a visible content layout. Finished groups
         * get the other label, the third color and a hidden content layout.
         */
        override fun onBindHeaderViewHolder(viewHolder: SectionHolder, position: Int) {
            val file = items!![position]
            val complete = file.complete
            viewHolder.binding.infoText.text = if (!complete) "正在下载" else "已下载"
            viewHolder.binding.dividerView.setBackgroundColor(resources.getColor(if (!complete) R.color.light_orange else R.color.third))
            viewHolder.binding.contentLayout.visibility = if (!complete) View.VISIBLE else View.GONE
            val lp = viewHolder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a finished header at position 0 gets 0, a finished header at position 4
            // gets u1 pixels, and any unfinished header gets 0.
            lp.topMargin = if (position == 0 || !complete) 0 else resources.getDimensionPixelSize(R.dimen.u1)
            // The params are assigned back so the view lays itself out again with the changed
            // margin.
            viewHolder.binding.root.layoutParams = lp
        }

        override fun getHeaderId(position: Int): Long {
            return if (items!![position].complete) 1 else 0
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            return if (items!![position].complete) 1 else 0
        }

        /**
         * The view type is read again so the holder can be cast to the matching class.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == 0) {
                val f = items!![position]
                val taskHolder = holder as TaskHolder
                taskHolder.binding.setRecord(f)

                // A local copy lets the compiler smart-cast the mutable property after the null
                // check.
                val task = activeTask
                // Only the row whose id equals the reported task's id gets a percentage and a size
                // line. Other unfinished rows keep whatever the record binding shows.
                if (task != null && f.id == task.id) {
                    // 100L makes the product a Long before dividing. For example, 512 bytes so far
                    // of 2048 give 51200 / 2048 = 25.
                    taskHolder.binding.setPosition((task.smallFileSoFarBytes * 100L / task.smallFileTotalBytes).toInt())
                    // The bytes so far and the total bytes are each run through
                    // FileUtil.formatFileSize, joined by a slash and a fixed word.
                    taskHolder.binding.setTitle(FileUtil.formatFileSize(task.smallFileSoFarBytes.toLong()) + "/共" + FileUtil.formatFileSize(task.smallFileTotalBytes.toLong()))
                }
                // The status is looked up from FileDownloader by url and path on every bind, so it
                // reflects the downloader's state at that moment rather than the stored record.
                val status = FileDownloader.getImpl().getStatus(f.url, f.path)
                taskHolder.binding.setCount(status.toInt())
            } else if (viewType == 1) {
                val file = items!![position]
                val imageHolder3 = holder as PdfHolder
                imageHolder3.binding.setItem(file)
            }
        }

        /**
         * Row for a finished file. A tap on the row opens the PDF viewer, and a tap on the image
         * opens an action sheet. The sheet's views send their clicks back to this same onClick,
         * which tells them apart by view identity or id.
         */
        inner class PdfHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            val binding: ImageItemBinding3 = ImageItemBinding3.inflate(itemView)
            /**
             * Kept so the send, details, delete and cancel branches can dismiss the sheet this
             * holder opened. It is null until the image is first tapped.
             */
            private var sheet: BottomSheetDialog? = null
            override fun onClick(v: View) {
                if (v == itemView) {
                    val item = items!![adapterPosition]
                    val intent = Intent(this@MyDownloadActivity, PdfOriginActivity::class.java)
                    // PdfOriginActivity reads these two keys: "file" as the path to open and
                    // "title" for its toolbar.
                    intent.putExtra("file", item.path)
                    intent.putExtra("title", item.title)
                    startActivity(intent)
                } else if (v == binding.image) {
                    val item = items!![adapterPosition]
                    val view = ItemListBinding.inflate(LayoutInflater.from(this@MyDownloadActivity))
                    view.textValue.text = item.title
                    view.layoutRight.setOnClickListener(this)
                    view.layoutCenter.setOnClickListener(this)
                    view.layoutLeft.setOnClickListener(this)
                    view.textTitle.setOnClickListener(this)
                    sheet = BottomSheetDialog(this@MyDownloadActivity)
                    sheet!!.setContentView(view.root)
                    sheet!!.show()
                } else if (v.id == R.id.send) {
                    sheet?.dismiss()
                    val item = items!![adapterPosition]
                    ShareDialog(this@MyDownloadActivity, item.title, item.path).show()
                } else if (v.id == R.id.details) {
                    sheet?.dismiss()
                    val item = items!![adapterPosition]
                    val activity = Intent(this@MyDownloadActivity, DetailSingleActivity::class.java)
                    // Same extras as the detail action in TaskHolder: the record's type under "id"
                    // and its md5 under "image".
                    activity.putExtra("id", item.type)
                    activity.putExtra("image", item.md5)
                    this@MyDownloadActivity.startActivity(activity)
                } else if (v.id == R.id.delete) {
                    sheet?.dismiss()
                    val item = items!![adapterPosition]
                    // The item is paused first and then deleted, both by its CachedFile id.
                    DownloadUtils.getInstance().pauseItem(item.id)
                    DownloadUtils.getInstance().delItem(item.id)
                } else if (v.id == R.id.cancel && "more" == v.tag) {
                    sheet?.dismiss()
                }
            }

            /**
             * Only the row and the image are wired here; the sheet's views are wired when the
             * sheet is built.
             */
            init {
                itemView.setOnClickListener(this)
                binding.image.setOnClickListener(this)
            }
        }

        inner class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: LinearInfoBinding = LinearInfoBinding.bind(itemView)
        }

        /**
         * Row for an unfinished download. Each click either acts and returns early, or falls
         * through to restart the download.
         */
        inner class TaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            val binding: RecordItemBinding = RecordItemBinding.bindView(itemView)
            override fun onClick(v: View) {
                var rec: CachedFile
                if (v == itemView) {
                    rec = items!![adapterPosition]
                    // The status is read fresh from FileDownloader on each tap.
                    val status = FileDownloader.getImpl().getStatus(rec.url, rec.path).toInt()
                    // For status -2 or -1, the download is restarted below, but only if
                    // ensureServiceConnected returns true. For 1 or 3 it is paused. Any other
                    // status opens the detail screen instead.
                    if (status == -2 || status == -1) {
                        if (!DownloadUtils.getInstance().ensureServiceConnected()) {
                            return
                        }
                    } else if (status == 1 || status == 3) {
                        DownloadUtils.getInstance().pauseItem(rec.id)
                        return
                    } else {
                        val intent = Intent(this@MyDownloadActivity, DetailSingleActivity::class.java)
                        intent.putExtra("id", rec.type)
                        intent.putExtra("image", rec.md5)
                        this@MyDownloadActivity.startActivity(intent)
                        return
                    }
                } else if (v == binding.icon) {
                    rec = items!![adapterPosition]
                    DownloadUtils.getInstance().pauseItem(rec.id)
                    DownloadUtils.getInstance().delItem(rec.id)
                    return
                } else if (v == binding.label) {
                    rec = items!![adapterPosition]
                    if (!DownloadUtils.getInstance().ensureServiceConnected()) {
                        return
                    }
                } else {
                    return
                }
                // Reached only from a row tap with status -2 or -1 or from the label branch, both
                // after ensureServiceConnected returned true.
                DownloadUtils.getInstance().restart(rec.id)
            }

            init {
                itemView.setOnClickListener(this)
                binding.icon.setOnClickListener(this)
            }
        }

    }

    /**
     * Bottom sheet of share targets for one PDF. Each of four view ids maps to a SharePdfType, and
     * a click on any of them shares the file through DownloadUtils and closes the sheet.
     */
    class ShareDialog(private val hostActivity: Activity, private val title: String?, private val filePath: String) : BottomSheetDialog(hostActivity), View.OnClickListener {
        override fun onClick(v: View) {
            // Stays null when the clicked view is none of the four share ids, which leaves only
            // the title check below.
            var type: SharePdfType? = null
            if (v.id == R.id.layout_footer) {
                type = SharePdfType.Wechat
            } else if (v.id == R.id.layout_right) {
                type = SharePdfType.QQFriend
            } else if (v.id == R.id.layout_left) {
                type = SharePdfType.QQComputer
            } else if (v.id == R.id.layout_second) {
                type = SharePdfType.Email
            }
            if (type != null) {
                DownloadUtils.sharePdfToApp(hostActivity, type, title, filePath)
                dismiss()
            } else if (v.id == R.id.text_title) {
                dismiss()
            }
        }

        /**
         * The title goes into the count text, and every row plus the title text use this dialog as
         * their click listener before the content view is set.
         */
        init {

            val binding = LayoutLinearBinding.inflate(LayoutInflater.from(context))
            binding.countText.text = title
            binding.footerRow.setOnClickListener(this)
            binding.thirdRow.setOnClickListener(this)
            binding.firstRow.setOnClickListener(this)
            binding.secondRow.setOnClickListener(this)
            binding.titleText.setOnClickListener(this)
            setContentView(binding.root)
        }
    }


}
