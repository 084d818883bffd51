// Stand-in for the Aliyun short-video SDK (AliyunRecorderCreator): the recorder is a device stand-in. It has no
// camera: it keeps the settings, times each part from start to stop and reports the part (progress, complete) and the
// finish with the output path; it writes no video.
package com.aliyun.recorder;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectImage;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;

public class AliyunRecorderCreator {
    /** Error code reported when there is nothing to finish or no output path. */
    private static final int ERROR_NO_CLIP = -1;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new Recorder();
    }

    private static final class Recorder implements AliyunIRecorder {
        private final AliyunIClipManager clips = new AliyunIClipManager();
        private RecordCallback callback;
        private String outputPath;
        private CameraType camera = CameraType.BACK;
        private long startedAt = -1;

        @Override public void setVideoQuality(VideoQuality quality) { }
        @Override public void setGop(int gop) { }
        @Override public void setDisplayView(SurfaceView view) { }
        @Override public void setRecordCallBack(RecordCallback callback) { this.callback = callback; }
        @Override public void setBeautyStatus(boolean on) { }
        @Override public void setBeautyLevel(int level) { }
        @Override public AliyunIClipManager getClipManager() { return clips; }
        @Override public void setMediaInfo(MediaInfo info) { }
        @Override public void setExposureCompensationRatio(float ratio) { }
        @Override public void setFocusMode(int mode) { }
        @Override public void addImage(EffectImage image) { }
        @Override public void setEffectView(float x, float y, float width, float height, EffectImage image) { }
        @Override public void setOutputPath(String path) { outputPath = path; }
        @Override public void setCamera(CameraType type) { camera = type; }
        @Override public void setLight(FlashType type) { }
        @Override public void startPreview() { }
        @Override public void stopPreview() { }

        @Override
        public int switchCamera() {
            camera = camera == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
            return camera.getType();
        }

        @Override
        public int startRecording() {
            if (startedAt >= 0 || outputPath == null) {
                return ERROR_NO_CLIP;
            }
            startedAt = SystemClock.elapsedRealtime();
            return 0;
        }

        @Override
        public void stopRecording() {
            if (startedAt < 0) {
                return;
            }
            long part = SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
            clips.addPart(part);
            if (callback != null) {
                // In this stub onProgress fires only once, at stop, with the whole part length,
                // while the real recorder reports progress repeatedly during recording. The clip
                // manager's maximum duration is never checked here, so onMaxDuration never fires.
                callback.onProgress(part);
                callback.onComplete(true, part);
            }
        }

        @Override
        public void cancelRecording() {
            startedAt = -1;
        }

        @Override
        public void finishRecording() {
            if (callback == null) {
                return;
            }
            if (clips.getPartCount() == 0 || outputPath == null) {
                callback.onError(ERROR_NO_CLIP);
            } else {
                callback.onFinish(outputPath);
            }
        }

        @Override
        public void destroy() {
            startedAt = -1;
            callback = null;
        }
    }
}
