/*
 * Runs an AI sheet-music player screen on top of AbsAiPlayerActivity. It wires the toolbar buttons
 * to playback, orientation, count-in, track, tempo and transposition controls, and logs taps as
 * analytics events. Once the cached playback position loads, it resets the sheet and player and
 * starts playback, either directly or after a count-in; for non-VIP users it also starts a
 * 25-second trial timer. The timer copies the seconds left into viewModel.playTime, and when it
 * finishes it zeroes playTime, resets playback and shows a VIP purchase dialog. Coming back with
 * request code 9999 resumes playback, and for VIP users it also cancels the trial.
 */
package cn.renneno.music.ui.aiplayer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.widget.Toast

import renrevel.library.sheetplayer.SheetPlayerView

import cn.renneno.music.R
import cn.renneno.music.binding.SheetPlayerBinding
import cn.renneno.music.binding.TextImageBinding
import cn.renneno.music.db.aiplayer.PlaybackPosition
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.ui.aiplayer.dialog.AiPlayerCacheManager
import cn.renneno.music.ui.aiplayer.util.EventName
import cn.renneno.music.ui.aiplayer.util.addAiPlayerRhythmAdjustLayout
import cn.renneno.music.ui.aiplayer.util.addAiPlayerTranspositionLayout
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.Config
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.DeviceUtil
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.getStringCompat
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.getScreenHeight
import cn.renneno.music.utils.getScreenWidth

import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

class AiPlayerActivity : AbsAiPlayerActivity<SheetPlayerBinding>() {

    companion object Launcher {
        /**
         * Launches only when the detail is non-null and its play_json is non-empty, and does
         * nothing otherwise; the whole detail travels as JSON under "constSingleBean" with request
         * code 257.
         */
        fun start2(activity: Activity, detailBean: DetailSingleBean.Detail?) {
            detailBean?.let {
                if (!it.play_json.isNullOrEmpty()) {
                    val constSingleBean = Gson().toJson(it)
                    val intent = Intent(activity, AiPlayerActivity::class.java)
                    intent.putExtra("constSingleBean", constSingleBean)
                    // 使用 startActivityForResult 启动
                    activity.startActivityForResult(intent, 257)
                }
            }

        }

    }

    override val layoutId: Int = R.layout.renrevel_activity_player_sec

    /**
     * Counts down alongside trialTimer; every tick hands the current value to viewModel.playTime.
     */
    var remainingSeconds = 25
    private val trialTimer = TrialCountDownTimer()

    /**
     * Runs 25 seconds in total with one onTick per second.
     */
    private inner class TrialCountDownTimer :
        CountDownTimer(25 * 1000L, 1000L) { // 25秒，每秒回调一次，使用常量注意单位

        override fun onFinish() {
            // playTime is zeroed before anything else so the dialog's dismiss callback and
            // onActivityResult can see that the trial is over; only non-VIP users are stopped.
            viewModel.playTime=0
            if (!AuthAccount.isVip()) {
                cancelCountDown()
                resetSheetAndPlayer()
                doShowVipPurchase()
            }
        }

        override fun onTick(l: Long) {
            // Post-decrement: the first tick stores 25 and leaves remainingSeconds at 24, the next
            // stores 24, and so on.
            viewModel.playTime = remainingSeconds--
        }

    }


    private fun doShowVipPurchase(){
        AiPlayerCacheManager.show<TextImageBinding>(this,false,{ binding, _ ->
            //元素
            binding?.setText(Config.getConfig()?.vip_ad_image)
            binding?.imageIcon?.adjustViewBounds = true
            binding?.container?.let {
                // In landscape, tablets get a fixed 297x280 dp box; phones get a height of screen
                // height / 1.5 and a width of that height times 1.0607. For example, a 1080 px
                // screen height gives 720 x 763.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (DeviceUtil.isTablet(this)) {
                        it.layoutParams.height = dpToPx(280f).toInt()
                        it.layoutParams.width = dpToPx(297f).toInt()
                    } else {
                        it.layoutParams.height = (getScreenHeight() / 1.5f).toInt()
                        it.layoutParams.width =
                            ((getScreenHeight() / 1.5f).toInt() * 1.0607142857142858f).toInt()
                    }
                } else {
                    // In portrait the width is screen width / 1.5 and the height is that width
                    // divided by 1.0607, which keeps the landscape aspect ratio; for example, 1080
                    // px gives 720 x 678.
                    it.layoutParams.width = (getScreenWidth() / 1.5f).toInt()
                    it.layoutParams.height =
                        ((getScreenWidth() / 1.5f).toInt() / 1.0607142857142858f).toInt()
                }
            }
            binding?.imageArrow?.setDebouncedClickListener {
                MobclickAgent.onEvent(this, "onAiScorePageClickClose")
                AiPlayerCacheManager.dismiss()
            }
            binding?.textView?.setDebouncedClickListener {
                MobclickAgent.onEvent(this, "onAiScorePageClickPurchaseVip")
                // Pauses first so the music does not keep playing behind the purchase page.
                pausePlayback()
                UrlRouter.handleUrl(
                    this,
                    "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}",
                    forceResult = true
                )
            }
        },{dismiss->
            if (!AuthAccount.isVip() && viewModel.playTime == 0) {
                // Dismissing the dialog closes the screen only while the user is still not VIP and
                // the trial has run out, meaning playTime is 0.
                finish()
            }
        })
    }

    override fun initData() {
        binding.setPlayer(viewModel)
        MobclickAgent.onEvent(this, "EnterAiScore")
        binding.imageView1.setDebouncedClickListener {
            supportFinishAfterTransition()
        }
        binding.imageView2.setDebouncedClickListener {
            // Portrait or BEHIND switches to landscape; any other value, landscape included,
            // switches to portrait.
            requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.textView2.setDebouncedClickListener {
            // A null rhythmVoice falls back to the stored count-down setting before it is
            // inverted, and the result is then saved back to DataStore.
            viewModel.rhythmVoice = (!(viewModel.rhythmVoice?:DataStore.isCountDown321()))
            DataStore.setCountDown321(viewModel.rhythmVoice?:DataStore.isCountDown321())
            MobclickAgent.onEvent(this, "onAiScorePageClickTime", mapOf("status" to if(viewModel.rhythmVoice==true)"on" else "off"))
        }
        binding.textView3.setDebouncedClickListener {
            // The status is read before the toggle, so "play" means playback was running when the
            // button was tapped.
            MobclickAgent.onEvent(this, "onAiScorePageClickPlay", mapOf("status" to if(isPlaying())"play" else "resume"))
            if (isPlaying()) {
                pausePlayback()
            } else {
                resumePlayback()
            }
        }
        binding.textView4.setDebouncedClickListener {
            MobclickAgent.onEvent(this, "onAiScorePageClickRestart")
            // Restart goes through the count-in only when the count-in voice is on.
            if (viewModel.rhythmVoice==true) {
                doPlayMp3StartResetWithCountDown321()
            } else {
                startPlayback()
            }
        }
        binding.textView6.setDebouncedClickListener {
            // cycleTrack reports the newly selected track, which is mapped to a fixed analytics
            // label.
            cycleTrack { status->run {
                val string = when(status){
                    TrackEnum.Guitar-> "guitar"
                    TrackEnum.VoiceMelody-> "melody"
                    TrackEnum.Ensemble-> "mix"
                }
                MobclickAgent.onEvent(this, "onAiScorePageClickTrack", mapOf("status" to string))

            } }
        }
        binding.textView8.setDebouncedClickListener {
            MobclickAgent.onEvent(this, "onAiScorePageClickMetro")
            // With no panel in this layout the tap is ignored.
            val root = binding.panel ?: return@setDebouncedClickListener
            root.addAiPlayerRhythmAdjustLayout(layoutInflater, viewModel) { eventName, value ->
                when (eventName) {
                    EventName.Speed -> {
                        setTrackAndTempo(value = value)
                    }

                    EventName.RhythmVoice -> {
                        // A value of 1 turns auto-repeat on; any other value turns it off.
                        setAutoRepeat(autoRepeat = value==1)
                    }

                    else -> {
                    }
                }
            }
        }
        binding.textView7.setDebouncedClickListener {
            MobclickAgent.onEvent(this, "onAiScorePageClickCapo")
            val root = binding.panel ?: return@setDebouncedClickListener
            root.addAiPlayerTranspositionLayout(layoutInflater, viewModel) { eventName, value ->
                when (eventName) {
                    EventName.Capo -> {
                        // The base is the picked value when capo is -1 and value + capo otherwise,
                        // clamped to 0..maxTransposition. For example, capo 2, value 3 and max 4
                        // give 5, which is clamped to 4; any sum of 0 or less becomes 0.
                        setTransposition(transposeNumber = (if(viewModel.capo==-1)value+0 else value+viewModel.capo).let { if(it>0) if(it>=viewModel.maxTransposition) viewModel.maxTransposition else it else 0 })
                    }
                    else -> {

                    }
                }
            }
        }
        // Only shows a short hint toast about switching tempo.
        binding.imageView3.setDebouncedClickListener(1000) {
            val toast = Toast.makeText(
                this@AiPlayerActivity,
                getStringCompat(R.string.renneno_library_window_player_scroll_wheel_switch_tempo),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
        // The trial button pauses playback and opens the same VIP page as the dialog.
        binding.controls.setDebouncedClickListener {
            MobclickAgent.onEvent(this, "onAiScorePageClicktrialButton1")
            pausePlayback()
            UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}",forceResult = true)
        }
    }

    override fun onAiPlayerCacheLoaded(playPosition: PlaybackPosition?) {
        // Without a saved position, viewModel.capo and viewModel.tempo serve as the starting index
        // and length.
        resetSheetAndPlayer(
            durationIndex = playPosition?.limit ?: viewModel.capo,
            durationLength = playPosition?.size ?: viewModel.tempo
        )
       if(viewModel.rhythmVoice==true){
           // With count-in on, the trial timer starts only after the count-in reports success, so
           // a failed count-in never starts the trial.
           doPlayMp3StartResetWithCountDown321 { _, success ->
               run {
                   if (success) {
                       if (!AuthAccount.isVip()) {
                           trialTimer.start()
                       }
                   }

               }
           }
       }else {
           startPlayback()
           if (!AuthAccount.isVip()) {
               trialTimer.start()
           }
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // VIP users get playback resumed, the purchase dialog closed and the trial timer
        // cancelled.
        if (requestCode == 9999) {
            if (AuthAccount.isVip()) {
                resumePlayback()
                AiPlayerCacheManager.dismiss()
                trialTimer.cancel()
            } else if (!AuthAccount.isVip() && viewModel.playTime != 0) {
                resumePlayback()
            }
        }
    }

    override val sheetPlayerView: SheetPlayerView?
        get() = binding.sheetPlayerView


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from resetting playback or showing the dialog after the
        // activity is gone.
        trialTimer.cancel()
    }
}
