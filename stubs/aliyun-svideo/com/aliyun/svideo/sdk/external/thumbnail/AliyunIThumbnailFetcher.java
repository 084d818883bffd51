// Stand-in for the Aliyun short-video SDK (AliyunIThumbnailFetcher): video frames as thumbnails.
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode {
        Mediate
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(Bitmap frame, long time);

        void onError(int errorCode);
    }

    int addVideoSource(String path, long startTime, long endTime, long overlapDuration);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    long getTotalDuration();

    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();
}
