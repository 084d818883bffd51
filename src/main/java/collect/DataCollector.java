/*
 * Runs reports and uploads on one HandlerThread. start creates the thread once and drains the
 * cache of every registered channel. report stores an event, then drains that channel. upload
 * keeps pulling batches until the cache is empty or a send fails.
 */
package collect;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;

import app.cache.CacheManager;
import app.cache.CacheRecord;
import channel.ChannelRegistry;
import report.ReportData;
import sdk.core.Logger;

/**
 * Caches reported events and uploads them. Everything runs on its own thread (handler, set by
 * start). Each channel's cached records go out in batches of BATCH_SIZE, oldest first; a batch
 * whose send fails stays cached and the channel's upload stops until the next report.
 */
public final class DataCollector {
    /**
     * One shared collector; its handler stays null until start runs.
     */
    public static final DataCollector instance = new DataCollector();
    public static final int BATCH_SIZE = 50;
    /**
     * volatile, so other threads see the handler that start assigns.
     */
    public volatile Handler handler;

    /** Starts the collector's thread once, and uploads what earlier runs left in the cache. */
    public synchronized void start() {
        // Because start is synchronized, this null check makes a second call return without
        // creating another thread.
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("pulu-data-collector");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(() -> {
            for (ChannelRegistry.Channel channel : ChannelRegistry.instance.channels.values()) {
                upload(channel);
            }
        });
    }

    void report(ReportData data) {
        ChannelRegistry.Channel channel = ChannelRegistry.instance.channels.get(data.channel);
        // An event for an unknown channel is logged and not cached.
        if (channel == null) {
            Logger.logError("bisdk", "no channel " + data.channel);
            return;
        }
        CacheManager.getInstance().insert(data.source, data.data, data.time);
        upload(channel);
    }

    @SuppressWarnings("unchecked")
    void upload(ChannelRegistry.Channel channel) {
        ChannelRegistry.Config config = channel.config;
        while (true) {
            List<CacheRecord> records = CacheManager.getInstance().query(config.source, BATCH_SIZE);
            // Example: 120 cached records go out as 50, 50 and 20, then an empty query ends the
            // loop. When send returns false, the method returns before the next query.
            if (records.isEmpty() || !config.sender.send(config.builder.buildBatch(records))) {
                return;
            }
        }
    }
}
