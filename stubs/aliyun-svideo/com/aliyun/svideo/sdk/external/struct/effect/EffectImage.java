// Stand-in for the Aliyun short-video SDK (EffectImage): an overlay image, placed in fractions of the frame.
package com.aliyun.svideo.sdk.external.struct.effect;

import android.graphics.Bitmap;

public class EffectImage {
    public final Bitmap bitmap;
    public float x;
    public float y;
    public float width;
    public float height;

    public EffectImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
