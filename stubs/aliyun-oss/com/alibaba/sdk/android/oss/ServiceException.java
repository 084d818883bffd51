// Stand-in for the Aliyun OSS client (ServiceException): the server refused the upload.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
    }
}
