// Stand-in for the WeChat OpenSDK (BaseResp): WeChat's answer to a request; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

/**
 * Only errCode here; the OpenSDK's BaseResp also holds errStr, transaction and openId.
 */
public class BaseResp {
    public int errCode;
}
