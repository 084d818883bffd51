/*
 * Screen for submitting a music score: the user enters a name and author, picks one cover image
 * and a type, and collects up to MAX_PHOTO_COUNT score images, then uploads through
 * UploadScoreViewModel. Adding images starts with a storage permission request through
 * PermissionDialogs, and the pick methods open the Matisse picker, whose results return to
 * onActivityResult keyed by request code. selectedPhotos is the shared state: onActivityResult
 * adds to it, PhotoHolder removes from it, and PhotoAdapter reads it to draw a grid that ends in
 * an add cell while there is room. The toolbar's upload item runs submit, and the view model's
 * uploadResult drives the progress dialog, finish or error snackbar.
 */
package cn.renneno.music.ui.upload

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.ImageTextBinding
import cn.renneno.music.binding.PlainBinding
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.base.showListDialog
import cn.renneno.music.ui.web.WebActivity
import cn.renneno.music.utils.GlideImageLoader
import cn.renneno.music.utils.loadUrl

import com.google.android.material.snackbar.Snackbar
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import kotlinx.android.synthetic.main.activity_upload_score.*
import permissions.dispatcher.PermissionRequest
import kotlin.math.min

class UploadScoreActivity : AppCompatActivity() {

    lateinit var viewModel: UploadScoreViewModel

    /**
     * Set only when the cover picker returns a result; submit refuses to upload while it is null
     * or empty.
     */
    private var coverPath: String? = null
    /**
     * Stays null until a type is chosen in onTypeClick, which blocks submit.
     */
    var typeId: Int? = null

    /**
     * A LinkedHashSet keeps each path once and in insertion order, so elementAt(position) gives
     * the same path the adapter drew at that grid position.
     */
    val selectedPhotos = LinkedHashSet<String>()

    // Storage is granted: ask for the camera before picking the cover
    fun checkSDAndPickCover() {
        PermissionDialogs.requestPermission(this, Manifest.permission.CAMERA) {
            requestCameraPermission()
        }
    }

    // Storage is granted: ask for the camera before picking the photos
    fun checkSDAndPickPhoto() {
        PermissionDialogs.requestPermission(this, Manifest.permission.CAMERA) {
            requestCameraFallbackPermission()
        }
    }

    fun showCameraPermissionError() {
        Toast.makeText(this, "获取相机权限失败", Toast.LENGTH_SHORT).show()
    }

    fun showStoragePermissionError() {
        Toast.makeText(this, "获取存储权限失败", Toast.LENGTH_SHORT).show()
    }

    fun showCameraPermanentlyDenied() {
        Toast.makeText(this, "已拒绝相机权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show()
    }

    fun showStoragePermanentlyDenied() {
        Toast.makeText(this, "已拒绝存储权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show()
    }

    // Continues the request without showing a rationale
    fun showRationaleForCamera(request: PermissionRequest) {
        request.proceed()
    }

    // Continues the request without showing a rationale
    fun showRationaleForStorage(request: PermissionRequest) {
        request.proceed()
    }

    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_score)

        toolbar.setNavigationOnClickListener(this::onNavigationClick)
        toolbar.inflateMenu(R.menu.menu_upload_score)
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick)

        list.isNestedScrollingEnabled = false
        list.layoutManager = GridLayoutManager(this, 3)
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Puts 8dp on every side of each cell, so neighbouring cells end up 16dp apart.
                val space = resources.getDimensionPixelSize(R.dimen.size_8dp)
                outRect.set(space, space, space, space)
            }
        })
        list.adapter = PhotoAdapter()

        layout_add.setOnClickListener(this::onAddPhotoClick)
        type.setOnClickListener(this::onTypeClick)
        protocol.setOnClickListener(this::onProtocolClick)

        viewModel = ViewModelProviders.of(this).get(UploadScoreViewModel::class.java)

        // Each new upload state reaches onUploadStateChanged while this activity is at least
        // started.
        viewModel.uploadResult.observe(this, ::onUploadStateChanged)
    }

    private fun onNavigationClick(view: View) {
        supportFinishAfterTransition()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands only the request code and grant results on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PICK_PHOTOS && resultCode == Activity.RESULT_OK) {
            Matisse.obtainPathResult(data).forEach {
                // Skips paths already chosen and stops adding at MAX_PHOTO_COUNT, e.g. with 7
                // selected and 3 new picks only the first 2 are kept.
                if (!selectedPhotos.contains(it) && selectedPhotos.size < MAX_PHOTO_COUNT) {
                    selectedPhotos += it
                }
            }
            // A full refresh is used because the add cell may disappear when the set reaches the
            // limit.
            list.adapter?.notifyDataSetChanged()
        } else if (requestCode == REQUEST_CODE_PICK_COVER && resultCode == Activity.RESULT_OK) {
            val result = Matisse.obtainPathResult(data)
            // Only the first returned path is used as the cover; an empty result leaves the
            // previous cover and the add hint unchanged.
            if (result.size > 0) {
                coverPath = result[0]
                cover.loadUrl(result[0])
                add.visibility = View.INVISIBLE
            }
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_upload -> {
                submit()
                true
            }

            else -> false
        }
    }

    private fun onAddPhotoClick(view: View) {
        PermissionDialogs.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            requestStoragePermission()
        }
    }

    private fun onTypeClick(view: View) {
        // Types come from the icons of the first loaded category; if categories have not loaded
        // yet, the tap does nothing.
        val icon = viewModel.categoryResult.value?.data?.list?.firstOrNull()?.icon
        if (icon != null) {
            val titles = mutableListOf<String>()
            icon.forEach {
                titles.add(it.name)
            }
            showListDialog("选择曲谱类型", titles) { _, which ->
                typeId = icon[which].cid
                type.text = icon[which].name
            }
        }
    }

    private fun onProtocolClick(view: View) {
        startActivity(Intent(this, WebActivity::class.java).putExtra("url", Api.protocolUrl))
    }

    private fun onUploadStateChanged(response: ResponseData<*>) {
        when (response.dataState.status) {
            Status.LOADING -> {
                // A new dialog is built on every LOADING state, and the field keeps the latest one
                // so LOADED or ERROR can dismiss it.
                progressDialog = ProgressDialog(this).apply {
                    isIndeterminate = true
                    setMessage("正在上传...")
                    show()
                }
                progressDialog?.show()
            }

            Status.LOADED -> {
                progressDialog?.dismiss()
                Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show()
                supportFinishAfterTransition()
            }

            // The screen stays open on failure so the user can submit again.
            Status.ERROR -> {
                progressDialog?.dismiss()
                Snackbar.make(root, "上传失败，请重试", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun submit() {
        // Checks run in order and stop at the first missing field, so only one snackbar shows per
        // tap.
        val name = name.text.toString()

        if (name.isEmpty()) {
            Snackbar.make(root, "请填写曲谱名称", Snackbar.LENGTH_SHORT).show()
            return
        }


        if (coverPath.isNullOrEmpty()) {
            Snackbar.make(root, "请添加曲谱封面", Snackbar.LENGTH_SHORT).show()
            return
        }

        val author = author.text.toString()
        if (author.isEmpty()) {
            Snackbar.make(root, "请填写曲谱作者/歌手", Snackbar.LENGTH_SHORT).show()
            return
        }

        if (typeId == null) {
            Snackbar.make(root, "请选择曲谱类型", Snackbar.LENGTH_SHORT).show()
            return
        }

        if (selectedPhotos.size == 0) {
            Snackbar.make(root, "请添加1～9张曲谱图片", Snackbar.LENGTH_SHORT).show()
            return
        }

        // The non-null assertions rely on the checks above, since smart casts do not apply to
        // mutable properties.
        viewModel.uploadScore(name, coverPath!!, author, typeId!!, selectedPhotos)
    }

    fun pickCover() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .apply {
                d(false)
                g(1)
                j(3)
                b(true)
                // Camera captures are written through the app's FileProvider authority.
                captureStrategy(CaptureStrategy(true, "cn.renneno.music.fileprovider"))
                h(-1)
                thumbnailScale(0.5f)
                a(true)
                imageEngine(GlideImageLoader())
                // This request code is what onActivityResult matches to treat the result as a
                // cover.
                e(REQUEST_CODE_PICK_COVER)
            }
    }

    fun pickPhotos() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .apply {
                d(false)
                // Differs from pickCover only in passing the room left, MAX_PHOTO_COUNT minus the
                // current selection size, instead of 1, and in the request code.
                g(MAX_PHOTO_COUNT - selectedPhotos.size)
                j(3)
                b(true)
                captureStrategy(CaptureStrategy(true, "cn.renneno.music.fileprovider"))
                h(-1)
                thumbnailScale(0.5f)
                a(true)
                imageEngine(GlideImageLoader())
                e(REQUEST_CODE_PICK_PHOTOS)
            }
    }

    companion object {
        /**
         * Caps both how many paths onActivityResult adds and how many cells the grid shows.
         */
        val MAX_PHOTO_COUNT = 9

        /**
         * Separate codes let onActivityResult tell the photo result from the cover result.
         */
        private val REQUEST_CODE_PICK_PHOTOS = 1
        private val REQUEST_CODE_PICK_COVER = 2
    }

    inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            // Stable ids come from getItemId, which hashes each path.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> PhotoHolder(LayoutInflater.from(this@UploadScoreActivity).inflate(R.layout.item_image_text, parent, false))
                else -> AddHolder(LayoutInflater.from(this@UploadScoreActivity).inflate(R.layout.item_plain, parent, false))
            }
        }

        override fun getItemCount(): Int {
            // One extra cell for adding: 3 photos give 4 cells, while 9 photos give min(10, 9) =
            // 9, so the add cell is gone when full.
            return min(selectedPhotos.size + 1, UploadScoreActivity.MAX_PHOTO_COUNT)
        }

        override fun getItemId(position: Int): Long {
            return if (position < selectedPhotos.size) {
                // Two different paths with the same hash would share an id.
                selectedPhotos.elementAt(position).hashCode().toLong()
            } else {
                // The trailing add cell always has id 0.
                0L
            }
        }

        override fun getItemViewType(position: Int): Int {
            // View type 0 is a chosen photo and 1 is the add cell at the end.
            return if (position < selectedPhotos.size) 0 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The add cell has nothing to bind.
            if (position < selectedPhotos.size) {
                (holder as PhotoHolder).binding.setColor(position)
                holder.binding.setText(Uri.parse(selectedPhotos.elementAt(position)).toString())
            }
        }
    }

    inner class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ImageTextBinding.bind(itemView).apply {
            iconImage.setOnClickListener(this@PhotoHolder::onRemoveClick)
        }

        private fun onRemoveClick(view: View) {
            // Guards against taps while the holder has no adapter position, such as during a
            // pending layout.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Removal by position works because the set's order matches the adapter order; the
            // full refresh can bring back the add cell.
            selectedPhotos.remove(selectedPhotos.elementAt(adapterPosition))
            list.adapter?.notifyDataSetChanged()
        }
    }

    inner class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = PlainBinding.bind(itemView).apply {
            root.setOnClickListener(this@AddHolder::onAddClick)
        }

        private fun onAddClick(view: View) {
            // Tapping the add cell in the grid starts the same storage permission request as
            // layout_add.
            PermissionDialogs.requestPermission(this@UploadScoreActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                requestStorageWritePermission()
            }
        }
    }

}
