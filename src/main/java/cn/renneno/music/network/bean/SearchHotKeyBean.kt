/*
 * Holds one hot search keyword with a state and a type. Only the keyword and state can be read
 * from outside, while equality and hashing use all three fields.
 */
package cn.renneno.music.network.bean

class SearchHotKeyBean {
    private var search_key: String? = null
    /**
     * Readable from outside but settable only inside this class. It defaults to 0.
     */
    var state: Int = 0
        private set
    /**
     * No getter, yet it still affects equals and hashCode.
     */
    private var type = 0

    fun getSearchKey() = search_key


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHotKeyBean) return false

        if (search_key != other.search_key) return false
        if (state != other.state) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null search_key contributes 0 to the hash.
        var result = search_key?.hashCode() ?: 0
        result = 31 * result + state
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "SearchHotKeyBean(search_key=$search_key, state=$state, type=$type)"
    }


}
