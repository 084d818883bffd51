// Stand-in for the Aliyun short-video SDK (AliyunIRecorder): the camera recorder's calls.
package com.aliyun.recorder.supply;

import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectImage;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;

public interface AliyunIRecorder {
    void setVideoQuality(VideoQuality quality);

    void setGop(int gop);

    void setDisplayView(SurfaceView view);

    void setRecordCallBack(RecordCallback callback);

    void setBeautyStatus(boolean on);

    void setBeautyLevel(int level);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo info);

    void setExposureCompensationRatio(float ratio);

    void setFocusMode(int mode);

    void addImage(EffectImage image);

    void setEffectView(float x, float y, float width, float height, EffectImage image);

    void setOutputPath(String path);

    void setCamera(CameraType type);

    int switchCamera();

    void setLight(FlashType type);

    int startRecording();

    void stopRecording();

    void finishRecording();

    void cancelRecording();

    void startPreview();

    void stopPreview();

    void destroy();
}
