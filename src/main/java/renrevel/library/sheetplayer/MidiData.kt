/*
 * Immutable pair of a note list and an integer duration.
 */
package renrevel.library.sheetplayer

data class MidiData(val notes: List<Note>, val duration: Int)
