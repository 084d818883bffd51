// Stand-in for the Aliyun OSS client (OSSAuthCredentialsProvider): holds the STS address; the stand-in client signs
// nothing, so no credentials are fetched.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider implements OSSCredentialProvider {
    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }
}
