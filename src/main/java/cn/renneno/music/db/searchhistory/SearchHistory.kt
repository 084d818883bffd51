/*
 * One searched keyword with its search time and hit count.
 */
package cn.renneno.music.db.searchhistory

data class SearchHistory(
    val keyword: String,
    val searchedAt: Long,
    val hits: Int = 0
)
