/*
 * Status record for paged loading. The factory functions build error, loaded and loading states.
 * Equality and hashing cover all five fields, so two states holding the same values compare equal.
 */
package cn.renneno.music.repository

class DataState private constructor(
    val page: Int,
    val status: Status,
    val code: Int = DEFAULT_CODE,
    val msg: String? = null,
    var size: Int = 0
) {
    companion object {
        private const val LOADED_FLAG_SET = 0x1
        private const val FLAG_CLEAR = 0
        private const val DEFAULT_CODE = 0

        /**
         * These read-only accessors expose the private flag and default-code constants so callers
         * can compare them against code.
         */
        val flagCodeSet get() = LOADED_FLAG_SET

        val flagCodeClear get() = FLAG_CLEAR

        val defaultCode get() = DEFAULT_CODE

        fun error(page: Int, code: Int, msg: String?) =
            DataState(page, Status.ERROR, code, msg)

        fun loaded(page: Int = 0, isFirstPageLoadMore: Boolean = false, size: Int = 0) =
            DataState(
                page,
                Status.LOADED,
                if (isFirstPageLoadMore) LOADED_FLAG_SET else FLAG_CLEAR,
                size = size
            )

        fun loading(page: Int = 0, reload: Boolean = false) =
            DataState(page, Status.LOADING, if (reload) LOADED_FLAG_SET else FLAG_CLEAR)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataState) return false
        if (page != other.page) return false
        if (status != other.status) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        var result = page
        result = 31 * result + status.hashCode()
        result = 31 * result + code
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "DataState(page=$page, status=$status, code=$code, msg=$msg, size=$size)"
    }


}
