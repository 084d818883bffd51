/*
 * One shared registry maps ids to channels in a ConcurrentHashMap, so threads can register and
 * read without locks. Registering an id again replaces its channel, and a null id or channel
 * throws.
 */
package channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.pipeline.BatchBuilder;
import app.pipeline.BatchSender;

/** The report channels by id, each with the pipeline that packs and sends its cached records. */
public final class ChannelRegistry {
    public static final ChannelRegistry instance = new ChannelRegistry();
    public final Map<String, Channel> channels = new ConcurrentHashMap<>();

    public void register(String channelId, Channel channel) {
        channels.put(channelId, channel);
    }

    public static final class Channel {
        public final Config config;

        /**
         * Config stores builder and sender raw, so this generic constructor is the only place
         * their types are checked to agree on T.
         */
        public <T> Channel(BatchBuilder<T> builder, BatchSender<T> sender, String source) {
            config = new Config(builder, sender, source);
        }
    }

    /** The builder and sender of a channel, and the source whose records it sends. */
    public static final class Config {
        public final BatchBuilder builder;
        public final BatchSender sender;
        public final String source;

        Config(BatchBuilder builder, BatchSender sender, String source) {
            this.builder = builder;
            this.sender = sender;
            this.source = source;
        }
    }
}
