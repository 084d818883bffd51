/*
 * Shows the user's invite code and lets them share or save the invite poster image. onCreate wires
 * up the toolbar and the two buttons, and observes viewModel.inviteData. That data's invite_code
 * fills the name view, and its invite_code_pic URL feeds both actions. Sharing loads the poster
 * off the main thread, makes a 120-pixel-wide thumbnail and passes both bitmaps to ShareUtil.
 * Saving first goes through PermissionDialogs and requestStoragePermission, and only the granted
 * callback reaches saveInvitePoster, which writes a timestamped JPEG and reports the outcome with
 * a toast.
 */
package cn.renneno.music.ui.my.invite

import android.Manifest
import android.media.ThumbnailUtils
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.binding.UserInfoBinding4
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.bean.InviteBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.utils.FileUtil
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.StorageUtils
import cn.renneno.music.utils.setTransparentStatusBar
import com.google.android.material.button.MaterialButton
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionRequest
import java.io.File
import java.util.concurrent.ExecutionException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MyInviteActivity : AppCompatActivity() {

    private val viewModel: InviteViewModel by viewModels()

    private fun onBackClick(view: View) {
        supportFinishAfterTransition()
    }

    /**
     * Statuses other than LOADED leave the view unchanged, and a null data gives null text.
     */
    private fun onInviteLoaded(binding: UserInfoBinding4, data: ResponseData<InviteBean>) {
        if (data.dataState.status == Status.LOADED) {
            binding.nameView.text = data.data?.invite_code
        }
    }

    /**
     * 分享图片
     */
    private fun onInviteClick(view: View) {
        MobclickAgent.onEvent(applicationContext, "onClickInviteFriend")
        // With a null or blank poster URL, the click does nothing beyond the analytics event.
        viewModel.inviteData.value?.data?.invite_code_pic?.takeIf { !it.isBlank() }?.also { imageUrl ->
            this@MyInviteActivity.lifecycleScope.launch {
                // get() blocks, so the load runs on Dispatchers.IO; a failed load surfaces as an
                // ExecutionException and ends the coroutine without any message.
                val obj = try {
                    withContext(Dispatchers.IO) {
                        RequestManagers.with(applicationContext)
                            .asBitmap()
                            .load(imageUrl)
                            .submit()
                            .get()
                    }
                } catch (e: ExecutionException) {
                    return@launch
                }
                val shareBitmap = withContext(Dispatchers.IO) {
                    val width = 120
                    // Keeps the aspect ratio and rounds the height down to a multiple of 4, e.g. a
                    // 700x1000 image gives 1000*120/700 = 171, then 171/4*4 = 168.
                    val height = obj.height * width / obj.width / 4 * 4
                    ThumbnailUtils.extractThumbnail(obj, width, height)
                }
                ShareUtil().shareImageWithBoard(
                    this@MyInviteActivity,
                    "",
                    "",
                    obj,
                    shareBitmap,
                    false,
                    false,
                    null
                )
            }
        }
    }

    private fun onSaveClick(view: View) {
        MobclickAgent.onEvent(applicationContext, "onClickInviteSave")
        // The lambda calls requestStoragePermission, which reaches saveInvitePoster only once the
        // permission is held.
        PermissionDialogs.requestPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            requestStoragePermission()
        }
    }

    /**
     * Reached only from onStoragePermissionGranted; a null or blank poster URL does nothing.
     */
    private fun saveInvitePoster() {
        viewModel.inviteData.value?.data?.invite_code_pic?.takeIf { !it.isBlank() }
            ?.also { imageUrl ->
                this@MyInviteActivity.lifecycleScope.launch {
                    val bitmap = try {
                        withContext(Dispatchers.IO) {
                            RequestManagers.with(applicationContext)
                                .asBitmap()
                                .skipMemoryCache(true)
                                .load(imageUrl)
                                .submit()
                                .get()
                        }
                    } catch (e: ExecutionException) {
                        Toast.makeText(
                            applicationContext,
                            "图片保存失败",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@launch
                    }
                    try {
                        val storageDir = StorageUtils.getExternalStorageDir(
                            applicationContext,
                            "DemoApp/Images"
                        )
                        // A null storage directory and a false result from FileUtil.saveBitmap
                        // both fall through to the failure toast below; the success toast and
                        // return happen only when saveBitmap returns true.
                        if (storageDir != null) {
                            val f = File(
                                storageDir,
                                SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
                                    .format(Calendar.getInstance().time) + ".jpg"
                            )
                            if (FileUtil.saveBitmap(applicationContext, bitmap, f)) {
                                FileUtil.scanFile(applicationContext, f)
                                Toast.makeText(
                                    applicationContext,
                                    "图片保存在SD卡DemoApp/Images目录",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@launch
                            }
                        }
                        Toast.makeText(
                            applicationContext,
                            "图片保存失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    } finally {
                        // Runs on every path after a successful load, including the early return
                        // after the success toast, so the bitmap must not be used past this block.
                        bitmap.recycle()
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(false)
        val binding: UserInfoBinding4 = DataBindingUtil.setContentView(
            this,
            R.layout.activity_my_invite
        )
        MobclickAgent.onEvent(applicationContext, "onEnterInvite")
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onBackClick)
        // The observer is bound to this activity's lifecycle, and each new inviteData value
        // re-runs onInviteLoaded with the binding created above.
        viewModel.inviteData.observe(this, Observer { onInviteLoaded(binding, it) })
        findViewById<MaterialButton>(R.id.invite).setOnClickListener(::onInviteClick)
        findViewById<MaterialButton>(R.id.save).setOnClickListener(::onSaveClick)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to handlePermissionResult, which dispatches request code 2 to the
        // callbacks below.
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * This and onStoragePermissionDeniedPermanently show the same message; both are public because
     * handlePermissionResult calls them.
     */
    fun onStoragePermissionDenied() {
        Toast.makeText(
            applicationContext,
            "获取外部存储权限失败",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun onStoragePermissionDeniedPermanently() {
        Toast.makeText(
            applicationContext,
            "获取外部存储权限失败",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Called directly when the permission is already held, or after the system grants it.
     */
    fun onStoragePermissionGranted() {
        saveInvitePoster()
    }

    /**
     * Calls proceed() immediately, without showing any rationale to the user.
     */
    fun handleRationale(request: PermissionRequest) {
        request.proceed()
    }

}
