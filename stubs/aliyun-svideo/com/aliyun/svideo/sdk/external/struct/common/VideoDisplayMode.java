// Stand-in for the Aliyun short-video SDK (VideoDisplayMode).
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    SCALE
}
