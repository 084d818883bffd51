/*
 * Supplies the phone country picker with its list, dial codes and letter-group headers from one
 * ordered table. entries keeps each item's header, name and code together, and names is derived
 * from it once. Every lookup by position or letter reads that same table, so list positions and
 * header positions always agree. Codes can repeat, as "1" does for two names, so lookups go only
 * from name to code. A single lazily created instance is shared.
 */
package cn.renneno.music.ui.auth

/**
 * The countries and regions a phone number may come from, with their dial codes, grouped under
 * the side bar's letters: "☆" for the common ones, then the initial of each name's pinyin.
 * Names, codes and headers are all read by the same position.
 */
class Country private constructor() {
    companion object {
        /**
         * by lazy creates the instance on first access, synchronized by default so concurrent
         * callers get the same one.
         */
        val instance by lazy { Country() }
    }

    // header letter, name, dial code
    private val entries = listOf(
        Triple("☆", "中国大陆", "86"), Triple("☆", "中国香港", "852"),
        Triple("☆", "中国澳门", "853"), Triple("☆", "中国台湾", "886"),
        Triple("A", "阿尔巴尼亚", "355"), Triple("A", "阿尔及利亚", "213"), Triple("A", "阿富汗", "93"),
        Triple("A", "阿根廷", "54"), Triple("A", "阿联酋", "971"), Triple("A", "埃及", "20"),
        Triple("A", "爱尔兰", "353"), Triple("A", "奥地利", "43"), Triple("A", "澳大利亚", "61"),
        Triple("B", "巴基斯坦", "92"), Triple("B", "巴西", "55"), Triple("B", "白俄罗斯", "375"),
        Triple("B", "比利时", "32"), Triple("B", "秘鲁", "51"), Triple("B", "冰岛", "354"),
        Triple("B", "波兰", "48"),
        Triple("D", "丹麦", "45"), Triple("D", "德国", "49"),
        Triple("E", "俄罗斯", "7"),
        Triple("F", "法国", "33"), Triple("F", "菲律宾", "63"), Triple("F", "芬兰", "358"),
        Triple("G", "哥伦比亚", "57"), Triple("G", "古巴", "53"),
        Triple("H", "韩国", "82"), Triple("H", "荷兰", "31"),
        Triple("J", "加拿大", "1"), Triple("J", "柬埔寨", "855"), Triple("J", "捷克", "420"),
        Triple("K", "卡塔尔", "974"), Triple("K", "科威特", "965"), Triple("K", "肯尼亚", "254"),
        Triple("L", "老挝", "856"), Triple("L", "卢森堡", "352"), Triple("L", "罗马尼亚", "40"),
        Triple("M", "马来西亚", "60"), Triple("M", "美国", "1"), Triple("M", "蒙古", "976"),
        Triple("M", "孟加拉国", "880"), Triple("M", "缅甸", "95"), Triple("M", "墨西哥", "52"),
        Triple("N", "南非", "27"), Triple("N", "尼泊尔", "977"), Triple("N", "尼日利亚", "234"),
        Triple("N", "挪威", "47"),
        Triple("P", "葡萄牙", "351"),
        Triple("R", "日本", "81"), Triple("R", "瑞典", "46"), Triple("R", "瑞士", "41"),
        Triple("S", "沙特阿拉伯", "966"), Triple("S", "斯里兰卡", "94"),
        Triple("T", "泰国", "66"), Triple("T", "坦桑尼亚", "255"), Triple("T", "土耳其", "90"),
        Triple("W", "乌克兰", "380"), Triple("W", "乌兹别克斯坦", "998"),
        Triple("X", "西班牙", "34"), Triple("X", "希腊", "30"), Triple("X", "新加坡", "65"),
        Triple("X", "新西兰", "64"), Triple("X", "匈牙利", "36"),
        Triple("Y", "伊朗", "98"), Triple("Y", "以色列", "972"), Triple("Y", "意大利", "39"),
        Triple("Y", "印度", "91"), Triple("Y", "印度尼西亚", "62"), Triple("Y", "英国", "44"),
        Triple("Y", "约旦", "962"), Triple("Y", "越南", "84"),
        Triple("Z", "智利", "56")
    )

    /**
     * Built once from entries in the same order, so index i here is entry i for getHeaderId and
     * getHeaderLetter.
     */
    private val names = entries.map { it.second }

    /**
     * Returns the same precomputed list on every call rather than building a new one.
     */
    fun getCountryNames(): List<String> = names

    /** The dial code without "+", or "" for a name that is not listed. */
    fun getDialCode(name: String): String = entries.firstOrNull { it.second == name }?.third ?: ""

    /** The first position under the letter, or -1 when no entry has it. */
    fun findPositionByLetter(letter: String): Int = entries.indexOfFirst { it.first == letter }

    /**
     * Uses the header's first character as a number, so entries under the same letter share an id:
     * "A" gives 65. A position outside the table throws IndexOutOfBoundsException.
     */
    fun getHeaderId(position: Int): Long = entries[position].first[0].code.toLong()

    /**
     * Follows the same position rules as getHeaderId; the first four entries give "☆".
     */
    fun getHeaderLetter(position: Int): String = entries[position].first
}
