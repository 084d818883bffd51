/*
 * Saves network cache records, looks one up by URL, clears all.
 */
package cn.renneno.music.db.cache;

public interface NetworkCacheDao {
    void insert(CacheRecord record);

    CacheRecord getByUrl(String url);

    void clear();
}
