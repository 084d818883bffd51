package renrevel.library.sheetplayer

/**
 * One note of MidiData, in the order SheetPlayer.getMidiData reads it (track before channel).
 */
data class Note(
    val index: Int,
    val note: Int,
    val velocity: Int,
    val measure: Int,
    val track: Int,
    val channel: Int,
    val time: Int,
    val duration: Int
)
