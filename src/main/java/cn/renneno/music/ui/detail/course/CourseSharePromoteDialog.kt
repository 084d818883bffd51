/*
 * Shows a course promotion poster in a bottom sheet and lets the user share it to WeChat contacts
 * or the WeChat moments feed, or save it as an image. The view model loads share info for
 * courseId, and its observer binds the data, decodes a Base64 QR code into the poster and loads
 * the background photo. Sharing and saving both capture the view with id screenshot as a bitmap.
 * Saving goes through the helpers in WritePermission.kt, which return either through
 * onStoragePermissionGranted or through the two-argument onRequestPermissionsResult.
 */
package cn.renneno.music.ui.detail.course

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.binding.ButtonPanelBinding
import cn.renneno.music.binding.CourseShareSheetBinding
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.FileUtil
import cn.renneno.music.utils.ImageUtils
import cn.renneno.music.utils.StorageUtils
import cn.renneno.music.utils.loadUrl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import callbacks.FailListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

/**
 * courseId selects the share info to load, shareTitle is passed to the share call, and courseTitle
 * is bound as the sheet's share title.
 */
class CourseSharePromoteDialog(
    private val courseId: Int = 0,
    private val shareTitle: String? = null,
    private val courseTitle: String? = null
) :
    BottomSheetDialogFragment() {
    private lateinit var courseSharePromoteViewModel: CourseSharePromoteViewModel
    /**
     * Inflated in onCreateView, which runs before onActivityCreated, so the observer and every
     * click handler find it set.
     */
    private lateinit var binding: CourseShareSheetBinding

    /**
     * The defaults give the no-argument constructor that the fragment manager restores with; a
     * restored sheet, whose course is gone, closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState).let { dialog ->
            // Show the sheet fully expanded
            (dialog as BottomSheetDialog).setOnShowListener { dialogInterface: DialogInterface ->
                dialog.behavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
            return dialog
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        courseSharePromoteViewModel =
            ViewModelProviders.of(this).get(CourseSharePromoteViewModel::class.java)

        // Only the LOADED status is acted on, and other states leave the sheet as it is. A failed
        // QR decode is caught and logged, so the background photo below still loads.
        courseSharePromoteViewModel.shareInfo.observe(viewLifecycleOwner, Observer {
            if (it.dataState.status == Status.LOADED) {
                binding.setShareInfo(it.data)
                try {
                    // The Base64 image data follows the first comma
                    val base64Str = it.data?.spread_code?.split(",")?.get(1)
                    // A missing code or one with no comma throws here or in the split above, and
                    // both cases land in the catch.
                    val bitmapArray = Base64.decode(base64Str!!, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray?.size ?: 0)
                    binding.content.root.findViewById<ImageView>(R.id.qr_code).setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.content.root.findViewById<ImageView>(R.id.background).loadUrl(it.data?.course_info?.photo)
            }
        })

        // Fetches only when the view model holds no data yet, so a view model that already has the
        // info does not load it again.
        if (courseSharePromoteViewModel.shareInfo.value?.data == null) {
            courseSharePromoteViewModel.loadShareInfo(courseId)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 使用 inflater 通过 databinding 创建常规视图
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_course_share_promote, null, false)

        // 设置 userInfo
        binding.setUserInfo(AuthAccount.userInfoLiveData.value)
        binding.setShareTitle(courseTitle)

        // 绑定事件

        // 微信好友
        binding.title.root.findViewById<View>(R.id.wechat_button).setOnClickListener {
            val content = binding.content.root.findViewById<View>(R.id.screenshot)
            shareScreenshot(content, ShareUtil.ShareType.Wechat)
        }

        // 朋友圈
        binding.title.root.findViewById<View>(R.id.circle_button).setOnClickListener {
            val content = binding.content.root.findViewById<View>(R.id.screenshot)
            shareScreenshot(content, ShareUtil.ShareType.Circle)
        }

        // 保存本地
        binding.title.root.findViewById<View>(R.id.save_button).setOnClickListener {
            // The helper is given a callback that runs requestWritePermission for this sheet. That
            // function chooses between saving at once and asking the system for access.
            PermissionDialogs.requestPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) { requestWritePermission(this) }
        }

        // 关闭
        binding.content.root.findViewById<View>(R.id.close).setOnClickListener { dismiss() }

        // 了解详情
        binding.content.root.findViewById<View>(R.id.intro_button).setOnClickListener {
            // Opens a second, separate bottom sheet with the button panel layout, and its icon
            // closes only that sheet.
            val dialog = BottomSheetDialog(requireContext())
            val intro =
                DataBindingUtil.inflate<ButtonPanelBinding>(
                    LayoutInflater.from(context),
                    R.layout.button_panel,
                    null,
                    false
                )
            intro.iconView.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(intro.root)
            dialog.show()
        }

        return binding.root
    }

    /**
     * Called when a rationale applies. It goes straight on to the request, because
     * WeakPermissionRequest.onFail asks for storage access with request code 0.
     */
    fun proceedPermissionRequest(request: FailListener) {
        request.onFail()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With two arguments this call resolves to the extension in WritePermission.kt, not to
        // this override, so it does not recurse.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun onStoragePermissionGranted() {
        saveScreenshot()
    }

    private fun saveScreenshot() {
        val bitmap = ImageUtils.captureView(binding.content.root.findViewById(R.id.screenshot))
        try {
            // The let block runs only when the directory is found, and its return leaves
            // saveScreenshot after the success toast. The failure toast covers both a missing
            // directory and a failed save.
            StorageUtils.getExternalStorageDir(requireContext(), "Melodia/Images")?.let {
                // Names have one-second resolution, so two saves in the same second produce the
                // same file name.
                val date =
                    SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(
                        Calendar.getInstance().time
                    )
                val fileName =
                    "$date.jpg"

                val file =
                    File(it, fileName)
                val isSuccess =
                    FileUtil.saveBitmap(
                        requireContext(),
                        bitmap,
                        file
                    )
                // The file is scanned whether or not the save succeeded.
                FileUtil.scanFile(requireContext(), file)
                if (isSuccess) {
                    Toast.makeText(
                        context,
                        "图片保存在SD卡Melodia/Images目录",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on every path, including the early return, so the captured bitmap is always
            // released.
            bitmap.recycle()
        }
    }

    private fun shareScreenshot(viewGroup: View, type: ShareUtil.ShareType) {
        val image: Bitmap = ImageUtils.captureView(viewGroup)
        // Thumbnail width is a quarter of the view width, but at least 120. Height keeps the
        // aspect ratio, rounded down to a multiple of 4. For example, a 1080-wide view gives 270,
        // and a 1080x1800 image gives 270*1800/1080 = 450, then 450/4*4 = 448.
        val thumb: Bitmap = ThumbnailUtils.extractThumbnail(
            image,
            max(viewGroup.width / 4, 120),
            max(viewGroup.width / 4, 120) * image.height / image.width / 4 * 4
        )
        ShareUtil().shareImage(requireActivity(), shareTitle, null, image, thumb, true, type, true)
    }

}
