package cn.renneno.music.network.bean

class UpdateBean : BaseBean() {
    private var list: Detail? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpdateBean(list=$list)"
    }


    class Detail {
        private var version: Int = 0
        private var ver_name: String? = null
        private var ver_desc: String? = null
        private var ver_force_version: Int = 0
        private var ver_path: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false

            if (version != other.version) return false
            if (ver_name != other.ver_name) return false
            if (ver_desc != other.ver_desc) return false
            if (ver_force_version != other.ver_force_version) return false
            if (ver_path != other.ver_path) return false

            return true
        }

        override fun hashCode(): Int {
            var result = version
            result = 31 * result + (ver_name?.hashCode() ?: 0)
            result = 31 * result + (ver_desc?.hashCode() ?: 0)
            result = 31 * result + ver_force_version
            result = 31 * result + (ver_path?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Detail(version=$version, ver_name=$ver_name, ver_desc=$ver_desc, ver_force_version=$ver_force_version, ver_path=$ver_path)"
        }
    }
}
