/*
 * Sends an UploadBatch's packets through the shared PacketSender, then updates the local cache to
 * match. Before sending, the ids of the batch's first and last records are set on the sender as
 * its listener. On success, every record with a nonzero id is deleted from the cache. On failure,
 * a nonzero first-post time from the result is written to the cache over that id range. An empty
 * batch sends nothing and returns false, and so does a failed send.
 */
package app.upload;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import app.cache.CacheRecord;
import sdk.core.Logger;
import app.pipeline.BatchSender;
import app.transport.PacketSender;
import app.transport.SendResult;

public final class StarlinkSender implements BatchSender<UploadBatch> {
    /**
     * Holds the first and last record ids of the batch being sent and serves as the sender's
     * listener.
     */
    public static final class TimeRange implements PacketSender.SendListener {
        public final long start;
        public final long end;

        public TimeRange(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public final boolean send(UploadBatch batch) {
        Logger.logDebug("bisdk", "[StarlinkSender.send]開始發送StarLink!!!");
        long k;
        long m;
        List<CacheRecord> list = batch.records;
        if (list.size() != 0) {
            // The range comes from list positions, not the smallest and largest ids; records with
            // ids 5, 6 and 9 in that order give 5 to 9.
            k = list.get(0).id;
            m = list.get(list.size() - 1).id;
            // lazily create the sender singleton
            if (PacketSender.instance == null) {
                // The null check is repeated inside the lock so that two threads cannot both
                // create a sender.
                synchronized (PacketSender.class) {
                    if (PacketSender.instance == null) {
                        PacketSender.instance = new PacketSender();
                    }
                }
            }
            PacketSender.instance.sendListener = new TimeRange(k, m);
            if (PacketSender.instance == null) {
                synchronized (PacketSender.class) {
                    if (PacketSender.instance == null) {
                        PacketSender.instance = new PacketSender();
                    }
                }
            }

            SendResult result = PacketSender.instance.send(batch.packets, 0L);
            if (result.success) {
                Logger.logDebug("bisdk", "[StarlinkSender.send]发送成功");
                ArrayList<Long> deleteIds = new ArrayList<>();
                for (CacheRecord cacheEntity : batch.records) {
                    // A record with id 0 is left out of the delete list and stays in the cache.
                    if (cacheEntity.id != 0) {
                        deleteIds.add(cacheEntity.id);
                    }
                }
                CacheManager.getInstance().deleteByIds(deleteIds);
                Logger.logDebug("bisdk", "[StarlinkSender.send]删除记录成功" + deleteIds);
                return true;
            } else {
                Logger.logDebug("bisdk", "[[StarlinkSender.send]发送失败：dataCollectCacheInfo.getFirstPostTime()：" + result.toString());
                // A zero first-post time leaves the cache unchanged.
                if (result.firstPostTime != 0) {
                    CacheManager.getInstance().updateFirstPostTime(result.firstPostTime, k, m);
                }
            }
        }
        return false;
    }
}
