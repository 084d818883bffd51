/*
 * Adds two overlay panels to a ConstraintLayout, both bound to AiPlayerState: one for capo steps,
 * and one for tempo with a toggle. Both follow the same path. Each inflates a binding and hands it
 * the state, then widens the panel to 360 dp when the activity requests landscape. A tap outside
 * the panel closes it. User actions are reported through eventCallBack as an EventName with an
 * integer. When eventCallBack is null, the panels still open and close but report nothing.
 */
package cn.renneno.music.ui.aiplayer.util

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.renneno.music.binding.AiPlayerBinding
import cn.renneno.music.binding.AiPlayerSpeedBinding
import cn.renneno.music.ui.aiplayer.AiPlayerState
import cn.renneno.music.ui.aiplayer.widget.AiPlayerAdjustSpeedView
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone

fun ConstraintLayout.addAiPlayerTranspositionLayout(
    inflater: LayoutInflater,
    sheetState: AiPlayerState,
    eventCallBack: ((EventName, Int) -> Unit)?,
) {
    val binding = AiPlayerBinding.inflate(inflater).apply {
        setState(sheetState)
    }
    binding.containerLayout.layoutParams.let {
        val activity = inflater.context as? AppCompatActivity
        // Orientation comes from requestedOrientation, not from the current configuration. A
        // context that is not an AppCompatActivity keeps the inflated width.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            it.width = dpToPx(360F).toInt()
        }
    }
    // A tap on the root, outside the panel, hides and removes this overlay and reports None with
    // -1 so the caller learns it closed.
    binding.root.setDebouncedClickListener {
        setGone(it)
        removeView(it)
        eventCallBack?.invoke(EventName.None, -1)
    }
    // Consumes clicks on the panel so they do not reach the root and close it.
    binding.containerLayout.setDebouncedClickListener {
    }
    // Capo events carry the step direction: -1 from playButton and 1 from closeButton.
    binding.playButton.setDebouncedClickListener(100) {
        eventCallBack?.invoke(EventName.Capo, -1)
    }
    binding.closeButton.setDebouncedClickListener(100) {
        eventCallBack?.invoke(EventName.Capo, 1)
    }
    addView(binding.root, layoutParams)
}

fun ConstraintLayout.addAiPlayerRhythmAdjustLayout(
    inflater: LayoutInflater,
    sheetState: AiPlayerState,
    eventCallBack: ((EventName, Int) -> Unit)?,
) {
    val binding = AiPlayerSpeedBinding.inflate(inflater).apply {
        setViewModel(sheetState)
    }
    binding.container.layoutParams.let {
        val activity = inflater.context as? AppCompatActivity
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            it.width = dpToPx(360F).toInt()
        }
    }

    binding.root.setDebouncedClickListener {
        setGone(it)
        removeView(it)
        eventCallBack?.invoke(EventName.None, -1)
    }
    // Consumes clicks on the panel so they do not reach the root and close it.
    binding.container.setDebouncedClickListener {
    }

    // Progress is set from tempo before the listener is registered, so this first value cannot
    // reach eventCallBack.
    binding.speedView.setProgress(sheetState.tempo)

    // The ongoing change and the final adjustment are both forwarded as the same Speed event.
    binding.speedView.setOnSpeedListener(object : AiPlayerAdjustSpeedView.SpeedListener {
        override fun onSpeedChanged(speed: Int) {
            eventCallBack?.invoke(EventName.Speed, speed)
        }

        override fun onSpeedAdjusted(speed: Int) {
            eventCallBack?.invoke(EventName.Speed, speed)
        }
    })
    binding.decreaseButton.setDebouncedClickListener(100) {
        binding.speedView.decreaseSpeed()
    }

    binding.increaseButton.setDebouncedClickListener(100) {
        binding.speedView.increaseSpeed()
    }

    binding.toggle.setChecked(sheetState.loopEnabled)
    // isPressed limits reports to user taps, so the setChecked call above sends nothing. The new
    // value goes out as RhythmVoice with 1 or 0.
    binding.toggle.setOnCheckedChangeListener { v, isChecked ->
        if (v.isPressed) {
            eventCallBack?.invoke(EventName.RhythmVoice, if (isChecked) 1 else 0)
        }
    }
    addView(binding.root, layoutParams)
}
