package cn.renneno.music.ui.new_

import cn.renneno.music.network.bean.ScoreBean

/**
 * Returns the next page number, or null when the loaded page was not full.
 */
object NextPageCalculator : (Int, Int, List<ScoreBean>) -> Int? {
    /**
     * With pageSize 20, a full page 3 gives 4, while 15 items gives null and ends paging.
     */
    override fun invoke(pageStartWith: Int, pageSize: Int, list: List<ScoreBean>): Int? {
        return if (list.size < pageSize) null else pageStartWith + 1
    }
}
