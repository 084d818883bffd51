/*
 * A host calls init once with its two providers, follows getInitValue for the outcome, then uses
 * the login and track tools; the provider getters hand back what init stored.
 */
package com.zalnelor.sdk;

import com.zalnelor.sdk.bean.InitStatus;
import com.zalnelor.sdk.bean.ListenableValue;
import com.zalnelor.sdk.tool.IComTrackParamProvider;
import com.zalnelor.sdk.tool.ILoginTool;
import com.zalnelor.sdk.tool.ITrackTool;

/**
 * The partner SDK: init with the host's providers, then its login and track tools.
 */
public interface IPuluSdkManager {
    IComTrackParamProvider getComTrackParamProvider();

    ListenableValue<InitStatus> getInitValue();

    ILoginTool getLoginTool();

    IPuluSdkProvider getPuluSdkProvider();

    ITrackTool getTrackTool();

    /**
     * SdkManagerImpl ignores this while an init runs or after one succeeded, and its provider
     * getters return null before init.
     */
    void init(IPuluSdkProvider sdkProvider, IComTrackParamProvider comTrackParamProvider);
}
