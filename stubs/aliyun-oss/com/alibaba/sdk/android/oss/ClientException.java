// Stand-in for the Aliyun OSS client (ClientException): the upload could not be made (file, network, cancel).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
