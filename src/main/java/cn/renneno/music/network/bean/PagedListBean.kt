package cn.renneno.music.network.bean

class PagedListBean<T> : BaseBean() {
    var list: List<T>? = null
        private set
    var total_count: Int? = null
        private set
    var total_pages: Int? = null
        private set
    var copyright: PuluCopyrightBean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection is needed because T is erased at run time, so pages whose element
        // types differ but whose contents match, such as two empty lists, compare equal.
        if (other !is PagedListBean<*>) return false

        if (list != other.list) return false
        if (total_count != other.total_count) return false
        if (total_pages != other.total_pages) return false
        if (copyright != other.copyright) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash, and any null field contributes 0.
        var result = list?.hashCode() ?: 0
        result = 31 * result + (total_count?.hashCode() ?: 0)
        result = 31 * result + (total_pages?.hashCode() ?: 0)
        result = 31 * result + (copyright?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PagedListBean(list=$list, total_count=$total_count, total_pages=$total_pages, copyright=$copyright)"
    }
}
