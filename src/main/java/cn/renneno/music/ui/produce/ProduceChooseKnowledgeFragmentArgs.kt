/*
 * Reads this screen's navigation arguments out of a Bundle and falls back to the constructor
 * defaults when a key is absent.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle

data class ProduceChooseKnowledgeFragmentArgs(val origin: IntArray? = null, val course: Int = 0) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProduceChooseKnowledgeFragmentArgs {
            bundle.classLoader = ProduceChooseKnowledgeFragmentArgs::class.java.classLoader
            // A missing origin key gives null, and a key that is present but holds null also
            // yields null.
            val __origin : IntArray?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getIntArray("origin")
            } else {
                __origin = null
            }
            val __course : Int
            // Without a course key the course id becomes 0, the same as the constructor default.
            if (bundle.containsKey("course")) {
                __course = bundle.getInt("course")
            } else {
                __course = 0
            }
            return ProduceChooseKnowledgeFragmentArgs(__origin, __course)
        }
    }
}
