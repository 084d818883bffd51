package host.midi.api

/**
 * A MIDI host the sheet player attaches to; app.midi.MidiBridge is the one implementation.
 */
interface MidiHost
