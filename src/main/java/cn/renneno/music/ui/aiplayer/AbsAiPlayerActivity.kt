/*
 * Runs a sheet-music player screen. It inflates a data-bound layout, reads the sheet detail passed
 * as JSON in the launching intent, attaches a PlayerApi to the subclass's SheetPlayerView and
 * loads the sheet from its play_json URL. Player callbacks reach the shared AiPlayerState through
 * three small listener classes: load completion records tempo and duration and then reads or
 * creates the saved playback record, state changes update playState, and progress goes to
 * onPlayProgress. Settings such as track, looping, transposition, tempo and mask are reapplied by
 * resetSheetAndPlayer, but only after the record has loaded and playing is true. Subclasses supply
 * layoutId, sheetPlayerView, initData and onAiPlayerCacheLoaded, and onCreate calls initData
 * before the sheet loads.
 */
package cn.renneno.music.ui.aiplayer

import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import renrevel.library.sheetplayer.CountDownListener
import renrevel.library.sheetplayer.EPlayState
import renrevel.library.sheetplayer.Notifier
import renrevel.library.sheetplayer.PlayStateListener
import renrevel.library.sheetplayer.PlayerApi
import renrevel.library.sheetplayer.SheetPlayerView
import cn.renneno.music.R
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.aiplayer.PlaybackPosition
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.bean.VipStatusBean
import cn.renneno.music.ui.aiplayer.dialog.AiPlayerCacheManager
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.DataStore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AbsAiPlayerActivity<B : ViewDataBinding> : AppCompatActivity() {
    enum class TrackEnum {
        Guitar,
        VoiceMelody,
        Ensemble
    }


    /**
     * Reverses the mapping in setTrack: position 0 reads as Guitar, 1 as VoiceMelody and -1 as
     * Ensemble, and any other position also reads as Guitar.
     */
    protected val currentTrack: TrackEnum
        get() = when (sheetPlayer.position) {
            1 -> TrackEnum.VoiceMelody
            -1 -> TrackEnum.Ensemble
            else -> TrackEnum.Guitar
        }

    protected val viewModel = AiPlayerState()

    protected val sheetPlayer: PlayerApi by lazy {
        PlayerApi.create(this)
    }
    abstract val sheetPlayerView: SheetPlayerView?

    protected open fun onPlayProgress(totalMs: Int, currentMs: Int) {}
    protected open fun onPlayStateChanged(eState: EPlayState) {}

    abstract fun initData()
    abstract fun onAiPlayerCacheLoaded(aiPlayer: PlaybackPosition?)

    protected lateinit var binding: B
    /**
     * This first timer has no listener and is never started here; startCountDown321 replaces it
     * before the only start call.
     */
    private var countDownTimer: CountDownTimer? =
        countDownTimerManager(3, 3000L)

    /**
     * Builds a timer that runs for element seconds. Each tick reports the current value and then
     * decrements it, so with element 3 the first tick reports 3, the next 2, and so on. onFinish
     * always reports (0, true).
     */
    private fun countDownTimerManager(
        element: Int,
        interval: Long,
        listener: ((Int, Boolean) -> Unit)? = null
    ): CountDownTimer {
        val millisUntilFinished = element.times(1000L)
        return object : CountDownTimer(millisUntilFinished, interval) {
            private var value = element
            override fun onTick(millisUntilFinished: Long) {
                listener?.invoke(value, false)
                value--
            }

            override fun onFinish() {
                listener?.invoke(0, true)
            }

        }
    }

    protected fun cancelCountDown() {
        countDownTimer?.cancel()
        // The countdown writes its value into sheetMode, so 0 clears whatever countdown state was
        // shown.
        viewModel.sheetMode = 0
    }

    /**
     * Runs on Dispatchers.Default. When no record exists for the sheet id, it inserts a fresh one
     * with limit -1 and size set to the current tempo, but aiPlayer stays null. In that case
     * onAiPlayerCacheLoaded receives null, while playRecord still gets an equivalent fresh record.
     */
    protected fun doGetOpernDataCache() {
        CoroutineScope(Dispatchers.Default).async {
            var aiPlayer = AppDatabase.getInstance().getCacheDao().getByOpernId(viewModel.opernDetailBean.id)
            if (aiPlayer == null) {
                AppDatabase.getInstance().getCacheDao().insert(
                    PlaybackPosition(
                        position = viewModel.opernDetailBean.id,
                        limit = -1,
                        size = sheetPlayer.tempo
                    )
                )
            }
            // A stored size of 0 is replaced by the current tempo only in memory, and nothing is
            // written back here.
            if (aiPlayer != null) {
                if (aiPlayer.size == 0) {
                    aiPlayer.size = sheetPlayer.tempo
                }
            }
            viewModel.playRecord =
                aiPlayer ?: PlaybackPosition(
                    position = viewModel.opernDetailBean.id,
                    limit = -1,
                    size = sheetPlayer.tempo
                )
            // Setting playing to true on the main thread is what enables resetSheetAndPlayer and
            // saveDataCache from this point on.
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.playing = true
                onAiPlayerCacheLoaded(aiPlayer)
            }
        }
    }

    protected fun pausePlayback() {
        if (isPlaying()) {
            sheetPlayer.pause()
        }
    }

    protected fun isPaused() = viewModel.playState == EPlayState.Paused
    protected fun isPlaying() = sheetPlayer.isPlaying

    protected fun resumePlayback() {
        // From Paused it simply continues. Otherwise it does a full reset and restart, preceded by
        // a 3-2-1 countdown when rhythmVoice is true.
        if (isPaused()) {
            sheetPlayer.start()
        } else {
            if (viewModel.rhythmVoice == true) {
                doPlayMp3StartResetWithCountDown321()
            } else {
                startPlayback()
            }
        }
    }

    protected fun startPlayback() {
        resetSheetAndPlayer()
        sheetPlayer.start()
    }

    /**
     * The settings are reset once before the countdown and again in startPlayback when the
     * countdown finishes. The caller's callback sees every tick before playback begins.
     */
    protected fun doPlayMp3StartResetWithCountDown321(
        callback: ((Int, Boolean) -> Unit)? = null
    ) {
        resetSheetAndPlayer()
        startCountDown321 { countdownValue, isCountdownFinished ->
            callback?.invoke(countdownValue, isCountdownFinished)
            if (isCountdownFinished) {
                startPlayback()
            }
        }
    }

    protected fun setAutoRepeat(autoRepeat: Boolean) {
        viewModel.loopEnabled = autoRepeat
        sheetPlayer.setLooping(autoRepeat)
        DataStore.setRhythmBeatVoice(autoRepeat)
    }

    /**
     * By default the mask shows only when is_vip equals 0, so a null list or any other value hides
     * it.
     */
    protected fun doSetShowMask(visible: Boolean = viewModel.vipStatus.list?.is_vip == 0) {
        val sheetPlayerView: SheetPlayerView = getViewCached(R.id.vSheetPlayerView)
        sheetPlayerView.setShowMask(visible)
    }

    protected fun setTrack(track: TrackEnum) {
        val el = when (track) {
            TrackEnum.Guitar -> 0
            TrackEnum.VoiceMelody -> 1
            TrackEnum.Ensemble -> -1
        }
        sheetPlayer.seekTo(el)
        DataStore.setTransposition(track)
        viewModel.track = track
    }

    /**
     * Steps through the enum order Guitar, VoiceMelody, Ensemble and wraps around. From Ensemble
     * (index 2) the next index is 3, which resets to 0, giving Guitar. The listener is told before
     * setTrack runs.
     */
    protected fun cycleTrack(listener: ((TrackEnum) -> Unit)?) {
        val enums = TrackEnum.values().toList()
        var trackIndex = 1 + enums.indexOf(currentTrack)
        if (trackIndex >= enums.size) trackIndex = 0
        listener?.invoke(enums[trackIndex])
        setTrack(enums[trackIndex])
    }

    private val userInfoObserver = Observer<UserInfoBean?> { userInfo ->
        viewModel.userInfo = userInfo ?: UserInfoBean()
    }

    /**
     * When VIP status changes, all settings are reapplied so the mask follows the new status, and
     * the cache dialog is dismissed for VIP accounts.
     */
    private val vipStatusObserver = Observer<VipStatusBean?> { vipStatus ->
        viewModel.vipStatus = vipStatus ?: VipStatusBean(VipStatusBean.DataBean())
        resetSheetAndPlayer()
        if (AuthAccount.isVip()) AiPlayerCacheManager.dismiss()
    }

    private var viewCache = mutableMapOf<Int, View>()
    private val loadCallback by lazy { SheetLoadCallbackListener(this) }
    private val mp3PlayCallback by lazy { Mp3PlayCallbackListener(this) }
    private val countDownCallback by lazy { CountDownCallbackListener(this) }

    /**
     * The three listener classes forward player events into the activity. loadSheetData registers
     * them before the sheet load starts.
     */
    class SheetLoadCallbackListener(
        private val activity: AbsAiPlayerActivity<*>
    ) : Notifier {
        override fun notifyEvent() {
            activity.viewModel.tempo = activity.sheetPlayer.tempo
            activity.viewModel.notifyLoadSheet(activity.sheetPlayer.duration)
            activity.doGetOpernDataCache()
        }
    }

    class Mp3PlayCallbackListener(
        private val activity: AbsAiPlayerActivity<*>
    ) : PlayStateListener {
        override fun onPlayState(eState: EPlayState) {
            activity.viewModel.playState = eState
            activity.onPlayStateChanged(eState)
        }
    }

    class CountDownCallbackListener(
        private val activity: AbsAiPlayerActivity<*>
    ) : CountDownListener {
        override fun onIntPair(totalMs: Int, currentMs: Int) {
            activity.onPlayProgress(totalMs, currentMs)
        }
    }

    abstract val layoutId: Int

    /**
     * While the countdown runs, sheetMode takes the tick values and ends at 0. The callback is
     * always passed 0 as its value, so only the finished flag tells callers anything.
     */
    protected fun startCountDown321(
        finishCallback: ((Int, Boolean) -> Unit)?
    ) {
        countDownTimer = countDownTimerManager(
            3,
            DateUtils.SECOND_IN_MILLIS
        ) { countdownValue, isCountdownFinished ->
            viewModel.sheetMode = countdownValue
            finishCallback?.invoke(0, isCountdownFinished)
        }
        countDownTimer?.start()
    }

    /**
     * The observers are removed here and again in onDestroy; removing one that is no longer
     * registered does nothing. Capo is saved as limit and tempo as size.
     */
    override fun finish() {
        super.finish()
        AuthAccount.userInfoLiveData.removeObserver(userInfoObserver)
        AuthAccount.vipStatusLiveData.removeObserver(vipStatusObserver)
        saveDataCache(viewModel.capo, viewModel.tempo)
    }

    /**
     * Nothing is saved until the record has loaded and playing is true. The insert runs on
     * Dispatchers.Default.
     */
    protected fun saveDataCache(durationIndex: Int, durationLength: Int) {
        if (viewModel.playing) {
            CoroutineScope(Dispatchers.Default).launch {
                val playRecord = PlaybackPosition(
                    position = viewModel.opernDetailBean.id,
                    limit = durationIndex,
                    size = durationLength
                )
                AppDatabase.getInstance().getCacheDao().insert(playRecord)
            }
        }
    }


    /**
     * Only views that were found get cached, so a missing id is looked up with findViewById again
     * on each call. The unchecked cast returns null when nothing was found.
     */
    private fun <T : View> getViewCached(@IdRes resId: Int): T {
        var contentView: View? = viewCache[resId]
        if (contentView == null) {
            contentView = findViewById(resId)
            if (contentView == null) {
                contentView = null
            } else {
                viewCache[resId] = contentView
            }
        }
        return contentView as T
    }

    protected fun resetSheetAndPlayer(
        durationIndex: Int = viewModel.capo,
        durationLength: Int = viewModel.tempo
    ) {
        if (viewModel.playing) {
            // The player is released first and then each setting is reapplied to it in turn:
            // track, looping, transposition, tempo and mask.
            sheetPlayer.release()
            setTrack(viewModel.track)
            setAutoRepeat(viewModel.loopEnabled)
            setTransposition(durationIndex)
            setTrackAndTempo(durationLength)
            doSetShowMask()
        }
    }

    protected fun setTransposition(transposeNumber: Int) {
        // Negative values are ignored, and capo keeps its previous value.
        if (transposeNumber >= 0) {
            getViewCached<SheetPlayerView>(R.id.vSheetPlayerView)?.apply {
                this.setTransposition(transposeNumber.toShort())
            }
            viewModel.capo = transposeNumber
        }
    }

    /**
     * The value is passed to sheetPlayer.setTrack and also stored as the tempo that saveDataCache
     * later persists as size.
     */
    protected fun setTrackAndTempo(value: Int) {
        sheetPlayer.setTrack(value)
        viewModel.tempo = value
    }


    private fun loadSheetData() {
        // The extra holds the sheet detail as JSON. If play_json is null or empty, the screen
        // closes instead of loading.
        val intExtra: String? = intent.getStringExtra("constSingleBean")
        viewModel.opernDetailBean = Gson().fromJson(intExtra, DetailSingleBean.Detail::class.java)
        if (viewModel.opernDetailBean.play_json.isNullOrEmpty()) {
            supportFinishAfterTransition()
        } else {
            // Listeners are attached before loadXmlFromUrl so that no load, state or progress
            // event goes unhandled.
            sheetPlayer.setListener(countDownCallback)
            sheetPlayer.setStateListener(mp3PlayCallback)
            sheetPlayerView?.apply {
                attachSheetPlayer(sheetPlayer)
                this.loadXmlFromUrl(viewModel.opernDetailBean.play_json ?: "")
                setLoadCallback(this@AbsAiPlayerActivity.loadCallback)
                setBackgroundColor(resources.getColor(R.color.theme_night_background))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        viewModel.userInfo = AuthAccount.userInfoLiveData.value ?: UserInfoBean()
        viewModel.vipStatus =
            AuthAccount.vipStatusLiveData.value ?: VipStatusBean(VipStatusBean.DataBean())
        AuthAccount.userInfoLiveData.observeForever(userInfoObserver)
        AuthAccount.vipStatusLiveData.observeForever(vipStatusObserver)
        initData()
        loadSheetData()
    }

    /**
     * Teardown order: release and destroy the player, cancel any countdown, remove the sheet view
     * from its parent, then release it and detach the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        AuthAccount.userInfoLiveData.removeObserver(userInfoObserver)
        AuthAccount.vipStatusLiveData.removeObserver(vipStatusObserver)
        sheetPlayer.release()
        sheetPlayer.destroy()
        countDownTimer?.cancel()
        val parent: ViewGroup? = sheetPlayerView?.parent as? ViewGroup
        parent?.removeView(sheetPlayerView)
        sheetPlayerView?.release()
        sheetPlayerView?.detachSheetPlayer()
    }

}
