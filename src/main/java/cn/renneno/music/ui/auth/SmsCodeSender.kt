/*
 * Sends SMS code requests, using the password-reset endpoint or the verification endpoint
 * depending on forget. It records when each combination of zone, phone and flag was last sent.
 */
package cn.renneno.music.ui.auth

import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.doRequest

/**
 * 统一管理短信请求，集中处理流程
 */
object SmsCodeSender {
    private val lastSendTimes = HashMap<String, Long>()

    fun sendSmsCode(zone: String, phone: String, forget: Boolean) {
        val api = Api.apiService
        val deferral = if (forget) {
            api.findPwdStep1(zone, phone)
        } else {
            api.verifyCodeInternal(zone, phone)
        }
        lastSendTimes[zone + phone + forget] =
            System.currentTimeMillis()
        deferral.doRequest()
    }

    /**
     * Looks up a key built the same way as in sendSmsCode; a combination that was never sent gives
     * 0.
     */
    fun getLastSendTime(code: String, phone: String, forget: Boolean): Long {
        return lastSendTimes[code + phone + forget]?.toLong() ?: 0
    }

}
