package renrevel.library.sheetplayer;

/**
 * Callbacks at the start and end of a report, each carrying a message, id, error code, downloaded
 * size and network speed.
 */
public interface ReportListener {

    void onReportStart(String msg, String id, int errCode, int downloadedSize, String netSpeed);

    void onReportEnd(String msg, String id, int errCode, int downloadedSize, String netSpeed);
}
