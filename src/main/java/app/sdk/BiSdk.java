/*
 * There is one shared Config, fixed by static final. Its volatile fields are written at init and
 * read from any thread without locks. ContextRef is an empty abstract type to subclass.
 */
package app.sdk;

/** The values every tracked action carries about the app and this run, filled at SDK init. */
public final class BiSdk {
    public static final Config config = new Config();

    /** A holder of the context whose preferences keep the trace sequence. */
    public abstract static class ContextRef {
    }

    public static final class Config {
        public volatile boolean gray;
        public volatile String kpid;
        public volatile String appId;
        public volatile String channel;
        public volatile String mid;
        public volatile String q36;
        public volatile String sid;
        public volatile ContextRef contextRef;
    }
}
