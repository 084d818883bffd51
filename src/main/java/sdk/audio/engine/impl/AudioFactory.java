/*
 * Each create call wraps a fresh native handle in a NativeRecorder, which drives the engine
 * through the static natives here. destroy needs a recorder that this factory made.
 */
package sdk.audio.engine.impl;

import renrevel.library.audio.IDetector;
import renrevel.library.audio.IRecorder;
import renrevel.library.audio.ITuner;
import renrevel.library.audio.recognizer.NativeFactory;

/**
 * The shared factory of IFactory: tuners and detectors that record from the microphone and hand the
 * samples to a native engine of the "audio" library, created and destroyed through its handle.
 */
public class AudioFactory extends NativeFactory {

    /**
     * Package-private, so only NativeRecorder calls these, always with its own handle.
     */
    static native void nativeConfig(long handle, int sampleRate, int windowSize, int hopSize);

    static native void nativeSetReference(long handle, float frequency);

    static native void nativeSetMode(long handle, int mode);

    /** Feeds samples; true when a pitch was found, with {frequency, index, MIDI note, cents} in result. */
    static native boolean nativeUpdate(long handle, float[] samples, float[] result);

    @Override
    public IDetector createDetector() {
        return new NativeRecorder(nativeCreateDetector());
    }

    @Override
    public ITuner createTuner() {
        return new NativeRecorder(nativeCreateTuner());
    }

    @Override
    public void destroy(IRecorder recorder) {
        // A recorder of another class fails this cast with ClassCastException.
        NativeRecorder nativeRecorder = (NativeRecorder) recorder;
        // stop joins the recording thread first, so no nativeUpdate is still using the handle when
        // it is destroyed.
        nativeRecorder.stop();
        nativeDestroy(nativeRecorder.handle);
    }
}
