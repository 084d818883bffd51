/*
 * Models the home pop-up as one SuspensionList holding its state, title, text, picture, special
 * price, button text, jump link and time.
 */
package cn.renneno.music.network.bean

/**
 * 首页弹窗
 */
data class HomePopups(
    var suspension_list: SuspensionList
) {
    /**
     * Every field defaults to null, so SuspensionList() can be built with no arguments.
     */
    data class SuspensionList(

        val state: String? = null,

        val title: String? = null,

        /**
         * 弹窗文本内容
         */
        val title1: String? = null,

        /**
         * 配图
         */
        val img: String? = null,

        /**
         * 展示的特价
         */
        val discount_price: String? = null,

        /**
         * 按钮文字
         */
        val btn: String? = null,

        /**
         * 跳转链接
         */
        val jumpurl: String? = null,

        val time: Int? = null
    )
}
