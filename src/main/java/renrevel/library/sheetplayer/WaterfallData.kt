/*
 * Immutable snapshot; data-class equals compares events by array reference, not contents.
 */
package renrevel.library.sheetplayer

data class WaterfallData(
    val events: Array<NoteEvent>,
    val currentTime: Int,
    val gapTime: Int
)
