package cn.renneno.music.network.bean

/**
 * datas is a non-null String with no default, unlike AddProduceCourseBean. count 0 is a certificate
 * that is ready to show.
 */
data class CertificateBean(
        val datas: String,
        val count: Int
) : BaseBean()
