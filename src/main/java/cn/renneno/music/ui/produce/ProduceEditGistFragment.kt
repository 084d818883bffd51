/*
 * Shows a course outline as a list of heads, bars, placeholders and items, and lets the user
 * attach, play, edit or delete videos for it. Course data from the activity-scoped courseViewModel
 * is copied into gistViewModel.beanLiveData once loaded, and gistViewModel.gistItems feeds
 * ProduceEditGistAdapter, which picks a holder from each element's class. A bar's bottom sheet
 * stores the bar with setPickVideoBar before launching the recorder (code 2) or the storage
 * permission flow. The picker's result (code 1) is sent to ProduceCropActivity (code 3). Results
 * with code 2 or 3 read the bar back with getPickVideoBar and either call
 * ProduceEditGistAction.addVideo or navigate to video info editing.
 */
package cn.renneno.music.ui.produce

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.GistProgressBinding
import cn.renneno.music.binding.ProduceGistBarBinding
import cn.renneno.music.binding.ProduceGistBinding2
import cn.renneno.music.binding.ThreeTextBinding
import cn.renneno.music.binding.TitleTextBinding
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.bean.ProduceCourseBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.observePagedList
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.player.FullscreenPlayerActivity
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Bar
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Empty
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Head
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Item
import cn.renneno.music.utils.GlideImageLoader
import cn.renneno.music.utils.UrlRouter

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import permissions.dispatcher.PermissionRequest

class ProduceEditGistFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment shares one instance, and with it courseInfo and
     * courseId, with any other fragment of the same activity that asks for it this way.
     */
    private val courseViewModel by activityViewModels<ProduceCourseViewModel>()
    /**
     * Scoped to this fragment and built through SavedStateViewModelFactory; it holds the bar
     * chosen in BarHolder until onActivityResult reads it back after the other activities return.
     */
    private val gistViewModel by viewModels<ProduceEditGistViewModel> { SavedStateViewModelFactory(requireActivity().application, this) }
    /**
     * Activity-scoped like courseViewModel; only its knowledgeList is touched here, in
     * onActivityCreated.
     */
    private val chooseKnowledgeViewModel by activityViewModels<ProduceChooseKnowledgeViewModel>()

    init {
        // Runs in the constructor, so one page view is recorded for every instance created,
        // including one the system recreates.
        trackPageView("编辑课程大纲")
    }

    // 申请相机权限后选择视频
    fun checkSDAndPickVideo() {
        val permission = Manifest.permission.CAMERA
        
        // The lambda calls requestCameraPermission; the outcome comes back through
        // onRequestPermissionsResult, which forwards it to onPermissionResult.
        PermissionDialogs.requestPermission(requireActivity(), permission) {
            requestCameraPermission()
        }
    }

    // 打开视频选择，结果以请求码 1 返回
    fun pickVideo() {
        // The builder is set up inside apply. captureStrategy passes the app's FileProvider
        // authority, which must match the provider the app declares for captured files. The
        // selection returns to onActivityResult.
        Matisse.from(this).choose(MimeType.ofVideo()).apply {
            i(true)
            d(false)
            g(1)
            j(3)
            b(false)
            k(2131951887)
            captureStrategy(CaptureStrategy(true, "cn.renneno.music.fileprovider"))
            h(-1)
            thumbnailScale(0.5f)
            a(true)
            imageEngine(GlideImageLoader())
            e(1)
        }
    }

    // 相机权限被拒绝
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun showCameraPermissionDenied() {
        // activity?.let skips the toast when the fragment is no longer attached; the other denial
        // handlers below do the same.
        activity?.let { Toast.makeText(it, "获取相机权限失败", Toast.LENGTH_SHORT).show() }
    }

    // 相机权限被永久拒绝并且不再提示
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun showCameraPermissionPermanentlyDenied() {
        activity?.let { Toast.makeText(it, "已拒绝相机权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show() }
    }

    // 相机权限申请理由，直接继续申请
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun onCameraPermissionRationale(request: PermissionRequest) {
        request.proceed()
    }

    // 存储权限被拒绝
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun showStoragePermissionDenied() {
        activity?.let { Toast.makeText(it, "获取存储权限失败", Toast.LENGTH_SHORT).show() }
    }

    // 存储权限被永久拒绝并且不再提示
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun showStoragePermissionPermanentlyDenied() {
        activity?.let { Toast.makeText(it, "已拒绝存储权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show() }
    }

    // 存储权限申请理由，直接继续申请
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun onStoragePermissionRationale(request: PermissionRequest) {
        request.proceed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The views are looked up through requireView(), so this relies on onCreateView having
        // inflated the layout. The observers use viewLifecycleOwner and are removed when the view
        // is destroyed.
        super.onActivityCreated(savedInstanceState)
        
        // 设置Toolbar
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        
        // 设置RecyclerView
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = ProduceEditGistAdapter()
        
        // Only responses with status LOADED are applied; any other status leaves both the list and
        // the title as they were. The cast relies on beanLiveData being a MutableLiveData
        // instance. If data or its list is null, the title text is set to null.
        courseViewModel.courseInfo.observe(viewLifecycleOwner) { response ->
            if (response.dataState.status == Status.LOADED) {
                (gistViewModel.beanLiveData as MutableLiveData<ProduceCourseBean?>).value = response.data
                requireView().findViewById<AppCompatTextView>(R.id.actionbar_title).apply {
                    text = response.data?.list?.name
                }
            }
        }
        
        // Each emission replaces the adapter's whole list. The safe cast skips the update if the
        // adapter has been replaced by another type.
        gistViewModel.gistItems.observe(viewLifecycleOwner) {
            (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as? ProduceEditGistAdapter)?.submitList(it)
        }
        
        chooseKnowledgeViewModel.knowledgeList.observePagedList(this)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                val paths = Matisse.g(data)
                // Only the first returned path is used; an empty result does nothing. For example,
                // a single picked video is passed to the crop screen under "path", and its result
                // comes back here with code 3.
                if (paths.count() > 0) {
                    val firstPath = paths[0]
                    startActivityForResult(
                        Intent(requireActivity(), ProduceCropActivity::class.java)
                            .putExtra("path", firstPath),
                        3
                    )
                }
            }

            (requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK && data != null -> {
                // Missing extras fall back to an empty path and times of 0.
                val path = data.getStringExtra("path").orEmpty()
                val startTime = data.getLongExtra("startTime", 0)
                val endTime = data.getLongExtra("endTime", 0)
                // If no bar is stored, or the bean or its course id is null, the result is
                // silently dropped.
                val bar = gistViewModel.getPickVideoBar()
                if (bar != null) {
                    gistViewModel.beanLiveData.value?.list?.id?.let { courseId ->
                        if (bar.forecast) {
                            ProduceEditGistAction.addVideo(
                                requireContext(),
                                courseId,
                                path,
                                bar.name,
                                bar.name,
                                startTime,
                                endTime
                            )
                        } else {
                            findNavController().navigate(
                                ProduceEditGistFragmentDirections.toEditVideoInfoAction(
                                    "",
                                    path,
                                    bar.name,
                                    courseId,
                                    0,
                                    false,
                                    startTime,
                                    endTime
                                )
                            )
                        }
                    }
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_produce_edit_gist, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // super runs first, then the request code and grant results go to onPermissionResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The listener is set once and reads binding.gist when clicked, so it always acts on whatever
     * head was bound last. The course falls back to 0 when no head is bound.
     */
    inner class HeadHolder(parent: ViewGroup) : BindingViewHolder<ProduceGistBinding2>(parent, R.layout.produce_gist_head) {
        init {
            binding?.contentText?.setOnClickListener {
                findNavController().navigate(
                    ProduceEditGistFragmentDirections.toChooseKnowledgeAction(
                        binding.gist?.knowledges,
                        binding.gist?.course ?: 0
                    )
                )
            }
        }
    }

    /**
     * Like every holder here, the listener reads the bound bar at click time. Nothing opens when
     * no bar is bound.
     */
    inner class BarHolder(parent: ViewGroup) : BindingViewHolder<ProduceGistBarBinding>(parent, R.layout.produce_gist_bar) {
        init {
            binding?.icon?.setOnClickListener {
                binding.bar?.let { bar ->
                    // 显示选择拍摄方式的底部弹框
                    val dialog = BottomSheetDialog(requireActivity())
                    // The sheet's content is a fresh ThreeTextBinding on every click, so the
                    // listeners below capture this dialog and this bar.
                    val contentBinding = ThreeTextBinding.inflate(LayoutInflater.from(requireActivity()))
                    
                    // 上传视频
                    contentBinding.thirdText.setOnClickListener {
                        dialog.dismiss()
                        // The bar is stored before leaving the screen, because onActivityResult
                        // only receives a request code and extras and uses getPickVideoBar to find
                        // the target bar.
                        gistViewModel.setPickVideoBar(bar)
                        // 申请权限并打开视频选择
                        PermissionDialogs.requestPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            requestStoragePermission()
                        }
                    }
                    
                    // 拍摄视频
                    contentBinding.firstText.setOnClickListener {
                        dialog.dismiss()
                        gistViewModel.setPickVideoBar(bar)
                        // Uses request code 2, whose result is handled by the same branch as the
                        // crop result.
                        startActivityForResult(Intent(requireActivity(), ProduceRecordActivity::class.java), 2)
                    }
                    
                    // 查看示范
                    contentBinding.secondText.setOnClickListener {
                        dialog.dismiss()
                        // The demo URL is read from courseInfo at click time; a null or blank
                        // value shows a toast instead of playing.
                        val demoUrl = courseViewModel.courseInfo.value?.data?.list?.show_video
                        if (!demoUrl.isNullOrBlank()) {
                            startActivity(
                                Intent(requireActivity(), FullscreenPlayerActivity::class.java)
                                    .putExtra("title", "演奏示范")
                                    .putExtra("url", demoUrl)
                            )
                        } else {
                            Toast.makeText(requireContext(), "没有示范视频", Toast.LENGTH_SHORT).show()
                        }
                    }
                    
                    dialog.setContentView(contentBinding.root)
                    dialog.show()
                }
            }
        }
    }

    /**
     * Has no listeners, and onBindViewHolder binds nothing for its view type 3.
     */
    inner class PlaceholderHolder(parent: ViewGroup) : BindingViewHolder<TitleTextBinding>(parent, R.layout.produce_gist_placeholder) {

    }

    inner class ItemHolder(parent: ViewGroup) : BindingViewHolder<GistProgressBinding>(parent, R.layout.gist_progress) {
        init {
            // Opens the info editor for an existing entry: the name falls back to "", type_name
            // must not be null, the course id falls back to 0, and the times are 0.
            binding?.playIcon?.setOnClickListener {
                binding.state?.let { item ->
                    findNavController().navigate(
                        ProduceEditGistFragmentDirections.toEditVideoInfoAction(
                            item.name ?: "",
                            item.path,
                            item.type_name!!,
                            courseViewModel.courseId.value ?: 0,
                            item.id,
                            true,
                            0L,
                            0L
                        )
                    )
                }
            }
            // Deletion happens only after confirmation and only when courseId has a value. An item
            // with a nonzero id is deleted by id and type_name. An item with id 0 is deleted by
            // its local path, which must not be null.
            binding?.coverImage?.setOnClickListener {
                binding.state?.let { item ->
                    AlertDialog.Builder(requireContext())
                        .setMessage("确认要删除此项？")
                        .setPositiveButton("确定") { _, _ ->
                            courseViewModel.courseId.value?.let { courseId ->
                                if (item.id != 0) {
                                    ProduceEditGistAction.deleteVideo(
                                        courseId,
                                        item.id,
                                        item.type_name!!
                                    )
                                } else {
                                    ProduceEditGistAction.deleteVideo(
                                        requireContext(),
                                        courseId,
                                        item.path!!
                                    )
                                }
                            }
                        }
                        .setNegativeButton("取消")  { _, _ -> }
                        .show()
                }
            }
            // Worked cases: with path "a", status 1 and cropPath "", the crop check fails and "a"
            // plays. With status 2 and cropPath "", the check passes, "" is chosen and then
            // dropped, so the router fallback runs. url is used only when path is null.
            binding?.titleText?.setOnClickListener {
                // 状态未超过 1 且裁剪路径为空时使用原路径，否则优先使用裁剪路径
                val path = (binding.state?.path?.let { originalPath ->
                    binding.state?.cropPath?.takeIf {
                        (binding.state?.status ?: 0) > 1 || it.isNotEmpty()
                    } ?: originalPath
                } ?: binding.state?.url)?.takeIf { it.isNotEmpty() }
                if (path != null) {
                    startActivity(Intent(requireActivity(), FullscreenPlayerActivity::class.java) // 使用自定义播放器
                        .putExtra("url", path).putExtra("title", binding.state?.name))
                } else {
                    // The fallback builds a router URL from the course id and the item id. It does
                    // nothing when the id is 0 or no course id is set.
                    binding.state?.let { state ->
                        state.id.takeIf { it != 0 }?.let { lid ->
                            courseViewModel.courseId.value?.let { courseId ->
                                val url = "renrevel://player/fullscreen?cid=$courseId&lid=$lid"
                                UrlRouter.handleUrl(requireActivity(), url)
                            }
                        }
                    }
                }
            }
            // Calls checkRestart only when the item has a local path and a course id is set.
            binding?.loadingBar?.setOnClickListener {
                binding.state?.let { item ->
                    item.path?.let { path ->
                        courseViewModel.courseId.value?.let { courseId ->
                            ProduceEditGistAction.checkRestart(
                                requireContext(),
                                courseId,
                                path
                            )
                        }
                    }
                }
            }
        }
    }

    inner class ProduceEditGistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * An untyped list, so getItemViewType maps each element's class to a view type, and
         * onBindViewHolder casts back by that type.
         */
        private var items: List<Any>? = null

        init {
            // Stable ids require getItemId to give each element a unique id that stays the same
            // across submitList calls.
            setHasStableIds(true)
        }
        @SuppressLint("NotifyDataSetChanged")
        fun submitList(list: List<Any>) {
            items = list
            // Every submission rebinds all rows with no diffing; the stable ids let RecyclerView
            // match rows between submissions.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return if (items == null) 0 else items!!.size
        }

        /**
         * Unknown classes map to 0, which onCreateViewHolder rejects by throwing.
         */
        override fun getItemViewType(position: Int): Int {
            val item = if (items == null) null else items!![position]
            return when {
                item is Head -> 1
                item is Bar -> 2
                item is Empty -> 3
                item is Item -> 4
                else -> 0
            }
        }

        /**
         * The view type sits in the upper 32 bits and a per-element value is added below it. For
         * example, an Item with id 57 gets (4 shl 32) + 57 = 17179869241. An Item with id 0 uses
         * its path hash, or 0 when the path is null. A Bar or an Empty adds its name's hash.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            val item = if (items == null) null else items!![position]
            return when {
                item is Head -> viewType.toLong() shl 32
                item is Bar -> (viewType.toLong() shl 32) + item.name.hashCode()
                item is Item -> (viewType.toLong() shl 32) + if (item.id == 0) (item.path?.hashCode() ?: 0) else item.id
                item is Empty -> (viewType.toLong() shl 32) + item.name.hashCode()
                else -> 0L
            }
        }

        /**
         * Each holder type inflates its own layout in its constructor; the inner classes give them
         * access to the fragment's navigation and view models.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    HeadHolder(parent)
                }

                2 -> {
                    BarHolder(parent)
                }

                3 -> {
                    PlaceholderHolder(parent)
                }

                4 -> {
                    ItemHolder(parent)
                }
                else -> {
                    throw Exception("error viewType")
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts below hold because the view type and the item both come from the same
            // position, and the holder was created for that type. Setting the binding variable is
            // all the binding each row needs; view type 3 has none.
            val item = items?.get(position)
            when (getItemViewType(position)) {
                1 -> {
                    val head = item as Head
                    (holder as HeadHolder).binding?.apply {
                        gist = head
                    }
                }

                2 -> {
                    val bar = item as Bar
                    (holder as BarHolder).binding?.apply {
                        this.bar = bar
                    }
                }

                3 -> {}
                4 -> {
                    val gist = item as Item
                    (holder as ItemHolder).binding?.apply {
                        state = gist
                    }
                }
            }
        }
    }
}
