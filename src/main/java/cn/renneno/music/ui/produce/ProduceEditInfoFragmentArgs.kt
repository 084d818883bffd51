/*
 * Rebuilds the edit-info screen's arguments from a Bundle, falling back to the constructor
 * defaults when a key is absent.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle

data class ProduceEditInfoFragmentArgs(
    val id:Int= 0,
    val editable:Boolean=true) {
  companion object {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun fromBundle(bundle: Bundle):ProduceEditInfoFragmentArgs {
      // The class loader is set on the Bundle before any value is read from it.
      bundle.classLoader = ProduceEditInfoFragmentArgs::class.java.classLoader
      var id:Int = 0
      if (bundle.containsKey("id")) {
        id = bundle.getInt("id")}
      var editable:Boolean = true
      if (bundle.containsKey("editable")) {
        editable = bundle.getBoolean("editable")}
      return ProduceEditInfoFragmentArgs(id, editable)
    }
  }
}
