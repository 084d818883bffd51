/*
 * Exposes one eagerly created manager that passes every call on to a SdkManagerImpl built in its
 * private constructor. Callers reach the SDK's providers, its login and tracking tools and its
 * initialization status through getInstance(). The facade adds no checks or state of its own, so
 * anything that depends on whether init has run is decided by the delegate.
 */
package com.zalnelor.sdk;

import com.zalnelor.sdk.bean.InitStatus;
import com.zalnelor.sdk.bean.ListenableValue;
import com.zalnelor.sdk.tool.IComTrackParamProvider;
import com.zalnelor.sdk.tool.ILoginTool;
import com.zalnelor.sdk.tool.ITrackTool;

import impl.SdkManagerImpl;

public class PuluSdkManager implements IPuluSdkManager {
    private final static PuluSdkManager sInstance = new PuluSdkManager();
    private final IPuluSdkManager mManagerImpl;

    private PuluSdkManager() {
        mManagerImpl = new SdkManagerImpl();
    }

    public static PuluSdkManager getInstance() {
        return sInstance;
    }

    @Override
    public IComTrackParamProvider getComTrackParamProvider() {
        return mManagerImpl.getComTrackParamProvider();
    }

    @Override
    public ListenableValue<InitStatus> getInitValue() {
        return mManagerImpl.getInitValue();
    }

    @Override
    public ILoginTool getLoginTool() {
        return mManagerImpl.getLoginTool();
    }

    @Override
    public IPuluSdkProvider getPuluSdkProvider() {
        return mManagerImpl.getPuluSdkProvider();
    }

    @Override
    public ITrackTool getTrackTool() {
        return mManagerImpl.getTrackTool();
    }

    @Override
    public void init(IPuluSdkProvider sdkProvider, IComTrackParamProvider comTrackParamProvider) {
        // Passes both providers straight through, with no null check at this level.
        mManagerImpl.init(sdkProvider, comTrackParamProvider);
    }
}
