/*
 * Exposes a DownloadTask's cancelled flag as a no-argument Boolean function.
 */
package renrevel.library.sheetplayer

internal class CancellationProbe(private val task: DownloadTask) : () -> Boolean {
    override fun invoke(): Boolean {
        return task.isCancelled
    }
}
