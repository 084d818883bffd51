/*
 * Function object that loads the powerplayer native library through JNA as a PlayerNativeLibrary.
 */
package renrevel.library.sheetplayer

import com.sun.jna.Native

object NativeLoader : () -> PlayerNativeLibrary {
    override fun invoke(): PlayerNativeLibrary {
        val lib = Native.load(
            "powerplayer", PlayerNativeLibrary::class.java
        )
        return lib
    }
}
