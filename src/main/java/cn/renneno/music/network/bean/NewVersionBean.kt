/*
 * Carries one nested record of version details, all nullable strings; equality, hashing and text
 * form depend only on that record and make no superclass comparison.
 */
package cn.renneno.music.network.bean

class NewVersionBean : BaseBean() {

    val list: NewVersionListBean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewVersionBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on the nullable list yields 0 when it is null, so a bean without a
        // record hashes to 0.
        return list.hashCode()
    }

    override fun toString(): String {
        return "NewVersionBean(list=$list)"
    }

    data class NewVersionListBean(
        val ver_name: String? = null,
        val version: String? = null,
        val ver_channel: String? = null,
        val ver_path: String? = null,
        val ver_force_version: String? = null,
        val ver_desc: String? = null
    )
}
