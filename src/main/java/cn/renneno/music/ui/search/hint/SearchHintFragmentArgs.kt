/*
 * Reads this destination's single argument from a navigation bundle. It requires the "keyword"
 * string and rejects a bundle that lacks it or holds null.
 */
package cn.renneno.music.ui.search.hint

import android.os.Bundle

data class SearchHintFragmentArgs(
    public val keyword: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): SearchHintFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            __bundle.setClassLoader(SearchHintFragmentArgs::class.java.classLoader)
            val __keyword : String?
            if (__bundle.containsKey("keyword")) {
                __keyword = __bundle.getString("keyword")
                if (__keyword == null) {
                    throw IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"keyword\" is missing and does not have an android:defaultValue")
            }
            return SearchHintFragmentArgs(__keyword)
        }
    }
}
