package renrevel.library.sheetplayer;

/**
 * Callback that receives a tick as an integer timestamp.
 */
public interface TickListener {
    
    void onTick(int timestamp);
}
