/*
 * Builds this screen's arguments from a Bundle, requiring target and defaulting editable to true.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle

data class ProduceEditTargetFragmentArgs(val target: String, val editable: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProduceEditTargetFragmentArgs {
            bundle.classLoader = ProduceEditTargetFragmentArgs::class.java.classLoader
            val __target : String
            if (bundle.containsKey("target")) {
                // target has to be present and non-null, and either failure throws
                // IllegalArgumentException rather than falling back to a default.
                __target = bundle.getString("target") ?: throw IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")
            }
            val __editable : Boolean
            if (bundle.containsKey("editable")) {
                __editable = bundle.getBoolean("editable")
            } else {
                // A missing editable key means editable, so callers only need to pass false to
                // make the screen read-only.
                __editable = true
            }
            return ProduceEditTargetFragmentArgs(__target, __editable)
        }
    }
}
