/*
 * Drives a camera recording screen built on the Aliyun short-video recorder. The user records one
 * or more clips, then finishes, and the merged file is handed to ProduceCropActivity. Recorder
 * callbacks, button handlers and lifecycle methods share the fields recording, finishPending,
 * cameraType and flashType, and UI changes are posted through lifecycleScope. Finishing is
 * two-phase when a clip is in progress: stop first, then finish in onComplete. initRecorder must
 * run before the handlers do anything, since every recorder call is null-safe and is silently
 * skipped until then.
 */
package cn.renneno.music.ui.produce

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import cn.renneno.music.R
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.StorageUtils
import cn.renneno.music.utils.setFullscreenImmersive

import com.aliyun.recorder.AliyunRecorderCreator
import com.aliyun.recorder.supply.AliyunIRecorder
import com.aliyun.recorder.supply.RecordCallback
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.effect.EffectImage
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_produce_record.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import permissions.dispatcher.PermissionRequest

class ProduceRecordActivity : AppCompatActivity() {

    /**
     * Null until initRecorder creates it, so every recorder call before that is a no-op.
     */
    private var recorder: AliyunIRecorder? = null
    private var cameraType: CameraType = CameraType.BACK//摄像头
    /**
     * Remembered flash choice, reapplied whenever the back camera becomes active again.
     */
    private var flashType: FlashType? = FlashType.OFF//闪光灯
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Only written inside setRecording's coroutine, so it can lag a call to setRecording by one
     * dispatch.
     */
    private var recording = false
    /**
     * Time of the last camera-switch tap, used to ignore taps that come within 200 ms of the
     * previous one.
     */
    private var lastCameraSwitchTime: Long = 0
    /**
     * Set when the user asks to finish or the max duration is hit; onComplete then calls
     * finishRecording, and startRecord refuses to start while it is true. It is cleared when the
     * crop screen returns.
     */
    private var finishPending = false

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private val logTag = ProduceRecordActivity::class.java.name

    private val callback = object : RecordCallback {
        override fun onError(errorCode: Int) {
            setRecording(false)
            Log.e(logTag, "record error:$errorCode")
        }

        override fun onFinish(outputPath: String?) {
            Log.i(logTag, "record finish:$outputPath")
            lifecycleScope.launch {
                discardAllParts()
                startActivityForResult(Intent(this@ProduceRecordActivity, ProduceCropActivity::class.java).putExtra("path", outputPath), 1)
            }
        }

        override fun onInitReady() {
            Log.i(logTag, "record inited")
        }

        override fun onMaxDuration() {
            // Only flags the finish here; the actual finishRecording happens in onComplete once
            // the current clip has closed.
            finishPending = true
        }

        override fun onProgress(duration: Long) {
            Log.i(logTag, "record progress:$duration")
            lifecycleScope.launch {
                recorder?.clipManager?.maxDuration?.let { maxDuration ->
                    if (maxDuration > 0) {
                        // Adds the saved clips' total to the running clip's duration, so the bar
                        // shows the whole take. With maxDuration 1,800,000 ms and a total of
                        // 90,000 ms, the bar reads 5 and the label "01:30".
                        val totalDuration = (recorder?.clipManager?.duration ?: 0) + duration
                        progress.progress = (100 * totalDuration / maxDuration).toInt()
                        time.text = String.format("%02d:%02d", totalDuration / 1000 / 60, totalDuration / 1000 % 60)
                    }
                }
            }
        }

        override fun onComplete(result: Boolean, duration: Long) {
            Log.i(logTag, "record complete:$result")
            // Second half of requestFinish or onMaxDuration: finishRecording can only run after
            // the clip in progress has completed.
            if (finishPending) {
                recorder?.finishRecording()
            }
            setRecording(false)
        }

        override fun onPictureBack(bitmap: Bitmap?) {

        }

        override fun onPictureDataBack(data: ByteArray?) {

        }

        override fun onDrawReady() {
        }
    }

    private fun handleBackClick(v: View) {
        supportFinishAfterTransition()
    }

    private fun handleStartClick(v: View) {
        // The start button's selected state mirrors recording, so it acts as a toggle.
        if (!start.isSelected) {
            startRecord()
        } else {
            stopRecording()
        }
    }

    private fun handleFinishClick(v: View) {
        requestFinish()
    }

    private fun handleDeleteClick(v: View) {
        discardAllParts()
    }

    private fun handleSwitchCameraClick(v: View) {
        // Debounce: a rejected tap still refreshes the timestamp, so taps kept under 200 ms apart
        // are all ignored.
        if (System.currentTimeMillis() - lastCameraSwitchTime <= 200) {
            lastCameraSwitchTime = System.currentTimeMillis()
            return
        }
        switchCamera.isEnabled = false
        // The value returned here decides the new camera. An unrecognised value leaves cameraType
        // and the flash button unchanged.
        val aliyunSwitchCamera = recorder?.switchCamera()
        lastCameraSwitchTime = System.currentTimeMillis()
        if (aliyunSwitchCamera != null && aliyunSwitchCamera == CameraType.BACK.type) {
            // 切换到后置摄像头，恢复闪光灯状态
            cameraType = CameraType.BACK
            switchLight.isEnabled = true
            switchCamera.isSelected = false
            // Going back to the rear camera reapplies the stored flash mode, because the front
            // branch only disabled the button.
            setFlashType(flashType)
        } else if (aliyunSwitchCamera != null && aliyunSwitchCamera == CameraType.FRONT.type) {
            cameraType = CameraType.FRONT
            switchLight.isEnabled = false
            switchCamera.isActivated = true
        }
        switchCamera.isEnabled = true
    }

    private fun handleSwitchLightClick(v: View) {
        // Toggles between TORCH and OFF only; a null flashType becomes TORCH.
        flashType = if (flashType == FlashType.TORCH) FlashType.OFF else FlashType.TORCH
        when (flashType) {
            FlashType.TORCH -> {
                v.isSelected = true
                v.isActivated = false
            }
            // Both states keep the button selected; activated is what marks it as off.
            FlashType.OFF -> {
                v.isSelected = true
                v.isActivated = true
            }
            else -> {
            }
        }
        recorder?.setLight(flashType)
    }

    private fun handleBeautyClick(v: View) {
        switchBeauty.isSelected = true
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch that starts outside the expanded beauty sheet hides it. The event is still
        // dispatched normally, so the touched view also receives it.
        if (ev.action == MotionEvent.ACTION_DOWN && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            val outRect = Rect()
            bottom_sheet.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun discardAllParts() {
        // Clears the recorder's saved clips and hides the controls that only make sense once clips
        // exist.
        recorder?.clipManager?.deleteAllPart()
        delete.visibility = View.GONE
        finish.visibility = View.GONE
        progress.progress = 0
        progress.visibility = View.GONE
        time.visibility = View.GONE
    }

    private fun updateOutputPath() {
        // If no storage directory is returned, no output path is set on the recorder.
        val file = StorageUtils.getExternalStorageDir(this, "renrevel/record")
        file?.let {
            // The name has a resolution of one second, so two paths made within the same second
            // would collide.
            val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Calendar.getInstance().time)
            recorder?.setOutputPath("${file.absolutePath}/$timeStamp.mp4")
        }
    }

    /**
     * Also updates the switch button, so the button state follows the camera actually requested.
     */
    private fun setCameraType(cameraType: CameraType) {
        recorder?.setCamera(cameraType)
        this.cameraType = cameraType
        if (cameraType == CameraType.BACK) {
            switchCamera.isSelected = false
        } else if (cameraType == CameraType.FRONT) {
            switchCamera.isSelected = true
        }
    }

    private fun setFlashType(flashType: FlashType?) {
        if (flashType == null) {
            return
        }
        // The front camera has no flash, so the button is disabled and the stored flashType is
        // left as it was.
        if (this.cameraType === CameraType.FRONT) {//前置无闪光灯
            switchLight.isEnabled = false
            return
        } else if (this.cameraType === CameraType.BACK) {//后置有闪光灯
            switchLight.isEnabled = true
        }
        this.flashType = flashType
        when (flashType) {
            FlashType.TORCH -> {
                switchLight.isSelected = true
                switchLight.isActivated = false
            }
            FlashType.OFF -> {
                switchLight.isSelected = true
                switchLight.isActivated = true
            }
            else -> {
            }
        }
        recorder?.setLight(this.flashType)
    }

    /**
     * Does nothing while a finish is pending or a clip is already running, so double taps cannot
     * start a second clip.
     */
    private fun startRecord() {
        if (!this.finishPending && !recording) {
            val startRecording = recorder?.startRecording()
            Log.i(logTag, "record started:$startRecording")
            setRecording(true)
            // A new Timer is made per clip because stopRecording cancels the old one, and a
            // cancelled Timer cannot be reused.
            timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's own thread, so the once-a-second blink of
                    // the time label is posted to the main thread.
                    lifecycleScope.launch {
                        time.isSelected = !time.isSelected
                    }
                }
            }
            timerTask = task
            timer?.schedule(task, 0, 1000)
        }
    }

    /**
     * The clip is kept as a part; onComplete later confirms it and may trigger the pending finish.
     */
    private fun stopRecording() {
        recorder?.stopRecording()
        setRecording(false)
        timer?.cancel()
        timerTask?.cancel()
        time.isSelected = false
    }

    private fun requestFinish() {
        // While recording, the finish is deferred to onComplete. Otherwise the saved parts are
        // merged at once and onFinish follows.
        if (recording) {
            finishPending = true
            stopRecording()
        } else {
            recorder?.finishRecording()
        }
    }

    private fun setRecording(isRecording: Boolean) {
        // Every UI toggle for the recording state lives here. While recording, the editing and
        // finishing controls are hidden and the progress views are shown.
        lifecycleScope.launch {
            recording = isRecording
            start.isSelected = isRecording
            progress.visibility = if (isRecording) View.VISIBLE else View.GONE
            time.visibility = if (isRecording) View.VISIBLE else View.GONE
            time.isSelected = isRecording
            switchBeauty.visibility = if (isRecording) View.GONE else View.VISIBLE
            switchCamera.visibility = if (isRecording) View.GONE else View.VISIBLE
            delete.visibility = if (isRecording) View.GONE else View.VISIBLE
            finish.visibility = if (isRecording) View.GONE else View.VISIBLE
        }
    }

    fun checkAudioAndDoAction() {
        // Asks for the CAMERA permission through PermissionDialogs and passes
        // requestCameraPermission as the action to run.
        PermissionDialogs.requestPermission(this, "android.permission.CAMERA") {
            requestCameraPermission()
        }
    }

    fun checkSDAndDoAction() {
        // Asks for RECORD_AUDIO through PermissionDialogs and passes requestRecordAudioPermission
        // as the action to run.
        PermissionDialogs.requestPermission(this, "android.permission.RECORD_AUDIO") {
            requestRecordAudioPermission()
        }
    }

    fun showCameraPermissionError() {
        Toast.makeText(this, "获取摄像头权限失败", Toast.LENGTH_SHORT).show()
    }

    fun showCameraPermissionDenied() {
        Toast.makeText(this, "获取摄像头权限失败，不再问了", Toast.LENGTH_SHORT).show()
    }

    fun showAudioPermissionError() {
        Toast.makeText(this, "获取录音权限失败", Toast.LENGTH_SHORT).show()
    }

    fun showAudioPermissionDenied() {
        Toast.makeText(this, "获取录音权限失败，不再问了", Toast.LENGTH_SHORT).show()
    }

    fun showStoragePermissionError() {
        Toast.makeText(this, "获取存储卡权限失败", Toast.LENGTH_SHORT).show()
    }

    fun showStoragePermissionDenied() {
        Toast.makeText(this, "获取存储权限失败，不再问了", Toast.LENGTH_SHORT).show()
    }

    fun initRecorder() {
        lifecycleScope.launch {
            // Makes repeated calls harmless: the recorder is configured only once.
            if (this@ProduceRecordActivity.recorder != null) {
                return@launch
            }
            this@ProduceRecordActivity.recorder = AliyunRecorderCreator.getRecorderInstance(applicationContext)
            recorder?.apply {
                setVideoQuality(VideoQuality.HD)
                setGop(5)
                setDisplayView(surface)
                setRecordCallBack(this@ProduceRecordActivity.callback)
                setBeautyStatus(true)
                setBeautyLevel(80)
                // Limits in milliseconds: 30 minutes at most and 5 seconds at least per take.
                clipManager?.maxDuration = 30 * 60 * 1000
                clipManager?.setMinDuration(5 * 1000)
            }
            val mediaInfo = MediaInfo()
            // The output frame is 1280 by 720, and the watermark fractions below are scaled
            // against these same numbers.
            mediaInfo.videoWidth = 1280
            mediaInfo.videoHeight = 720
            mediaInfo.videoCodec = VideoCodecs.H264_HARDWARE
            mediaInfo.crf = 25
            recorder?.setMediaInfo(mediaInfo)
            recorder?.setExposureCompensationRatio(0.5f)
            recorder?.setFocusMode(0)
            // Applies the stored flash and camera only now, because before this point recorder was
            // null and the setters had no effect.
            this@ProduceRecordActivity.setFlashType(this@ProduceRecordActivity.flashType)
            this@ProduceRecordActivity.setCameraType(this@ProduceRecordActivity.cameraType)
            val bitmap = withContext(Dispatchers.IO) {
                // Blocks an IO thread until the logo is loaded as a bitmap requested at 232 by 68.
                RequestManagers.with(applicationContext).asBitmap().load(R.drawable.ic_logo).submit(232, 68).get()
            }
            val watermark = EffectImage(bitmap)
            // Values are fractions of the 1280 by 720 frame. For a 232 by 68 bitmap: x = (1280 -
            // 116 - 64) / 1280 = 0.859375, y = (26 + 34) / 720 ≈ 0.083, width = 0.18125, height ≈
            // 0.094.
            watermark.x = (1280f - bitmap.width / 2 - 64) / 1280f
            watermark.y = (26 + bitmap.height / 2) / 720f
            watermark.width = bitmap.width / 1280f
            watermark.height = bitmap.height / 720f
            recorder?.addImage(watermark)//添加水印，按比例换算x、y、width和height的值
            recorder?.setEffectView(watermark.x, watermark.y, watermark.width, watermark.height, watermark)
            updateOutputPath()
            // onResume may already have run while recorder was still null, so preview is started
            // here only if the activity is resumed now.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                recorder?.startPreview()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the crop screen clears the pending finish, so recording can start again.
        if (requestCode == 1) {
            finishPending = false
        }
        // A successful crop passes its result straight to this activity's caller and closes this
        // screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            supportFinishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreenImmersive()
        setContentView(R.layout.activity_produce_record)
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet)
        // The beauty sheet starts hidden, and its listener below clears the beauty button's
        // selected state each time it hides.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    switchBeauty.isSelected = false
                }
            }
        })
        // Storage permission is requested as soon as the screen is created, before any control is
        // used.
        PermissionDialogs.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") {
            requestStoragePermission()
        }
        toolbar.setNavigationOnClickListener {
            handleBackClick(it)
        }
        this.start.setOnClickListener {
            handleStartClick(it)
        }
        this.finish.setOnClickListener {
            handleFinishClick(it)
        }
        this.delete.setOnClickListener {
            handleDeleteClick(it)
        }
        this.switchCamera.setOnClickListener {
            handleSwitchCameraClick(it)
        }
        this.switchLight.setOnClickListener {
            handleSwitchLightClick(it)
        }
        this.switchBeauty.setOnClickListener {
            handleBeautyClick(it)
        }
        changeBeauty.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The slider value is passed straight through as the beauty level; initRecorder
                // sets the starting level to 80.
                recorder?.setBeautyLevel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved parts are deleted before the recorder is destroyed, and the blink timer is
        // cancelled so it stops posting to the screen.
        recorder?.clipManager?.deleteAllPart()
        recorder?.destroy()
        timer?.cancel()
        timerTask?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A clip in progress is cancelled rather than stopped, so it is not kept as a part.
        if (recording) {
            recorder?.cancelRecording()
            setRecording(false)
            timer?.cancel()
            timerTask?.cancel()
        }
        recorder?.stopPreview()
        // The torch goes off with the preview, so the button and the stored mode are reset to OFF.
        // The user must turn it on again after resuming.
        if (cameraType == CameraType.BACK && flashType == FlashType.TORCH) {
            switchLight.isActivated = true
            switchLight.isSelected = true
            flashType = FlashType.OFF
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument
        // onRequestPermissionsResult.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        recorder?.startPreview()
    }

    fun proceedCameraRationale(request: PermissionRequest) {
        // Rationale handlers continue the permission request right away without showing any
        // explanation.
        request.proceed()
    }

    fun proceedAudioRationale(request: PermissionRequest) {
        request.proceed()
    }

    fun proceedStorageRationale(request: PermissionRequest) {
        request.proceed()
    }
}
