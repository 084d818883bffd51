/*
 * Suspend function object that, in whatever coroutine scope it is invoked, calls
 * SheetPlayer.copySoundfonts with the Context it holds.
 */
package renrevel.library.sheetplayer

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class CheckUpdateLambda(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SheetPlayer.copySoundfonts(context)
    }
}
