/*
 * Holds the observable UI state of the AI player screen for data binding. Every setter here calls
 * notifyChange, so any assignment refreshes all bound expressions, not only the changed one. Some
 * defaults are read once from DataStore when the object is built. sheetIcon and playTimeText are
 * worked out on each read from sheetMode and playTime. opernDetailBean and playRecord are lateinit
 * and must be assigned before they are first read.
 */
package cn.renneno.music.ui.aiplayer

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import renrevel.library.sheetplayer.EPlayState
import cn.renneno.music.db.aiplayer.PlaybackPosition
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.bean.VipStatusBean
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.getDrawableCompat

class AiPlayerState : BaseObservable() {
    var activityType: Int = 0
        set(value) {
            field = value
            notifyChange()
        }
    lateinit var opernDetailBean: DetailSingleBean.Detail
    var userInfo: UserInfoBean = UserInfoBean()
        set(value) {
            field = value
            notifyChange()
        }
    var playing: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    var isExtraInfoHidden: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Drives sheetIcon through getDrawable: 2 and 3 each map to their own drawable, and every
     * other value, including the starting 0, gets the default one.
     */
    var sheetMode: Int = 0
        set(value) {
            field = value
            notifyChange()
        }

    // The stored value is never read; the icon always follows sheetMode.
    var sheetIcon: Drawable = getDrawableCompat(2131231008)!!
        get() = sheetMode.getDrawable()
        private set

    var playTime: Int = 25
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Pads to two digits only below 10: playTime 25 gives "00:25" and 7 gives "00:07".
     */
    val playTimeText: String
        get() = "00:" + if (playTime < 10) "0$playTime" else playTime

    var playState: EPlayState = EPlayState.None
        set(value) {
            field = value
            notifyChange()
        }


    var tempo: Int = 0
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Read from DataStore once, when the object is built; the setter below only stores the value
     * and notifies, and does not write it back.
     */
    var track: AbsAiPlayerActivity.TrackEnum = DataStore.getTransposition()
        set(value) {
            field = value
            notifyChange()
        }

    var loopEnabled: Boolean = DataStore.isRhythmBeatVoice()
        set(value) {
            field = value
            notifyChange()
        }


    val maxTransposition: Int = 12

    var capo: Int = -1
        set(value) {
            field = value
            notifyChange()
        }

    var rhythmVoice : Boolean? = DataStore.isCountDown321()
        set(value) {
            field = value
            notifyChange()
        }
    var vipStatus: VipStatusBean = VipStatusBean(VipStatusBean.DataBean())
        set(value) {
            field = value
            notifyChange()
        }

    lateinit var playRecord: PlaybackPosition

    /**
     * Length in ms of the loaded sheet, 0 until the sheet view reports it has loaded.
     */
    var duration: Int = 0
        private set

    /**
     * Sets duration through its private setter and then notifies once, so bindings see the loaded
     * length in one refresh.
     */
    fun notifyLoadSheet(duration: Int) {
        this.duration = duration
        notifyChange()
    }

    private fun Int.getDrawable(): Drawable {
        return when (this) {
            2 -> getDrawableCompat(2131231007)!!
            3 -> getDrawableCompat(2131231008)!!
            else -> getDrawableCompat(2131231006)!!
        }
    }
}
