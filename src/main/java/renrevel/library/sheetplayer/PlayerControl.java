package renrevel.library.sheetplayer;

/**
 * Playback control: start, seek to a measure and note, limit playback to a range, and query
 * whether playback is running.
 */
public interface PlayerControl {

    void start();

    void seek(int measureIndex, int noteIndex);

    void setRange(int startMeasureIndex, int startNoteIndex,int endMeasureIndex, int endNoteIndex);

    boolean isPlaying();
}
