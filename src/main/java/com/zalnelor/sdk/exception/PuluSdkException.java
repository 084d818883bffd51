/*
 * A checked exception whose code and text can be read apart from the combined message.
 */
package com.zalnelor.sdk.exception;

/**
 * A failed SDK call: the gateway's error code and message, or the cause (code -1).
 */
public class PuluSdkException extends Exception {
    private final int errCode;
    private final String errMsg;

    public PuluSdkException(int errCode, String errMsg) {
        // The message is the code, a space, then the text, e.g. code 5 and "bad pid" give "5 bad
        // pid".
        super(errCode + " " + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public PuluSdkException(Throwable cause) {
        super(cause);
        this.errCode = -1;
        // cause must not be null, since its getMessage is called; a null message becomes the text
        // "null".
        this.errMsg = String.valueOf(cause.getMessage());
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
