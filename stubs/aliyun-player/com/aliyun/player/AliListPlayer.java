// Stand-in for the Aliyun player (AliListPlayer): a player over a list of sources named by uid.
package com.aliyun.player;

public interface AliListPlayer extends IPlayer {
    void setPreloadCount(int count);

    void addUrl(String url, String uid);

    boolean moveTo(String uid);

    void clear();
}
