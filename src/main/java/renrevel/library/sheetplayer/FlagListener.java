package renrevel.library.sheetplayer;

/**
 * Callback reporting a flag by side, measure index and note index.
 */
public interface FlagListener {

    void onFlag(boolean isLeft, int measureIndex, int noteIndex);
}
