/*
 * One NativeRecorder serves as both tuner and detector. config sets rate and hop before start;
 * start opens an AudioRecord and a thread that reads hop after hop. update runs the engine on each
 * hop and turns its MIDI note into a label for the callbacks. stop ends the loop and waits for the
 * thread, which releases the recorder itself.
 */
package sdk.audio.engine.impl;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import renrevel.library.audio.IDetector;
import renrevel.library.audio.ITuner;

/**
 * Records mono 16-bit PCM on its own thread and feeds it, hop by hop, to its native engine; each
 * pitch found goes to the callback, on the recording thread.
 */
final class NativeRecorder implements ITuner, IDetector {
    /**
     * Indexed by MIDI note mod 12, with C at 0.
     */
    private static final String[] NOTE_NAMES =
            {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    final long handle;
    /**
     * Output slots reused by every nativeUpdate; update's lock keeps two callers from filling them
     * at once.
     */
    private final float[] result = new float[4];
    /**
     * Defaults that start uses when config was never called.
     */
    private int sampleRate = 44100;
    private int hopSize = 1024;
    /**
     * Volatile, so stop on another thread ends the recording loop.
     */
    private volatile boolean running;
    private Thread thread;
    private ITuner.Callback tunerCallback;
    private IDetector.Callback detectorCallback;

    NativeRecorder(long handle) {
        this.handle = handle;
    }

    /** windowSize samples are analysed each time hopSize new ones have been recorded. */
    @Override
    public void config(int sampleRate, int windowSize, int hopSize) {
        // Must come before start, which sizes the buffer and each read from these two values.
        this.sampleRate = sampleRate;
        this.hopSize = hopSize;
        AudioFactory.nativeConfig(handle, sampleRate, windowSize, hopSize);
    }

    @Override
    public boolean running() {
        return running;
    }

    @Override
    public void setReferenceFrequency(float frequency) {
        AudioFactory.nativeSetReference(handle, frequency);
    }

    @Override
    public void setMode(Mode mode) {
        AudioFactory.nativeSetMode(handle, mode.getValue());
    }

    @Override
    public void setCallback(ITuner.Callback callback) {
        tunerCallback = callback;
    }

    @Override
    public void setCallback(IDetector.Callback callback) {
        detectorCallback = callback;
    }

    @Override
    public void start() {
        // Buffer size in bytes: at least four per hop sample, two hops of 16-bit audio; the
        // default hop of 1024 gives 4096 unless the device minimum is larger.
        int bufferSize = Math.max(hopSize * 4, AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        record.startRecording();
        // Set before the thread starts, so its loop runs from the first check.
        running = true;
        thread = new Thread(() -> record(record), "tuner");
        thread.start();
    }

    private void record(AudioRecord record) {
        // Each read asks for one hop; a short read passes on only the samples it got.
        short[] pcm = new short[hopSize];
        while (running) {
            int read = record.read(pcm, 0, pcm.length);
            // A negative count is an AudioRecord error code; the loop ends and the recorder is
            // released below.
            if (read < 0) {
                break;
            }
            float[] samples = new float[read];
            for (int i = 0; i < read; i++) {
                // Scales 16-bit PCM into [-1, 1): -32768 becomes -1.0 and 16384 becomes 0.5.
                samples[i] = pcm[i] / 32768f;
            }
            update(samples);
        }
        // The thread owns the AudioRecord: whether stopped or failed, it clears running, then
        // stops and releases it on the way out.
        running = false;
        record.stop();
        record.release();
    }

    @Override
    public void stop() {
        running = false;
        Thread recording = thread;
        // A thread joining itself, as a callback calling stop would, waits forever; then only the
        // flag is cleared and the loop ends after the current update.
        if (recording != null && recording != Thread.currentThread()) {
            try {
                recording.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the thrown InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public synchronized void update(float[] samples) {
        // No pitch in this window means no callback.
        if (!AudioFactory.nativeUpdate(handle, samples, result)) {
            return;
        }
        int note = (int) result[2];
        // Octave is note / 12 - 1: note 69 gives "A" and 5 - 1, so "A4"; note 60 gives "C4".
        String label = NOTE_NAMES[note % 12] + (note / 12 - 1);
        if (tunerCallback != null) {
            // When both callbacks are set they get the same values, on the calling thread, while
            // the lock is held.
            tunerCallback.onCompute(result[0], (int) result[1], label, result[3]);
        }
        if (detectorCallback != null) {
            detectorCallback.onCompute(result[0], (int) result[1], label, result[3]);
        }
    }
}
