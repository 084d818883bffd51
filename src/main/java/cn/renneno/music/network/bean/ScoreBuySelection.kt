/*
 * Describes one purchase option type: a type id, its name, and a nullable list of SelectionValue
 * choices. All fields start as defaults ("", 0, null) and have no setters, so only something
 * outside the class can fill them. Equality and hashing include every field.
 */
package cn.renneno.music.network.bean

class ScoreBuySelection {

    private var type_name = ""
    private var type_id = 0
    private var list: List<SelectionValue>? = null


    fun getTypeId() = type_id

    fun getTypeName() = type_name

    /**
     * Returns null when no list was set, so callers must handle null as well as an empty list.
     */
    fun getList() = list

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreBuySelection) return false

        if (type_name != other.type_name) return false
        if (type_id != other.type_id) return false
        // List equality checks size and then each pair of elements in order with
        // SelectionValue.equals.
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type_name.hashCode()
        result = 31 * result + type_id
        // A null list adds 0 to the hash, the same as an empty name adds for its own part.
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScoreBuySelection(type_name=$type_name, type_id=$type_id, list=$list)"
    }

    /**
     * A single choice. Only value has a getter, but desc still takes part in equals and hashCode.
     */
    class SelectionValue {
        private var value = ""
        private var desc = ""

        fun getValue() = value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectionValue) return false

            if (value != other.value) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }

        override fun toString(): String {
            return "SelectionValue(value=$value, desc=$desc)"
        }


    }
}
