package cn.renneno.music.db.viewhistory

/**
 * One row of tb_view_history: a score the user opened, with the time it was last opened.
 */
data class ViewHistory(
    val id: Int,
    val timestamp: Long,
    val title: String?,
    val image: String?,
    val category: String?,
    val instrument: Int
)
