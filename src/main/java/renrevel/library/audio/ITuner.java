/*
 * A recorder that reports tuning results to a callback and can switch between fixed tunings and
 * automatic selection through setMode.
 */
package renrevel.library.audio;

public interface ITuner extends IRecorder {
    public interface Callback {
        void onCompute(float frequency, int index, String label, float offset);
    }

    public enum Mode {
        /**
         * Automatic uses -1, and the named tunings count up from 0 in declaration order; getValue
         * returns this number.
         */
        ModeAutomatic(-1),
        ModeStandard(0),
        ModeHalfStepDown(1),
        ModeDropD(2),
        ModeDropC(3),
        ModeOpenD(4),
        ModeOpenG(5),
        ModeOpenA(6),
        ModeLute(7),
        ModeIrish(8);
        
        public final int value;

        private Mode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    void setCallback(Callback callback);

    void setMode(Mode mode);
}
