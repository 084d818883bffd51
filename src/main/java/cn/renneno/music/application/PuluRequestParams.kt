/*
 * trimToNull maps null, empty and blank input to null and trims the rest. buildParams keeps only
 * the ids that survive, imei before user_id, so (" 9 ", " ") gives {imei=9}.
 */
package cn.renneno.music.application

/** The values the partner login sends to check the user (partner_check_param). */
object PuluRequestParams {

    fun trimToNull(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

    /** The device's and the user's ids, those that are set. */
    fun buildParams(imei: String?, userId: String?): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        trimToNull(imei)?.let { params["imei"] = it }
        trimToNull(userId)?.let { params["user_id"] = it }
        return params
    }
}
