/*
 * Describes configuration data as immutable data classes; ConfigBean extends BaseBean and gives
 * every property a null default, so it can be built from any subset of values, while its nested
 * classes group related settings.
 */
package cn.renneno.music.network.bean

data class ConfigBean(

    val is_auditing: Boolean? = null,
    val activity: List<ActivityBean>? = null,
    val teacher_id_not_free: List<Int>? = null,
    val ad_vip_picture: String? = null,
    val adv001: Adv001Bean? = null,

    val customer_service: CustomService? = null,
    val advertisement_price: String? = null,
    val vip_ad_image: String? = null,
    val vip_discount_text: String? = null
) : BaseBean() {

    /**
     * Both fields are non-null and have no defaults, so each must always be supplied.
     */
    data class CustomService (
        val wechat: String,
        val wechat_url: String
    )
    data class ActivityBean(
        val vtype: String,
        val data: Map<String, String>
    )

    /**
     * Unlike the outer ad_vip_picture, these default to an empty string instead of null.
     */
    data class Adv001Bean (
        val ad_vip_picture: String? = "",
        val jurl: String? = ""
    )
    //广告配置
    data class AdBean(
        //开屏广告最大加载时长
        val splash_ad_max_load_time: Int = 2 * 1000,
        //穿山甲广告优先级
        val tt_ad_priority: Int = 0,
        //广点通广告优先级
        val qq_ad_priority: Int = 0,
        //百度广告优先级
        val bd_ad_priority: Int = 0,
        //评分下载广告的概率
        val score_download_ad: Int = 1,
        //搜索框悬浮banner广告
        val search_banner_ad: Int = 0,
        //单曲课界面广告的概率
        val single_course_ad: Int = 0,
        //系统课程广告的概率
        val system_course_ad: Int = 0,
        //进入后台的超时时长
        val background_timeout: Int = 60000
    )

}
