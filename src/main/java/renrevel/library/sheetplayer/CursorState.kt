/*
 * Mutable holder for a cursor's visibility, measure and note indices, progress percent and x, y,
 * width, height box.
 */
package renrevel.library.sheetplayer

data class CursorState(
    var visible: Boolean,
    var measureIndex: Int,
    var noteIndex: Int,
    var percent: Double,
    var x: Double,
    var y: Double,
    var width: Double,
    var height: Double,
)
