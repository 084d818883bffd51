/*
 * SdkManagerImpl.InitResult answers each getter from the gateway's AppInfoResponse; getExpireTime
 * is the request token's expiry.
 */
package com.zalnelor.sdk.bean;

/**
 * The gateway's answer to the SDK init: whether the pid is valid, and the request token that the
 * login must carry.
 */
public interface IInitResult {
    boolean isPidValid();

    String getDeviceType();

    String getRequestToken();

    long getExpireTime();

    long getBid();

    String getBName();

    long getPid();

    String getPName();
}
