/*
 * Lets the signed-in user edit their profile: gender, region, birthday, face photo and background
 * image, with links out to the signature and nickname screens. Each edit follows the same path. A
 * click handler opens a dialog or picker, sends the chosen value through a view model and keeps it
 * in a matching pending field. That view model's LiveData observer then, on LOADED with something
 * pending, writes the value into the shared AuthAccount user bean, saves it and clears the field,
 * or shows the server message on ERROR. The face image goes through Matisse, then cropping, then
 * upload. The background image goes through Matisse, then JPEG compression on the IO dispatcher,
 * then upload.
 */
package cn.renneno.music.ui.setting

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.binding.UserInfoBindingImpl
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.FileUriUtil
import cn.renneno.music.utils.FileUtil
import cn.renneno.music.utils.GlideImageLoader
import com.aigestudio.wheelpicker.widgets.WheelAreaPicker
import com.theartofdev.edmodo.cropper.CropImage
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.entity.CaptureStrategy
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest
import callbacks.FailListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class SettingProfileActivity : AppCompatActivity() {
    /**
     * Request codes that tell onActivityResult which Matisse picker returned; the cropper's result
     * arrives under CropImage's own request code instead.
     */
    companion object {
        private const val REQUEST_FACE_IMAGE = 1
        private const val REQUEST_BACKGROUND_IMAGE = 2
    }

    /**
     * Receives the zero-based month used by DatePickerDialog and GregorianCalendar, so year 1990,
     * month 0, day 5 formats as "1990-01-05". The request is only sent when a user bean is loaded,
     * and the string is kept until onBirthdayLoaded confirms it.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        val calendar = GregorianCalendar(year, month, dayOfMonth)
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = formatter.format(calendar.time)
        val bean = AuthAccount.userInfoLiveData.value
        if (bean != null) {
            val uid = bean.uid!!
            viewModelBirthday.updateBirthday(uid, date)
            pendingBirthday = date
        }
    }
    /**
     * Cast target of the layout's data binding; onUserInfoChanged fills its userInfo variable.
     */
    private lateinit var binding: UserInfoBindingImpl
    private lateinit var viewModelSex: SettingViewModel
    private lateinit var viewModelBirthday: BirthdayViewModel
    private lateinit var viewModelArea: RegionViewModel
    private lateinit var viewModelFace: PhotoUploadViewModel
    private lateinit var viewModelBackground: AvatarUploadViewModel
    /**
     * Values sent to the server but not yet confirmed; null means no request of that kind is
     * awaiting a result. Each is set by its click or result handler and cleared by the matching
     * on...Loaded method.
     */
    private var pendingGender: Int? = null
    private var pendingArea: Triple<String, String, String>? = null
    private var pendingBirthday: String? = null
    private var pendingFaceUrl: String? = null
    private var pendingBackgroundUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_profile)
        // All five view models are scoped to this activity through ViewModelProviders.of(this).
        viewModelSex = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        viewModelBirthday = ViewModelProviders.of(this).get(BirthdayViewModel::class.java)
        viewModelArea = ViewModelProviders.of(this).get(RegionViewModel::class.java)
        viewModelFace = ViewModelProviders.of(this).get(PhotoUploadViewModel::class.java)
        viewModelBackground = ViewModelProviders.of(this).get(AvatarUploadViewModel::class.java)

        // The result observers dereference each response with !!, so every view model is expected
        // to post only non-null ResponseData.
        AuthAccount.userInfoLiveData.observe(this, Observer { bean: UserInfoBean? -> onUserInfoChanged(bean) })
        viewModelSex.simpleResult.observe(this, Observer { response: ResponseData<SimpleBean>? -> onSexLoaded(response!!) })
        viewModelBirthday.result.observe(this, Observer { response: ResponseData<SimpleBean>? -> onBirthdayLoaded(response!!) })
        viewModelArea.result.observe(this, Observer { response: ResponseData<SimpleBean>? -> onAreaLoaded(response!!) })
        viewModelFace.result.observe(this, Observer { response: ResponseData<SimpleBean>? -> onFaceLoaded(response!!) })
        viewModelBackground.result.observe(this, Observer { response: ResponseData<SimpleBean>? -> onBackgroundLoaded(response!!) })
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { v: View? -> onBackClicked() }
        findViewById<View>(R.id.signature).setOnClickListener { v: View? -> onSignatureClicked() }
        findViewById<View>(R.id.nick).setOnClickListener { v: View? -> onNickClicked() }
        findViewById<View>(R.id.sex).setOnClickListener { v: View? -> onSexClicked() }
        findViewById<View>(R.id.face).setOnClickListener { v: View? -> onFaceClicked() }
        findViewById<View>(R.id.background).setOnClickListener { v: View? -> onBackgroundClicked() }
        findViewById<View>(R.id.area).setOnClickListener { v: View? -> onAreaClicked() }
        findViewById<View>(R.id.birthday).setOnClickListener { v: View? -> onBirthdayClicked() }
        findViewById<View>(R.id.tv_uid).setOnClickListener { v: View? -> onUidClicked() }
    }

    /**
     * Handing the whole bean to the binding lets the layout refresh every displayed field at once
     * whenever AuthAccount publishes new user info.
     */
    private fun onUserInfoChanged(bean: UserInfoBean?) {
        binding.userInfo = bean
    }

    /**
     * A LOADED result with nothing pending is ignored. This covers the last value that LiveData
     * replays to a newly attached observer after the pending field was already cleared. Any status
     * other than LOADED or ERROR falls through with no effect.
     */
    private fun onSexLoaded(response: ResponseData<SimpleBean>) {
        if (response.dataState.status == Status.LOADED && pendingGender != null) {
            val bean = AuthAccount.userInfoLiveData.value
            if (bean != null) {
                // Mutates the shared bean in place before persisting it through
                // AuthAccount.saveUserInfo.
                bean.gender = pendingGender!!
            }
            AuthAccount.saveUserInfo(bean)
            pendingGender = null
        } else if (response.dataState.status == Status.ERROR) {
            val message = response.dataState.msg
            Toast.makeText(this@SettingProfileActivity, message
                    ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSexClicked() {
        // The dialog lists the entries of R.array.sex in order, so the gender code sent depends on
        // that array's order.
        val array = resources.getStringArray(R.array.sex)
        val builder = AlertDialog.Builder(this)
        builder.setItems(array) { dialog: DialogInterface, which: Int -> onSexSelected(dialog, which) }
        builder.show()
    }

    private fun onSexSelected(dialog: DialogInterface, which: Int) {
        val bean = AuthAccount.userInfoLiveData.value
        if (bean != null) {
            val uid = bean.uid!!
            // Converts the zero-based list index to the server's gender code: the second entry
            // (which = 1) sends gender 2.
            val gender = which + 1
            viewModelSex.load(uid, gender)
            pendingGender = gender
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through PermissionDialogs. The face path continues with
     * requestExternalStorageAlt, while the background path below uses requestExternalStorage.
     */
    private fun onFaceClicked() {
        PermissionDialogs
            .requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                requestExternalStorageAlt()
            }
    }

    private fun onBackgroundClicked() {
        PermissionDialogs
                .requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    requestExternalStorage()
                }
    }

    private fun onAreaClicked() {
        // Inflated with a null parent because it becomes the dialog's content view. The root of
        // dialog_area_picker must be a WheelAreaPicker, or this cast throws.
        val picker = LayoutInflater.from(this).inflate(R.layout.dialog_area_picker, null) as WheelAreaPicker
        val builder = AlertDialog.Builder(this)
        builder.setView(picker)
        builder.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int -> onAreaSelected(picker, dialog, which) }
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    /**
     * Only the positive button is wired to this handler, so the which check passes whenever it
     * runs. The wheel's current province, city and area are read at the moment OK is pressed.
     */
    private fun onAreaSelected(picker: WheelAreaPicker, dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val bean = AuthAccount.userInfoLiveData.value
            if (bean != null) {
                val province = picker.province
                val city = picker.city
                val area = picker.area
                val uid = bean.uid!!
                viewModelArea.updateRegion(uid, province, city, area)
                pendingArea = Triple(province, city, area)
            }
        }
    }

    /**
     * Treats "0000-00-00" as an unset birthday and opens the picker at 1990-01-01 instead. If
     * parsing throws, the exception is printed and the calendar stays at the current date.
     */
    private fun onBirthdayClicked() {
        val bean = AuthAccount.userInfoLiveData.value
        if (bean != null) {
            var date = bean.bday
            if ("0000-00-00" == date) {
                date = "1990-01-01"
            }
            var time: Date? = null
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                time = format.parse(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val calendar = Calendar.getInstance()
            if (time != null) {
                calendar.time = time
            }
            // Calendar.MONTH is zero-based, matching what dateSetListener receives back from the
            // dialog.
            val dialog = DatePickerDialog(this, dateSetListener, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    private fun onBirthdayLoaded(response: ResponseData<SimpleBean>) {
        if (response.dataState.status == Status.LOADED && pendingBirthday != null) {
            val bean = AuthAccount.userInfoLiveData.value
            if (bean != null) {
                bean.bday = pendingBirthday
            }
            AuthAccount.saveUserInfo(bean)
            pendingBirthday = null
        } else if (response.dataState.status == Status.ERROR) {
            val message = response.dataState.msg
            Toast.makeText(this@SettingProfileActivity, message
                    ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies the uid to the clipboard as plain text after a round trip through toInt. Leading
     * zeros are dropped, so "007" is copied as "7", and a non-numeric uid throws
     * NumberFormatException.
     */
    private fun onUidClicked() {
        val bean = AuthAccount.userInfoLiveData.value
        if (bean != null) {
            val uid = bean.uid
            if (uid != null) {
                val uidint = uid.toInt()
                val manager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("weixin", uidint.toString())
                manager.setPrimaryClip(clip)
                Toast.makeText(this@SettingProfileActivity, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Unpacks the pending Triple in the order province, city, area, the same order onAreaSelected
     * built it in.
     */
    private fun onAreaLoaded(response: ResponseData<SimpleBean>) {
        if (response.dataState.status == Status.LOADED && pendingArea != null) {
            val bean = AuthAccount.userInfoLiveData.value
            if (bean != null) {
                bean.province = pendingArea!!.first
            }
            if (bean != null) {
                bean.city = pendingArea!!.second
            }
            if (bean != null) {
                bean.area = pendingArea!!.third
            }
            AuthAccount.saveUserInfo(bean)
            pendingArea = null
        } else if (response.dataState.status == Status.ERROR) {
            val message = response.dataState.msg
            Toast.makeText(this@SettingProfileActivity, message
                    ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onFaceLoaded(response: ResponseData<SimpleBean>) {
        if (response.dataState.status == Status.LOADED && pendingFaceUrl != null) {
            val bean = AuthAccount.userInfoLiveData.value
            if (bean != null) {
                bean.user_photo = pendingFaceUrl!!
            }
            AuthAccount.saveUserInfo(bean)
            pendingFaceUrl = null
        } else if (response.dataState.status == Status.ERROR) {
            val message = response.dataState.msg
            Toast.makeText(this@SettingProfileActivity, message
                    ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onBackgroundLoaded(response: ResponseData<SimpleBean>) {
        if (response.dataState.status == Status.LOADED && pendingBackgroundUrl != null) {
            val bean = AuthAccount.userInfoLiveData.value
            if (bean != null) {
                bean.background_image = pendingBackgroundUrl
            }
            AuthAccount.saveUserInfo(bean)
            pendingBackgroundUrl = null
        } else if (response.dataState.status == Status.ERROR) {
            val message = response.dataState.msg
            Toast.makeText(this@SettingProfileActivity, message
                    ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onBackClicked() {
        supportFinishAfterTransition()
    }

    private fun onSignatureClicked() {
        val intent = Intent(this, SettingProfileSignatureActivity::class.java)
        startActivity(intent)
    }

    private fun onNickClicked() {
        val intent = Intent(this, SettingProfileNickActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens Matisse for a single image, with camera capture through the app's file provider
     * authority. The choice comes back to onActivityResult under REQUEST_FACE_IMAGE.
     * pickBackgroundImage is identical except for its request code.
     */
    fun pickFaceImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .spanCount(3)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "cn.renneno.music.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .autoHideToolbarOnSingleTap(true)
                .imageEngine(GlideImageLoader())
                .forResult(REQUEST_FACE_IMAGE)
    }

    fun pickBackgroundImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .spanCount(3)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "cn.renneno.music.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .autoHideToolbarOnSingleTap(true)
                .imageEngine(GlideImageLoader())
                .forResult(REQUEST_BACKGROUND_IMAGE)
    }

    /**
     * Camera rationale requests continue straight away with proceed. The storage rationale below
     * reports failure through onFail.
     */
    fun onCameraRationale(request: PermissionRequest) {
        request.proceed()
    }

    fun onStorageRationale(request: FailListener) {
        request.onFail()
    }

    /**
     * Asks for the CAMERA permission through PermissionDialogs. This variant continues with
     * requestCamera, and checkSDAndPickPhoto continues with requestCameraAlt.
     */
    fun checkSDAndPickBackground() {
        PermissionDialogs
                .requestPermission(this, Manifest.permission.CAMERA) {
                    requestCamera()
                }
    }

    fun checkSDAndPickPhoto() {
        PermissionDialogs
                .requestPermission(this, Manifest.permission.CAMERA) {
                    requestCameraAlt()
                }
    }

    /**
     * Short toasts reporting a failed or permanently denied camera or storage permission request.
     */
    fun onCameraPermissionFailed() {
        Toast.makeText(this@SettingProfileActivity, "获取相机权限失败", Toast.LENGTH_SHORT).show()
    }

    fun onStoragePermissionFailed() {
        Toast.makeText(this@SettingProfileActivity, "获取存储权限失败", Toast.LENGTH_SHORT).show()
    }

    fun onCameraPermissionDenied() {
        Toast.makeText(this@SettingProfileActivity, "已拒绝相机权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show()
    }

    fun onStoragePermissionDenied() {
        Toast.makeText(this@SettingProfileActivity, "已拒绝存储权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show()
    }

    /**
     * Routes three results. A picked face image goes on to cropping. A picked background image is
     * compressed and uploaded. A crop result uploads the face photo. A Matisse result with no
     * paths, or a picker result other than RESULT_OK, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FACE_IMAGE && resultCode == RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)
            if (paths.size > 0) {
                val file = File(paths[0])
                val uri = FileUriUtil.toUri(this, file)
                // Starts the cropper with a fixed aspect ratio. Its result comes back through this
                // same method under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(uri)
                        .setFixAspectRatio(true)
                        .start(this)
            }
        } else if (requestCode == REQUEST_BACKGROUND_IMAGE && resultCode == RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)
            if (paths.size > 0) {
                // Compress
                lifecycleScope.launch(Dispatchers.IO) {
                    val compressor = Compressor(application)
                    // Re-encodes as JPEG at quality 90 into cacheDir. The millisecond timestamp in
                    // the name gives each compression its own file, for example 1700000000000.jpg.
                    compressor.setQuality(90)
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG)
                    compressor.setDestinationDirectoryPath(cacheDir.absolutePath)
                    val file = File(paths[0])
                    val destinationFile = compressor.compressToFile(file, "${System.currentTimeMillis()}.jpg")
                    // Switches back to the main thread before touching the view model and
                    // pendingBackgroundUrl, the same thread on which the result observer reads
                    // that field.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val bean = AuthAccount.userInfoLiveData.value
                        if (bean != null) {
                            viewModelBackground.uploadAvatar(bean.uid!!, destinationFile)
                            pendingBackgroundUrl = "file://" + destinationFile.absolutePath
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked. A cancelled crop matches
            // neither branch and is ignored.
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result.uri
                    // Turns the cropper's content URI into a file path for upload; the !! below
                    // requires this lookup to succeed.
                    val path = FileUtil.getFilePathFromUri(this, resultUri)
                    val bean = AuthAccount.userInfoLiveData.value
                    if (bean != null) {
                        viewModelFace.uploadPhoto(bean.uid!!, File(path!!))
                        pendingFaceUrl = "file://$path"
                    }
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    error.printStackTrace()
                }
            }
        }
    }

    /**
     * After the framework's own handling, passes every permission result's request code and grant
     * array on to onPermissionResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode, grantResults)
    }
}
