/*
 * Shows how far live pitch readings are from a set of target notes. initTuner builds the tuner and
 * registers a callback. The callback turns each reading into a semitone number, matches it to a
 * target, and draws the offset as text, a background level, a shift and an indicator. A switch
 * chooses between matching the nearest target and accepting only the note picked by a label. A
 * one-second timer clears the display when nothing has been handled recently, and recording starts
 * only when the flow in TunerPermissions calls startRecording.
 */
package cn.renneno.music.ui.tuner

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import renrevel.library.audio.IFactory
import renrevel.library.audio.ITuner
import cn.renneno.music.R
import cn.renneno.music.binding.CourseFilterPanelBinding
import cn.renneno.music.dialog.PermissionDialogs
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest

class TunerActivity : AppCompatActivity() {

    /**
     * isSelected mirrors the mode switch, and title holds the target name used in manual mode.
     */
    private lateinit var binding: CourseFilterPanelBinding
    private var tuner: ITuner? = null
    private lateinit var labels: Array<CheckedTextView>
    /**
     * Written by each handled reading and read by the reset timer; both run inside lifecycleScope
     * coroutines.
     */
    private var lastUpdateTime: Long = 0
    private lateinit var timer: Timer

    private val pitchNames = arrayListOf("E2", "A2", "D3", "G3", "B3", "E4")
    /**
     * Parallel to pitchNames and on the same scale as pitchIdx, so 82.41 Hz gives
     * 12·log2(82.41·16/440)+1 ≈ 20.
     */
    private val pitchIndices = arrayListOf(20, 25, 30, 35, 39, 44)
    private val referenceFrequency = 440f

    private fun initTuner() {
        tuner = IFactory.Companion.INSTANCE.createTuner()
        tuner?.config(44100, 4096, 1024)
        tuner?.setReferenceFrequency(referenceFrequency)
        tuner?.setCallback(object : ITuner.Callback {
            override fun onCompute(
                frequency: Float,
                index: Int,
                pitchName: String,
                strength: Float
            ) {
                // Moves the work from the tuner's callback thread into lifecycleScope so the views
                // are touched on the main thread.
                lifecycleScope.launch{
                    lastUpdateTime = System.currentTimeMillis()
                    // One step per semitone: 440 Hz gives 12·log2(16)+1 = 49, and 880 Hz gives 61.
                    val pitchIdx =
                        12 * ln(frequency * 16.0 / referenceFrequency) / ln(2.0) + 1

                    val pitch = if (binding.isSelected) {
                        // The first element seeds the fold, then the nearer target wins and ties
                        // keep the earlier one, so the result is always 0..5.
                        pitchIndices.foldIndexed(-1) { i, a, v ->
                            if (a == -1) i else if (abs(pitchIdx - v) < abs(
                                    pitchIdx - pitchIndices[a]
                                )
                            ) i else a
                        }
                    } else {
                        // In manual mode only a reading named like the selected title counts;
                        // anything else yields -1 but has already refreshed lastUpdateTime.
                        if (pitchName == binding.title) pitchNames.indexOf(binding.title ?: "") else -1
                    }

                    if (pitch == -1) {
                        return@launch
                    }
                    val distance = pitchIdx - pitchIndices[pitch]
                    // Offset in tenths of a semitone, truncated toward zero: distance 0.37 gives 3
                    // and -0.25 gives -2, so the background level runs from 1 to 5.
                    val pitchValue = (10 * distance).toInt()
                    val level = min(4, abs(pitchValue))

                    binding.setColumnCount(pitchValue)
                    binding.titleView.text = pitchValue.toString()
                    binding.titleView.background.level = level + 1

                    // Clamped to ±5 tenths and then scaled, so a distance of 0.3 on a 1080 px
                    // screen moves 3/10·1080·0.8 = 259.2 px, with at most 0.4 of the width.
                    val trans =
                        max(-5f, min(5f, (10 * distance).toFloat())) / 10f * resources.displayMetrics.widthPixels * 0.8f
                    binding.titleView.animate().translationX(if (level == 0) 0f else trans).start()

                    // Level 0 means |distance| < 0.1, which counts as on target and plays the
                    // indicator.
                    if(level == 0){
                        playIndicatorAnimation()
                    } else {
                        resetIndicator()
                    }
                }
            }
        })
    }

    fun startRecording() {
        // Creates the tuner only once and starts it only when it is not running, so both
        // permission paths can call this.
        tuner ?: initTuner()
        if (tuner?.running() != true) tuner?.start()
    }

    /**
     * Same message as showPermissionDeniedToast, but it also closes the screen.
     */
    fun showPermissionDenied() {
        Toast.makeText(this, "获取录音权限失败", Toast.LENGTH_SHORT).show()
        supportFinishAfterTransition()
    }

    fun showPermissionDeniedToast() {
        Toast.makeText(this, "获取录音权限失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 不展示说明，直接继续权限请求
     */
    fun requestPermission(
        request: PermissionRequest
    ) {
        request.proceed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tuner)
        binding.setTags(pitchNames)
        // Starts in whichever mode the switch already shows.
        binding.isSelected = findViewById<SwitchCompat>(R.id.mode).isChecked
        labels = arrayOf(
            findViewById(R.id.label_1),
            findViewById(R.id.label_2),
            findViewById(R.id.label_3),
            findViewById(R.id.label_4),
            findViewById(R.id.label_5),
            findViewById(R.id.label_6)
        )
        findViewById<SwitchCompat>(R.id.mode).setOnCheckedChangeListener { buttonView, isChecked ->
            onModeChanged(
                buttonView,
                isChecked
            )
        }

        for (i in labels.indices) {
            labels[i].setOnClickListener { v -> onPitchLabelClicked(i, v) }
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { v ->
            onNavigationClicked(
                v
            )
        }

        // Runs on its own non-daemon thread, first after 1 s and then every second, until
        // onDestroy cancels it.
        timer = timer(name = "reset", daemon = false, initialDelay = 1000, period = 1000) {
            lifecycleScope.launch{
                if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                    binding.titleView.text = ""
                    binding.titleView.background.level = 0
                    binding.setColumnCount(0)
                    binding.titleView.animate().translationX(0f).start()
                    resetIndicator()
                }
            }
        }

        // The lambda enters the permission flow in TunerPermissions, which ends in startRecording
        // once access is granted.
        PermissionDialogs.requestPermission(
            this, Manifest.permission.RECORD_AUDIO
        ) {
            requestRecordPermission()
        }
    }

    private fun onModeChanged(button: CompoundButton, checked: Boolean) {
        // Checked means nearest-target mode with an empty title; unchecked falls back to the first
        // name.
        binding.isSelected = checked
        if (checked) {
            binding.title = ""
        } else {
            binding.title = pitchNames[0]
        }
    }

    private fun onPitchLabelClicked(index: Int, view: View) {
        // If the switch was checked, unchecking it fires onModeChanged, which sets the first name;
        // the next line then overrides that with the clicked label.
        findViewById<SwitchCompat>(R.id.mode).isChecked = false
        binding.title = pitchNames[index]
    }

    private fun onNavigationClicked(view: View) {
        supportFinishAfterTransition()
    }

    fun playIndicatorAnimation() {
        // Grows the indicator from nothing to full width over 1500 ms.
        findViewById<View>(R.id.anim).scaleX = 0f
        findViewById<View>(R.id.anim).animate().scaleX(1f).setDuration(1500).start()
    }

    fun resetIndicator() {
        findViewById<View>(R.id.anim).animate().cancel()
        findViewById<View>(R.id.anim).scaleX = 0f
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer thread and returns the tuner to the factory that created it.
        timer.cancel()
        tuner?.let {
            IFactory.Companion.INSTANCE.destroy(it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for request codes other than 15 are ignored there.
        handlePermissionResult(requestCode, grantResults)
    }
}
