// Stand-in for the Aliyun player (PlayerConfig): the player settings the app writes.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
