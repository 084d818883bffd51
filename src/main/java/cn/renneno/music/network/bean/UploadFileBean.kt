package cn.renneno.music.network.bean

class UploadFileBean: BaseBean() {
    var datas: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileBean) return false

        if (datas != other.datas) return false

        return true
    }

    override fun hashCode(): Int {
        return datas?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UploadFileBean(datas=$datas)"
    }
}
