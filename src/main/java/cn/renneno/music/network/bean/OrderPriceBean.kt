/*
 * Wraps a single PriceBean in the list property, and both classes define equals, hashCode and
 * toString by hand so that comparison goes by value. The list property can be set only from inside
 * the class.
 */
package cn.renneno.music.network.bean

class OrderPriceBean : BaseBean() {
    /**
     * Stays null until it is set from inside the class; equals treats two null values as equal,
     * and hashCode maps null to 0.
     */
    var list: PriceBean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPriceBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OrderPriceBean(list=$list)"
    }

    class PriceBean(
        val order_price: String? = "0"
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriceBean) return false

            if (order_price != other.order_price) return false

            return true
        }

        override fun hashCode(): Int {
            return order_price?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "PriceBean(order_price=$order_price)"
        }
    }
}
