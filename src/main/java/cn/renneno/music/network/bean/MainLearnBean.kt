/*
 * Holds the learn page summary: the user's courses and scores with their totals, today's study
 * times, streak counts and an ad.
 */
package cn.renneno.music.network.bean

data class MainLearnBean(
    val list: Detail?
) : BaseBean() {
    /**
     * Every field here is non-null, so only list as a whole can be absent.
     */
    data class Detail(
        val my_course: List<MyCourseBean>,//我的课程
        val total_my_course: Int,//总我的课程
        val my_operns: List<ScoreBean>,
        val total_my_operns: Int,//我的乐谱总数
        val daily_plan_learning: Int,//今日计划学习时长
        val daily_learning: Int,//今日累计学习时长
        val days_keep_learning: Int,//累计坚持天数
        val total_days: Int,//总天数
        val adv_info: AdvBean,//广告
    ) {

        /**
         * 广告
         */
        data class AdvBean(
            val image_address: String,//图片地址
            val url: String//h5连接
        )
    }
}
