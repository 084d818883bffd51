/*
 * Holds the home fragment's index argument, read from a Bundle by fromBundle, which gives -1
 * whenever the "index" key is absent.
 */
package cn.renneno.music.ui.main.home

import android.os.Bundle

data class MainHomeFragmentArgs(
	val index: Int = -1
) {

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun fromBundle(bundle: Bundle): MainHomeFragmentArgs {
			bundle.classLoader = MainHomeFragmentArgs::class.java.classLoader
			val __index : Int
			if (bundle.containsKey("index")) {
				__index = bundle.getInt("index")
			} else {
				__index = -1
			}
			return MainHomeFragmentArgs(
				__index
			)
		}
	}
}
