// Stand-in for the Aliyun OSS client (OSSCredentialProvider).
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
