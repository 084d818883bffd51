/*
 * Reads the optional tab index passed to MainCourseFragment from a Bundle, with -1 meaning none
 * was given; equality and hashing compare only index.
 */
package cn.renneno.music.ui.main.course

import android.os.Bundle

class MainCourseFragmentArgs(
    val index: Int = -1
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainCourseFragmentArgs) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        return index
    }

    override fun toString(): String {
        return "MainCourseFragmentArgs(index=$index)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MainCourseFragmentArgs {
            bundle.setClassLoader(MainCourseFragmentArgs::class.java.classLoader)
            // Checking containsKey keeps -1 for a missing key instead of getInt's default of 0.
            val index = if (bundle.containsKey("index")) bundle.getInt("index") else -1
            return MainCourseFragmentArgs(index)
        }
    }
}
