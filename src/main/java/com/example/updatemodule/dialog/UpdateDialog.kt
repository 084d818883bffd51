/*
 * Shows an app-update prompt as a full-screen, non-cancelable dialog fragment and drives the APK
 * download and install. Callers must chain the setters for bean, update type and dismiss callback
 * before showing it, since onViewCreated reads all three lateinit fields. Pressing confirm
 * installs an APK already recorded by the manager; otherwise it starts a background download whose
 * Downloader callbacks update the button text on the UI thread and record the outcome in
 * downloadState. On success the file is stored and handed to installFile, which opens the package
 * installer with a file or FileProvider URI depending on the SDK level.
 */
package com.example.updatemodule.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.example.updatemodule.Downloader
import com.example.updatemodule.R
import com.example.updatemodule.bean.UpdateBean
import com.example.updatemodule.manager.CcUpdateManager
import java.io.File
import kotlin.math.pow
import kotlin.math.sqrt

class UpdateDialog : DialogFragment() {
    /**
     * Must be set before the view is created, because both the dismiss listener and the cancel
     * button call it.
     */
    private lateinit var dismissCallback: DismissCallback
    private lateinit var bean: UpdateBean
    /**
     * Moves from None to Progress when a download starts, then to Error or Success from the
     * Downloader callbacks; the confirm click reads it to decide between starting a download,
     * ignoring the tap or installing.
     */
    private var downloadState = DownloadEnum.None

    private lateinit var updateType: UpdateTypeEnum
    /**
     * path, file and checksum are only assigned in onSuccess, so they are read only after
     * downloadState is Success.
     */
    private lateinit var path: String
    private lateinit var file: File
    private lateinit var checksum: String
    /**
     * Assigned in onViewCreated; the download callbacks write progress text into it.
     */
    private lateinit var confirmView: TextView

    /**
     * Runs the download off the main thread, using the manager's download path and checksum; a
     * null url becomes an empty string, but the click handler only starts this thread when url is
     * non-null.
     */
    inner class CustomThred : Runnable {

        override fun run() {
            download(bean.url ?: "", CcUpdateManager.getInstance().getDownloadPath(), CcUpdateManager.getInstance().getChecksum())
        }
    }

    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Each setter returns this so the calls can be chained.
     */
    fun setDismissCallback(dismissCallback: DismissCallback): UpdateDialog {
        this.dismissCallback = dismissCallback
        return this
    }

    fun setBean(bean: UpdateBean): UpdateDialog {
        this.bean = bean
        return this
    }

    fun setUpdateType(updateType: UpdateTypeEnum): UpdateDialog {
        this.updateType = updateType
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 设置 Dialog 的背景
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)


        // 设置 Dialog 居中
        dialog.window?.setGravity(Gravity.CENTER)


        // Back presses and outside touches cannot close the dialog; the key listener below also
        // swallows back.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val context = requireContext()
        // Large screens get 100 px of padding on every side of the decor view, and other screens
        // get none.
        if (isLargeScreen(context)) {
            // 大屏幕设备
            dialog.window?.decorView?.setPadding(100, 100, 100, 100)  // 设置填充大小
        } else {
            // 非大屏幕设备
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)  // 或者禁用任何填充
        }


        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        // The window does not take input focus.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.updateDialog)// 设置Dialog的样式
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate( R.layout.dialog_updates_layout_new, container, false)// 加载Dialog的布局文件
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any dismissal notifies the manager first, then the caller's callback.
        dialog?.setOnDismissListener {
            CcUpdateManager.getInstance().onUpdateDialogDismiss()
            dismissCallback.onDismiss()
        }
        // 处理返回键
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // 返回 true 表示拦截该事件，不做默认处理
                true
            } else {
                // 其他按键事件不拦截
                false
            }
        }

        with(view) {
            val vTitleAPK = findViewById<TextView>(R.id.vTitleAPK)
            vTitleAPK.text = bean.title
            val vCancelaa = findViewById<TextView>(R.id.vCancelaa)
            vCancelaa.setText("下次再说")
            // The when is exhaustive over UpdateTypeEnum: SelectsUpdate shows the cancel button,
            // and ForceUpdate hides it, leaving update as the only action.
            vCancelaa.visibility = when (updateType) {
                UpdateTypeEnum.SelectsUpdate -> {
                    View.VISIBLE
                }
                UpdateTypeEnum.ForceUpdate -> {
                    View.GONE
                }
            }
            confirmView = findViewById<TextView>(R.id.vConfirm)
            when (updateType) {
                UpdateTypeEnum.SelectsUpdate, UpdateTypeEnum.ForceUpdate -> {
                    confirmView.setText("确认更新")
                    val vDescription = findViewById<TextView>(R.id.vDescription)
                    vDescription.text = bean.description
                    val vVersion = findViewById<TextView>(R.id.vVersion)
                    vVersion.text = "版本号: ${bean.version}"
                    findViewById<TextView>(R.id.vCancelaa).setOnClickListener {
                        dismissCallback.onDismiss()
                        dialog?.dismiss()
                    }
                    confirmView.setOnClickListener {
                        // If an APK already exists at the manager's recorded path, it is installed
                        // directly and no download starts.
                        val checkFile = File(CcUpdateManager.getInstance().getApkPath())
                        if (checkFile.exists()) {
                            installFile(checkFile.path, checkFile)
                        } else {
                            // While Progress, taps do nothing. None or Error start a new download
                            // when url is present, and Success reinstalls the stored file.
                            if (downloadState != DownloadEnum.Progress) {
                                if(downloadState != DownloadEnum.Success){
                                    if (bean.url != null) {
                                        confirmView.setText("正在更新 0%")
                                        Thread(CustomThred()).start()
                                    }
                                }else{
                                    if(DownloadEnum.Success == downloadState){
                                        installFile(path, file)
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    private fun download(url: String, path: String, checksum: String) {
        // Set before the asynchronous call so that a second tap during the download is ignored.
        downloadState = DownloadEnum.Progress
        Downloader.get().download(url, path, checksum, object : Downloader.Callback {
            override fun onProgress(progress: Int) {
                activity?.runOnUiThread {
                    confirmView.setText("正在更新 $progress%")
                }
            }

            override fun onError(e: Exception) {
                activity?.runOnUiThread {
                    confirmView.setText("确认更新")
                }
                // Error lets the next tap retry, because the click handler only holds back on
                // Progress and Success.
                downloadState = DownloadEnum.Error
            }

            override fun onSuccess(file: File) {
                activity?.runOnUiThread {
                    confirmView.setText("确认更新 100%")
                }
                // Stored so that a later tap can reinstall through installFile(path, file) without
                // downloading again.
                this@UpdateDialog.file = file
                this@UpdateDialog.path = path
                this@UpdateDialog.checksum = checksum
                downloadState = DownloadEnum.Success
                // Recording the path in the manager lets the next confirm, even from a new dialog,
                // find the file and skip the download.
                CcUpdateManager.getInstance().setApkPath(path)
                // installFile calls requireActivity and startActivity, which need the fragment to
                // still be attached.
                if (isAdded) installFile(path, file)
            }
        })
    }

    private fun installFile(path: String, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // 以新任务启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // From N on, the URI is a FileProvider content URI under the authority packageName plus
        // .fileprovider, with read permission granted to the installer; below N a file URI is
        // used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//android N
            val activity = requireActivity()
            if (activity != null) {
                val intent1 = Intent(Intent.ACTION_VIEW)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                var uri1 = Uri.parse("file://$file")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent1.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    val authority = activity.packageName + ".fileprovider"
                    uri1 = FileProvider.getUriForFile(activity, authority, file)
                }
                intent1.setDataAndType(uri1, "application/vnd.android.package-archive")
                startActivity(intent1)
            }

        } else {
            // Older devices take the plain file URI built from path.
            intent.setDataAndType(
                Uri.fromFile(File(path)),
                "application/vnd.android.package-archive"
            )
            startActivity(intent)
        }
    }

    // 屏幕对角线不小于 7 英寸时视为大屏
    private fun isLargeScreen(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val screenWidth = display.width
        val screenHeight = display.height
        val dm = DisplayMetrics()
        display.getMetrics(dm)


        // The diagonal in inches comes from pixels divided by physical dpi on each axis. For
        // example, 1200/213 ≈ 5.63 and 1920/213 ≈ 9.01 give about 10.6, which counts as large. A
        // phone with 1080/400 = 2.7 and 2340/400 = 5.85 gives about 6.4, which does not.
        val x = sqrt(
            (dm.widthPixels / dm.xdpi).toDouble().pow(2.0) + (dm.heightPixels / dm.ydpi)
                .toDouble().pow(2.0)
        )
        return x >= 7
    }

}
