/*
 * SdkManagerImpl.init keeps it for getComTrackParamProvider and also sets it as
 * app.sdk.SdkConfig.trackParamProvider.
 */
package com.zalnelor.sdk.tool;

/**
 * The host app's values that every tracked action carries.
 */
public interface IComTrackParamProvider {
    String getVersion();

    String getSubVersion();

    String getWindowState();

    String getDeviceType();

    int getBenefitType();

    String getConnectType();

    String getInstrumentUser();

    String getOpernLevelUser();

    String getUid();

    String getUserId();
}
