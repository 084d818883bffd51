/*
 * Its T is what the channel's BatchBuilder returns, as the ChannelRegistry.Channel constructor
 * requires.
 */
package app.pipeline;

/** Sends a batch; true when it went out (and its records are gone from the cache). */
public interface BatchSender<T> {
    boolean send(T batch);
}
