/*
 * Saves a PlaybackPosition and fetches one back by opernId.
 */
package cn.renneno.music.db.aiplayer;

public interface AiPlayerCacheDao {
    void insert(PlaybackPosition record);

    PlaybackPosition getByOpernId(int opernId);
}
