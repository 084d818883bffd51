/*
 * Contract for a player covering listeners, viewport and scrolling, font, playback control,
 * seeking, transposition, track selection, mute, looping and note selection, plus read-only state
 * such as position, tempo and MIDI data.
 */
package renrevel.library.sheetplayer

import android.content.Context

interface PlayerApi {
    fun reset()
    fun release()
    fun setStateListener(listener: PlayStateListener)
    fun setCursorListener(listener: ValueListener?)
    fun setNoteListener(listener: TickListener?)
    fun setListener(listener: CountDownListener?)
    fun destroy()

    fun setLooping(looping: Boolean)
    fun setFontPath(path: String)
    fun scrollTo(x: Int, y: Int)
    fun setViewport(x: Int, y: Int, width: Int, height: Int)
    val isMuted: Boolean
    fun setMute(mute: Boolean)
    /**
     * Takes a Short, so callers holding an Int must narrow it.
     */
    fun setTransposition(transposition: Short)
    fun setTrack(track: Int)
    val duration: Int
    fun stop()
    fun seekTo(position: Int)
    val position: Int
    val isLoaded: Boolean
    val tempo: Int
    val midiData: MidiData?
    val isPlaying: Boolean
    fun start()
    fun pause()
    fun setErrorListener(listener: PlayStateListener)
    fun selectNote(measureIndex: Int, noteIndex: Int)

    companion object {
        // Returns a SheetPlayer built with the given context, so every instance from this factory
        // is that class.
        fun create(context: Context): PlayerApi {
            return SheetPlayer(context)
        }
    }
}
