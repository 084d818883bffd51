// Stand-in for the Aliyun short-video SDK (MediaInfo): the output settings of a recording.
package com.aliyun.svideo.sdk.external.struct.recorder;

import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class MediaInfo {
    private int videoWidth;
    private int videoHeight;
    private VideoCodecs videoCodec;
    private int crf;

    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
    public VideoCodecs getVideoCodec() { return videoCodec; }
    public void setVideoCodec(VideoCodecs videoCodec) { this.videoCodec = videoCodec; }
    public int getCrf() { return crf; }
    public void setCrf(int crf) { this.crf = crf; }
}
