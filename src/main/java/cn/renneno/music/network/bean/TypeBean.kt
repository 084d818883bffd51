package cn.renneno.music.network.bean

class TypeBean {

    var cid: Int = 0
        private set
    lateinit var name: String
        private set
    private var image_address: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeBean) return false

        if (cid != other.cid) return false
        if (name != other.name) return false
        return image_address == other.image_address
    }

    override fun hashCode(): Int {
        var result = cid
        result = 31 * result + name.hashCode()
        result = 31 * result + (image_address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypeBean(cid=$cid, name=$name, image_address=$image_address)"
    }
}
