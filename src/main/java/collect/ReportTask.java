/*
 * Holds one collector and one event; run passes the event to DataCollector.report on whatever
 * thread calls it, which the test uses to run an upload synchronously.
 */
package collect;

import report.ReportData;

/** Runs on the collector's thread: caches one event, then uploads what its channel has cached. */
public final class ReportTask implements Runnable {
    private final DataCollector collector;
    private final ReportData data;

    public ReportTask(DataCollector collector, ReportData data) {
        this.collector = collector;
        this.data = data;
    }

    @Override
    public void run() {
        collector.report(data);
    }
}
