/*
 * Immutable once built: all four fields are final and set only here; ReportTask hands it to
 * DataCollector.report.
 */
package report;

/** One event on its way into the cache: its channel, source (biz id), data and tracking time. */
public final class ReportData {
    public final String channel;
    public final String source;
    public final String data;
    public final long time;

    public ReportData(String channel, String source, String data, long time) {
        this.channel = channel;
        this.source = source;
        this.data = data;
        this.time = time;
    }
}
