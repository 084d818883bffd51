/*
 * Holds the application context and opens SharedPreferences files lazily, with typed getters and
 * setters for individual keys. init must run first. Each lazy file throws "uninitialized" if it is
 * read while appContext is still null. Config values are written with apply, which is
 * asynchronous. The AI player values are written with commit, which is synchronous.
 */
package cn.renneno.music.utils

import android.content.Context
import android.content.SharedPreferences

import cn.renneno.music.ui.aiplayer.AbsAiPlayerActivity

import com.meituan.android.walle.WalleChannelReader

@Suppress("UNUSED")
object DataStore {
    private const val aiPlayerCacheName = "aiPlayerCache"
    /**
     * Each lazy opens its file on first value access. Reading one before init throws
     * "uninitialized".
     */
    private val configLazy = lazy { getAppContext()?.getSharedPreferences("config", Context.MODE_PRIVATE)?:throw Exception("uninitialized") }
    private val musicLazy = lazy { getAppContext()?.getSharedPreferences("music", Context.MODE_PRIVATE)?:throw Exception("uninitialized") }
    private val accountLazy = lazy { getAppContext()?.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE)?:throw Exception("uninitialized") }
    private val adLazy = lazy { getAppContext()?.getSharedPreferences("ad", Context.MODE_PRIVATE)?:throw Exception("uninitialized") }
    private val jpushLazy = lazy { getAppContext()?.getSharedPreferences("jpush", Context.MODE_PRIVATE)?:throw Exception("uninitialized") }
    private val cacheLazy = lazy { getAppContext()?.getSharedPreferences("watchReport", Context.MODE_PRIVATE)?:throw Exception("uninitialized") }

    /**
     * Set only by init. It holds the application context, not the context passed in.
     */
    private var appContext: Context? = null

    @JvmStatic
    fun getAppContext(): Context? = appContext
    fun getConfigPrefs(): SharedPreferences = configLazy.value
    fun getMusicPrefs(): SharedPreferences = musicLazy.value
    fun getCachePrefs(): SharedPreferences = cacheLazy.value

    /**
     * Stores the application context, then writes "channel" only when it is missing or blank, so
     * later launches keep the first value. If WalleChannelReader returns null, "product" is
     * stored.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        val pref = getConfigPrefs()
        if (pref.getString("channel", null).isNullOrBlank()) {
            val channel = WalleChannelReader.getChannel(context)
            pref.edit().putString("channel", channel ?: "product").apply()
        }
    }

    fun getHttpUa(): String{
        // A missing key gives "", and the elvis also covers the nullable platform return.
        return getConfigPrefs().getString("httpUa", "")?:""
    }

    fun setHttpUa(ua: String){
        getConfigPrefs().edit().putString("httpUa", ua).apply()
    }

    fun getIpPublicAddress(): String{
        return getConfigPrefs().getString("ipPublicAddress", "")?:""
    }

    fun setIpPublicAddress(ipPublicAddress: String){
        getConfigPrefs().edit().putString("ipPublicAddress", ipPublicAddress).apply()
    }

    fun getChannel(): String{
        return getConfigPrefs().getString("channel", "")?:""
    }

    fun isNetWork(): Boolean{
        // Defaults to true when never written; nothing in this object writes "netWork".
        return getConfigPrefs().getBoolean("netWork", true)
    }


    fun isCountDown321(): Boolean{
        // AI player keys are prefixed with aiPlayerCacheName and live in the "watchReport" file
        // through getCachePrefs.
        return getCachePrefs().getBoolean(aiPlayerCacheName + "_countDown321", true)
    }

    fun setCountDown321(countDown321: Boolean){
        // commit writes synchronously, unlike the apply used for config values.
        getCachePrefs().edit().putBoolean(aiPlayerCacheName + "_countDown321", countDown321).commit()
    }

    fun isRhythmBeatVoice(): Boolean{
        return getCachePrefs().getBoolean(aiPlayerCacheName + "_rhythmBeatVoice", true)
    }

    fun setRhythmBeatVoice(rhythmBeatVoice: Boolean){
        getCachePrefs().edit().putBoolean(aiPlayerCacheName + "_rhythmBeatVoice", rhythmBeatVoice).commit()
    }

    fun getTransposition(): AbsAiPlayerActivity.TrackEnum{
        // Stored ints map 0 to Guitar, 1 to VoiceMelody and -1 to Ensemble. Any other value falls
        // back to Guitar, so a stored 5 returns Guitar.
        return when(getCachePrefs().getInt(aiPlayerCacheName + "_transposition", 0)){
            0 -> AbsAiPlayerActivity.TrackEnum.Guitar
            1 -> AbsAiPlayerActivity.TrackEnum.VoiceMelody
            -1 -> AbsAiPlayerActivity.TrackEnum.Ensemble
            else -> AbsAiPlayerActivity.TrackEnum.Guitar
        }
    }

    fun setTransposition(autoTranspositionEnum: AbsAiPlayerActivity.TrackEnum){
        // Inverse of getTransposition. Any other TrackEnum value is stored as 0 and so reads back
        // as Guitar.
        getCachePrefs().edit().putInt(aiPlayerCacheName + "_transposition", when(autoTranspositionEnum){
            AbsAiPlayerActivity.TrackEnum.VoiceMelody -> 1
            AbsAiPlayerActivity.TrackEnum.Ensemble -> -1
            else -> 0
        }).commit()
    }
}
