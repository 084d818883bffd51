/*
 * Nests the address inside data, so readers go through data?.url, and either level may be null.
 */
package cn.renneno.music.network.bean

/**
 * Result of uploadOpernResources: the uploaded file's address.
 */
class UploadBean : BaseBean() {
    val data: Data? = null

    data class Data(val url: String? = null)
}
