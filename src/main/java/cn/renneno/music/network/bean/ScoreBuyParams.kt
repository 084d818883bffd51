/*
 * Pairs a type id with a list of string values and defines equality, hashing and toString over
 * both fields. The class declares no getters.
 */
package cn.renneno.music.network.bean

class ScoreBuyParams(
    private val type_id: Int,
    private val value: ArrayList<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreBuyParams) return false

        if (type_id != other.type_id) return false
        // ArrayList equality compares the elements in order, so the same strings in a different
        // order are not equal.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type_id
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScoreBuyParams(type_id=$type_id, value=$value)"
    }
}
