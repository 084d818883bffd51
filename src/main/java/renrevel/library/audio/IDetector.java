/*
 * A recorder that reports each computed frequency, index, label and offset to a settable callback.
 */
package renrevel.library.audio;

public interface IDetector extends IRecorder {
    interface Callback {
        void onCompute(float frequency, int index, String label, float offset);
    }

    void setCallback(Callback callback);
}
