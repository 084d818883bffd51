/*
 * A titled list of ScoreBean items built on BaseBean. Equality and hashing cover only title and
 * list, not any state inherited from BaseBean.
 */
package cn.renneno.music.network.bean

class ScoreListBean() : BaseBean() {
    private var title: String? = null
    /**
     * Readable from outside but settable only inside this class. The list may be null.
     */
    var list: MutableList<ScoreBean>? = null
        private set

    fun getTitle() = title

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ScoreListBean) return false
        if(title != other.title) return false
        if(list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode() on a nullable value is Kotlin's extension, which returns 0 for null, so a
        // null title or list does not throw. List hashing calls ScoreBean.hashCode, so normalizing
        // an item changes this hash.
        return title.hashCode() * 31 + list.hashCode()
    }

    override fun toString(): String {
        return "ScoreListBean(title=$title, list=$list)"
    }


}
