/*
 * A base factory whose create and destroy operations work on native long handles; the static block
 * loads the "audio" library when the class initializes.
 */
package renrevel.library.audio.recognizer;

import renrevel.library.audio.IFactory;

public abstract class NativeFactory implements IFactory {
    public final native long nativeCreateDetector();

    public final native long nativeCreateTuner();

    public final native void nativeDestroy(long handle);

    static {
        System.loadLibrary("audio");
    }
}
