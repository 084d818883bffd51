/*
 * Builds the navigation request from the hint destination to the multiple-results destination. It
 * pairs the action id with a bundle that stores the keyword under "keyword", the same key
 * SearchHintFragmentArgs reads.
 */
package cn.renneno.music.ui.search.hint

import android.os.Bundle
import androidx.navigation.NavDirections
import cn.renneno.music.R

/**
 * The private constructor leaves the companion factory as the only way to obtain directions.
 */
class SearchHintFragmentDirections private constructor() {
    private data class ActionSearchHintFragmentToSearchMultipleFragment(
        public val keyword: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_searchHintFragment_to_searchMultipleFragment

        override fun getArguments(): Bundle {
            val __outBundle = Bundle()
            __outBundle.putString("keyword", this.keyword)
            return __outBundle
        }
    }

    companion object {
        public fun actionToSearchMultiple(keyword: String): NavDirections =
                ActionSearchHintFragmentToSearchMultipleFragment(keyword)
    }
}
