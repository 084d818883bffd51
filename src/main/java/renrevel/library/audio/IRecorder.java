/*
 * Common lifecycle for audio processors: configure the format, set a reference frequency, start,
 * feed sample buffers through update, then stop.
 */
package renrevel.library.audio;

public interface IRecorder {
    void config(int sampleRate, int channelCount, int bufferSize);

    boolean running();

    void setReferenceFrequency(float frequency);

    void start();

    void stop();

    void update(float[] samples);
}
