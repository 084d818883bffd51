/*
 * Builds the navigation action from the keyword screen to the multiple-results destination,
 * carrying the search keyword in a Bundle under the key "keyword".
 */
package cn.renneno.music.ui.search.keyword

import android.os.Bundle
import androidx.navigation.NavDirections
import cn.renneno.music.R

class SearchKeywordFragmentDirections {
  private data class ActionToSearchMultipleFragment(
    val keyword: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_toSearchMultipleFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("keyword", this.keyword)
      return result
    }

    override fun toString(): String =
        "ActionSearchKeywordFragmentToSearchMultipleFragment(keyword=$keyword)"
  }

  companion object {
    /**
     * Callers only see the NavDirections interface, because the concrete action class is private.
     */
    fun toSearchMultiple(keyword: String): NavDirections =
        ActionToSearchMultipleFragment(keyword)
  }
}
