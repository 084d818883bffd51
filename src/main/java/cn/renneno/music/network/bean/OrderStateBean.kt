/*
 * Holds order_state and the nullable is_first_order, with hand-written equality and hashing that
 * compare both fields by value.
 */
package cn.renneno.music.network.bean

class OrderStateBean : BaseBean() {
    var order_state = 0
        private set
    var is_first_order: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStateBean) return false

        if (order_state != other.order_state) return false
        if (is_first_order != other.is_first_order) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, order_state 2 with is_first_order 1 gives 31*2 + 1 = 63, and a null
        // is_first_order adds 0.
        var result = order_state
        result = 31 * result + (is_first_order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderStateBean(order_state=$order_state, is_first_order=$is_first_order)"
    }
}
