/*
 * SdkManagerImpl hands out a LoginToolImpl; a failed login is thrown as PuluSdkException.
 */
package com.zalnelor.sdk.tool;

import com.zalnelor.sdk.bean.ILoginResult;
import com.zalnelor.sdk.exception.PuluSdkException;

public interface ILoginTool {
    ILoginResult login(String partnerUserId, String partnerCheckParam) throws PuluSdkException;
}
