// Stand-in for the Aliyun OSS client (ResumableUploadResult): the server's answer to an upload.
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
    private final int statusCode;
    private final String eTag;

    public ResumableUploadResult(int statusCode, String eTag) {
        this.statusCode = statusCode;
        this.eTag = eTag;
    }
}
