/*
 * Volatile, so a value set at init is seen by readers on other threads.
 */
package app.config;

/** The upload source whose records are packed for sending (UploadSource codes; 0 until init). */
public final class SdkConfig {
    public static volatile int uploadSource;
}
