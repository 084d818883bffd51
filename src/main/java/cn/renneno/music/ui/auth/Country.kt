package cn.renneno.music.ui.auth

/**
 * The dial codes offered by SelectCountryActivity, grouped under the index letter of each name.
 * Positions are shared by names, codes and headers, so the table is kept sorted by letter.
 */
class Country private constructor() {
    private val letters = ArrayList<String>()
    private val names = ArrayList<String>()
    private val codes = HashMap<String, String>()

    init {
        for (row in TABLE) {
            val (letter, name, code) = row.split(",")
            letters.add(letter)
            names.add(name)
            codes[name] = code
        }
    }

    fun getCountryNames(): List<String> = names

    fun getDialCode(name: String): String = codes[name] ?: ""

    fun getHeaderLetter(position: Int): String = letters[position]

    fun getHeaderId(position: Int): Long = letters[position][0].toLong()

    fun findPositionByLetter(letter: String): Int = letters.indexOf(letter)

    companion object {
        val instance: Country by lazy { Country() }

        private val TABLE = arrayOf(
            "A,阿根廷,54", "A,澳大利亚,61", "A,澳门,853", "B,巴西,55", "B,比利时,32",
            "D,德国,49", "E,俄罗斯,7", "F,法国,33", "F,菲律宾,63", "H,韩国,82",
            "H,荷兰,31", "J,加拿大,1", "M,马来西亚,60", "M,美国,1", "R,日本,81",
            "R,瑞士,41", "T,台湾,886", "T,泰国,66", "X,香港,852", "X,新加坡,65",
            "X,新西兰,64", "Y,意大利,39", "Y,印度,91", "Y,英国,44", "Y,越南,84",
            "Z,中国,86"
        )
    }
}
