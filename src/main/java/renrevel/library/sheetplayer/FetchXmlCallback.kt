package renrevel.library.sheetplayer

import android.util.Log

import java.io.File

internal class FetchXmlCallback(private val callback: ((xml: String?) -> Unit)?) : (File?) -> Unit {
    override fun invoke(msx: File?) {
        val mscPath = msx?.absolutePath
        Log.d("SheetPlayer", "fetchXML result:$mscPath")
        // A null file skips readXml, so the callback is never invoked on failure.
        if (msx != null && callback != null) {
            SheetPlayer.readXml(msx, callback)
        }
    }
}
