/*
 * Plain result holder with a success flag, a message, and an optional label and numeric code.
 */
package com.ixtatix.star.model;

import app.loader.SdkLoader;

import sdk.SdkMark;

@SdkMark(code = 532)
public class ApiResult
{
    public String label;

    public boolean success;
    public int code;
    public String message;

    static {
        SdkLoader.init();
    }

    /**
     * Leaves label null and code 0.
     */
    public ApiResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public ApiResult(boolean success, String label, int code, String message){
        this.success = success;
        this.label = label;
        this.code = code;
        this.message = message;
    }
}
