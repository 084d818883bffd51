/*
 * Shows a post-payment course share card and lets the user share or save it as an image. onCreate
 * binds the layout, observes the view model's share info and then requests it with the "id" extra;
 * each LOADED result fills in the QR code, the background photo and the bound share data. The
 * WeChat and Circle buttons capture the screenshot view and hand the bitmap plus a thumbnail to
 * ShareUtil. The save button first goes through a write-storage permission request. Entering the
 * screen logs an analytics event carrying the ID.
 */
package cn.renneno.music.ui.pay

import android.Manifest
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.binding.CourseShareDialogBinding
import cn.renneno.music.binding.ButtonPanelBinding
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.bean.CourseShareInfo
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.detail.course.CourseSharePromoteViewModel
import cn.renneno.music.utils.FileUtil
import cn.renneno.music.utils.ImageUtils
import cn.renneno.music.utils.StorageUtils
import cn.renneno.music.utils.loadUrl
import callbacks.FailListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PaySuccessActivity : AppCompatActivity() {
    private lateinit var courseSharePromoteViewModel: CourseSharePromoteViewModel
    private lateinit var binding: CourseShareDialogBinding

    /**
     * The Base64 decode sits in a try, so a missing, comma-free or malformed spread_code only
     * prints a stack trace and leaves the QR view unchanged.
     */
    private fun onCourseSharePromoteResponse(shareInfo: CourseShareInfo?) {

        binding.setShareInfo(shareInfo)

        try {
            // Keeps only the text between the first and second commas, so "header,payload" yields
            // "payload"; a string with no comma makes get(1) throw, which the catch absorbs.
            val data = shareInfo?.spread_code?.split(",")?.get(1)
            val byteArray = Base64.decode(data, Base64.DEFAULT)
            // Falls back to a length of 0 when the array is null. If the bytes are not an image,
            // decodeByteArray returns null and the QR view is cleared.
            val mBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray?.size ?: 0)
            binding.content.qrCode.setImageBitmap(mBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Outside the try, so the background photo still loads when the QR decode fails.
        binding.content.root.findViewById<ImageView>(R.id.background).loadUrl(shareInfo?.course_info?.photo)
    }

    /**
     * Builds a new bottom sheet on every click. The panel is inflated with no parent, and its icon
     * only dismisses the sheet.
     */
    private fun onShowIntroClicked(view: View) {
        val dialog = BottomSheetDialog(this@PaySuccessActivity)
        val buttonPanelBinding =
            DataBindingUtil.inflate<ButtonPanelBinding>(
                LayoutInflater.from(this@PaySuccessActivity),
                R.layout.button_panel,
                null,
                false
            )
        buttonPanelBinding.iconView.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        dialog.setContentView(buttonPanelBinding.root)
        dialog.show()
    }

    private fun shareScreenshot(view: View, type: ShareUtil.ShareType) {
        val bitmap = ImageUtils.captureView(view)
        // A quarter of the view width, but never below 120: a 1080-wide view gives 270, while a
        // 400-wide view gives 120.
        val thumbWidth = Math.max(view.width / 4, 120)
        // Thumbnail keeps the aspect ratio, height rounded down to a multiple of 4
        val miniature = ThumbnailUtils.extractThumbnail(
            bitmap,
            thumbWidth,
            bitmap.height * thumbWidth / bitmap.width / 4 * 4
        )
        val shareUtil = ShareUtil()
        shareUtil.shareImage(
            this,
            courseSharePromoteViewModel.shareInfo.value?.data?.course_info?.name,
            null,
            bitmap,
            miniature,
            true,
            type
        )
    }

    /**
     * Writes the captured view as a timestamped JPEG. A null directory or a failed save falls
     * through to the failure toast. The finally block recycles the bitmap on every path, including
     * the early return after success.
     */
    internal fun saveFile(view: View) {
        val bitmap = ImageUtils.captureView(view)
        try {
            val saveFileDir =
                StorageUtils.getExternalStorageDir(this@PaySuccessActivity, "SampleMusic/Images")
            if (saveFileDir != null) {
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
                val date = sdf.format(Calendar.getInstance().time)
                val f = File(saveFileDir, "$date.jpg")
                val result: Boolean = FileUtil.saveBitmap(
                    this@PaySuccessActivity,
                    bitmap,
                    f
                )
                // Runs whether or not the save succeeded.
                FileUtil.scanFile(this, f)
                if (result) {
                    Toast.makeText(
                        this@PaySuccessActivity,
                        "图片保存在SD卡SampleMusic/Images目录",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            Toast.makeText(this@PaySuccessActivity, "图片保存失败", Toast.LENGTH_SHORT).show()
        } finally {
            bitmap.recycle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the observer is registered, because the observer callback
        // writes into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success)
        courseSharePromoteViewModel =
            ViewModelProviders.of(this).get(CourseSharePromoteViewModel::class.java)
        courseSharePromoteViewModel.shareInfo.observe(this, { resource ->
            if (resource.dataState.status == Status.LOADED) {
                onCourseSharePromoteResponse(resource.data)
            }
        })
        // Reads the current user info once; later changes to that LiveData are not pushed into the
        // binding here.
        binding.setUserInfo(AuthAccount.userInfoLiveData.value)
        binding.title.root.findViewById<View>(R.id.wechat_button).setOnClickListener {
            shareScreenshot(binding.content.root.findViewById(R.id.screenshot), ShareUtil.ShareType.Wechat)
        }
        binding.title.root.findViewById<View>(R.id.circle_button).setOnClickListener {
            shareScreenshot(binding.content.root.findViewById(R.id.screenshot), ShareUtil.ShareType.Circle)
        }
        binding.title.root.findViewById<View>(R.id.save_button).setOnClickListener {
            PermissionDialogs.requestPermission(
                this@PaySuccessActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) {
                saveFileWithPermission(binding.content.root.findViewById(R.id.screenshot))
            }
        }
        binding.content.root.findViewById<View>(R.id.intro_button).setOnClickListener {
            onShowIntroClicked(it)
        }
        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        /**
         * 友盟埋点
         */
        var infoMap = mutableMapOf<String, String>()

        // Defaults to 0 when the extra is absent; 0 is still requested and logged.
        val id = intent.getIntExtra("id", 0)

        courseSharePromoteViewModel.loadShareInfo(id)

        infoMap["ID"] = id.toString()
        MobclickAgent.onEvent(this.applicationContext, "onEnterCoursePaySuccess",infoMap)

    }

    fun cancelRequest(request: FailListener) {
        request.onFail()
    }
}
