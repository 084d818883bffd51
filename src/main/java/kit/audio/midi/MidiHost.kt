/*
 * initialize is synchronized, so concurrent first calls still build a single MidiBridge;
 * getInstance returns null until then.
 */
package kit.audio.midi

import android.content.Context
import app.midi.MidiBridge

/**
 * Holds the one MIDI host of the process, created on the first initialize call.
 */
object MidiHost {
    private var instance: host.midi.api.MidiHost? = null

    @Synchronized
    fun initialize(context: Context) {
        if (instance == null) {
            instance = MidiBridge(context.applicationContext)
        }
    }

    fun getInstance(): host.midi.api.MidiHost? = instance
}
