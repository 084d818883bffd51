/*
 * ChannelRegistry.Channel pairs it with a BatchSender of the same T.
 */
package app.pipeline;

import java.util.List;

/** Turns a list of cache records into a batch to send. */
public interface BatchBuilder<T> {
    T buildBatch(List batch);
}
