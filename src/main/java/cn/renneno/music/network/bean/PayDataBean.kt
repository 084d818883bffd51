package cn.renneno.music.network.bean

class PayDataBean : BaseBean() {
    var list: DataBean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayDataBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PayDataBean(list=$list)"
    }

    class DataBean(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        val `package`: String,
        val timestamp: String,
        val noncestr: String,
        val sign: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataBean) return false

            if (appid != other.appid) return false
            if (partnerid != other.partnerid) return false
            if (prepayid != other.prepayid) return false
            if (`package` != other.`package`) return false
            if (timestamp != other.timestamp) return false
            if (noncestr != other.noncestr) return false
            return sign == other.sign
        }

        override fun hashCode(): Int {
            var result = appid.hashCode()
            result = 31 * result + partnerid.hashCode()
            result = 31 * result + prepayid.hashCode()
            result = 31 * result + `package`.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + noncestr.hashCode()
            result = 31 * result + sign.hashCode()
            return result
        }

        override fun toString(): String {
            return "DataBean(appid=$appid, partnerid=$partnerid, prepayid=$prepayid, package=$`package`, timestamp=$timestamp, noncestr=$noncestr, sign=$sign)"
        }
    }
}
