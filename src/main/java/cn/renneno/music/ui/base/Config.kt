/*
 * Holds the app config and the values derived from it as process-wide state. On first use it loads
 * a cached copy on an IO coroutine; refresh fetches a fresh one, applies it and caches it. Both
 * paths go through updateConfig, which resets every derived field, and both key the cache by the
 * request URL at page 1.
 */
package cn.renneno.music.ui.base

import androidx.lifecycle.Observer
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.ConfigBean
import cn.renneno.music.network.utils.PageCache
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.ui.auth.AuthAccount
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call

object Config {
    /**
     * The URL carries 1 for VIP accounts and 0 otherwise, so each status has its own cache entry.
     */
    fun requestConfig(): Call<ConfigBean> {
        return Api.apiService.getAppConfig(if (AuthAccount.isVip()) 1 else 0)
    }

    private var inviteCodeMap: Map<String, String>? = null
    private var config: ConfigBean? = null
    /**
     * Starts as a default AdBean and keeps its last value when a config carries no adv activity.
     */
    private var adConfig: ConfigBean.AdBean = ConfigBean.AdBean()
    private var idSet = hashSetOf<Int>()

    init {
        // Apply the cached config until a fresh one is requested
        with(requestConfig().request().url().toString()) {
            GlobalScope.launch(Dispatchers.IO) {
                PageCache.get().load<ConfigBean>(1, this@with, ConfigBeanToken().type) { bean, state ->
                    bean?.run { updateConfig(this) }
                }
            }
        }
    }

    fun getAdValue(): Int {
        return adConfig.background_timeout
    }

    fun getConfig(): ConfigBean? {
        return config
    }

    fun getInviteCodeMap(): Map<String, String>? {
        return inviteCodeMap
    }

    fun getIdSet(): HashSet<Int> {
        return idSet
    }

    /**
     * Each ad flag is on only while its field is above zero.
     */
    fun isAdEnabled(): Boolean {
        return adConfig.score_download_ad > 0
    }

    fun isAdBannerEnabled(): Boolean {
        return adConfig.single_course_ad > 0
    }

    fun isAdSplashEnabled(): Boolean {
        return adConfig.system_course_ad > 0
    }

    fun refresh(observer: Observer<ConfigBean>? = null) {
        requestConfig().doRequest({
            if (it != null) {
                updateConfig(it)
                with(requestConfig().request().url().toString()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        PageCache.get().savePage(1, this@with, it)
                    }
                }
            }
            // The observer also gets the result when it is null, and gets null when the request
            // fails.
            observer?.onChanged(it)
        }, { _, _, _ -> observer?.onChanged(null) })
    }

    fun updateConfig(bean: ConfigBean?) {
        config = bean
        inviteCodeMap = bean?.activity?.firstOrNull { it.vtype == "invite_code" }?.data
        bean?.activity?.firstOrNull { it.vtype == "adv" }?.data?.run {
            adConfig = Gson().fromJson(toString(), ConfigBean.AdBean::class.java)
        }
        idSet = bean?.teacher_id_not_free?.toHashSet() ?: hashSetOf()
    }
}
