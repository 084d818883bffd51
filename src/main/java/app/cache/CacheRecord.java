/*
 * An immutable row as CacheManager.query reads it; id is the key that deleteByIds and
 * updateFirstPostTime take.
 */
package app.cache;

/** One cached tracked event: its source (the biz id as text) and its Base64 protobuf data. */
public final class CacheRecord {
    public final long id;
    public final String source;
    public final String data;

    public CacheRecord(long id, String source, String data) {
        this.id = id;
        this.source = source;
        this.data = data;
    }
}
