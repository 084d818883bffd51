// Stand-in for the Aliyun short-video SDK (VideoQuality).
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    HD
}
