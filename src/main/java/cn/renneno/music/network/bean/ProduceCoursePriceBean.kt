/*
 * Holds the list of prices a creator can pick from; it stays null when the response carries none.
 */
package cn.renneno.music.network.bean

/**
 * 课程价格: the prices a creator may choose from (getCoursePrice).
 */
class ProduceCoursePriceBean : BaseBean() {
    val prices: List<Float>? = null
}
