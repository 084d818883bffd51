/*
 * Rebuilds the video-info screen's eight arguments from a Bundle. Every key is required, and any
 * absent key throws IllegalArgumentException before the object is built.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle

data class ProduceEditVideoInfoFragmentArgs(
        val name: String?,
        val path: String?,
        val type: String,
        val course: Int,
        val vid: Int,
        val edit: Boolean,
        val startTime: Long,
        val endTime: Long
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProduceEditVideoInfoFragmentArgs {
            bundle.classLoader = ProduceEditVideoInfoFragmentArgs::class.java.classLoader
            // For name, a key that is present but holds null is accepted and passed through as
            // null; only an absent key throws.
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __path : String?
            if (bundle.containsKey("path")) {
                __path = bundle.getString("path")
            } else {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            val __type : String
            if (bundle.containsKey("type")) {
                // Unlike name and path, type rejects a null value as well as an absent key.
                __type = bundle.getString("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __course : Int
            // For primitives, containsKey is what tells a real value apart from a missing one,
            // because getInt alone would return 0 for a missing key.
            if (bundle.containsKey("course")) {
                __course = bundle.getInt("course")
            } else {
                throw IllegalArgumentException("Required argument \"course\" is missing and does not have an android:defaultValue")
            }
            val __vid : Int
            if (bundle.containsKey("vid")) {
                __vid = bundle.getInt("vid")
            } else {
                throw IllegalArgumentException("Required argument \"vid\" is missing and does not have an android:defaultValue")
            }
            val __edit : Boolean
            if (bundle.containsKey("edit")) {
                __edit = bundle.getBoolean("edit")
            } else {
                throw IllegalArgumentException("Required argument \"edit\" is missing and does not have an android:defaultValue")
            }
            val __startTime : Long
            if (bundle.containsKey("startTime")) {
                // startTime and endTime are read with getLong, which returns 0 if the key holds a
                // value of another type, such as an int.
                __startTime = bundle.getLong("startTime")
            } else {
                throw IllegalArgumentException("Required argument \"startTime\" is missing and does not have an android:defaultValue")
            }
            val __endTime : Long
            if (bundle.containsKey("endTime")) {
                __endTime = bundle.getLong("endTime")
            } else {
                throw IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position in constructor order, so reordering the class's
            // properties means this call must be reordered to match.
            return ProduceEditVideoInfoFragmentArgs(__name, __path, __type, __course,
                    __vid, __edit, __startTime, __endTime)
        }
    }
}
