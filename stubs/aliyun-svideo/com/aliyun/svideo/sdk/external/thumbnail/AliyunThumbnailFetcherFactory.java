// Stand-in for the Aliyun short-video SDK (AliyunThumbnailFetcherFactory): frames come from the platform's
// MediaMetadataRetriever, scaled to the requested size; a source or time that gives no frame reports an error.
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public class AliyunThumbnailFetcherFactory {
    private static final int ERROR_NO_FRAME = -1;

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    private static final class Fetcher implements AliyunIThumbnailFetcher {
        private MediaMetadataRetriever retriever;
        private long startTime;
        private long endTime;
        private int width;
        private int height;

        @Override
        public int addVideoSource(String path, long startTime, long endTime, long overlapDuration) {
            // Each call drops the previous source and ignores overlapDuration, whereas the SDK
            // keeps adding sources to one timeline.
            release();
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
            } catch (RuntimeException e) {
                retriever = null;
                return ERROR_NO_FRAME;
            }
            this.startTime = startTime;
            this.endTime = endTime;
            return 0;
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
            // cropMode, displayMode and cacheSize are ignored here: frames are only scaled to
            // width by height, without the SDK's cropping.
            this.width = width;
            this.height = height;
            return 0;
        }

        @Override
        public long getTotalDuration() {
            if (retriever == null) {
                return 0L;
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration;
            try {
                duration = value == null ? 0L : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0L;
            }
            return Math.max(0L, Math.min(duration, endTime) - startTime);
        }

        @Override
        public int requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
            for (long time : times) {
                Bitmap frame = retriever == null ? null
                        : retriever.getFrameAtTime((startTime + time) * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    callback.onError(ERROR_NO_FRAME);
                    continue;
                }
                if (width > 0 && height > 0) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                callback.onThumbnailReady(frame, time);
            }
            return 0;
        }

        @Override
        public void release() {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
                retriever = null;
            }
        }
    }
}
