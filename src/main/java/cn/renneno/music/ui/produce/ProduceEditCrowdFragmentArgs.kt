/*
 * Builds this screen's arguments from a Bundle, requiring crowd and defaulting editable to true.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle

data class ProduceEditCrowdFragmentArgs(val crowd: String, val editable: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProduceEditCrowdFragmentArgs {
            bundle.classLoader = ProduceEditCrowdFragmentArgs::class.java.classLoader
            val __crowd : String
            if (bundle.containsKey("crowd")) {
                // crowd must be both present and non-null, and either failure throws
                // IllegalArgumentException, so callers have to put a string under this key.
                __crowd = bundle.getString("crowd") ?: throw IllegalArgumentException("Argument \"crowd\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"crowd\" is missing and does not have an android:defaultValue")
            }
            val __editable : Boolean
            if (bundle.containsKey("editable")) {
                __editable = bundle.getBoolean("editable")
            } else {
                // editable falls back to true when absent, even though the constructor itself
                // gives it no default.
                __editable = true
            }
            return ProduceEditCrowdFragmentArgs(__crowd, __editable)
        }
    }
}
