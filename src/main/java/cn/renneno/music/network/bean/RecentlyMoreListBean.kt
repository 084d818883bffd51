/*
 * Holds a list of ScoreBean entries with total count and page fields, titles and a background, and
 * compares by value over all seven fields. Only list and bg are public; the counts and titles are
 * private but still take part in equals, hashCode and toString.
 */
package cn.renneno.music.network.bean

/**
 * 类名：RecentlyMoreListBean
 */
class RecentlyMoreListBean : BaseBean() {
    private val total_count: Int? = null;
    private val total_pages: Int? = null;
    val list: List<ScoreBean>? = null;
    private val title: String? = null;
    private val title_1: String? = null;
    private val title_2: String? = null;
    val bg: String? = null;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentlyMoreListBean) return false

        if (total_count != other.total_count) return false
        if (total_pages != other.total_pages) return false
        if (list != other.list) return false
        if (title != other.title) return false
        if (title_1 != other.title_1) return false
        if (title_2 != other.title_2) return false
        if (bg != other.bg) return false

        return true
    }

    override fun hashCode(): Int {
        // A null total_count or total_pages hashes the same as 0, yet equals still tells null from
        // 0. This keeps the equals and hashCode contract, since unequal objects may share a hash.
        var result = total_count ?: 0
        result = 31 * result + (total_pages ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (title_1?.hashCode() ?: 0)
        result = 31 * result + (title_2?.hashCode() ?: 0)
        result = 31 * result + (bg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecentlyMoreListBean(total_count=$total_count, total_pages=$total_pages, list=$list, title=$title, title_1=$title_1, title_2=$title_2, bg=$bg)"
    }

}
