/*
 * SdkManagerImpl.init takes the application context from getContext and passes getPubKey with the
 * gateway's app info request.
 */
package com.zalnelor.sdk;

import android.content.Context;

/**
 * What the host app tells the SDK about itself: product and project ids and names, the key that
 * signs the gateway requests, and the application context.
 */
public interface IPuluSdkProvider {
    long getPid();

    String getPubKey();

    long getBid();

    String getBName();

    String getPName();

    Context getContext();
}
