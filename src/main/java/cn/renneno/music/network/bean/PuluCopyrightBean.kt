package cn.renneno.music.network.bean

data class PuluCopyrightBean(
    val cp: String? = null
) {

    /**
     * Trims cp and compares it to "pulu" ignoring case, so " PULU " gives true and null gives
     * false.
     */
    fun isPulu(): Boolean {
        return cp?.trim()?.equals("pulu", true) == true
    }
}
