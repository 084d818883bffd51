/*
 * Writes in-memory bytes to a fixed cache file and asks the native player to load that path,
 * silently ignoring any failure.
 */
package renrevel.library.sheetplayer

import java.io.File
import java.io.FileOutputStream

class LoadFileAction(private val player: SheetPlayer, private val data: ByteArray) {
    fun run() {
        // Does nothing once the context reference has been cleared.
        val appContext = player.appContext.get() ?: return
        // The same file name is reused, so each run overwrites the previous data.
        val file = File(appContext.cacheDir, "tmp.ccmz")
        try {
            val fos = FileOutputStream(file)
           fos.write(data)
            fos.flush()
            fos.close()
            SheetPlayer.SheetPlayerNative.getInstance().nativePlayerLoad(
                player.nativePlayer, file.absolutePath
            )
        } catch (ex: Exception) {
            return
        }
    }
}
