package renrevel.library.sheetplayer;

/**
 * Callback that receives an origin and offset with either an int level or a double value.
 */
public interface ValueListener {
    
    void onIntValue(int origin, int offset, int level);

    void onDoubleValue(int origin, int offset, double value);
}
