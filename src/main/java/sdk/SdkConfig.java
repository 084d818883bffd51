/*
 * One volatile field, which SdkManagerImpl.init sets to UploadSource.PULU's code.
 */
package sdk;

/** The Starlink business id that tracked events are built and cached under (0 until init). */
public final class SdkConfig {
    public static volatile int bizId;
}
