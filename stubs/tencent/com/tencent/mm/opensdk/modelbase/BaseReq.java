// Stand-in for the WeChat OpenSDK (BaseReq): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the OpenSDK's BaseReq holds transaction and openId and declares getType and
 * checkArgs.
 */
public abstract class BaseReq {
}
