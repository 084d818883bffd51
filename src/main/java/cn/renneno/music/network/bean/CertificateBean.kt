package cn.renneno.music.network.bean

/**
 * datas is a non-null String with no default, unlike AddProduceCourseBean.
 */
data class CertificateBean(
        val datas: String
) : BaseBean()
