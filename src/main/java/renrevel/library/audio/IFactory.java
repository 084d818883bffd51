/*
 * Creates detector and tuner recorders and destroys them again. The nested Companion builds one
 * shared AudioFactory in its static initializer.
 */
package renrevel.library.audio;

import sdk.audio.engine.impl.AudioFactory;

public interface IFactory {
    Companion Companion = IFactory.Companion.$$INSTANCE;

    IDetector createDetector();

    ITuner createTuner();

    void destroy(IRecorder recorder);

    public static final class Companion {
        public static final IFactory INSTANCE;

        public static final Companion $$INSTANCE = new Companion();

        static {
            // INSTANCE is final and assigned here, so the shared factory is created exactly once,
            // when Companion is first initialized.
            IFactory create = $$INSTANCE.create();
            INSTANCE = create;
        }

        private final IFactory create() {
            return new AudioFactory();
        }

        public final IFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
