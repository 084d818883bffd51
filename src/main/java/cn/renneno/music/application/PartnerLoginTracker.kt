/*
 * Plain fields with no locking. enable arms a report, and from then on each change of partner id
 * arms another. The caller disarms it with clearPending once the report is sent. Before enable, a
 * change only records the id.
 */
package cn.renneno.music.application

/**
 * When "dau" is due: once an app open has been recorded, and again when another partner user logs
 * in. It goes out when the SDK is available and the user is logged out or has a valid partner
 * login.
 */
class PartnerLoginTracker {
    private var enabled = false
    private var pending = false
    private var currentPartnerUserId: String? = null

    fun setPartnerUserId(partnerUserId: String) {
        if (partnerUserId != currentPartnerUserId) {
            currentPartnerUserId = partnerUserId
            pending = pending || enabled
        }
    }

    fun clearPartnerUserId() {
        // After this, setting the same id again counts as a change and arms a report if enabled.
        currentPartnerUserId = null
    }

    fun enable() {
        enabled = true
        pending = true
    }

    fun shouldReport(isSdkAvailable: Boolean, isLoggedIn: Boolean, hasValidLogin: Boolean): Boolean =
        pending && isSdkAvailable && (!isLoggedIn || hasValidLogin)

    fun clearPending() {
        pending = false
    }
}
