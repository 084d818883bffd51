/*
 * Carries a list of ScoreBean entries with titles and a background string, and compares by value
 * over all five fields. title_1 is private, so outside code cannot read it, yet it still counts in
 * equals, hashCode and toString.
 */
package cn.renneno.music.network.bean

/**
 * 类名：RankListBean
 */
class RankListBean : BaseBean() {

    val list: List<ScoreBean>? = null;
    val title: String? = null;
    private val title_1: String? = null;
    val title_2: String? = null;
    val bg: String? = null;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankListBean) return false

        if (list != other.list) return false
        if (title != other.title) return false
        if (title_1 != other.title_1) return false
        if (title_2 != other.title_2) return false
        if (bg != other.bg) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field null the hash is 0, since each null part adds 0.
        var result = list?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (title_1?.hashCode() ?: 0)
        result = 31 * result + (title_2?.hashCode() ?: 0)
        result = 31 * result + (bg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankListBean(list=$list, title=$title, title_1=$title_1, title_2=$title_2, bg=$bg)"
    }
}
