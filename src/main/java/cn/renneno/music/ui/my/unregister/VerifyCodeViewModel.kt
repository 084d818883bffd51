/*
 * Sends SMS verification codes and records the time of each email or SMS send so a target gets at
 * most one send per 60 seconds. The companion map lives for the whole process and is shared by
 * every instance, so the activity reads it through the companion getters before asking an instance
 * to send, and the wait survives the screen being recreated. SMS results are posted to result for
 * observers.
 */
package cn.renneno.music.ui.my.unregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class VerifyCodeViewModel : ViewModel() {

    val result = MutableLiveData<ResponseData<SimpleBean>>()

    companion object {
        // Last send time keyed by email or by zone + phone
        private var lastSendTimes = HashMap<String, Long>()
        fun getEmailLastSendTime(email: String): Long = lastSendTimes[email] ?: 0L
        fun getPhoneLastSendTime(zone: String, phone: String): Long = lastSendTimes[zone + phone] ?: 0L
    }

    /**
     * Sends only when more than 60,000 ms have passed for zone + phone; CodeType is mapped to the
     * number the API takes, with unlisted types becoming 1. The time is stored as soon as the
     * request is issued, whatever its outcome. Returns whether a request was made.
     */
    fun requestSmsCode(zone: String, phone: String, type: CodeType): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastSendTime = lastSendTimes[zone + phone] ?: 0L
        if (currentTime - lastSendTime > 60_000) {
            Api.apiService.getVerifyCode(
                zone, phone, when (type) {
                    CodeType.REGISTER -> 2
                    CodeType.RESET_PASSWORD -> 3
                    CodeType.CANCEL_ACCOUNT -> 4
                    CodeType.ONBIND -> 6
                    CodeType.CHANGE -> 7
                    else -> 1
                }
            ).doRequest(result)
            lastSendTimes[zone + phone] = currentTime
            return true
        }else{
            return false
        }
    }

    /**
     * When the 60-second check passes for this email it stores the current time and returns true;
     * otherwise it returns false and leaves the stored time alone.
     */
    fun requestEmailCode(email: String): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastSendTime = lastSendTimes[email] ?: 0L
        if (currentTime - lastSendTime > 60_000) {
            lastSendTimes[email] = currentTime
            return true
        }
        return false
    }
}
