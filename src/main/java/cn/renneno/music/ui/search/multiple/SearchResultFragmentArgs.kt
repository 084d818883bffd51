/*
 * Reads the required keyword argument back out of a Bundle. It throws IllegalArgumentException
 * when the key is absent or maps to null.
 */
package cn.renneno.music.ui.search.multiple

import android.os.Bundle

data class SearchResultFragmentArgs(
  val keyword: String
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchResultFragmentArgs {
      // The class loader is set before any read, so unparcelling can resolve this app's classes.
      bundle.classLoader = SearchResultFragmentArgs::class.java.classLoader
      val __keyword : String?
      if (bundle.containsKey("keyword")) {
        __keyword = bundle.getString("keyword")
        if (__keyword == null) {
          throw IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"keyword\" is missing and does not have an android:defaultValue")
      }
      return SearchResultFragmentArgs(__keyword)
    }
  }
}
