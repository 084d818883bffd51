// Stand-in for the Aliyun short-video SDK (FlashType).
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum FlashType {
    OFF, TORCH
}
