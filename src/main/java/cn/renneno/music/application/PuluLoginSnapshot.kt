/*
 * Only create trims the ids; the constructor and PuluLoginCache.load keep them as given, and
 * isValidFor compares them exactly. For example, an expiry of 1000 holds at now 999 but not at
 * 1000, and an empty puluUserId never holds.
 */
package cn.renneno.music.application

/**
 * A partner login as the app keeps it: for whom, the partner's user id and benefit, and until
 * when it holds (seconds).
 */
data class PuluLoginSnapshot(
    val partnerUserId: String,
    val puluUserId: String,
    val benefitType: Int,
    val expireTimeSeconds: Long
) {
    /** Holds for the same partner id, with a user id, until its expiry time (exclusive). */
    fun isValidFor(partnerUserId: String, nowSeconds: Long): Boolean =
        this.partnerUserId == partnerUserId && puluUserId.isNotEmpty() && expireTimeSeconds > nowSeconds

    companion object {
        fun create(
            partnerUserId: String,
            puluUserId: String,
            benefitType: Int,
            expireTimeSeconds: Long
        ) = PuluLoginSnapshot(partnerUserId.trim(), puluUserId.trim(), benefitType, expireTimeSeconds)
    }
}
