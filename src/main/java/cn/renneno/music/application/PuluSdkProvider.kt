/*
 * Fixed answers come from constants, the package and BuildConfig. The per-user answers come from
 * two volatile fields that setUser fills and resetUser returns to "" and 0, their starting values.
 * getUid and getUserId return the same id.
 */
package cn.renneno.music.application

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import cn.renneno.music.BuildConfig
import com.zalnelor.sdk.IPuluSdkProvider
import com.zalnelor.sdk.tool.IComTrackParamProvider
import crypto.RsaEncryptor

/**
 * What the app tells the partner SDK: business 1003, product 100301, the app's version, whether it
 * is in front, and the partner user of the current login with its benefit.
 */
class PuluSdkProvider(private val context: Context) : IPuluSdkProvider, IComTrackParamProvider {
    @Volatile
    private var puluUserId = ""
    @Volatile
    private var currentBenefitType = 0

    fun setUser(puluUserId: String, benefitType: Int) {
        this.puluUserId = puluUserId
        currentBenefitType = benefitType
    }

    fun resetUser() {
        puluUserId = ""
        currentBenefitType = 0
    }

    override fun getPid(): Long = 100301L

    override fun getPubKey(): String = RsaEncryptor.serverPublicKey()

    override fun getBid(): Long = 1003L

    override fun getBName(): String = context.packageName

    /**
     * Resolves the label through the package manager on every call.
     */
    override fun getPName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun getContext(): Context = context

    override fun getVersion(): String = BuildConfig.VERSION_NAME

    /**
     * The version code as decimal text, so 42 gives "42".
     */
    override fun getSubVersion(): String = BuildConfig.VERSION_CODE.toString()

    /**
     * STARTED and RESUMED give "1", and any lower state gives "0". ProcessLifecycleOwner follows
     * the whole process, so one started activity is enough.
     */
    override fun getWindowState(): String =
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) "1" else "0"

    override fun getDeviceType(): String = "0"

    override fun getBenefitType(): Int = currentBenefitType

    override fun getConnectType(): String = ""

    override fun getInstrumentUser(): String = ""

    override fun getOpernLevelUser(): String = ""

    override fun getUid(): String = puluUserId

    override fun getUserId(): String = puluUserId
}
