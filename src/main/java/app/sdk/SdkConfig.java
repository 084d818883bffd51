/*
 * Static volatile fields, so values set at init reach readers on any thread.
 */
package app.sdk;

import com.zalnelor.sdk.tool.IComTrackParamProvider;

/** The SDK version and the host's track parameters, set at SDK init. */
public final class SdkConfig {
    public static volatile int versionCode;
    public static volatile IComTrackParamProvider trackParamProvider;
}
