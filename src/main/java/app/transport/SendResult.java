/*
 * Immutable. On success firstPostTime is just what the caller passed, so it is 0 when a first try
 * went through.
 */
package app.transport;

/** Whether every packet went out; when not, the time of the batch's first failed post (ms). */
public final class SendResult {
    public final boolean success;
    public final long firstPostTime;

    public SendResult(boolean success, long firstPostTime) {
        this.success = success;
        this.firstPostTime = firstPostTime;
    }

    @Override
    public String toString() {
        return "SendResult{success=" + success + ", firstPostTime=" + firstPostTime + "}";
    }
}
